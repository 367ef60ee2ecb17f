package br.com.dorvelia.ultimatepickaxes;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeEach;

/**
 * Base of the tests: the mod loaded once through the stand-in loader, as the game loads it, with a
 * game directory of its own; each test starts from the config file's values.
 */
public abstract class ModTest {
    protected static final Path GAME_DIR = Path.of("target", "test-run");

    static {
        try (Stream<Path> files = Files.exists(GAME_DIR) ? Files.walk(GAME_DIR) : Stream.empty()) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModLoader.loadMods(GAME_DIR);
    }

    protected final MinecraftServer server = new MinecraftServer();
    protected ServerLevel level = new ServerLevel(server, Level.OVERWORLD, RandomSource.create(1));

    @BeforeEach
    void reloadConfig() {
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, GAME_DIR.resolve("config"));
    }

    /** A player standing at (0, 64, 0) holding a new stack of the item. */
    protected ServerPlayer player(Item held) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        level.addFreshEntity(player);
        return player;
    }

    /** The player uses the item in its main hand, as a right click does. */
    protected InteractionResult use(ServerPlayer player) {
        return player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    /** Places the block and has the player break it through the game's break flow. */
    protected void breaks(ServerPlayer player, Block block, BlockPos pos) {
        place(block, pos);
        player.gameMode.destroyBlock(pos);
    }

    /** The server ticks that many times, ticking its levels and running the tasks due. */
    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    protected void place(Block block, BlockPos... positions) {
        for (BlockPos pos : positions) {
            level.setBlockAndUpdate(pos, block.defaultBlockState());
        }
    }

    /** How many of the item lie dropped in the level. */
    protected int dropped(Item item) {
        return level.getEntitiesOfClass(ItemEntity.class, null).stream()
                .filter(entity -> entity.getItem().is(item)).mapToInt(entity -> entity.getItem().getCount()).sum();
    }

    /** A random source whose every float is the given value and every int 0. */
    protected static RandomSource fixedRandom(float value) {
        return fixedRandom(value, false);
    }

    /** A random source whose every chance passes and every int is its highest. */
    protected static RandomSource highRolls() {
        return fixedRandom(0f, true);
    }

    private static RandomSource fixedRandom(float value, boolean highestInts) {
        return new RandomSource() {
            @Override
            public float nextFloat() {
                return value;
            }

            @Override
            public int nextInt(int bound) {
                return highestInts ? bound - 1 : 0;
            }

            @Override
            public double nextDouble() {
                return value;
            }
        };
    }
}
