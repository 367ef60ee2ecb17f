/*
 * Checks when the crafting materials drop, from mob deaths and from blocks broken with a pickaxe,
 * by pinning every random roll to a chosen value and counting the drops that land. A value that
 * lies between two chances shows which of them applies; the comments name the pair. Each case
 * builds its level anew, which leaves earlier drops behind, so each count covers only what
 * happened since.
 */
package br.com.dorvelia.ultimatepickaxes.event;

import static br.com.dorvelia.ultimatepickaxes.register.ItemRegister.CAUSALITY_MATRIX;
import static br.com.dorvelia.ultimatepickaxes.register.ItemRegister.CRIMSON_SHARD;
import static br.com.dorvelia.ultimatepickaxes.register.ItemRegister.ENDER_FOCUS;
import static br.com.dorvelia.ultimatepickaxes.register.ItemRegister.EXPLORER_CORE;
import static br.com.dorvelia.ultimatepickaxes.register.ItemRegister.FROZEN_CORE;
import static br.com.dorvelia.ultimatepickaxes.register.ItemRegister.RESONANT_ORE_FRAGMENT;
import static br.com.dorvelia.ultimatepickaxes.register.ItemRegister.SHADOW_STONE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.Test;

class CraftingItemDropHandlerTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);

    /**
     * player(), spawn and dropped() all read the inherited field, so after this they work on the
     * new level.
     */
    private void levelRolling(ResourceKey<Level> dimension, RandomSource random) {
        level = new ServerLevel(server, dimension, random);
    }

    private Mob spawn(EntityType<? extends Mob> type) {
        Mob mob = type.create(level);
        level.addFreshEntity(mob);
        return mob;
    }

    /**
     * The damage source has no entity, so this is a death without a player killer.
     */
    private void dies(EntityType<? extends Mob> type) {
        spawn(type).hurt(new DamageSource(null), 100);
    }

    /**
     * The killer's health is set first for the wounded-killer chance, and the mob is left at 1
     * health so the single attack kills it.
     */
    private void playerKills(EntityType<? extends Mob> type, float killerHealth) {
        ServerPlayer player = player(PickaxeRegister.BLOOD_PICKAXE.get());
        player.setHealth(killerHealth);
        Mob mob = spawn(type);
        mob.setHealth(1);
        player.attack(mob);
    }

    private int count(DeferredHolder<Item, Item> item) {
        return dropped(item.get());
    }

    /** A new player, on a level whose every roll is the value, breaks the blocks in turn at height y. */
    private int mine(float roll, DeferredHolder<Item, Item> item, int y, Block... blocks) {
        // A new level and a new player on each call keep drops and break history from an earlier
        // call out of the count.
        levelRolling(Level.OVERWORLD, fixedRandom(roll));
        ServerPlayer player = player(PickaxeRegister.BLOOD_PICKAXE.get());
        for (Block block : blocks) {
            breaks(player, block, new BlockPos(0, y, 2));
        }
        return count(item);
    }

    /**
     * The counts come in a fixed order that the assertions below follow: shadow stone, ender
     * focus, causality matrix, crimson shard, explorer core, resonant ore fragment.
     */
    private List<Integer> bossItems() {
        return List.of(count(SHADOW_STONE), count(ENDER_FOCUS), count(CAUSALITY_MATRIX),
                count(CRIMSON_SHARD), count(EXPLORER_CORE), count(RESONANT_ORE_FRAGMENT));
    }

    private void bossesDie(boolean byPlayer) {
        for (EntityType<? extends Mob> type : List.of(EntityType.ENDER_DRAGON, EntityType.WITHER,
                EntityType.WITHER_SKELETON, EntityType.WARDEN)) {
            if (byPlayer) {
                playerKills(type, 20);
            } else {
                dies(type);
            }
        }
    }

    @Test
    void endermenAlwaysDropEnderFocusInTheEndElsewhereMoreOftenToAPlayer() {
        // In the End even a roll of 0.99 drops Ender Focus, once for the plain death and once for
        // the player kill, giving 2.
        levelRolling(Level.END, fixedRandom(0.99f));
        dies(EntityType.ENDERMAN);
        playerKills(EntityType.ENDERMAN, 20);
        assertEquals(2, count(ENDER_FOCUS));

        levelRolling(Level.OVERWORLD, fixedRandom(0.05f)); // passes 8%, fails 2%
        level.setDayTime(18000); // a monster's night chance would pass too
        dies(EntityType.ENDERMAN);
        assertEquals(0, count(ENDER_FOCUS));
        playerKills(EntityType.ENDERMAN, 20);
        assertEquals(1, count(ENDER_FOCUS));
        // The night roll passes here, yet the enderman dropped no Crimson Shard.
        assertEquals(0, count(CRIMSON_SHARD));
    }

    @Test
    void monstersDropCrimsonShardMoreOftenAtNight() {
        levelRolling(Level.OVERWORLD, fixedRandom(0.05f)); // passes 8%, fails 2%
        dies(EntityType.ZOMBIE);
        playerKills(EntityType.ZOMBIE, 20);
        assertEquals(0, count(CRIMSON_SHARD));

        level.setDayTime(18000);
        dies(EntityType.ZOMBIE);
        assertEquals(1, count(CRIMSON_SHARD));
    }

    @Test
    void aKillerBelowHalfHealthGetsCrimsonShardMoreOften() {
        levelRolling(Level.OVERWORLD, fixedRandom(0.2f)); // passes 30%, fails 8%
        level.setDayTime(18000);
        // Health 10 is exactly half of the player's default 20 and does not count as wounded; 9
        // does.
        playerKills(EntityType.ZOMBIE, 10);
        assertEquals(0, count(CRIMSON_SHARD));
        playerKills(EntityType.ZOMBIE, 9);
        assertEquals(1, count(CRIMSON_SHARD));
    }

    @Test
    void piglinBrutesDropCrimsonShardOnlyToAPlayerByTheirOwnChance() {
        levelRolling(Level.OVERWORLD, fixedRandom(0.05f));
        level.setDayTime(18000);
        // Without a player killer a brute drops nothing, though the same roll passes for a player
        // kill.
        dies(EntityType.PIGLIN_BRUTE);
        assertEquals(0, count(CRIMSON_SHARD));
        playerKills(EntityType.PIGLIN_BRUTE, 20);
        assertEquals(1, count(CRIMSON_SHARD));

        levelRolling(Level.OVERWORLD, fixedRandom(0.25f)); // fails 20%, passes a wounded killer's 30%
        // The wounded killer's higher chance does not apply to brutes: 0.25 fails their 20%.
        playerKills(EntityType.PIGLIN_BRUTE, 5);
        assertEquals(0, count(CRIMSON_SHARD));
    }

    @Test
    void straysAndSnowGolemsDropFrozenCore() {
        levelRolling(Level.OVERWORLD, fixedRandom(0.12f)); // passes 15%, fails 10%
        dies(EntityType.STRAY);
        // The stray drops at 0.12 against its 15% chance; the snow golem's 10% fails, so the count
        // stays at 1.
        assertEquals(1, count(FROZEN_CORE));
        dies(EntityType.SNOW_GOLEM);
        assertEquals(1, count(FROZEN_CORE));

        levelRolling(Level.OVERWORLD, fixedRandom(0.05f));
        dies(EntityType.SNOW_GOLEM);
        assertEquals(1, count(FROZEN_CORE));
    }

    @Test
    void bossesDropTheirItemsOnlyToAPlayerAndNotWitherSkeletons() {
        levelRolling(Level.OVERWORLD, fixedRandom(0f));
        bossesDie(false);
        assertEquals(List.of(0, 0, 0, 3, 0, 0), bossItems()); // the monsters' own Crimson Shard roll

        levelRolling(Level.OVERWORLD, fixedRandom(0f));
        // Player kills with every int at 0 give each item's lowest count.
        bossesDie(true);
        assertEquals(List.of(2, 2, 1, 4, 1, 2), bossItems());

        // With every int at its highest the counts rise to 4, 2, 6, 2 and 5, while shadow stone
        // stays at 2.
        levelRolling(Level.OVERWORLD, highRolls());
        bossesDie(true);
        assertEquals(List.of(2, 4, 2, 6, 2, 5), bossItems());
    }

    @Test
    void mossyCobblestoneAndCaveVinesDropExplorerCore() {
        assertEquals(1, mine(0.03f, EXPLORER_CORE, 64, Blocks.MOSSY_COBBLESTONE)); // 5%
        assertEquals(0, mine(0.03f, EXPLORER_CORE, 64, Blocks.CAVE_VINES, Blocks.CAVE_VINES_PLANT)); // 2%
        // Both cave vine blocks count, and at 0.01 each passes the 2% chance, giving 2.
        assertEquals(2, mine(0.01f, EXPLORER_CORE, 64, Blocks.CAVE_VINES, Blocks.CAVE_VINES_PLANT));
    }

    @Test
    void stoneDropsExplorerCoreMoreOftenTheDeeperItLies() {
        // At y 64 the chance lies between 0.0004 and 0.001; cobblestone and cobbled deepslate both
        // count.
        assertEquals(2, mine(0.0004f, EXPLORER_CORE, 64, Blocks.COBBLESTONE, Blocks.COBBLED_DEEPSLATE));
        assertEquals(0, mine(0.001f, EXPLORER_CORE, 0, Blocks.STONE));
        // y 0 still has the shallow chance, which 0.001 fails; from y -1 it passes.
        assertEquals(1, mine(0.001f, EXPLORER_CORE, -1, Blocks.STONE));
        assertEquals(0, mine(0.003f, EXPLORER_CORE, -32, Blocks.DEEPSLATE));
        // Likewise y -32 keeps the middle chance, which 0.003 fails, while at y -33 it passes.
        assertEquals(1, mine(0.003f, EXPLORER_CORE, -33, Blocks.DEEPSLATE));
        // Granite gives none even at roll 0.
        assertEquals(0, mine(0f, EXPLORER_CORE, -40, Blocks.GRANITE));
    }

    @Test
    void packedAndBlueIceDropFrozenCore() {
        assertEquals(1, mine(0.03f, FROZEN_CORE, 64, Blocks.BLUE_ICE)); // 5%
        assertEquals(0, mine(0.03f, FROZEN_CORE, 64, Blocks.PACKED_ICE)); // 2%
        assertEquals(1, mine(0.01f, FROZEN_CORE, 64, Blocks.PACKED_ICE));
        assertEquals(0, mine(0f, FROZEN_CORE, 64, Blocks.ICE));
    }

    @Test
    void oresDropResonantOreFragmentMoreOftenDeepAndAncientDebrisAlways() {
        assertEquals(1, mine(0.99f, RESONANT_ORE_FRAGMENT, 64, Blocks.ANCIENT_DEBRIS));
        // Ancient debris gives exactly one whether the roll is 0.99 or 0.
        assertEquals(1, mine(0f, RESONANT_ORE_FRAGMENT, 64, Blocks.ANCIENT_DEBRIS));
        assertEquals(0, mine(0.015f, RESONANT_ORE_FRAGMENT, 16, Blocks.IRON_ORE)); // 1%
        // y 16 keeps the 1% chance and y 15 gets 2%, and 0.015 falls between them; a deepslate ore
        // counts too.
        assertEquals(2, mine(0.015f, RESONANT_ORE_FRAGMENT, 15, Blocks.IRON_ORE, Blocks.DEEPSLATE_EMERALD_ORE)); // 2%
        assertEquals(0, mine(0f, RESONANT_ORE_FRAGMENT, 15, Blocks.STONE));
    }

    @Test
    void redstoneOreRightBeforeDiamondOreAlwaysDropsCausalityMatrix() {
        assertEquals(1, mine(0.99f, CAUSALITY_MATRIX, 64, Blocks.REDSTONE_ORE, Blocks.DIAMOND_ORE));
        assertEquals(1, mine(0.99f, CAUSALITY_MATRIX, 64, Blocks.DEEPSLATE_REDSTONE_ORE, Blocks.DEEPSLATE_DIAMOND_ORE));
        // Any block between the two breaks the pair, and the reverse order does not match.
        assertEquals(0, mine(0.99f, CAUSALITY_MATRIX, 64, Blocks.REDSTONE_ORE, Blocks.STONE, Blocks.DIAMOND_ORE));
        assertEquals(0, mine(0.99f, CAUSALITY_MATRIX, 64, Blocks.DIAMOND_ORE, Blocks.REDSTONE_ORE));
        // the match starts a fresh sequence: the last five are distinct but do not roll again
        assertEquals(1, mine(0f, CAUSALITY_MATRIX, 64, Blocks.STONE, Blocks.DIRT, Blocks.SAND,
                Blocks.REDSTONE_ORE, Blocks.DIAMOND_ORE, Blocks.GRAVEL));
    }

    @Test
    void fiveDifferentBlocksInARowSometimesDropCausalityMatrix() {
        // After the second stone, stone through granite are five distinct breaks and 0.03 passes;
        // diorite then begins a new sequence and adds nothing.
        assertEquals(1, mine(0.03f, CAUSALITY_MATRIX, 64, Blocks.STONE, Blocks.STONE, Blocks.DIRT,
                Blocks.SAND, Blocks.GRAVEL, Blocks.GRANITE, Blocks.DIORITE));
        // At 0.06 the same five fail, so the chance lies between 3% and 6%.
        assertEquals(0, mine(0.06f, CAUSALITY_MATRIX, 64, Blocks.STONE, Blocks.DIRT, Blocks.SAND,
                Blocks.GRAVEL, Blocks.GRANITE));
        // A repeat within the five, here stone, gives none even at roll 0.
        assertEquals(0, mine(0f, CAUSALITY_MATRIX, 64, Blocks.STONE, Blocks.DIRT, Blocks.SAND,
                Blocks.GRAVEL, Blocks.STONE));
    }

    @Test
    void historyFromBeforeLeavingTheServerAndAnotherPlayersBreaksDoNotCount() {
        // At 0.99 the pair still drops, so each count shows only whether the history matched.
        levelRolling(Level.OVERWORLD, fixedRandom(0.99f));
        ServerPlayer left = player(PickaxeRegister.BLOOD_PICKAXE.get());
        ServerPlayer other = player(PickaxeRegister.BLOOD_PICKAXE.get());
        breaks(left, Blocks.REDSTONE_ORE, pos);
        // Removing the player from the server drops the redstone ore it broke from the history.
        server.getPlayerList().remove(left);
        ServerPlayer player = player(PickaxeRegister.BLOOD_PICKAXE.get());
        // The new player takes the old UUID, so only the leave separates it from the earlier
        // history.
        player.setUUID(left.getUUID());
        breaks(player, Blocks.DIAMOND_ORE, pos);
        breaks(player, Blocks.REDSTONE_ORE, pos);
        // Another player's diamond ore does not complete this player's pair.
        breaks(other, Blocks.DIAMOND_ORE, pos);
        assertEquals(0, count(CAUSALITY_MATRIX));
        breaks(player, Blocks.DIAMOND_ORE, pos);
        assertEquals(1, count(CAUSALITY_MATRIX));
    }
}
