// Stand-in for Minecraft 1.21.1: a world of blocks (absent positions are air, build height -64..319)
// and entities, with its clock, light, explosions, and the sounds played in it kept for callers to see.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = dimension("overworld");
    public static final ResourceKey<Level> NETHER = dimension("the_nether");
    public static final ResourceKey<Level> END = dimension("the_end");
    private static final int MIN_BUILD_HEIGHT = -64;
    private static final int MAX_BUILD_HEIGHT = 320;
    private static final int DAY_LENGTH = 24000;
    private static final SoundEvent EXPLOSION = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.generic.explode"));

    public final boolean isClientSide;
    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Every sound played here, in order. */
    public final List<PlayedSound> sounds = new ArrayList<>();
    private long gameTime;
    private long dayTime;

    protected Level(boolean isClientSide, ResourceKey<Level> dimension, RandomSource random) {
        this.isClientSide = isClientSide;
        this.dimension = dimension;
        this.random = random;
    }

    private static ResourceKey<Level> dimension(String name) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(name));
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public abstract RecipeManager getRecipeManager();

    public RegistryAccess registryAccess() {
        return RegistryAccess.BUILT_IN;
    }

    public <T> HolderLookup.RegistryLookup<T> holderLookup(ResourceKey<? extends Registry<? extends T>> key) {
        return registryAccess().lookupOrThrow(key);
    }

    public int getMinBuildHeight() {
        return MIN_BUILD_HEIGHT;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** False when the position is outside the build height or already holds that state. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < MIN_BUILD_HEIGHT || pos.getY() >= MAX_BUILD_HEIGHT || getBlockState(pos).equals(state)) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null);
    }

    /** Replaces the block with air, spawning its drops if asked; false on air. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        if (dropBlock) {
            Block.dropResources(state, this, pos);
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Only the overworld has days; the other dimensions keep a fixed time and are never day. */
    public boolean isDay() {
        return dimension == OVERWORLD && dayTime % DAY_LENGTH < 12000;
    }

    /** The first block that is not air (nor, with Fluid.NONE, a liquid) on the ray from start to end. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 ray = context.to.subtract(context.from);
        Vec3 step = ray.normalize();
        double length = ray.length();
        BlockPos previous = null;
        for (double travelled = 0; travelled <= length; travelled += 0.01) {
            Vec3 point = context.from.add(step.scale(travelled));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            BlockState state = getBlockState(pos);
            if (!state.isAir() && !(context.fluid == ClipContext.Fluid.NONE && state.liquid())) {
                Direction face = previous == null ? Direction.UP : Direction.fromStep(
                        previous.getX() - pos.getX(), previous.getY() - pos.getY(), previous.getZ() - pos.getZ());
                return new BlockHitResult(point, face, pos, false);
            }
            previous = pos;
        }
        return BlockHitResult.miss(context.to, Direction.UP, BlockPos.containing(context.to.x, context.to.y, context.to.z));
    }

    /**
     * The light at a position: inside a solid block only what the block itself gives off; else the
     * sky's where nothing solid stands above it (15 by day, 4 at night, only in the overworld), or
     * what a light source gives, less one per block of distance.
     */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        if (getBlockState(pos).isSolid()) {
            return getBlockState(pos).getLightEmission();
        }
        int light = 0;
        if (dimension == OVERWORLD) {
            light = isDay() ? 15 : 4;
            for (int y = pos.getY() + 1; y < MAX_BUILD_HEIGHT && light > 0; y++) {
                if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isSolid()) {
                    light = 0;
                }
            }
        }
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            BlockPos source = block.getKey();
            int distance = Math.abs(source.getX() - pos.getX()) + Math.abs(source.getY() - pos.getY()) + Math.abs(source.getZ() - pos.getZ());
            light = Math.max(light, block.getValue().getLightEmission() - distance);
        }
        return light;
    }

    /**
     * Breaks, with their drops, the blocks whose centre lies within the radius and that can resist
     * less than a blast (not bedrock or obsidian, say). NONE breaks nothing.
     */
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        sounds.add(new PlayedSound(EXPLOSION, x, y, z));
        if (interaction == ExplosionInteraction.NONE) {
            return;
        }
        BlockPos centre = BlockPos.containing(x, y, z);
        int reach = (int) Math.ceil(radius);
        for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-reach, -reach, -reach), centre.offset(reach, reach, reach))) {
            double dx = pos.getX() + 0.5 - x;
            double dy = pos.getY() + 0.5 - y;
            double dz = pos.getZ() + 0.5 - z;
            BlockState state = getBlockState(pos);
            if (dx * dx + dy * dy + dz * dz <= radius * radius && state.getDestroySpeed(this, pos) >= 0
                    && state.getExplosionResistance() < 1200.0F) {
                destroyBlock(pos, true);
            }
        }
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, x, y, z));
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Player> players() {
        return getEntitiesOfClass(Player.class, null, player -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, entity -> true);
    }

    /** The living entities of that class whose box meets the area (any area when it is null). */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.isAlive() && (area == null || entity.getBoundingBox().intersects(area))
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** One game tick: the clocks advance and every entity ticks (a player's inventory with it). */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isAlive()) {
                entity.tick();
            }
        }
        entities.removeIf(entity -> !entity.isAlive());
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT,
        TRIGGER
    }

    public record PlayedSound(SoundEvent sound, double x, double y, double z) {
    }
}
