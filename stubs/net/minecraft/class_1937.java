// Stand-in for Minecraft's World (intermediary class_1937): a plain map of block states and block entities,
// entities, time, redstone sources, scheduled ticks, and the update rules the mod relies on. Sounds and
// particles are recorded in public lists for tests, and so are the positions that block entities mark as having
// changes a save must write (the game's chunk "needs saving" flag).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1936 {
    public record PlayedSound(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category,
                              float volume, float pitch) {}

    public record Particle(class_2394 effect, double x, double y, double z, int count) {}

    public static final int MAX_UPDATE_DEPTH = 512;

    private static final class_2350[] UPDATE_ORDER = {
            class_2350.field_11039, class_2350.field_11034, class_2350.field_11033,
            class_2350.field_11036, class_2350.field_11043, class_2350.field_11035 };
    private static final class_2350[] SHAPE_UPDATE_ORDER = {
            class_2350.field_11039, class_2350.field_11034, class_2350.field_11043,
            class_2350.field_11035, class_2350.field_11033, class_2350.field_11036 };

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();

    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final Set<class_2338> unsaved = new HashSet<>();

    protected final Map<class_2338, class_2680> states = new HashMap<>();
    protected final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected final Set<class_2338> poweredPositions = new HashSet<>();
    protected long time;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }


    /**
     * Fixed at -64 here, and the top at 320 below is fixed the same way, unlike the game, where
     * the dimension's type sets both limits.
     */
    @Override
    public int method_31607() {
        return -64;
    }

    @Override
    public int method_31600() {
        return 320;
    }

    public boolean isOutOfHeightLimit(class_2338 pos) {
        return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600();
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    public long method_8510() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = states.get(pos);
        // Any position without a stored state reads as plain air, including positions outside the
        // height limits; the game returns void air above or below the limits.
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public Map<class_2338, class_2586> blockEntities() {
        return Collections.unmodifiableMap(blockEntities);
    }


    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return method_30092(pos, state, flags, MAX_UPDATE_DEPTH);
    }

    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        if (isOutOfHeightLimit(pos)) {
            return false;
        }
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        boolean moved = (flags & 64) != 0;
        // The game flags a chunk as needing a save whenever one of its block states changes, but
        // this stub adds nothing to unsaved here; only markDirty fills that set.
        putState(pos, state);
        if (!field_9236) {
            old.method_26204().method_9536(old, this, pos, state, moved);
        }
        // Unlike the game, no block-added callback runs on the new state's block after the swap,
        // so only onStateReplaced on the old block reacts to the change.
        syncBlockEntity(pos, old, state);
        if (method_8320(pos) != state) {
            return true; // onStateReplaced changed the cell again
        }
        if ((flags & 2) != 0) {
            method_8413(pos, old, state, flags);
        }
        if (!field_9236 && (flags & 1) != 0) {
            updateNeighbors(pos, old.method_26204());
        }
        // The game runs this shape-update step on the client as well, but this stub runs it only
        // on the server.
        if (!field_9236 && (flags & 16) == 0 && maxUpdateDepth > 0) {
            shapeUpdateNeighbors(pos, flags & ~33, maxUpdateDepth - 1);
        }
        return true;
    }

    private void putState(class_2338 pos, class_2680 state) {
        if (state.method_26215()) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
    }

    private void syncBlockEntity(class_2338 pos, class_2680 old, class_2680 state) {
        class_2248 newBlock = state.method_26204();
        if (old.method_26204() != newBlock) {
            method_8544(pos);
        }
        if (newBlock instanceof class_2343 provider) {
            class_2586 be = blockEntities.get(pos);
            if (be == null) {
                be = provider.method_10123(pos, state);
                if (be != null) {
                    method_8438(be);
                }
            } else {
                be.method_31664(state);
            }
        }
    }

    protected void applyStateFromServer(class_2338 pos, class_2680 state) {
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) {
            return;
        }
        putState(pos, state);
        syncBlockEntity(pos, old, state);
    }

    public void method_8438(class_2586 blockEntity) {
        class_2338 pos = blockEntity.method_11016().method_10062();
        // The game's chunk ignores a block entity whose position does not hold a block with a
        // block entity; this stub stores it wherever its position points.
        class_2586 previous = blockEntities.put(pos, blockEntity);
        if (previous != null && previous != blockEntity) {
            previous.method_11012();
        }
        blockEntity.method_31662(this);
        blockEntity.method_10996();
    }

    public void method_8544(class_2338 pos) {
        class_2586 removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.method_11012();
        }
    }

    public void markDirty(class_2338 pos) {
        unsaved.add(pos.method_10062());
    }

    public abstract void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags);

    public void updateNeighbors(class_2338 pos, class_2248 sourceBlock) {
        for (class_2350 dir : UPDATE_ORDER) {
            updateNeighbor(pos.method_10093(dir), sourceBlock, pos);
        }
    }

    public void updateNeighbor(class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos) {
        if (field_9236 || isOutOfHeightLimit(pos)) {
            return;
        }
        class_2680 state = method_8320(pos);
        state.method_26204().method_9612(state, this, pos, sourceBlock, sourcePos, false);
    }

    private void shapeUpdateNeighbors(class_2338 pos, int flags, int maxUpdateDepth) {
        class_2680 changed = method_8320(pos);
        for (class_2350 dir : SHAPE_UPDATE_ORDER) {
            class_2338 neighborPos = pos.method_10093(dir);
            if (isOutOfHeightLimit(neighborPos)) {
                continue;
            }
            class_2680 neighborState = method_8320(neighborPos);
            class_2680 updated = neighborState.method_26204().method_9559(neighborState, dir.method_10153(), changed,
                    this, neighborPos, pos);
            if (updated == neighborState) {
                continue;
            }
            if (updated.method_26215()) {
                method_30093(neighborPos, (flags & 32) == 0, null, maxUpdateDepth);
            } else {
                method_30092(neighborPos, updated, flags & ~32, maxUpdateDepth);
            }
        }
    }

    @Override
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, method_8316(pos).method_15759(), 3 | (move ? 64 : 0));
    }

    @Override
    public boolean method_22352(class_2338 pos, boolean drop) {
        return method_30093(pos, drop, null, MAX_UPDATE_DEPTH);
    }

    public boolean method_30093(class_2338 pos, boolean drop, @Nullable class_1297 breakingEntity, int maxUpdateDepth) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        class_3610 fluid = method_8316(pos);
        // The game also raises the block-break world event here, and passes the breaking entity to
        // the drops; this stub raises no such event and never uses breakingEntity.
        if (drop && !field_9236) {
            class_2248.method_9610(state, this, pos, method_8321(pos));
        }
        return method_30092(pos, fluid.method_15759(), 3, maxUpdateDepth);
    }


    public void setPowered(class_2338 pos, boolean powered) {
        pos = pos.method_10062();
        boolean changed = powered ? poweredPositions.add(pos) : poweredPositions.remove(pos);
        if (changed) {
            class_2248 source = method_8320(pos).method_26204();
            updateNeighbor(pos, source, pos);
            updateNeighbors(pos, source);
        }
    }

    @Override
    public boolean method_49803(class_2338 pos) {
        if (poweredPositions.contains(pos)) {
            return true;
        }
        for (class_2350 dir : UPDATE_ORDER) {
            if (poweredPositions.contains(pos.method_10093(dir))) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) {
            return false;
        }
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    public List<class_1297> entities() {
        List<class_1297> alive = new ArrayList<>();
        for (class_1297 e : entities) {
            if (!e.method_31481()) {
                alive.add(e);
            }
        }
        return alive;
    }

    public <T extends class_1297> List<T> entitiesOf(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (type.isInstance(e)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    @Override
    public List<class_1297> method_8335(@Nullable class_1297 except, class_238 box) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (e != except && !e.method_7325() && e.method_5829().method_994(box)) {
                found.add(e);
            }
        }
        return found;
    }

    @Override
    @Nullable
    public class_1657 method_18470(UUID uuid) {
        for (class_1297 e : entities()) {
            if (e instanceof class_1657 player && player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public void tickEntities() {
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481()) {
                e.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }


    @Override
    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category,
                            float volume, float pitch) {
        playedSounds.add(new PlayedSound(except, pos.method_10062(), sound, category, volume, pitch));
    }

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z,
                            double velocityX, double velocityY, double velocityZ) {
        particles.add(new Particle(parameters, x, y, z, 1));
    }

    public boolean played(class_3414 sound) {
        for (PlayedSound s : playedSounds) {
            if (s.sound() == sound) {
                return true;
            }
        }
        return false;
    }

    public int particleCount(class_2394 effect) {
        int n = 0;
        for (Particle p : particles) {
            if (p.effect() == effect) {
                n += p.count();
            }
        }
        return n;
    }
}
