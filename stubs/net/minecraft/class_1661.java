// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 main slots (0-8 the hotbar), 4 armor
// slots (36-39) and the offhand (40), a selected hotbar slot, and vanilla's insertStack.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263, class_1275 {
    public static final int MAIN_SIZE = 36;
    public static final int HOTBAR_SIZE = 9;
    public static final int OFF_HAND_SLOT = 40;

    public final class_2371<class_1799> field_7547 = class_2371.method_10213(MAIN_SIZE, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < HOTBAR_SIZE ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before;
        // Minecraft puts a damaged stack whole into an empty slot and sets a pickup animation;
        // this stub sends every stack through addStack.
        do {
            before = stack.method_7947();
            stack.method_7939(addStack(stack));
        } while (!stack.method_7960() && stack.method_7947() < before);
        if (field_7546.method_31549().field_7477 && stack.method_7947() == before) {
            stack.method_7939(0);
            return true;
        }
        return stack.method_7947() < before;
    }

    private int addStack(class_1799 stack) {
        int slot = occupiedSlotWithRoomFor(stack);
        if (slot == -1) {
            slot = method_7376();
        }
        if (slot == -1) {
            return stack.method_7947();
        }
        int count = stack.method_7947();
        class_1799 existing = method_5438(slot);
        if (existing.method_7960()) {
            existing = stack.method_7972();
            existing.method_7939(0);
            method_5447(slot, existing);
        }
        int moved = Math.min(count, Math.min(existing.method_7914(), method_5444()) - existing.method_7947());
        if (moved <= 0) {
            return count;
        }
        existing.method_7933(moved);
        return count - moved;
    }

    private int occupiedSlotWithRoomFor(class_1799 stack) {
        if (canStackAddMore(method_5438(field_7545), stack)) {
            return field_7545;
        }
        if (canStackAddMore(method_5438(OFF_HAND_SLOT), stack)) {
            return OFF_HAND_SLOT;
        }
        for (int i = 0; i < field_7547.size(); i++) {
            if (canStackAddMore(field_7547.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    private boolean canStackAddMore(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack)
                && existing.method_7947() < Math.min(existing.method_7914(), method_5444());
    }


    @Override
    public int method_5439() {
        return field_7547.size() + field_7548.size() + field_7544.size();
    }

    @Override
    public boolean method_5442() {
        for (List<class_1799> list : combined) {
            for (class_1799 stack : list) {
                if (!stack.method_7960()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        for (List<class_1799> list : combined) {
            if (slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        for (List<class_1799> list : combined) {
            if (slot < list.size()) {
                return class_1262.method_5430(list, slot, amount);
            }
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5441(int slot) {
        for (List<class_1799> list : combined) {
            if (slot < list.size()) {
                return class_1262.method_5428(list, slot);
            }
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        for (List<class_1799> list : combined) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /**
     * Empty here; Minecraft's markDirty increments the inventory's change count.
     */
    @Override
    public void method_5431() {
    }

    /**
     * Minecraft lets any player within 8 blocks use it; this stub accepts only the owner.
     */
    @Override
    public boolean method_5443(class_1657 player) {
        return !field_7546.method_31481() && player == field_7546;
    }

    @Override
    public void method_5448() {
        for (List<class_1799> list : combined) {
            list.clear();
        }
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43471("container.inventory");
    }

    public int count(class_1792 item) {
        int n = 0;
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (stack.method_7909() == item) {
                n += stack.method_7947();
            }
        }
        return n;
    }
}
