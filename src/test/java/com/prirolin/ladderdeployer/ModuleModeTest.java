/*
 * Exercises the deployer's module socket in g.server, with a deployer that TestGame.placeDeployer
 * puts at (0, 65, 0) facing south. Modules go in by using a block on the deployer's north face or
 * through menu buttons. The tests then tick the world and count the ladder column in front of the
 * deployer. They check which insertions are refused and why, how each module caps column length
 * and deploy speed, the stored levels, the guard on the cell behind the deployer, ladders holding
 * field_10164 and switching module mode off. Field initialisers run again for each test, so each
 * one calls TestGame.create() and places its own deployer.
 */
package com.prirolin.ladderdeployer;

import static com.prirolin.ladderdeployer.server.block.LadderDeployerBlock.SocketInsertOutcome.*;
import static com.prirolin.ladderdeployer.server.block.LadderDeployerBlock.*;
import static com.prirolin.ladderdeployer.server.inventory.LadderDeployerMenu.*;
import static net.minecraft.class_2246.*;
import static org.junit.jupiter.api.Assertions.*;

import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;
import com.prirolin.ladderdeployer.server.event.ModuleSlotGuard;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

import standin.Game;

class ModuleModeTest {
    static final class_2350 N = class_2350.field_11043, S = class_2350.field_11035, UP = class_2350.field_11036, DOWN = class_2350.field_11033;
    static final class_2248 GOLD = field_10205, LADDER = field_9983;
    final Game g = TestGame.create();
    final class_3218 w = g.server;
    final class_3222 pl = g.player;
    /**
     * back is the cell north of the deployer, which must be clear for a module to go in.
     */
    final class_2338 d = TestGame.placeDeployer(g, new class_2338(0, 64, 0)), back = d.method_10095();
    final LadderDeployerEntity e = be(d);
    final class_636 im = class_310.method_1551().field_1761;

    LadderDeployerEntity be(class_2338 at) {
        return (LadderDeployerEntity) w.method_8321(at);
    }

    void hold(class_1935 item, int n) {
        pl.method_6122(class_1268.field_5808, new class_1799(item, n));
    }

    int held() {
        return pl.method_6047().method_7947();
    }

    void socket(class_2338 at, class_2248 b) {
        hold(b, 1);
        g.useItemOn(at, N);
    }

    class_1269 click(class_2338 pos, class_2350 face) {
        return im.method_2896(g.clientPlayer, class_1268.field_5808, Game.hitOn(pos, face));
    }

    void button(int id) {
        im.method_2900(pl.field_7512.field_7763, id);
    }

    /**
     * Counts unbroken ladders from the cell south of at, in front of the deployer, stepping in
     * growth: DOWN counts a column hanging below, UP one grown upward.
     */
    int column(class_2338 at, class_2350 growth) {
        int n = 0;
        for (class_2338 p = at.method_10072(); Ladders.isLadder(w.method_8320(p)); p = p.method_10093(growth)) n++;
        return n;
    }

    /**
     * Fills slot 0 with ladders and powers the block east of at, which starts a deploy.
     */
    void deploy(class_2338 at, int ladders) {
        be(at).method_5447(0, new class_1799(class_1802.field_8121, ladders));
        g.setPowered(at.method_10078(), true);
    }

    List<class_1303> orbs() {
        return w.entitiesOf(class_1303.class);
    }

    void set(class_2338 pos, class_2248 b) {
        w.method_8501(pos, b == LADDER ? b.method_9564().method_11657(class_2399.field_11253, S) : b.method_9564());
    }

    /**
     * Places one deployer every 4 blocks along x from x 4, sockets modules[i] into the i-th and
     * loads each with the same number of ladders.
     */
    class_2338[] deployers(int ladders, class_2248... modules) {
        class_2338[] ds = new class_2338[modules.length];
        for (int i = 0; i < ds.length; i++) {
            ds[i] = TestGame.placeDeployer(g, new class_2338(4 * i + 4, 64, 0));
            socket(ds[i], modules[i]);
            deploy(ds[i], ladders);
        }
        return ds;
    }

    @Test
    void rightClickSocketsAModule() {
        var seen = new java.util.ArrayList<>();
        var old = clientInsertHintCallback;
        // Outcomes reported to the client are collected in order; the old callback is put back in
        // finally so other tests keep it.
        clientInsertHintCallback = seen::add;
        try {
            hold(field_10340, 1);
            click(d, N);
            set(back, field_10340);
            hold(GOLD, 2);
            click(d, N);
            set(back, field_10382);
            // field_10382 in the back cell lets a later insertion through, but this dropped item
            // inside the cell blocks the server-side use, and no client outcome is recorded for
            // it.
            class_1542 item = new class_1542(w, 0.5, 65.2, -0.5, new class_1799(GOLD));
            w.method_8649(item);
            g.useItemOn(d, N);
            assertNull(e.getDisplayBlock());
            item.method_31472();
            // The first click inserts one GOLD from the stack of 2; the second is refused as
            // DUPLICATE and leaves 1 held.
            click(d, N);
            click(d, N);
            assertEquals(1, held());
            hold(field_10201, 1);
            click(d, N);
        } finally {
            clientInsertHintCallback = old;
        }
        assertEquals(List.of(WRONG_BLOCK, OBSTRUCTED, INSERTED, DUPLICATE, OCCUPIED), seen);
        assertEquals(GOLD, e.getDisplayBlock());
        assertEquals(1, held());
        assertTrue(w.played(class_3417.field_14667));
    }

    @Test
    void menuButtonsAndQuickMove() {
        g.useItemOn(d, S);
        class_1703 m = pl.field_7512;
        var goldItem = GOLD.method_8389();
        m.method_34254(new class_1799(GOLD, 2));
        button(BUTTON_INSERT_MODULE);
        button(BUTTON_INSERT_MODULE);
        assertEquals(1, m.method_34255().method_7947());
        m.method_34254(new class_1799(field_10201));
        button(BUTTON_INSERT_MODULE);
        m.method_34254(class_1799.field_8037);
        // After 12 ticks the taken module is on the cursor that was emptied just before.
        button(BUTTON_TAKE_MODULE);
        g.tick(12);
        assertEquals(goldItem, m.method_34255().method_7909());
        button(BUTTON_INSERT_MODULE);
        // While the module goes to the inventory, inserting field_10201 is refused; the module
        // ends in the main hand and the socket is empty.
        button(BUTTON_TAKE_MODULE_TO_INVENTORY);
        m.method_34254(new class_1799(field_10201));
        button(BUTTON_INSERT_MODULE);
        g.tick(12);
        assertNull(e.getDisplayBlock());
        assertEquals(goldItem, pl.method_6047().method_7909());
        im.method_2906(m.field_7763, 36, 0, class_1713.QUICK_MOVE, g.clientPlayer);
        assertEquals(GOLD, e.getDisplayBlock());
        // The cursor still holds the refused field_10201, so the taken module drops as an item
        // entity instead.
        button(BUTTON_TAKE_MODULE);
        g.tick(12);
        assertEquals(goldItem, w.entitiesOf(class_1542.class).get(0).method_6983().method_7909());
    }

    @Test
    void ironGrowsUpAndTakesColumnsBack() {
        deploy(d, 4);
        g.tick(30);
        // Socketing field_10085 under a deployed column of 4 starts taking it in: a tick later
        // only 1 ladder remains below.
        socket(d, field_10085);
        g.tick(1);
        assertEquals(1, column(d, DOWN));
        g.tick(1);
        // A power off-on pulse redeploys, and with this module the 4 ladders grow upward.
        g.setPowered(d.method_10078(), false);
        g.setPowered(d.method_10078(), true);
        g.tick(30);
        assertEquals(4, column(d, UP));
        // Using the deployer takes the module out: the upward column is gone within 2 ticks, the
        // module stays shown for 11 ticks and drops on the 12th as an item north of the deployer.
        g.useItemOn(d, N);
        g.tick(2);
        assertEquals(0, column(d, UP));
        g.tick(9);
        assertEquals(field_10085, e.getDisplayBlock());
        g.tick(1);
        class_1542 item = w.entitiesOf(class_1542.class).get(0);
        assertEquals(field_10085.method_8389(), item.method_6983().method_7909());
        assertTrue(item.method_23321() < d.method_10260());
    }

    @Test
    void modulesCapTheColumnLength() {
        class_2338[] ds = deployers(64, field_27119, field_10085, GOLD, field_10201, field_22108, field_10441, field_10234);
        // Caps follow the order passed to deployers, and 150 ticks lets each 64-ladder deployer
        // reach its cap. The limit hint shows only for caps of 16 or less, so it shows at 16 but
        // not at 20.
        int[] caps = {32, 12, 12, 20, 24, 8, 16};
        g.tick(150);
        for (int i = 0; i < 7; i++) {
            assertEquals(caps[i], column(ds[i], i == 1 ? UP : DOWN));
            assertEquals(caps[i] <= 16, be(ds[i]).showLengthLimitHint());
        }
    }

    @Test
    void fastModulesDeployFaster() {
        class_2338[] ds = deployers(2, field_10234, GOLD, field_10201, field_22108);
        // at[2k] is the tick at which the k-th deployer placed its first ladder and at[2k+1] its
        // second, so GOLD places at ticks 3 and 6 and field_10234 at 5 and 8.
        int[] at = new int[8];
        for (int t = 1; t <= 8; t++) {
            g.tick();
            for (int i = 0; i < 8; i++) if (at[i] == 0 && column(ds[i / 2], DOWN) > i % 2) at[i] = t;
        }
        assertArrayEquals(new int[] {5, 8, 3, 6, 4, 6, 3, 5}, at);
        // After a power pulse and 4 more ticks every deployer's column matches the first one's.
        g.tick(5);
        for (class_2338 p : ds) {
            g.setPowered(p.method_10078(), false);
            g.setPowered(p.method_10078(), true);
        }
        g.tick(4);
        for (class_2338 p : ds) assertEquals(column(ds[0], DOWN), column(p, DOWN));
    }

    @Test
    void overlongColumnIsTrimmed() {
        // Sixteen ladders already hang below the front cell. Socketing GOLD, capped at 12, trims
        // them to 13 after one tick and to 12 after three, returning the 4 extra ladders to slot
        // 0.
        for (int i = 0; i < 16; i++) set(d.method_10072().method_10087(i), LADDER);
        socket(d, GOLD);
        g.tick(1);
        assertEquals(13, column(d, DOWN));
        g.tick(2);
        assertEquals(12, column(d, DOWN));
        assertEquals(4, e.method_5438(0).method_7947());
        assertTrue(e.showLengthLimitHint());
    }

    @Test
    void lapisStoresPlayerLevels() {
        pl.method_31549().field_7477 = true;
        socket(d, field_10441);
        assertEquals(1, held());
        g.useItemOn(d, S);
        pl.field_7520 = 1;
        // The first press takes the player's only level; the second has none to take.
        button(BUTTON_DRAIN_LEVEL);
        button(BUTTON_DRAIN_LEVEL);
        assertEquals(0, pl.field_7520);
        g.tick(7);
        assertEquals(3, orbs().size());
        g.tick(1);
        assertTrue(orbs().isEmpty());
        pl.field_7520 = 100;
        pl.spectator = true;
        button(BUTTON_DRAIN_LEVEL);
        assertEquals(100, pl.field_7520);
        pl.spectator = false;
        // Storage stops at 55 within these 56 presses: the earlier level plus 54 now, taking the
        // player from 100 to 46, while the last two presses move nothing. 55 stored levels give a
        // maximum deploy length of 96.
        for (int i = 0; i < 56; i++) button(BUTTON_DRAIN_LEVEL);
        assertEquals(55, e.getLapisStoredLevels());
        assertEquals(46, pl.field_7520);
        assertEquals(96, e.getMaxDeployLength());
        g.breakBlock(d);
        assertEquals(910, orbs().stream().mapToInt(class_1303::method_5919).sum());
    }

    @Test
    void moduleCellRefusesPlacement() {
        // The floor under back takes a stone on its top while back is empty; once GOLD is
        // socketed, each of the seven items is refused there with field_5814.
        class_2338 floor = back.method_10074();
        int[] blocked = {0};
        var old = ModuleSlotGuard.clientSlotBlockedCallback;
        ModuleSlotGuard.clientSlotBlockedCallback = () -> blocked[0]++;
        try {
            set(floor, field_10340);
            hold(field_10340, 1);
            assertTrue(click(floor, UP).method_23665());
            set(back, field_10124);
            socket(d, GOLD);
            for (String id : new String[] {"pig_spawn_egg", "painting", "oak_boat", "minecart", "armor_stand", "end_crystal", "stone"}) {
                hold(class_7923.field_41178.method_10223(new class_2960(id)), 2);
                assertEquals(class_1269.field_5814, click(floor, UP));
            }
            // A sneaking click on the deployer is refused too, making 8 blocked reports; the
            // east-face click then places one stone, leaving 1 of the 2 held.
            pl.method_5660(true);
            assertEquals(class_1269.field_5814, click(d, N));
            pl.method_5660(false);
            assertTrue(click(floor, class_2350.field_11034).method_23665());
        } finally {
            ModuleSlotGuard.clientSlotBlockedCallback = old;
        }
        assertEquals(8, blocked[0]);
        assertEquals(1, held());
    }

    @Test
    void laddersTakeInLavaAndBurn() {
        // Placing a ladder against the stone into the field_10164 cell at p makes it LAVALOGGED
        // with that fluid.
        class_2338 p = new class_2338(9, 64, 9), q = p.method_10069(2, 0, 0);
        set(p.method_10095(), field_10340);
        set(p, field_10164);
        hold(LADDER, 1);
        g.useItemOn(p.method_10095(), S);
        assertTrue(w.method_8320(p).method_11654(Ladders.LAVALOGGED));
        assertTrue(w.method_8316(p).method_15767(class_3486.field_15518));
        set(q, LADDER);
        set(q.method_10084(), field_10164);
        // field_10164 lies 3 below near and 4 below far; one random tick removes the ladder at
        // near but leaves the one at far.
        class_2338 near = p.method_10069(4, 0, 0), far = p.method_10069(6, 0, 0);
        set(near.method_10087(3), field_10164);
        set(far.method_10087(4), field_10164);
        set(near, LADDER);
        set(far, LADDER);
        w.randomTick(near);
        w.randomTick(far);
        // The ladder at q, with field_10164 above, stays LAVALOGGED for 49 ticks and turns into
        // field_10164 on the 50th, with sound and particles.
        g.tick(49);
        assertTrue(w.method_8320(q).method_11654(Ladders.LAVALOGGED));
        g.tick(1);
        assertEquals(field_10164, w.method_8320(q).method_26204());
        assertTrue(w.played(class_3417.field_14821));
        assertTrue(w.particleCount(class_2398.field_11240) > 0);
        assertTrue(w.method_8320(near).method_26215());
        assertTrue(Ladders.isLadder(w.method_8320(far)));
    }

    @Test
    void netheriteProtectsTheColumn() {
        class_2338 front = d.method_10072();
        set(front.method_10087(2), field_10164);
        socket(d, field_22108);
        deploy(d, 1);
        g.tick(3);
        // Three ticks after the single ladder is placed a tick is already scheduled for it. With
        // field_22108 socketed it is still a ladder 60 ticks later, but 62 ticks after the module
        // is taken out the cell is empty.
        assertTrue(w.isTickScheduled(front, LADDER));
        g.tick(60);
        assertTrue(Ladders.isLadder(w.method_8320(front)));
        g.useItemOn(d, N);
        g.tick(62);
        assertTrue(w.method_8320(front).method_26215());
    }

    @Test
    void moduleModeOff() {
        socket(d, GOLD);
        // Turning module mode off clears MODULE_MODE on the next tick and makes the north face
        // open the menu. The 20 ladders then exceed GOLD's cap of 12 and all go down, none within
        // 4 ticks.
        LadderDeployerConfig.setModuleMode(false);
        g.tick(1);
        assertFalse(w.method_8320(d).method_11654(MODULE_MODE));
        g.useItemOn(d, N);
        assertNotNull(pl.field_7512);
        deploy(d, 20);
        g.tick(4);
        assertEquals(0, column(d, DOWN));
        g.tick(100);
        assertEquals(20, column(d, DOWN));
    }
}
