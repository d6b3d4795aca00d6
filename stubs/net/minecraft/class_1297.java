// Stand-in for Minecraft's Entity (intermediary class_1297): position, velocity, yaw, size, world and life.
// No physics: tick only ages the entity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 implements class_5568 {
    private static final class_2350[] HORIZONTAL_BY_YAW = {
            class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034 };

    private class_1937 world;
    private double x;
    private double y;
    private double z;
    private class_243 velocity = new class_243(0.0, 0.0, 0.0);
    private float yaw;
    private UUID uuid = UUID.randomUUID();
    private boolean removed;
    private boolean sneaking;
    private boolean onGround;
    protected float width = 0.6F;
    protected float height = 1.8F;
    public int field_6012;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public void method_5773() {
        field_6012++;
    }


    public final class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public final double method_23317() {
        return x;
    }

    public final double method_23318() {
        return y;
    }

    public final double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public class_2338 method_43258(float offset) {
        return class_2338.method_49637(x, y - offset, z);
    }

    public class_238 method_5829() {
        double half = width / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + height, z + half);
    }

    public float method_17682() {
        return height;
    }


    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public class_2350 method_5735() {
        return HORIZONTAL_BY_YAW[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    /**
     * Not in Minecraft: sets yaw to 90 times the facing's index in the yaw table, so a facing not
     * in the table throws.
     */
    public void setHorizontalFacing(class_2350 facing) {
        for (int i = 0; i < 4; i++) {
            if (HORIZONTAL_BY_YAW[i] == facing) {
                this.yaw = i * 90.0F;
                return;
            }
        }
        throw new IllegalArgumentException("not horizontal: " + facing);
    }

    public void setStandinPosition(double x, double y, double z, class_2350 facing) {
        method_5814(x, y, z);
        setHorizontalFacing(facing);
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }


    @Override
    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    /**
     * Only sets the flag; Minecraft's discard also records a removal reason and tells the world's
     * entity storage.
     */
    public void method_31472() {
        removed = true;
    }

    public boolean method_7325() {
        return false;
    }
}
