/*
 * Drives a registered pickaxe through the game's own block-break flow and checks the result in the
 * level, in the drops and in the tool's durability. The second case shows that cancelling the
 * break event stops the whole break.
 */
package br.com.dorvelia.ultimatepickaxes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Consumer;

import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;

class BreakFlowTest extends ModTest {
    /**
     * Two blocks from where player() puts the player, at (0, 64, 0).
     */
    private final BlockPos pos = new BlockPos(0, 64, 2);

    @Test
    void aRegisteredPickaxeBreaksTheBlockDropsItAndWears() {
        ServerPlayer player = player(PickaxeRegister.BLOOD_PICKAXE.get());
        place(Blocks.COBBLESTONE, pos);

        assertTrue(player.gameMode.destroyBlock(pos));

        assertTrue(level.getBlockState(pos).isAir());
        assertEquals(1, dropped(Blocks.COBBLESTONE.asItem()));
        // One break costs one point of durability, out of the tier's 1000.
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertEquals(1000, player.getMainHandItem().getMaxDamage());
    }

    @Test
    void aCancelledBreakChangesNothing() {
        ServerPlayer player = player(PickaxeRegister.BLOOD_PICKAXE.get());
        place(Blocks.COBBLESTONE, pos);
        Consumer<BlockEvent.BreakEvent> cancel = event -> event.setCanceled(true);
        NeoForge.EVENT_BUS.addListener(cancel);
        try {
            assertFalse(player.gameMode.destroyBlock(pos));
        } finally {
            // Unregistered in finally so the cancelling listener cannot leak into other tests on
            // the shared event bus, even when the assertion fails.
            NeoForge.EVENT_BUS.unregister(cancel);
        }

        assertTrue(level.getBlockState(pos).is(Blocks.COBBLESTONE));
        assertEquals(0, dropped(Blocks.COBBLESTONE.asItem()));
        assertEquals(0, player.getMainHandItem().getDamageValue());
        // With the listener gone the same block now breaks, so the cancelled attempt left it in
        // place.
        assertTrue(player.gameMode.destroyBlock(pos));
    }
}
