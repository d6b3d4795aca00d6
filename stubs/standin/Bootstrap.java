// Host-only: makes the vanilla content exist (blocks, then their items, fluids, sounds, particles) before anything
// else registers, as the game's bootstrap does before any mod starts. Idempotent. Called by the first Block
// constructor, by a defaulted registry's lookup and by Block.asItem, so that vanilla always registers first.
package standin;

import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2398;
import net.minecraft.class_3417;
import net.minecraft.class_3612;

public final class Bootstrap {
    private Bootstrap() {}

    private static volatile boolean started;

    public static void initialize() {
        if (started) return;
        started = true;
        initializeClass(class_3612.class);
        initializeClass(class_2246.class); // its last step initializes class_1802 (the blocks' items)
        initializeClass(class_1802.class);
        initializeClass(class_3417.class);
        initializeClass(class_2398.class);
    }

    public static void markStarted() {
        started = true;
    }

    public static void initializeClass(Class<?> c) {
        try {
            Class.forName(c.getName(), true, c.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
