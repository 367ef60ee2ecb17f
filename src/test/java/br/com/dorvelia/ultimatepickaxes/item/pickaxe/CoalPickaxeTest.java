package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CoalPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);

    @Test
    void nightVisionThresholdIncludesItsOwnLightLevel() {
        ServerPlayer player = player(PickaxeRegister.COAL_PICKAXE.get());
        Config.coalPickaxeLightLevelThreshold.set(15);
        place(Blocks.STONE, pos);
        assertEquals(15, level.getMaxLocalRawBrightness(pos));

        player.gameMode.destroyBlock(pos);

        assertTrue(player.hasEffect(MobEffects.NIGHT_VISION));
    }

    @Test
    void coalOreDoesNotAlsoRollTheOtherOreExperience() {
        ServerPlayer player = player(PickaxeRegister.COAL_PICKAXE.get());
        Config.coalPickaxeOtherOreXPChance.set(1.0);
        Config.coalPickaxeCoalXPMin.set(0);
        Config.coalPickaxeCoalXPBonus.set(0);
        place(Blocks.COAL_ORE, pos);
        player.gameMode.destroyBlock(pos);
        assertEquals(0, player.totalExperience);

        place(Blocks.IRON_ORE, pos);
        player.gameMode.destroyBlock(pos);
        assertTrue(player.totalExperience >= 1 && player.totalExperience <= 3, "XP " + player.totalExperience);
    }
}
