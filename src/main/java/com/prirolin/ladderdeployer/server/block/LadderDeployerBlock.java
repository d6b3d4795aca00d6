/*
 * Defines a directional deployer block whose state holds a facing, a lit flag and a module-mode
 * flag, and whose block entity (LadderDeployerEntity) holds the contents and an optional display
 * block. Redstone rising edges light the block and make the entity deploy toward FACING. When
 * module mode is enabled in the config, clicking the back face either inserts a held block into
 * the display socket through tryInsertModule or, with an empty hand, starts removing it. Any other
 * click opens the entity's screen. Pick-block copies the entity data into the stack, and placement
 * keeps that data instead of clearing the entity.
 */
package com.prirolin.ladderdeployer.server.block;

import com.prirolin.ladderdeployer.LadderDeployer;
import com.prirolin.ladderdeployer.LadderDeployerConfig;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;

import java.util.function.Consumer;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2415;
import net.minecraft.class_2453;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public class LadderDeployerBlock extends class_2248 implements class_2343 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 MODULE_MODE = class_2746.method_11825("module_mode");

    /**
     * Results of tryInsertModule; only INSERTED changes anything, and the others feed the client
     * hint callback.
     */
    public enum SocketInsertOutcome {
        INSERTED, DUPLICATE, OCCUPIED, OBSTRUCTED, WRONG_BLOCK, NOT_A_BLOCK
    }

    public static final class_6862<class_2248> DISPLAY_BLOCKS =
            class_6862.method_40092(class_7924.field_41254, new class_2960("ladderdeployer", "display_blocks"));

    /**
     * Null until some client code assigns it; every use checks for null first, so the server never
     * needs it.
     */
    public static Consumer<SocketInsertOutcome> clientInsertHintCallback = null;

    public LadderDeployerBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(class_2453.field_11413, false)
                .method_11657(MODULE_MODE, true));
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Same block type means only a property such as lit or facing changed, so the contents
        // must stay and nothing is dropped.
        if (state.method_27852(newState.method_26204())) {
            super.method_9536(state, world, pos, newState, moved);
            return;
        }
        class_2586 be = world.method_8321(pos);
        if (be instanceof LadderDeployerEntity deployer) {
            // Valkyrien Skies / Eureka remove and re-place blocks while moving ships; no drops in that case
            boolean isVsInternalOperation = false;
            for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
                String className = element.getClassName().toLowerCase();
                if ((className.contains("valkyrienskies") || className.contains("eureka"))
                    && (className.contains("relocation") || className.contains("assembly") || className.contains("unfill"))) {
                    isVsInternalOperation = true;
                    break;
                }
            }
            // Drops happen only when the block is really replaced and not moved; the entity's
            // inventory is scattered first, then the display block separately as a single stack.
            if (!isVsInternalOperation && !moved) {
                class_1264.method_5451(world, pos, deployer);
                class_2248 display = deployer.getDisplayBlock();
                if (display != null) {
                    class_1264.method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), new class_1799(display));
                }
            }
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, class_2453.field_11413, MODULE_MODE);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The front faces opposite the context's direction. MODULE_MODE copies the config at this
        // moment, while method_9534 reads the config again on every click.
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042().method_10153())
                .method_11657(MODULE_MODE, LadderDeployerConfig.moduleMode());
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        if (!world.field_9236) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof LadderDeployerEntity deployer) {
                // A stack carrying BlockEntityTag (see method_9574) has already loaded saved
                // contents, so the entity is cleared and marked dirty only for plain stacks.
                if (!stack.method_7985() || !stack.method_7969().method_10545("BlockEntityTag")) {
                    deployer.method_5448();
                    deployer.method_5431();
                }
            }
            world.method_8396(null, pos, class_3417.field_14562, class_3419.field_15245, 0.1f, 2.0f);
            world.method_8396(null, pos, class_3417.field_14670, class_3419.field_15245, 0.05f, 2.0f);
            world.method_8396(null, pos, class_3417.field_14718, class_3419.field_15245, 1.0f, 0.1f);
        }
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, 
                               class_1268 hand, class_3965 hit) {
        class_2586 entity = world.method_8321(pos);
        if (entity instanceof LadderDeployerEntity deployer) {
            // Socket handling applies only to clicks on the back face; clicks on other faces, or
            // with module mode off, fall through to opening the screen.
            if (LadderDeployerConfig.moduleMode() &&
                hit.method_17780() == state.method_11654(FACING).method_10153()) {
                class_1799 held = player.method_5998(hand);

                // While the display is busy, the click is consumed on both sides and does nothing,
                // so it can't overlap an ongoing removal.
                if (deployer.isDisplayBusy()) {
                    return class_1269.method_29236(world.method_8608());
                }

                if (held.method_7909() instanceof class_1747) {
                    class_2350 back = state.method_11654(FACING).method_10153();
                    SocketInsertOutcome outcome = tryInsertModule(world, pos, back, deployer, held, player);
                    if (outcome == SocketInsertOutcome.INSERTED) {
                        // Only the server takes one item, and not when the abilities flag
                        // field_7477 (creative) is set; the client returns the same outcome but
                        // changes nothing.
                        if (!world.method_8608() && !player.method_31549().field_7477) {
                            held.method_7934(1);
                        }
                    }
                    // The client evaluates tryInsertModule on its own copy of the entity, so the
                    // hint reflects client-side state.
                    if (world.method_8608() && clientInsertHintCallback != null) {
                        clientInsertHintCallback.accept(outcome);
                    }
                    return class_1269.method_29236(world.method_8608());
                }

                // An empty hand on an occupied socket starts removal on the server; a non-block,
                // non-empty item here falls through to the screen.
                if (held.method_7960() && deployer.hasDisplayBlock()) {
                    if (!world.method_8608()) {
                        deployer.startRemovingDisplay();
                    }
                    return class_1269.method_29236(world.method_8608());
                }
            }

            if (!world.method_8608()) {
                player.method_17355(deployer);
            }
            return class_1269.method_29236(world.method_8608());
        }
        // Without a deployer entity the click is passed on to other handlers.
        return class_1269.field_5811;
    }

    /**
     * Checks run in a fixed order, so the first failing rule decides the outcome. For example,
     * holding the same display block already inserted gives DUPLICATE, not OCCUPIED, and an
     * untagged block gives WRONG_BLOCK even if the socket is full. Callable from either side; only
     * the server sets the block and plays the sound, yet INSERTED is returned on both.
     */
    public static SocketInsertOutcome tryInsertModule(class_1937 world, class_2338 pos, class_2350 back,
                                         LadderDeployerEntity deployer, class_1799 held,
                                         @Nullable class_1297 interactingEntity) {
        if (held.method_7909() instanceof class_1747 bi) {
            class_2248 candidate = bi.method_7711();
            if (!candidate.method_40142().method_40220(LadderDeployerBlock.DISPLAY_BLOCKS)) {
                return SocketInsertOutcome.WRONG_BLOCK;
            }
            if (deployer.getDisplayBlock() == candidate) {
                return SocketInsertOutcome.DUPLICATE;
            }
            if (deployer.hasDisplayBlock()) {
                return SocketInsertOutcome.OCCUPIED;
            }
            if (isBackObstructed(world, pos, back, interactingEntity)) {
                return SocketInsertOutcome.OBSTRUCTED;
            }
            if (!world.method_8608()) {
                deployer.setDisplayBlock(candidate);
                world.method_8396(null, pos, class_3417.field_14667,
                        class_3419.field_15245, 0.8f, 1.0f);
            }
            return SocketInsertOutcome.INSERTED;
        }
        return SocketInsertOutcome.NOT_A_BLOCK;
    }

    private static boolean isBackObstructed(class_1937 world, class_2338 pos, class_2350 back,
                                        @Nullable class_1297 interactingEntity) {
        class_2338 target = pos.method_10093(back);
        class_2680 targetState = world.method_8320(target);
        boolean blockClear = targetState.method_26215()
                || targetState.method_27852(class_2246.field_10382);
        if (!blockClear) {
            return true;
        }
        return !world.method_8335(interactingEntity, new class_238(target)).isEmpty();
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos,
                           class_5819 random) {
        if (state.method_11654(class_2453.field_11413)) {
            double x = pos.method_10263() + 0.5;
            double y = pos.method_10264() + 1.1;
            double z = pos.method_10260() + 0.5;

            // The loop runs once, so each call spawns one particle. For pos (10,64,-3) the
            // particle lands at x in [10.2,10.8), y in [65.1,65.3) and z in [-3.3,-2.7).
            for (int i = 0; i < 1; i++) {
                double offsetX = random.method_43058() * 0.6 - 0.3;
                double offsetY = random.method_43058() * 0.2;
                double offsetZ = random.method_43058() * 0.6 - 0.3;

                world.method_8406(class_2390.field_11188, x + offsetX, y + offsetY, z + offsetZ, 0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos,
                             class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // Only edges act: a rising signal sets lit and deploys once, a falling signal clears lit,
        // and a steady signal changes nothing. The state is written before deploying, and FACING
        // comes from the pre-update state, which the lit change does not alter.
        if (!world.method_8608()) {
            boolean hasSignal = world.method_49803(pos);
            boolean isCurrentlyLit = state.method_11654(class_2453.field_11413);

            if (hasSignal && !isCurrentlyLit) {
                world.method_8652(pos, state.method_11657(class_2453.field_11413, true), 3);
                class_2586 entity = world.method_8321(pos);
                if (entity instanceof LadderDeployerEntity deployer) {
                    deployer.executeDeployment(state.method_11654(FACING));
                }
            } else if (!hasSignal && isCurrentlyLit) {
                world.method_8652(pos, state.method_11657(class_2453.field_11413, false), 3);
            }
        }
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new LadderDeployerEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state,
                                                                      class_2591<T> type) {
        // Ticking is server-only; the lambda checks the instance again because the type check only
        // compares the registered type.
        if (world.method_8608()) return null;

        if (type == LadderDeployer.LADDER_DEPLOYER_BE) {
            return (w, pos, st, blockEntity) -> {
                if (blockEntity instanceof LadderDeployerEntity ent) {
                    LadderDeployerEntity.tick(w, pos, st, ent);
                }
            };
        }
        return null;
    }

    @Override
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        class_1799 stack = super.method_9574(world, pos, state);
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof LadderDeployerEntity) {
            // The entity's full NBT is stored under BlockEntityTag, which method_9567 detects so
            // that the picked block is placed with its contents.
            class_2487 tag = blockEntity.method_38242();
            stack.method_7959("BlockEntityTag", tag);
        }
        return stack;
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring is applied as the rotation the mirror maps FACING to, rather than by setting
        // FACING directly.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
