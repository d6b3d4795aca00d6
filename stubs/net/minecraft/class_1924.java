// Stand-in for Minecraft's EntityView (intermediary class_1924): entity queries.
package net.minecraft;

import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public interface class_1924 {
    List<class_1297> method_8335(@Nullable class_1297 except, class_238 box);

    @Nullable
    class_1657 method_18470(UUID uuid);
}
