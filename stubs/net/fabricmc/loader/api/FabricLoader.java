// Stand-in for Fabric Loader's FabricLoader: the two queries the mod makes, answered by the stand-in loader.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return standin.loader.Loader.INSTANCE;
    }

    Path getConfigDir();

    Optional<ModContainer> getModContainer(String id);
}
