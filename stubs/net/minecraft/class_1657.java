// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): inventory, abilities, experience levels,
// the open screen handler and a spectator flag.
package net.minecraft;

import java.util.OptionalInt;

import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public int field_7520;
    @Nullable
    public class_1703 field_7512;
    public boolean spectator;

    protected class_1657(class_1937 world) {
        super(world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    /**
     * Only clamps the level; Minecraft also clears experience progress on a negative result.
     */
    public void method_7316(int levels) {
        field_7520 = Math.max(0, field_7520 + levels);
    }

    public OptionalInt method_17355(@Nullable class_3908 factory) {
        return OptionalInt.empty();
    }

    public void method_7346() {
        if (field_7512 != null) {
            field_7512.method_7595(this);
        }
        // Minecraft resets the open handler to the player's own inventory handler; this stub sets
        // null.
        field_7512 = null;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_7391();
    }

    @Override
    public class_1799 method_6079() {
        return inventory.field_7544.get(0);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.method_5447(inventory.field_7545, stack);
        } else {
            inventory.field_7544.set(0, stack);
        }
    }

    public void dropStack(class_1799 stack) {
        if (!stack.method_7960()) {
            method_37908().method_8649(new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack));
        }
    }
}
