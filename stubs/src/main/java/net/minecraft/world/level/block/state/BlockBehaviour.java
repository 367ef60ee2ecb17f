// Stand-in for Minecraft 1.21.1: the settings a block is built with.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** The destroy time the block is built with; -1 for a block that cannot be broken. */
    public float defaultDestroyTime() {
        return properties.destroyTime;
    }

    /** The block whose item this one drops when broken, or null when it drops nothing. */
    protected Block droppedBlock() {
        // Stands in for vanilla loot tables; no tool or enchantment affects the drop.
        return properties.noLootTable ? null : properties.dropsLike == null ? (Block) this : properties.dropsLike;
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        boolean hasCollision = true;
        boolean isAir;
        boolean liquid;
        boolean noLootTable;
        Block dropsLike;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        /**
         * Defaults to STONE here; vanilla defaults to NONE.
         */
        MapColor mapColor = MapColor.STONE;

        public static Properties of() {
            return new Properties();
        }

        public Properties mapColor(MapColor mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
        }

        public Properties requiresCorrectToolForDrops() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        /**
         * Vanilla air() only marks air; here it also removes collision and loot.
         */
        public Properties air() {
            isAir = true;
            return noCollission().noLootTable();
        }

        /**
         * Also removes collision and loot, unlike vanilla liquid().
         */
        public Properties liquid() {
            liquid = true;
            return noCollission().noLootTable();
        }

        public Properties noLootTable() {
            noLootTable = true;
            return this;
        }

        /** Drops what the other block drops instead of itself. */
        public Properties dropsLike(Block block) {
            dropsLike = block;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }
    }
}
