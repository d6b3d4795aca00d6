// Stand-in for Minecraft's LivingEntity (intermediary class_1309): hands, movement input, and vanilla's plain
// climbing rules (a ladder at the feet), climbing speed clamp and knockback, where the mod's mixins hook in.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private static final double CLIMB_SPEED = 0.15;

    protected boolean field_6282;
    public float field_6250;

    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;

    protected class_1309(class_1937 world) {
        super(world);
    }

    public void method_6100(boolean jumping) {
        this.field_6282 = jumping;
    }

    public boolean isJumping() {
        return field_6282;
    }

    public boolean method_6101() {
        if (method_7325()) {
            return false;
        }
        class_2680 state = method_37908().method_8320(method_24515());
        return state.method_26204() instanceof class_2399;
    }

    public class_243 method_18801(class_243 motion) {
        if (!method_6101()) {
            return motion;
        }
        double x = Math.max(-CLIMB_SPEED, Math.min(CLIMB_SPEED, motion.field_1352));
        double z = Math.max(-CLIMB_SPEED, Math.min(CLIMB_SPEED, motion.field_1350));
        // Minecraft also holds a sneaking player in place (y 0) and resets fall distance while
        // climbing; this stub does neither.
        double y = Math.max(motion.field_1351, -CLIMB_SPEED);
        return new class_243(x, y, z);
    }

    /**
     * Minecraft first scales strength by the knockback resistance attribute; this stub uses it as
     * given.
     */
    public void method_6005(double strength, double x, double z) {
        if (strength <= 0.0) {
            return;
        }
        double length = Math.sqrt(x * x + z * z);
        double dx = length < 1.0E-4 ? 0.0 : x / length * strength;
        double dz = length < 1.0E-4 ? 0.0 : z / length * strength;
        class_243 v = method_18798();
        double vy = method_24828() ? Math.min(0.4, v.field_1351 / 2.0 + strength) : v.field_1351;
        method_18800(v.field_1352 / 2.0 - dx, vy, v.field_1350 / 2.0 - dz);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }
}
