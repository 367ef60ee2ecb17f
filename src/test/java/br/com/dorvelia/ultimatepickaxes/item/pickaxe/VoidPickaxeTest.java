/*
 * Checks the void pickaxe's filter. Crouch-using the pickaxe toggles a filter kept on the stack,
 * and while it is on, the listed blocks (cobblestone by default) break with no drop. A new stack
 * takes the configured default state once and keeps it even if the config changes later. Turning
 * the feature off stops both toggling and voiding. Ores can also give extra experience at a
 * configured chance.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class VoidPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);

    /**
     * The crouch is held only around the use, so later breaks are made standing.
     */
    private InteractionResult crouchUse(ServerPlayer player) {
        player.setShiftKeyDown(true);
        InteractionResult result = use(player);
        player.setShiftKeyDown(false);
        return result;
    }

    /** Breaks cobblestone at pos with the player and says how much of it dropped. */
    private int mineCobblestone(ServerPlayer player) {
        place(Blocks.COBBLESTONE, pos);
        int before = dropped(Blocks.COBBLESTONE.asItem());
        player.gameMode.destroyBlock(pos);
        // The block must be gone even when voided, so a result of 0 means the drop was removed and
        // not that the break failed.
        assertTrue(level.getBlockState(pos).isAir());
        return dropped(Blocks.COBBLESTONE.asItem()) - before;
    }

    @Test
    void crouchUseTogglesTheFilterWhichVoidsOnlyListedBlocks() {
        ServerPlayer player = player(PickaxeRegister.VOID_PICKAXE.get());
        assertEquals(1, mineCobblestone(player));

        assertEquals(InteractionResult.SUCCESS, crouchUse(player));
        assertEquals("⛏ Void Filter: ON", player.actionBar.get(0).getString());
        assertEquals(0, mineCobblestone(player));
        // Damage 2 comes from two breaks, so a voided block still wears the pickaxe.
        assertEquals(2, player.getMainHandItem().getDamageValue());

        // Stone bricks are not on the default list and still drop with the filter on.
        breaks(player, Blocks.STONE_BRICKS, pos);
        assertEquals(1, dropped(Blocks.STONE_BRICKS.asItem()));

        crouchUse(player);
        assertEquals("⛏ Void Filter: OFF", player.actionBar.get(1).getString());
        assertEquals(1, mineCobblestone(player));
    }

    @Test
    void aNewStackTakesTheDefaultStateOnceAndKeepsIt() {
        Config.voidPickaxeDefaultFilterState.set(true);
        ServerPlayer player = player(PickaxeRegister.VOID_PICKAXE.get());
        // This tick gives the new stack the ON default. Setting the config to false afterwards
        // does not change it.
        level.tick();
        Config.voidPickaxeDefaultFilterState.set(false);
        assertEquals(0, mineCobblestone(player));

        // Entries that are invalid or unknown are skipped. The list now names only stone, so
        // cobblestone drops again even though the filter is still on.
        Config.voidPickaxeFilteredBlocks.set(List.of("not an id!", "minecraft:no_such_block", "minecraft:stone"));
        assertEquals(1, mineCobblestone(player));
    }

    @Test
    void withTheFeatureOffTheFilterNeitherSwitchesNorVoids() {
        Config.voidPickaxeDefaultFilterState.set(true);
        Config.voidPickaxeEnableFilter.set(false);
        ServerPlayer player = player(PickaxeRegister.VOID_PICKAXE.get());

        // With the feature off, crouch-use returns PASS and shows no message.
        assertEquals(InteractionResult.PASS, crouchUse(player));
        assertTrue(player.actionBar.isEmpty());
        assertEquals(1, mineCobblestone(player));
    }

    @Test
    void oresGiveExtraExperienceAtTheConfiguredChance() {
        ServerPlayer player = player(PickaxeRegister.VOID_PICKAXE.get());
        Config.voidPickaxeOreXPChance.set(0.0);
        breaks(player, Blocks.IRON_ORE, pos);
        assertEquals(0, player.totalExperience);

        Config.voidPickaxeOreXPChance.set(1.0);
        breaks(player, Blocks.IRON_ORE, pos);
        // The extra experience is expected to fall between 3 and 8.
        assertTrue(player.totalExperience >= 3 && player.totalExperience <= 8, "XP " + player.totalExperience);
        place(Blocks.STONE_BRICKS, pos);
        int before = player.totalExperience;
        // Even at a chance of 1, stone bricks give no experience, so only ores earn it.
        player.gameMode.destroyBlock(pos);
        assertEquals(before, player.totalExperience);
    }
}
