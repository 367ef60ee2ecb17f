package br.com.dorvelia.ultimatepickaxes.util;

import br.com.dorvelia.ultimatepickaxes.event.CraftingItemDropHandler;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * Block helpers shared by the pickaxes.
 */
public class BlockUtil {

    /**
     * The forge:ores block tag, the same one the drop handler checks.
     */
    public static TagKey<Block> getForgeOres() {
        return CraftingItemDropHandler.FORGE_ORES;
    }
}
