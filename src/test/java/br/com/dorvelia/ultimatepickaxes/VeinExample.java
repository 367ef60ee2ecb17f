package br.com.dorvelia.ultimatepickaxes;

import java.nio.file.Path;
import java.util.List;

import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;

/**
 * The README's example. It plays the host and no more: loads the mod through the stand-in loader
 * (game directory ./run), builds a level with a small vein of iron ore, gives a player the
 * registered Vein Pickaxe, breaks one ore through the break flow, lets the server tick, and prints
 * what came of it.
 */
public final class VeinExample {

    public static void main(String[] args) {
        ModLoader.loadMods(Path.of("run"));
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD, RandomSource.create(42));
        List<BlockPos> vein = List.of(new BlockPos(0, 60, 2), new BlockPos(1, 60, 2), new BlockPos(1, 61, 2),
                new BlockPos(2, 62, 3), new BlockPos(0, 59, 2), new BlockPos(0, 58, 2));
        vein.forEach(pos -> level.setBlockAndUpdate(pos, Blocks.IRON_ORE.defaultBlockState()));

        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 60, 0.5);
        level.addFreshEntity(player);
        ItemStack pickaxe = new ItemStack(PickaxeRegister.VEIN_PICKAXE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, pickaxe);

        System.out.println("Vein of " + vein.size() + " iron ore; breaking the one at " + vein.get(0));
        player.gameMode.destroyBlock(vein.get(0));
        for (int tick = 0; tick < 20; tick++) {
            server.tickServer();
        }

        long broken = vein.stream().filter(pos -> level.getBlockState(pos).isAir()).count();
        int drops = level.getEntitiesOfClass(ItemEntity.class, null).stream()
                .filter(drop -> drop.getItem().is(Blocks.IRON_ORE.asItem()))
                .mapToInt(drop -> drop.getItem().getCount()).sum();
        System.out.println("Blocks broken: " + broken + " of " + vein.size());
        System.out.println("Iron ore dropped: " + drops);
        System.out.println("Pickaxe damage: " + pickaxe.getDamageValue() + " of " + pickaxe.getMaxDamage());
        System.out.println("Action bar: " + (player.actionBar.isEmpty() ? "(nothing)" : player.actionBar.get(player.actionBar.size() - 1).getString()));
    }
}
