// Stand-in for Minecraft's ServerWorld (intermediary class_3218): the authoritative world. Its tick runs time,
// scheduled block ticks, entity ticks and block entity tickers; updateListeners mirrors cells into the clients.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_3218 extends class_1937 {
    public record ScheduledTick(class_2338 pos, class_2248 block, long triggerTime, long order) {}

    public final List<class_638> clients = new ArrayList<>();

    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long tickOrder;

    public class_3218() {
        super(false);
    }

    /**
     * Runs no random, weather or fluid ticks here, unlike the game's world tick.
     */
    public void tick() {
        time++;
        runScheduledTicks();
        tickEntities();
        tickBlockEntities();
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        class_2338 at = pos.method_10062();
        for (ScheduledTick t : scheduledTicks) {
            if (t.pos().equals(at) && t.block() == block) {
                return; // one queued tick per cell and block, as the game's tick scheduler keeps
            }
        }
        scheduledTicks.add(new ScheduledTick(at, block, time + delay, tickOrder++));
    }

    public List<ScheduledTick> scheduledTicks() {
        return List.copyOf(scheduledTicks);
    }

    public boolean isTickScheduled(class_2338 pos, class_2248 block) {
        for (ScheduledTick t : scheduledTicks) {
            if (t.pos().equals(pos) && t.block() == block) {
                return true;
            }
        }
        return false;
    }

    public void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (ScheduledTick t : scheduledTicks) {
            if (t.triggerTime() <= time) {
                due.add(t);
            }
        }
        scheduledTicks.removeAll(due);
        // Orders by trigger time then scheduling order, ignoring the tick priority the game also
        // sorts by.
        due.sort(Comparator.comparingLong(ScheduledTick::triggerTime).thenComparingLong(ScheduledTick::order));
        for (ScheduledTick t : due) {
            class_2680 state = method_8320(t.pos());
            if (state.method_27852(t.block())) {
                t.block().method_9588(state, this, t.pos(), field_9229);
            }
        }
    }

    public boolean randomTick(class_2338 pos) {
        class_2680 state = method_8320(pos);
        if (!state.method_26204().method_9542(state)) {
            return false;
        }
        state.method_26204().method_9514(state, this, pos.method_10062(), field_9229);
        return true;
    }

    public void tickBlockEntities() {
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            if (be.method_11015()) {
                continue;
            }
            class_2338 pos = be.method_11016();
            class_2680 state = method_8320(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                tickOne(provider, state, pos, be);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickOne(class_2343 provider, class_2680 state, class_2338 pos, T be) {
        class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) be.method_11017());
        if (ticker != null) {
            ticker.tick(this, pos, state, be);
        }
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                   double deltaX, double deltaY, double deltaZ, double speed) {
        particles.add(new Particle(particle, x, y, z, count));
        // Returns the requested count; the game returns how many players it sent the particles to.
        return count;
    }

    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        // Mirrors the change to every client at once and ignores the flags; the game queues it for
        // its chunk updates.
        class_2680 state = method_8320(pos);
        class_2586 be = method_8321(pos);
        @Nullable class_2487 nbt = be != null ? be.method_16887() : null;
        for (class_638 client : clients) {
            client.receiveBlockUpdate(pos, state, nbt);
        }
    }
}
