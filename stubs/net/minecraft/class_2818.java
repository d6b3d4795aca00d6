// Stand-in for Minecraft's WorldChunk (intermediary class_2818): a 16x16 column view of a world's block entities.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2818 {
    private final class_1937 world;
    private final class_1923 pos;

    public class_2818(class_1937 world, class_1923 pos) {
        this.world = world;
        this.pos = pos;
    }

    /**
     * Filters world block entities anew per call; the game returns the chunk's own stored map.
     */
    public Map<class_2338, class_2586> method_12214() {
        Map<class_2338, class_2586> inChunk = new LinkedHashMap<>();
        for (Map.Entry<class_2338, class_2586> e : world.blockEntities().entrySet()) {
            class_2338 p = e.getKey();
            if ((p.method_10263() >> 4) == pos.field_9181 && (p.method_10260() >> 4) == pos.field_9180) {
                inChunk.put(p, e.getValue());
            }
        }
        return inChunk;
    }
}
