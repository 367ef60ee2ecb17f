/*
 * Checks the magnet pickaxe. It pulls item entities and experience orbs toward the player when a
 * block breaks and on a tick interval, and may mend its own wear. item(x) spawns a diamond x
 * blocks east of the player at the pull's height. Tests read each entity's delta movement
 * afterwards.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class MagnetPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);

    /** An item x blocks east of the player, at the pull's height. */
    private ItemEntity item(double x) {
        ItemEntity item = new ItemEntity(level, 0.5 + x, 64.5, 0.5, new ItemStack(Items.DIAMOND));
        level.addFreshEntity(item);
        return item;
    }

    @Test
    void miningPullsItemsAndOrbsTowardThePlayer() {
        ItemEntity item = item(5);
        // The item 20 blocks out is beyond the pull. The orb is one block along +z.
        ItemEntity far = item(20);
        ExperienceOrb orb = new ExperienceOrb(level, 0.5, 64.5, 1.5, 3);
        level.addFreshEntity(orb);
        tick(10);
        // This item is spawned after the others have ticked; it is expected not to move, so items
        // this new are left alone.
        ItemEntity fresh = item(2);
        ServerPlayer player = player(PickaxeRegister.MAGNET_PICKAXE.get());
        breaks(player, Blocks.STONE, pos);

        // The item 5 blocks east gets -1/6 on x, and the orb 1 block south gets -0.4 on z.
        assertEquals(-1 / 6.0, item.getDeltaMovement().x, 1e-9);
        assertEquals(-0.4, orb.getDeltaMovement().z, 1e-9);
        assertEquals(Vec3.ZERO, fresh.getDeltaMovement());
        assertEquals(Vec3.ZERO, far.getDeltaMovement());
    }

    @Test
    void pullsEveryTickRateWhenSelectedOrFromAnySlotIfNotOnlyWhenHeld() {
        ItemEntity item = item(5);
        tick(10);
        ServerPlayer player = player(PickaxeRegister.MAGNET_PICKAXE.get());
        // With the pickaxe selected, 9 ticks give no pull and the tenth does.
        tick(9);
        assertEquals(Vec3.ZERO, item.getDeltaMovement());
        tick(1);
        assertTrue(item.getDeltaMovement().x < 0);

        item.setDeltaMovement(Vec3.ZERO);
        // With another slot selected, nothing moves in 10 ticks. After onlyWhenHeld is turned off,
        // the pickaxe pulls from that other slot.
        player.getInventory().selected = 1;
        tick(10);
        assertEquals(Vec3.ZERO, item.getDeltaMovement());

        Config.magnetPickaxeOnlyWhenHeld.set(false);
        tick(10);
        assertTrue(item.getDeltaMovement().x < 0);
    }

    @Test
    void repairChanceMendsOnePointPerBlock() {
        Config.magnetPickaxeRepairChance.set(1.0);
        ServerPlayer player = player(PickaxeRegister.MAGNET_PICKAXE.get());
        ItemStack stack = player.getMainHandItem();
        // With repair certain, the point lost to the break is mended and damage stays at 5. With
        // repair off, the break adds one point.
        stack.setDamageValue(5);
        breaks(player, Blocks.STONE, pos);
        assertEquals(5, stack.getDamageValue());

        Config.magnetPickaxeRepairChance.set(0.0);
        breaks(player, Blocks.STONE, pos);
        assertEquals(6, stack.getDamageValue());
    }
}
