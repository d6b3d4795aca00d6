// Stand-in for Minecraft's AbstractBlock (intermediary class_4970): the block behaviour hooks the mod overrides and the
// host calls, with the game's defaults (+ Settings class_2251, + AbstractBlockState class_4971).
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    protected final class_2251 settings;

    public class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
                                  class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) {
            world.method_8544(pos);
        }
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand,
                                  class_3965 hit) {
        return class_1269.field_5811;
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                            class_2338 sourcePos, boolean notify) {
    }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    public class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    public boolean method_9616(class_2680 state, class_1750 context) {
        return settings.replaceable
                && (context.method_8041().method_7960() || !context.method_8041().method_31574(this.method_8389()));
    }

    public abstract class_1792 method_8389();

    public static class class_2251 {
        private boolean fullCube = true;
        private boolean air;
        private boolean replaceable;

        private class_2251() {}

        public static class_2251 method_9637() { return new class_2251(); }

        /**
         * These four settings are accepted but not stored, so map color, strength, tool
         * requirement and sounds have no effect here, unlike the game's Settings.
         */
        public class_2251 method_31710(class_3620 color) { return this; }
        public class_2251 method_9632(float strength) { return this; }
        public class_2251 method_29292() { return this; }
        public class_2251 method_9626(class_2498 group) { return this; }

        public class_2251 notFullCube() { this.fullCube = false; return this; }
        public class_2251 air() { this.air = true; this.replaceable = true; this.fullCube = false; return this; }
        public class_2251 replaceable() { this.replaceable = true; return this; }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        protected abstract class_2680 method_26233();

        public class_2248 method_26204() { return this.field_24739; }

        public boolean method_27852(class_2248 block) { return this.field_24739 == block; }

        public boolean method_26164(class_6862<class_2248> tag) {
            return this.field_24739.method_40142().method_40220(tag);
        }

        public boolean method_26215() { return this.field_24739.settings.air; }

        public boolean method_31709() { return this.field_24739 instanceof class_2343; }

        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
            // Answers from the notFullCube flag alone, ignoring world, position and side, where
            // the game tests the block's shape against that side.
            return this.field_24739.settings.fullCube;
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return this.field_24739.method_9558(method_26233(), world, pos);
        }

        public class_3610 method_26227() { return this.field_24739.method_9545(method_26233()); }

        public class_2680 method_26186(class_2470 rotation) { return this.field_24739.method_9598(method_26233(), rotation); }

        public boolean method_26166(class_1750 context) { return this.field_24739.method_9616(method_26233(), context); }

        @Override
        protected String ownerName() {
            return "Block{" + class_7923.field_41175.method_10221(this.field_24739) + "}";
        }
    }
}
