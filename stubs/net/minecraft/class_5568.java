// Stand-in for Minecraft's EntityLike (intermediary class_5568): what the entity manager knows of an entity.
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    UUID method_5667();

    class_2338 method_24515();
}
