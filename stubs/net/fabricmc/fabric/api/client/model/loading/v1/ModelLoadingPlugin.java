// Stand-in for Fabric API's ModelLoadingPlugin: plugins are kept and run by the stand-in model manager
// (class_1092), which loads every model id they add.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.Collection;

import net.minecraft.class_1092;
import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {

    static void register(ModelLoadingPlugin plugin) {
        class_1092.registerPlugin(plugin);
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        void addModels(class_2960... ids);

        default void addModels(Collection<? extends class_2960> ids) {
            addModels(ids.toArray(new class_2960[0]));
        }
    }
}
