/*
 * The menu joins a LadderDeployerEntity to its screen. It lays out nine deployer slots first, then
 * 27 player storage slots and 9 hotbar slots, so menu indices 0-8 are the deployer, 9-35 player
 * storage and 36-44 the hotbar. Shift-clicks route stacks by that index split. Button ids below 42
 * set the deploy speed step, and the socket buttons act only in module mode. Module insertion goes
 * through LadderDeployerBlock.tryInsertModule, and an item is consumed only when that reports
 * INSERTED.
 */
package com.prirolin.ladderdeployer.server.inventory;

import com.prirolin.ladderdeployer.LadderDeployer;
import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.Ladders;
import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2540;

/**
 * The deployer's screen handler: its 9 ladder slots, the player's inventory, and the buttons the
 * screen sends (speed steps 0-3, module socket 42/43/45, lapis drain 44).
 */
public class LadderDeployerMenu extends class_1703 {
    /**
     * Deployer slots are added first, so this count is also the boundary index that quick-move
     * uses to tell deployer slots from player slots.
     */
    private static final int DEPLOYER_SLOTS = 9;
    /**
     * Every id from 42 up is a socket action; any lower id reaching method_7604 is passed on as a
     * speed step.
     */
    public static final int BUTTON_INSERT_MODULE = 42;
    public static final int BUTTON_TAKE_MODULE = 43;
    public static final int BUTTON_DRAIN_LEVEL = 44;
    public static final int BUTTON_TAKE_MODULE_TO_INVENTORY = 45;

    /**
     * The same entity backs the nine slots, decides slot acceptance and receives all button
     * actions.
     */
    private final LadderDeployerEntity entity;

    // Client side: the block position comes with the opening data.
    public LadderDeployerMenu(int syncId, class_1661 playerInventory, class_2540 buf) {
        // The client finds the entity at the position read from the opening buffer in the player's
        // world and casts it, so the server must write the deployer's own position there.
        this(syncId, playerInventory,
                (LadderDeployerEntity) playerInventory.field_7546.method_37908().method_8321(buf.method_10811()));
    }

    public LadderDeployerMenu(int syncId, class_1661 playerInventory, LadderDeployerEntity entity) {
        super(LadderDeployer.LADDER_DEPLOYER_MENU, syncId);
        this.entity = entity;

        // The 3x3 grid uses index = col + row * 3. For example, row 1, col 2 is index 5, drawn at
        // x 62 + 36 = 98 and y 17 + 18 = 35.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int index = col + row * 3;
                // Each slot hands its accept check to the entity for its own index, so the
                // entity's per-slot rule also governs clicks in the menu.
                this.method_7621(new class_1735(entity, index, 62 + col * 18, 17 + row * 18) {
                    @Override
                    public boolean method_7680(class_1799 stack) {
                        return entity.method_5437(index, stack);
                    }
                });
            }
        }
        // Player inventory indices 9-35 become menu slots 9-35 in the same order.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        // Hotbar indices 0-8 are added last and become menu slots 36-44, so the first hotbar slot
        // is menu index 36.
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public LadderDeployerEntity getBlockEntity() {
        return entity;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return entity.method_5443(player);
    }

    // Shift-click: deployer slots go to the player; from the player, ladders go into the deployer and a
    // module block into the empty socket.
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // An empty slot ends quick-move at once with the empty stack.
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        // The untouched copy is what a successful quick-move returns, while stack itself is shrunk
        // by the moves below.
        class_1799 original = stack.method_7972();
        if (index < DEPLOYER_SLOTS) {
            // A deployer stack goes to the player slots 9-44 with the flag set to true. A false
            // result means nothing moved, and the empty stack is returned.
            if (!this.method_7616(stack, DEPLOYER_SLOTS, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (Ladders.isLadderItem(stack)) {
            if (!this.method_7616(stack, 0, DEPLOYER_SLOTS, false)) {
                return class_1799.field_8037;
            }
        } else if (!LadderDeployerConfig.moduleMode() || entity.hasDisplayBlock() || !insertModule(player, stack)) {
            return class_1799.field_8037;
        }
        // An emptied stack is replaced by the empty stack; otherwise the slot is marked changed so
        // its new count is applied.
        if (stack.method_7960()) {
            slot.method_7673(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Ids 0-41 all go to setDeploySpeedStep unchanged, so any range limit lies there;
        // DeployerTest sends id 7 and reads back step 3.
        if (id < BUTTON_INSERT_MODULE) {
            entity.setDeploySpeedStep(id);
            return true;
        }
        if (!LadderDeployerConfig.moduleMode()) {
            return false;
        }
        switch (id) {
            case BUTTON_INSERT_MODULE -> {
                // The module comes from the menu's cursor stack, the one the player is carrying
                // with the mouse.
                return insertModule(player, this.method_34255());
            }
            // After a removal is started, both take-module cases fall through to return true.
            case BUTTON_TAKE_MODULE -> entity.startRemovingDisplay(player);
            case BUTTON_DRAIN_LEVEL -> {
                // Draining works only when the socketed block is class_2246.field_10441 and the
                // entity's drain also succeeds.
                return entity.getDisplayBlock() == class_2246.field_10441 && entity.drainOneLevelFromPlayer(player);
            }
            case BUTTON_TAKE_MODULE_TO_INVENTORY -> entity.startRemovingDisplay(player, true);
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Sockets one item of the stack as the deployer's module; creative players keep it. */
    private boolean insertModule(class_1657 player, class_1799 stack) {
        // The side handed to tryInsertModule is derived from the block state's FACING property.
        class_2350 back = entity.method_11010().method_11654(LadderDeployerBlock.FACING).method_10153();
        LadderDeployerBlock.SocketInsertOutcome outcome = LadderDeployerBlock.tryInsertModule(
                entity.method_10997(), entity.method_11016(), back, entity, stack, player);
        if (outcome != LadderDeployerBlock.SocketInsertOutcome.INSERTED) {
            return false;
        }
        // Players with the creative flag set keep the item; everyone else loses exactly one from
        // the stack.
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
        return true;
    }
}
