// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): slots, the cursor stack, and the game's
// click rules for PICKUP (left: take all / place all / merge / swap; right: take half / place one) and
// QUICK_MOVE (quickMove repeated while it moves the slot's item), with the insertItem helper subclasses use.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public static final int EMPTY_SPACE_SLOT_INDEX = -999;

    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    @Nullable
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        if (type == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return type;
    }

    /**
     * Minecraft also adds entries to the tracked stacks it syncs to clients; this stub only grows
     * the slot list.
     */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        this.cursorStack = stack;
    }

    public void method_7595(class_1657 player) {
        // Minecraft drops the cursor stack outright if the player is dead or disconnected; here
        // the inventory is always tried first and only the rest is dropped.
        if (player instanceof class_3222 && !cursorStack.method_7960()) {
            player.method_31548().method_7394(cursorStack);
            player.dropStack(cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if ((actionType != class_1713.PICKUP && actionType != class_1713.QUICK_MOVE) || (button != 0 && button != 1)) {
            return; // the stand-in knows pick up / place and quick move only
        }
        boolean left = button == 0;
        if (slotIndex == EMPTY_SPACE_SLOT_INDEX) {
            if (!cursorStack.method_7960()) {
                player.dropStack(left ? cursorStack : cursorStack.method_7971(1));
                if (left) {
                    cursorStack = class_1799.field_8037;
                }
            }
            return;
        }
        if (slotIndex < 0 || slotIndex >= field_7761.size()) {
            return;
        }
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.QUICK_MOVE) {
            quickMoveAll(player, slotIndex, slot);
        } else {
            pickup(player, left, slot);
        }
    }

    private void quickMoveAll(class_1657 player, int slotIndex, class_1735 slot) {
        if (!slot.method_7674(player)) {
            return;
        }
        int before = slot.method_7677().method_7947();
        class_1799 moved = method_7601(player, slotIndex);
        // Minecraft repeats quickMove on this test alone; this stub also stops once the slot's
        // count no longer changes.
        while (!moved.method_7960() && slot.method_7677().method_7909() == moved.method_7909()) {
            int now = slot.method_7677().method_7947();
            if (now == before) {
                break; // the slot stopped changing
            }
            before = now;
            moved = method_7601(player, slotIndex);
        }
    }

    /**
     * Minecraft first lets the cursor's and the slot's items handle the click, as bundles do; this
     * stub skips that step.
     */
    private void pickup(class_1657 player, boolean left, class_1735 slot) {
        class_1799 inSlot = slot.method_7677();
        class_1799 cursor = cursorStack;
        if (inSlot.method_7960()) {
            if (!cursor.method_7960()) {
                cursorStack = slot.method_32755(cursor, left ? cursor.method_7947() : 1);
            }
        } else if (slot.method_7674(player)) {
            if (cursor.method_7960()) {
                int amount = left ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2;
                slot.method_34264(amount, Integer.MAX_VALUE, player).ifPresent(taken -> {
                    cursorStack = taken;
                    slot.method_7667(player, taken);
                });
            } else if (slot.method_7680(cursor)) {
                if (class_1799.method_31577(inSlot, cursor)) {
                    cursorStack = slot.method_32755(cursor, left ? cursor.method_7947() : 1);
                } else if (cursor.method_7947() <= slot.method_7675(cursor)) {
                    cursorStack = inSlot;
                    slot.method_7673(cursor);
                }
            } else if (class_1799.method_31577(inSlot, cursor)) {
                int room = cursor.method_7914() - cursor.method_7947();
                slot.method_34264(inSlot.method_7947(), room, player).ifPresent(taken -> {
                    cursor.method_7933(taken.method_7947());
                    slot.method_7667(player, taken);
                });
            }
        }
        slot.method_7668();
    }

    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7914() > 1) {
            int i = fromLast ? endIndex - 1 : startIndex;
            while (!stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex)) {
                class_1735 slot = field_7761.get(i);
                class_1799 here = slot.method_7677();
                // Minecraft merges into a matching stack without asking slot.canInsert; this stub
                // also requires it.
                if (!here.method_7960() && class_1799.method_31577(stack, here) && slot.method_7680(stack)) {
                    int max = slot.method_7675(stack);
                    int total = here.method_7947() + stack.method_7947();
                    if (total <= max) {
                        stack.method_7939(0);
                        here.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (here.method_7947() < max) {
                        stack.method_7934(max - here.method_7947());
                        here.method_7939(max);
                        slot.method_7668();
                        moved = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            int i = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? i >= startIndex : i < endIndex) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7675(stack))));
                    slot.method_7668();
                    moved = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return moved;
    }
}
