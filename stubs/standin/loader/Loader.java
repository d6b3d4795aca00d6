// Stand-in loader: does Fabric Loader's part for the example and the tests. The mixins are already applied by
// MixinAgent; start() makes every pending mixin apply now (a failure stops the start with its message), then
// calls the `main` and `client` entrypoints of fabric.mod.json and shows the title screen.
package standin.loader;

import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.class_310;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Loader implements FabricLoader {
    public static final Loader INSTANCE = new Loader();

    private final ModJson mod = ModJson.read();
    private boolean started;

    private Loader() {}

    public static synchronized void start() {
        if (INSTANCE.started) return;
        if (StandinMixinService.transformerFactory == null) {
            throw new IllegalStateException("Mixin is not running: start the JVM with -javaagent:<ladderdeployer-2.0.0-agent.jar>");
        }
        MixinEnvironment.getCurrentEnvironment().audit();
        if (!MixinAgent.ERRORS.isEmpty()) {
            throw new IllegalStateException("Mixins failed to apply:\n" + String.join("\n", MixinAgent.ERRORS));
        }
        INSTANCE.started = true;
        for (String name : INSTANCE.mod.entrypoints("main")) {
            ((ModInitializer) instantiate(name)).onInitialize();
        }
        for (String name : INSTANCE.mod.entrypoints("client")) {
            ((ClientModInitializer) instantiate(name)).onInitializeClient();
        }
        class_310.method_1551().method_1507(new class_442());
    }

    private static Object instantiate(String className) {
        try {
            // Each entrypoint is made as a new instance of the named class through its no-argument
            // constructor, while Fabric also accepts Class::member forms.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    @Override
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        // Only the mod of fabric.mod.json is found, and its metadata answers just name and
        // version, while Fabric Loader also lists built-in mods such as minecraft and
        // fabricloader.
        if (!mod.id().equals(id)) return Optional.empty();
        Version version = mod::version;
        ModMetadata metadata = new ModMetadata() {
            @Override public String getName() { return mod.name(); }
            @Override public Version getVersion() { return version; }
        };
        return Optional.of(() -> metadata);
    }
}
