// Stand-in for Minecraft's BakedModelManager (intermediary class_1092): hands out the models that
// ModelLoadingPlugins registered (Fabric's getModel(Identifier)), each read from its JSON file.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import standin.JsonModel;

public class class_1092 {

    private static final List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    private final Map<class_2960, class_1087> models = new LinkedHashMap<>();
    private int pluginsLoaded = 0;

    public static synchronized void registerPlugin(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    public class_1087 getModel(class_2960 id) {
        class_1087 model = models().get(id);
        if (model == null) {
            throw new IllegalArgumentException("Model " + id + " was not registered through a ModelLoadingPlugin");
        }
        return model;
    }

    /**
     * Plugins registered since the last call run here, on demand, and their JSON models are read;
     * Minecraft instead loads and bakes models during resource reload.
     */
    public synchronized Map<class_2960, class_1087> models() {
        List<class_2960> ids = new ArrayList<>();
        for (; pluginsLoaded < PLUGINS.size(); pluginsLoaded++) {
            PLUGINS.get(pluginsLoaded).onInitializeModelLoader(new ModelLoadingPlugin.Context() {
                @Override
                public void addModels(class_2960... added) {
                    ids.addAll(List.of(added));
                }
            });
        }
        for (class_2960 id : ids) models.computeIfAbsent(id, JsonModel::load);
        return models;
    }
}
