/*
 * These server-side tests check the deployer against a Game: placement and pick-block, the menu
 * and its ladder-only slots, deploy timing on redstone rising edges, where a column stops, speed
 * buttons, and what breaking the deployer or its ladders drops. P is the support block, D the
 * deployer placed on it, F the column's top position beside D, and L the block above D that the
 * tests power. At the bottom, helpers count a column from its top, record the ticks on which the
 * column at F changes length, and sum dropped item counts.
 */
package com.prirolin.ladderdeployer;

import static org.junit.jupiter.api.Assertions.*;

import com.prirolin.ladderdeployer.server.block.LadderDeployerBlock;
import com.prirolin.ladderdeployer.server.entity.util.LadderDeployerEntity;
import com.prirolin.ladderdeployer.server.inventory.LadderDeployerMenu;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

import standin.Game;

class DeployerTest {
    static final class_2338 P = new class_2338(0, 64, 0), D = P.method_10084(), F = D.method_10072(), L = D.method_10084();
    static final class_2680 STONE = class_2246.field_10340.method_9564();

    @Test
    void placingFacesThePlayerAndPickBlockKeepsTheContents() {
        Game g = TestGame.create();
        TestGame.placeDeployer(g, P);
        class_2680 s = g.server.method_8320(D);
        // Placing from P gives a deployer facing south, with MODULE_MODE on, field_11413 false and
        // an empty inventory.
        assertEquals(class_2350.field_11035, s.method_11654(LadderDeployerBlock.FACING));
        assertTrue(s.method_11654(LadderDeployerBlock.MODULE_MODE));
        assertFalse(s.method_11654(class_2453.field_11413));
        assertTrue(be(g, D).method_5442());
        be(g, D).method_5447(4, ladders(7));
        LadderDeployerConfig.setModuleMode(false);
        // The pick-block stack keeps slot 4's 7 ladders. The copy placed after module mode is
        // turned off gets MODULE_MODE false.
        LadderDeployerEntity e = place(g, new class_2338(5, 64, 0), s.method_26204().method_9574(g.server, D, s));
        assertEquals(7, e.method_5438(4).method_7947());
        assertFalse(e.method_11010().method_11654(LadderDeployerBlock.MODULE_MODE));
    }

    @Test
    void rightClickOpensTheMenuWhoseSlotsTakeLaddersOnly() {
        Game g = TestGame.create();
        TestGame.placeDeployer(g, P);
        g.useItemOn(D, class_2350.field_11035);
        LadderDeployerMenu m = (LadderDeployerMenu) g.player.field_7512;
        LadderDeployerEntity e = be(g, D);
        assertSame(e, m.getBlockEntity());
        assertSame(g.client.method_8321(D), ((LadderDeployerMenu) g.clientPlayer.field_7512).getBlockEntity());
        class_1661 inv = g.player.method_31548();
        inv.method_5447(0, ladders(20));
        inv.method_5447(1, new class_1799(class_2246.field_10340, 5));
        // The unsaved set is cleared so the later check sees only marks caused by these clicks.
        g.server.unsaved.clear();
        // Menu slot 37 holds 5 blocks and slot 36 holds 20 ladders. The blocks are picked up,
        // right-clicked onto deployer slot 0 (refused) and put back; the ladders are picked up,
        // right-clicked onto slot 0, which takes one, and the other 19 are put back.
        for (int slot : new int[] {37, 0, 37, 36, 0, 36}) {
            m.method_7593(slot, slot == 0 ? 1 : 0, class_1713.PICKUP, g.player);
        }
        assertEquals(1, e.method_5438(0).method_7947());
        assertTrue(g.server.unsaved.contains(D)); // the changed inventory is saved with the chunk
        assertEquals(5, inv.method_5438(1).method_7947());
        // Quick-move sends the 19 ladders to deployer slot 0, making 20, while the blocks stay
        // put.
        m.method_7593(36, 0, class_1713.QUICK_MOVE, g.player);
        m.method_7593(37, 0, class_1713.QUICK_MOVE, g.player);
        assertEquals(20, e.method_5438(0).method_7947());
        assertEquals(5, inv.method_5438(1).method_7947());
        // Quick-moving slot 0 returns all 20 ladders to the player.
        m.method_7593(0, 0, class_1713.QUICK_MOVE, g.player);
        assertTrue(e.method_5442());
        assertEquals(20, inv.count(class_1802.field_8121));
        // Every side exposes all 9 slots. Inserting from the side accepts ladders and items tagged
        // as ladders and refuses stone, while extracting is allowed.
        assertEquals(9, e.method_5494(class_2350.field_11033).length);
        assertTrue(e.method_5492(8, ladders(1), class_2350.field_11036));
        assertFalse(e.method_5492(8, new class_1799(class_2246.field_10340), class_2350.field_11036));
        // Items tagged c:ladders count as ladders (the test data tags the stick).
        assertTrue(e.method_5492(8, new class_1799(class_7923.field_41178.method_10223(new class_2960("stick"))), class_2350.field_11036));
        assertTrue(e.method_5493(0, new class_1799(class_2246.field_10340), class_2350.field_11033));
    }

    @Test
    void risingEdgesDeployEveryFiveThenThreeTicksThenExtendThenRetractFarthestFirst() {
        Game g = TestGame.create();
        TestGame.placeDeployer(g, P);
        LadderDeployerEntity e = be(g, D);
        e.method_5447(0, ladders(4));
        g.setPowered(L, true);
        // With 4 ladders, the column grows on ticks 5 and 10, then every 3 ticks, on ticks 13 and
        // 16.
        assertEquals("5,10,13,16,", steps(g, 20));
        assertTrue(g.server.played(class_3417.field_19198));
        assertTrue(g.client.particleCount(class_2390.field_11188) > 0);
        assertEquals(class_2350.field_11035, g.server.method_8320(F.method_10087(3)).method_11654(class_2399.field_11253));
        g.setPowered(L, false);
        // Removing power changes nothing over 20 ticks.
        assertEquals("", steps(g, 20));
        e.method_5447(0, ladders(2));
        g.setPowered(L, true);
        // A new rising edge with 2 more ladders extends the column twice, on ticks 5 and 8.
        assertEquals("5,8,", steps(g, 12));
        g.setPowered(L, false);
        g.setPowered(L, true);
        // With slot 0 used up, the next rising edge retracts all six ladders (ticks 5, 10, 15,
        // then every 3 ticks) and returns them to slot 0.
        assertEquals("5,10,15,18,21,24,", steps(g, 30));
        assertEquals(6, e.method_5438(0).method_7947());
    }

    @Test
    void deployingStopsAtASolidBlockOrTheBottomAndRestoresWaterAndLava() {
        Game g = TestGame.create();
        TestGame.placeDeployer(g, P);
        LadderDeployerEntity e = be(g, D);
        e.method_5447(0, ladders(9));
        g.server.method_8501(F.method_10087(1), class_2246.field_10382.method_9564());
        g.server.method_8501(F.method_10087(2), class_2246.field_10164.method_9564());
        g.server.method_8501(F.method_10087(3), STONE);
        g.setPowered(L, true);
        g.tick(16);
        // The column stops above the stone after 3 ladders, leaving 6 of 9. The two ladders placed
        // into water and lava carry the matching logged properties.
        assertEquals(3, column(g, F));
        assertEquals(6, e.method_5438(0).method_7947());
        assertTrue(g.server.method_8320(F.method_10087(1)).method_11654(class_2399.field_11257));
        assertTrue(g.server.method_8320(F.method_10087(2)).method_11654(Ladders.LAVALOGGED));
        g.setPowered(L, false);
        g.setPowered(L, true);
        g.tick(13);
        // Retracting clears F and puts the water and lava back.
        assertTrue(g.server.method_8320(F).method_26215());
        assertTrue(g.server.method_8320(F.method_10087(1)).method_27852(class_2246.field_10382));
        assertTrue(g.server.method_8320(F.method_10087(2)).method_27852(class_2246.field_10164));
        // Near the bottom of the world, the column also stops after 3 ladders.
        class_2338 low = TestGame.placeDeployer(g, new class_2338(9, -63, 0));
        be(g, low).method_5447(0, ladders(9));
        g.setPowered(low.method_10084(), true);
        g.tick(20);
        assertEquals(3, column(g, low.method_10072()));
        assertEquals(6, be(g, low).method_5438(0).method_7947());
    }

    @Test
    void speedButtonsSetAFixedIntervalThatTheBlockEntityKeeps() {
        Game g = TestGame.create();
        LadderDeployerConfig.setSpeedRegulator(true);
        LadderDeployerConfig.setModuleMode(false);
        TestGame.placeDeployer(g, P);
        be(g, D).method_5447(0, ladders(4));
        g.useItemOn(D, class_2350.field_11035);
        class_636 im = class_310.method_1551().field_1761;
        int sync = g.player.field_7512.field_7763;
        im.method_2900(sync, 0);
        g.setPowered(L, true);
        // Button 0 sets one ladder per 20 ticks.
        assertEquals("20,40,60,", steps(g, 60));
        im.method_2900(sync, 7);
        // Button id 7 leads to step 3, one ladder per 3 ticks.
        assertEquals("3,", steps(g, 3));
        class_2680 s = g.server.method_8320(D);
        class_1799 pick = s.method_26204().method_9574(g.server, D, s);
        // Pick-block keeps step 3 when the copy is placed again.
        assertEquals(3, place(g, new class_2338(5, 64, 0), pick.method_7972()).getDeploySpeedStep());
        pick.method_7941("BlockEntityTag").method_10569("DeploySpeedStep", -4);
        // A stored step of -4 is read back as 0 when placed.
        assertEquals(0, place(g, new class_2338(9, 64, 0), pick).getDeploySpeedStep());
    }

    @Test
    void breakingTheDeployerDropsItsContentsAndTheColumnUnlessMoved() {
        Game g = TestGame.create();
        class_2338 other = TestGame.placeDeployer(g, new class_2338(9, 64, 0));
        be(g, other).method_5447(0, ladders(9));
        // Removing the block through method_8650 with true leaves no item entities.
        g.server.method_8650(other, true);
        assertTrue(g.server.entitiesOf(class_1542.class).isEmpty());
        TestGame.placeDeployer(g, P);
        LadderDeployerEntity e = be(g, D);
        e.method_5447(0, ladders(5));
        g.player.method_6122(class_1268.field_5808, new class_1799(class_2246.field_27119));
        g.useItemOn(D, class_2350.field_11043);
        g.setPowered(L, true);
        g.tick(25);
        e.method_5447(1, ladders(3));
        g.breakBlock(D);
        // Breaking takes the whole column down. The 5 deployed or held ladders plus the 3 added to
        // slot 1 drop as 8, along with the socketed module and the deployer item.
        assertEquals(0, column(g, F));
        assertEquals(8, dropped(g, class_1802.field_8121));
        assertEquals(1, dropped(g, class_2246.field_27119.method_8389()));
        assertEquals(1, dropped(g, LadderDeployer.LADDER_DEPLOYER_ITEM));
    }

    @Test
    void breakingALadderCollapsesTheUnsupportedLaddersAwayFromTheDeployer() {
        for (boolean on : new boolean[] {true, false}) {
            Game g = TestGame.create();
            LadderDeployerConfig.setLadderBreaking(on);
            TestGame.placeDeployer(g, P);
            be(g, D).method_5447(0, ladders(5));
            // A stone is placed beside the fifth ladder's position so that one ladder has support
            // of its own.
            g.server.method_8501(F.method_10087(4).method_10095(), STONE);
            g.setPowered(L, true);
            g.tick(25);
            g.breakBlock(F.method_10087(2));
            // Breaking the third ladder drops 2 ladders with ladder breaking on and 1 with it off.
            // Either way, the top 2 stay.
            assertEquals(on ? 2 : 1, dropped(g, class_1802.field_8121));
            assertEquals(2, column(g, F));
        }
    }

    @Test
    void deployerLaddersStayWithoutAWallButALoneLadderBreaks() {
        Game g = TestGame.create();
        TestGame.placeDeployer(g, P);
        be(g, D).method_5447(0, ladders(3));
        g.setPowered(L, true);
        g.tick(20);
        g.breakBlock(P);
        // Breaking the deployer's support block leaves its 3 ladders in place.
        assertEquals(3, column(g, F));
        class_2338 w = new class_2338(9, 64, 0);
        class_2680 ladder = class_2246.field_9983.method_9564();
        // Three plain ladders are each hung on their own stone, with a gap between the second and
        // third.
        for (class_2338 c : new class_2338[] {w, w.method_10074(), w.method_10087(3)}) {
            g.server.method_8501(c, STONE);
            g.server.method_8501(c.method_10095(), ladder);
        }
        LadderDeployerConfig.setLadderBreaking(false);
        g.breakBlock(w.method_10074());
        g.breakBlock(w.method_10087(3));
        // With ladder breaking off, breaking the second stone leaves both top ladders, but
        // breaking the third stone removes its ladder.
        assertEquals(2, column(g, w.method_10095()));
        assertEquals(0, column(g, w.method_10087(3).method_10095()));
        LadderDeployerConfig.setLadderBreaking(true);
        g.breakBlock(w);
        // With ladder breaking on, breaking the top stone removes both top ladders.
        assertEquals(0, column(g, w.method_10095()));
        assertEquals(2, dropped(g, class_1802.field_8121));
    }

    static LadderDeployerEntity be(Game g, class_2338 pos) {
        return (LadderDeployerEntity) g.server.method_8321(pos);
    }

    static class_1799 ladders(int n) {
        return new class_1799(class_1802.field_8121, n);
    }

    /**
     * Puts stone at pos, holds the given stack, uses the stone's top face, and returns the block
     * entity placed above it.
     */
    static LadderDeployerEntity place(Game g, class_2338 pos, class_1799 stack) {
        g.server.method_8501(pos, STONE);
        g.player.method_6122(class_1268.field_5808, stack);
        g.useItemOn(pos, class_2350.field_11036);
        return be(g, pos.method_10084());
    }

    /**
     * Counts ladders downward from top until the first non-ladder, so it returns 0 when top itself
     * is not a ladder.
     */
    static int column(Game g, class_2338 top) {
        int n = 0;
        while (Ladders.isLadder(g.server.method_8320(top.method_10087(n)))) {
            n++;
        }
        return n;
    }

    /**
     * Ticks one step at a time and records the tick number whenever the column at F changes
     * length, growing or shrinking. For example, "5,10," means changes on the 5th and 10th ticks.
     */
    static String steps(Game g, int ticks) {
        StringBuilder s = new StringBuilder();
        for (int i = 1, c = column(g, F); i <= ticks; i++) {
            g.tick();
            if (column(g, F) != c) {
                c = column(g, F);
                s.append(i).append(',');
            }
        }
        return s.toString();
    }

    /**
     * Adds up stack counts over every item entity holding the given item, so several drops of it
     * are summed.
     */
    static int dropped(Game g, class_1792 item) {
        return g.server.entitiesOf(class_1542.class).stream()
                .filter(i -> i.method_6983().method_7909() == item).mapToInt(i -> i.method_6983().method_7947()).sum();
    }
}
