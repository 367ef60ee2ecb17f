/*
 * Registers the mod's eight non-tool items under the "ultimatepickaxes" namespace through a
 * deferred item register. Each holder stores a supplier, so the item object is built only when the
 * registry fires, and calling get() on a holder before that point fails.
 */
package br.com.dorvelia.ultimatepickaxes.register;

import br.com.dorvelia.ultimatepickaxes.item.CausalityMatrix;
import br.com.dorvelia.ultimatepickaxes.item.CrimsonShard;
import br.com.dorvelia.ultimatepickaxes.item.EnderFocus;
import br.com.dorvelia.ultimatepickaxes.item.ExplorerCore;
import br.com.dorvelia.ultimatepickaxes.item.FrozenCore;
import br.com.dorvelia.ultimatepickaxes.item.Magnet;
import br.com.dorvelia.ultimatepickaxes.item.ResonantOreFragment;
import br.com.dorvelia.ultimatepickaxes.item.ShadowStone;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ItemRegister {

    /**
     * This register is separate from PickaxeRegister.ITEMS even though both use the same
     * namespace. It must be attached to the mod event bus on its own, and its ids must not clash
     * with the ids there.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("ultimatepickaxes");

    /**
     * Shadow stone and magnet keep the default Item.Properties stack size, while the six items
     * below cap their stacks at 16.
     */
    public static final DeferredHolder<Item, Item> SHADOW_STONE = ITEMS.register("shadow_stone", () -> new ShadowStone(new Item.Properties()));
    public static final DeferredHolder<Item, Item> MAGNET = ITEMS.register("magnet", () -> new Magnet(new Item.Properties()));
    public static final DeferredHolder<Item, Item> ENDER_FOCUS = ITEMS.register("ender_focus", () -> new EnderFocus(new Item.Properties().stacksTo(16)));
    public static final DeferredHolder<Item, Item> EXPLORER_CORE = ITEMS.register("explorer_core", () -> new ExplorerCore(new Item.Properties().stacksTo(16)));
    public static final DeferredHolder<Item, Item> CRIMSON_SHARD = ITEMS.register("crimson_shard", () -> new CrimsonShard(new Item.Properties().stacksTo(16)));
    public static final DeferredHolder<Item, Item> FROZEN_CORE = ITEMS.register("frozen_core", () -> new FrozenCore(new Item.Properties().stacksTo(16)));
    public static final DeferredHolder<Item, Item> RESONANT_ORE_FRAGMENT = ITEMS.register("resonant_ore_fragment", () -> new ResonantOreFragment(new Item.Properties().stacksTo(16)));
    public static final DeferredHolder<Item, Item> CAUSALITY_MATRIX = ITEMS.register("causality_matrix", () -> new CausalityMatrix(new Item.Properties().stacksTo(16)));

}
