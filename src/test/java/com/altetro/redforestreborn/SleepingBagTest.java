/*
 * Before each test a sleeping bag egg is used on the grass at (2,63,2) and one tick passes; the
 * tests then find two SleepingBag entities near (2,64,2), the bag and its fake chair. Together the
 * tests show the clock's gain for different numbers of players, with 1 of 1 players riding giving
 * 20 extra ticks, 1 of 3 giving 6 and 1 of 21 giving none. They also show the mounting rules,
 * turning and folding by attacks, and a saved bag loaded in the air.
 */
package com.altetro.redforestreborn;

import static com.altetro.redforestreborn.CampingAndRamping.*;
import static org.junit.jupiter.api.Assertions.*;

import com.altetro.redforestreborn.entity.SleepingBag;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The sleeping bag pairs with its chair, skips time while ridden, turns and folds. */
class SleepingBagTest extends FabricTest {
    @BeforeEach
    void bag() {
        Game.use(player, InteractionHand.MAIN_HAND, new ItemStack(SLEEPING_BAG_SPAWN_EGG.get()), new BlockPos(2, 63, 2));
        game.tick(1);
    }

    /**
     * The box is the block at (2,64,2) grown by 3, covering y 61 to 68; the tests rely on index 0
     * being the bag and index 1 the chair.
     */
    private List<SleepingBag> halves() {
        return level.getEntitiesOfClass(SleepingBag.class, new AABB(new BlockPos(2, 64, 2)).inflate(3));
    }

    private long clock() {
        return level.clockManager().getTicks(ServerLevel.OVERWORLD_CLOCK);
    }

    @Test
    void riddenBagSkipsTimeForEachTick() {
        SleepingBag bag = halves().get(0);
        SleepingBag chair = halves().get(1);
        assertEquals(List.of(SLEEPING_BAG.get(), FAKE_CHAIR.get()), List.of(bag.getType(), chair.getType()));
        // Both halves face the same way, at a multiple of 90 degrees.
        assertEquals(0, bag.getYRot() % 90);
        assertEquals(bag.getYRot(), chair.getYRot());
        player.interactOn(bag, InteractionHand.MAIN_HAND);
        assertSame(bag, player.getVehicle());
        long before = clock();
        game.tick(1);
        // 21 is 1 tick plus 20 skipped while the only player rides.
        assertEquals(before + 21, clock());
    }

    @Test
    void sharesTheSkipAndMountsOnlyWhenAllowed() {
        SleepingBag chair = halves().get(1);
        // A sneaking player does not mount the chair.
        player.setShiftKeyDown(true);
        player.interactOn(chair, InteractionHand.MAIN_HAND);
        assertNull(player.getVehicle());
        player.setShiftKeyDown(false);
        player.interactOn(chair, InteractionHand.MAIN_HAND);
        ServerPlayer second = game.join("Second");
        // A second player cannot mount a chair that is already ridden.
        second.interactOn(chair, InteractionHand.MAIN_HAND);
        assertNull(second.getVehicle());
        game.join("Third");
        long before = clock();
        game.tick(1);
        // With 3 players and 1 riding, one tick adds 1 plus 6 skipped.
        assertEquals(before + 1 + 6, clock());
        // 18 more players make 21 online, and then only 1 tick is added with no skip.
        for (int extra = 0; extra < 18; extra++) {
            game.join("Extra" + extra);
        }
        before = clock();
        game.tick(1);
        assertEquals(before + 1, clock());
        // Once nobody rides, no time is skipped.
        player.stopRiding();
        before = clock();
        game.tick(1);
        assertEquals(before + 1, clock());
    }

    @Test
    void turnsOnShiftAttackAndFoldsIntoOneEgg() {
        SleepingBag bag = halves().get(0);
        float yaw = bag.getYRot();
        player.setShiftKeyDown(true);
        // A sneaking attack turns the pair by 90 degrees, as seen on the chair, and the bag's
        // health stays at 3.
        player.attack(bag);
        assertEquals(Mth.wrapDegrees(yaw + 90), halves().get(1).getYRot());
        assertEquals(3.0F, bag.getHealth());
        player.setShiftKeyDown(false);
        player.interactOn(bag, InteractionHand.MAIN_HAND);
        ServerPlayer other = game.join("Other");
        // While the first player rides, another player's attack leaves the bag's health unchanged.
        other.attack(bag);
        assertEquals(3.0F, bag.getHealth());
        player.stopRiding();
        // After the rider gets off, 3 hits remove both halves and drop exactly one egg.
        for (int hit = 0; hit < 3; hit++) {
            other.attack(bag);
        }
        assertTrue(halves().isEmpty());
        List<ItemEntity> eggs = level.getEntitiesOfClass(ItemEntity.class, new AABB(new BlockPos(2, 64, 2)).inflate(3));
        assertEquals(1, eggs.size());
        assertTrue(eggs.get(0).getItem().is(SLEEPING_BAG_SPAWN_EGG.get()));
    }

    @Test
    void foldsOverAirAndReloadsWithoutASecondChair() {
        ValueOutput saved = new ValueOutput();
        halves().get(0).saveWithoutId(saved);
        SleepingBag reloaded = new SleepingBag(SLEEPING_BAG.get(), level);
        reloaded.load(saved.toInput());
        // y 80 is above the halves() box, so a count of 2 means the original pair is still there
        // and no second chair appeared in that box.
        reloaded.setPos(2.5, 80, 2.5);
        level.addFreshEntity(reloaded);
        game.tick(1);
        assertEquals(2, halves().size());
        assertFalse(reloaded.isRemoved());
        game.tick(10);
        // Over air the reloaded bag is gone within 10 more ticks, leaving one item near y 80.
        assertTrue(reloaded.isRemoved());
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(new BlockPos(2, 80, 2)).inflate(3)).size());
    }
}
