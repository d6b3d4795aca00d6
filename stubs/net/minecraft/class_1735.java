// Stand-in for Minecraft's Slot (intermediary class_1735): one inventory slot at a screen position, with the
// game's take / insert rules that ScreenHandler's clicks use.
package net.minecraft;

import java.util.Optional;

public class class_1735 {
    private final int index;
    public final class_1263 field_7871;
    public int field_7874;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_7673(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }

    public int method_7676() {
        return field_7871.method_5444();
    }

    public int method_7675(class_1799 stack) {
        return Math.min(method_7676(), stack.method_7914());
    }

    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(index, amount);
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }

    public boolean method_32754(class_1657 player) {
        return method_7674(player) && method_7680(method_7677());
    }

    /**
     * The game also wraps this in takeStackRange, which calls onTakeItem with the taken stack;
     * this stub has no such wrapper.
     */
    public Optional<class_1799> method_34264(int min, int max, class_1657 player) {
        if (!method_7674(player)) {
            return Optional.empty();
        }
        if (!method_32754(player) && max < method_7677().method_7947()) {
            return Optional.empty();
        }
        class_1799 taken = method_7671(Math.min(min, max));
        if (taken.method_7960()) {
            return Optional.empty();
        }
        if (method_7677().method_7960()) {
            method_7673(class_1799.field_8037);
        }
        return Optional.of(taken);
    }

    /**
     * The game's Slot also has a one-argument insertStack that passes the whole stack count; only
     * this two-argument form exists here.
     */
    public class_1799 method_32755(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) {
            return stack;
        }
        class_1799 here = method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), method_7675(stack) - here.method_7947());
        if (moved <= 0) {
            return stack;
        }
        if (here.method_7960()) {
            method_7673(stack.method_7971(moved));
        } else if (class_1799.method_31577(here, stack)) {
            stack.method_7934(moved);
            here.method_7933(moved);
            method_7673(here);
        }
        return stack;
    }
}
