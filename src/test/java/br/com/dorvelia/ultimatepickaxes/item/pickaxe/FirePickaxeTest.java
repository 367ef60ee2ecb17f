/*
 * Checks the fire pickaxe. Ores drop their smelted item, with fortune and a chance of a doubled
 * count. Any break melts nearby snow and ice and gives fire resistance. Hits set mobs on fire, and
 * netherrack and magma mine faster. Each test sets Config values or the random source, breaks or
 * hits, and checks drop counts, block states or effects.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class FirePickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);

    @Test
    void anOreDropsItsSmeltedItemInsteadOfItself() {
        ServerPlayer player = player(PickaxeRegister.FIRE_PICKAXE.get());
        // With the extra chance off, one iron ore gives exactly one ingot and no ore item.
        Config.firePickaxeExtraSmeltedItemChance.set(0.0);
        breaks(player, Blocks.IRON_ORE, pos);

        assertEquals(1, dropped(Items.IRON_INGOT));
        assertEquals(0, dropped(Blocks.IRON_ORE.asItem()));
    }

    @Test
    void fortuneAddsUpToItsLevelAndTheExtraDropCopiesTheCount() {
        level = new ServerLevel(server, Level.OVERWORLD, highRolls());
        ServerPlayer player = player(PickaxeRegister.FIRE_PICKAXE.get());
        // With Fortune III and high rolls, each ore gives 1 + 3 = 4 ingots. The extra drop doubles
        // that to 8, so two breaks give 16.
        player.getMainHandItem().enchant(level.holderLookup(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE), 3);

        for (int i = 0; i < 2; i++) {
            breaks(player, Blocks.IRON_ORE, pos);
        }

        assertEquals(16, dropped(Items.IRON_INGOT));
    }

    @Test
    void noSmeltedItemWhenOffOrWithoutARecipe() {
        ServerPlayer player = player(PickaxeRegister.FIRE_PICKAXE.get());
        // Redstone ore gives no ingot, and once smelting is turned off iron ore gives none either.
        breaks(player, Blocks.REDSTONE_ORE, pos);

        Config.enableFirePickaxeSmeltOres.set(false);
        breaks(player, Blocks.IRON_ORE, pos);

        assertEquals(0, dropped(Items.IRON_INGOT));
    }

    @Test
    void anyBlockGivesFireResistanceAndMeltsSnowAndIceAroundIt() {
        ServerPlayer player = player(PickaxeRegister.FIRE_PICKAXE.get());
        place(Blocks.STONE, pos);
        // Snow sits west and two blocks east of pos, with ice below and powder snow and frosted
        // ice on diagonals. Every block within one step melts, corners included, but snow two
        // blocks away stays. Frosted ice turns to water, the rest to air, and the melted snow
        // drops nothing.
        place(Blocks.SNOW, pos.offset(-1, 0, 0), pos.offset(2, 0, 0));
        place(Blocks.ICE, pos.below());
        place(Blocks.POWDER_SNOW, pos.offset(1, 1, 1));
        place(Blocks.FROSTED_ICE, pos.offset(1, -1, -1));

        player.gameMode.destroyBlock(pos);

        assertTrue(level.getBlockState(pos.offset(-1, 0, 0)).isAir());
        assertTrue(level.getBlockState(pos.below()).isAir());
        assertTrue(level.getBlockState(pos.offset(1, 1, 1)).isAir());
        assertTrue(level.getBlockState(pos.offset(1, -1, -1)).is(Blocks.WATER));
        assertTrue(level.getBlockState(pos.offset(2, 0, 0)).is(Blocks.SNOW));
        assertEquals(0, dropped(Blocks.SNOW.asItem()));
        // Breaking plain stone still gives 400 ticks of fire resistance.
        assertEquals(400, player.getEffect(MobEffects.FIRE_RESISTANCE).getDuration());
    }

    @Test
    void hittingAMobSetsItOnFireForTheConfiguredTime() {
        ServerPlayer player = player(PickaxeRegister.FIRE_PICKAXE.get());
        Monster zombie = EntityType.ZOMBIE.create(level);
        level.addFreshEntity(zombie);
        // A zombie that already burns for 500 ticks has 200 after the hit. So the hit sets the
        // fire time to the configured value; it neither adds to it nor keeps the longer one.
        zombie.setRemainingFireTicks(500);

        player.attack(zombie);

        assertEquals(200, zombie.getRemainingFireTicks());
        assertEquals(1, player.getMainHandItem().getDamageValue());
    }

    @Test
    void netherrackAndMagmaHaveTheirOwnSpeed() {
        ItemStack stack = new ItemStack(PickaxeRegister.FIRE_PICKAXE.get());

        // Netherrack and magma mine at 50, while stone mines at the normal 6.5.
        assertEquals(50f, stack.getDestroySpeed(Blocks.NETHERRACK.defaultBlockState()));
        assertEquals(50f, stack.getDestroySpeed(Blocks.MAGMA_BLOCK.defaultBlockState()));
        assertEquals(6.5f, stack.getDestroySpeed(Blocks.STONE.defaultBlockState()));
    }
}
