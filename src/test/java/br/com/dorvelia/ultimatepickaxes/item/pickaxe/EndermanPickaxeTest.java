/*
 * Checks the enderman pickaxe. It covers teleport charges spent by use and regained over time,
 * night vision while held, and monsters weakened and pushed when looked at or hit. It also checks
 * that endermen cannot target a player carrying it. The helpers build a holder looking down at
 * stone, read the charge line from the tooltip, read the newest action bar message, and spawn mobs
 * at y 64. A new stack shows 0/10 charges until its first level tick, so tests that teleport tick
 * once first.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class EndermanPickaxeTest extends ModTest {
    /** A player whose pickaxe has had its first tick, looking straight down at stone 3 blocks below its feet. */
    private ServerPlayer holderAboveStone() {
        ServerPlayer player = player(PickaxeRegister.ENDERMAN_PICKAXE.get());
        // This first tick gives the stack its ten charges.
        level.tick();
        // Stone at y 61 is three blocks below a player at y 64, and pitch 90 looks straight down
        // at it.
        place(Blocks.STONE, new BlockPos(0, 61, 0));
        player.setXRot(90);
        return player;
    }

    private String charges(ServerPlayer player) {
        // The charge line is tooltip index 2.
        return player.getMainHandItem().getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).get(2).getString();
    }

    private String lastMessage(ServerPlayer player) {
        return player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    private <T extends Mob> T mob(EntityType<T> type, double x, double z) {
        // Mobs appear at y 64, the same height as the new player.
        T mob = type.create(level);
        mob.setPos(x, 64, z);
        level.addFreshEntity(mob);
        return mob;
    }

    @Test
    void aNewStackGetsTenChargesOnItsFirstTick() {
        ServerPlayer player = player(PickaxeRegister.ENDERMAN_PICKAXE.get());
        assertEquals("⚡ Teleport Charges: 0/10", charges(player));
        level.tick();
        assertEquals("⚡ Teleport Charges: 10/10", charges(player));
    }

    @Test
    void useTeleportsOntoTheBlockLookedAtAndSpendsACharge() {
        ServerPlayer player = holderAboveStone();

        // The player lands on top of the stone, centred at y 62. An immediate second use returns
        // PASS and spends nothing.
        assertEquals(InteractionResult.CONSUME, use(player));

        assertEquals("(0.5, 62.0, 0.5)", player.position().toString());
        assertEquals("✦ Teleported! Charges: 9/10", lastMessage(player));
        assertEquals(InteractionResult.PASS, use(player));
        assertEquals("⚡ Teleport Charges: 9/10", charges(player));
    }

    @Test
    void theTeleportReachesTheTopOfAStoneTenAheadButNotSeventy() {
        ServerPlayer player = holderAboveStone();
        place(Blocks.STONE, new BlockPos(0, 64, 70));
        // With eye height 1.62, the eye is at 65.62, and atan2(0.62, 70) aims at the top face of
        // stone at y 64, 70 blocks away. That is out of reach, so use fails and keeps its charge.
        // The same aim at 10 blocks lands on top, at y 65.
        player.setXRot((float) Math.toDegrees(Math.atan2(0.62, 70)));
        assertEquals(InteractionResult.FAIL, use(player));
        assertEquals("⚡ Teleport Charges: 10/10", charges(player));

        place(Blocks.STONE, new BlockPos(0, 64, 10));
        player.setXRot((float) Math.toDegrees(Math.atan2(0.62, 10)));
        assertEquals(InteractionResult.CONSUME, use(player));
        assertEquals("(0.5, 65.0, 10.5)", player.position().toString());
        assertEquals("⚡ Teleport Charges: 9/10", charges(player));
    }

    @Test
    void withNoChargesLeftUseFails() {
        ServerPlayer player = holderAboveStone();
        // Ten uses, 20 ticks apart, spend all ten charges. The player is put back before each one
        // because every teleport moves it.
        for (int i = 0; i < 10; i++) {
            player.setPos(0.5, 64, 0.5);
            assertEquals(InteractionResult.CONSUME, use(player));
            tick(20);
        }
        player.setPos(0.5, 64, 0.5);

        assertEquals(InteractionResult.FAIL, use(player));
        assertEquals("(0.5, 64.0, 0.5)", player.position().toString());
        assertEquals("✖ No teleport charges remaining!", lastMessage(player));
    }

    @Test
    void anUnsafeSpotOrNoBlockHitFailsWithoutSpendingACharge() {
        ServerPlayer player = holderAboveStone();
        player.setXRot(0);
        // Looking level, the gaze hits the stone at y 65. With stone at 67, and then at 66, there
        // is too little room above it, so both uses fail as unsafe. Pitch -90 then looks up at
        // nothing.
        place(Blocks.STONE, new BlockPos(0, 65, 2), new BlockPos(0, 67, 2));
        assertEquals(InteractionResult.FAIL, use(player));
        assertEquals("✖ Unsafe teleport location!", lastMessage(player));

        place(Blocks.AIR, new BlockPos(0, 67, 2));
        place(Blocks.STONE, new BlockPos(0, 66, 2));
        assertEquals(InteractionResult.FAIL, use(player));

        player.setXRot(-90);
        assertEquals(InteractionResult.FAIL, use(player));
        assertEquals("(0.5, 64.0, 0.5)", player.position().toString());
        assertEquals("⚡ Teleport Charges: 10/10", charges(player));
    }

    @Test
    void aChargeComesBackAfter6000TicksUpToTen() {
        ServerPlayer player = holderAboveStone();
        use(player);
        // At tick 5999 there are still 9 charges; tick 6000 restores one and posts a message.
        // Ticks after that, at the cap of 10, post nothing.
        tick(5999);
        assertEquals("⚡ Teleport Charges: 9/10", charges(player));

        level.tick();
        assertEquals("✦ Teleport charge regenerated: 10/10", lastMessage(player));
        int messages = player.actionBar.size();
        tick(6000);
        assertEquals(messages, player.actionBar.size());
        assertEquals("⚡ Teleport Charges: 10/10", charges(player));
    }

    @Test
    void nightVisionOnlyWhileHeldInEitherHand() {
        ServerPlayer player = player(PickaxeRegister.ENDERMAN_PICKAXE.get());
        ItemStack pickaxe = player.getMainHandItem();
        // Selecting slot 1 takes the pickaxe out of the main hand, so there is no night vision.
        // Putting it in the off hand brings night vision back at amplifier 0.
        player.getInventory().selected = 1;
        level.tick();
        assertFalse(player.hasEffect(MobEffects.NIGHT_VISION));

        player.getInventory().items.set(0, ItemStack.EMPTY);
        player.setItemInHand(InteractionHand.OFF_HAND, pickaxe);
        level.tick();
        assertEquals(0, player.getEffect(MobEffects.NIGHT_VISION).getAmplifier());
    }

    @Test
    void monstersLookedAtFleeEveryTenTicksWhileSelected() {
        ServerPlayer player = player(PickaxeRegister.ENDERMAN_PICKAXE.get());
        // At yaw 0 the player faces +z, so this zombie is in view 5 blocks ahead and the other is
        // 5 blocks behind.
        Mob ahead = mob(EntityType.ZOMBIE, 0.5, 5.5);
        Mob behind = mob(EntityType.ZOMBIE, 0.5, -4.5);
        player.getInventory().selected = 1;
        tick(10);
        assertFalse(ahead.hasEffect(MobEffects.WEAKNESS));

        player.getInventory().selected = 0;
        // Once slot 0 is selected again, 9 ticks do nothing. The tenth gives Weakness 0 and pushes
        // the mob away along +z with some lift, and the mob behind is not touched.
        tick(9);
        assertFalse(ahead.hasEffect(MobEffects.WEAKNESS));
        level.tick();
        assertEquals(0, ahead.getEffect(MobEffects.WEAKNESS).getAmplifier());
        assertEquals("(0.0, 0.2, 0.3)", ahead.getDeltaMovement().toString());
        assertFalse(behind.hasEffect(MobEffects.WEAKNESS));
        assertEquals("(0.0, 0.0, 0.0)", behind.getDeltaMovement().toString());
    }

    @Test
    void aHitWeakensAndKnocksBackOnlyMonsters() {
        ServerPlayer player = player(PickaxeRegister.ENDERMAN_PICKAXE.get());
        Mob zombie = mob(EntityType.ZOMBIE, 0.5, 2.5);
        Mob golem = mob(EntityType.SNOW_GOLEM, 0.5, 2.5);

        // Both mobs stand 2 blocks ahead. Only the zombie, a monster, gets 100 ticks of Weakness
        // and a push of (0, 0.3, 0.5).
        player.attack(zombie);
        player.attack(golem);

        assertEquals(100, zombie.getEffect(MobEffects.WEAKNESS).getDuration());
        assertEquals("(0.0, 0.3, 0.5)", zombie.getDeltaMovement().toString());
        assertFalse(golem.hasEffect(MobEffects.WEAKNESS));
        assertEquals("(0.0, 0.0, 0.0)", golem.getDeltaMovement().toString());
    }

    @Test
    void anEndermanNeverKeepsTheHolderAsTarget() {
        ServerPlayer holder = player(PickaxeRegister.ENDERMAN_PICKAXE.get());
        ServerPlayer other = player(Items.MOSSY_COBBLESTONE);
        EnderMan enderman = mob(EntityType.ENDERMAN, 0.5, 5.5);

        // The other player is kept as a target but the holder is dropped, so the refusal depends
        // on the pickaxe.
        enderman.setTarget(other);
        assertSame(other, enderman.getTarget());
        enderman.setTarget(holder);
        assertNull(enderman.getTarget());
    }

    @Test
    void aPickaxeAnywhereInTheInventoryProtectsOnlyFromEndermen() {
        ServerPlayer player = player(Items.MOSSY_COBBLESTONE);
        // Slot 20 is off the hotbar, so the pickaxe is neither held nor selected. Endermen still
        // drop this player as a target, and zombies do not.
        player.getInventory().items.set(20, new ItemStack(PickaxeRegister.ENDERMAN_PICKAXE.get()));
        Mob enderman = mob(EntityType.ENDERMAN, 0.5, 5.5);
        Mob zombie = mob(EntityType.ZOMBIE, 0.5, 5.5);

        enderman.setTarget(player);
        zombie.setTarget(player);

        assertNull(enderman.getTarget());
        assertSame(player, zombie.getTarget());
    }
}
