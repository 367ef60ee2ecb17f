/*
 * Declares the mod's pickaxes, plus one example block, its block item and an example food, all
 * through deferred item and block registers in the "ultimatepickaxes" namespace. Each pickaxe
 * entry pairs a ModTiers tier with item properties whose durability equals that tier's uses value,
 * so the two numbers must be changed together. The suppliers run only when the registries fire,
 * which is also when these lines first read the ModTiers fields. TabRegister reads the pickaxe
 * holders to fill the creative tab.
 */
package br.com.dorvelia.ultimatepickaxes.register;

import br.com.dorvelia.ultimatepickaxes.item.pickaxe.BloodPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.BonePickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.CausalPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.CoalPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.EndermanPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.FirePickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.FortunePickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.FrostPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.LaserPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.MagnetPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.NaturalPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.PathfinderPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.ProspectorPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.ShadowPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.TNTPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.TimePickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.VeinPickaxe;
import br.com.dorvelia.ultimatepickaxes.item.pickaxe.VoidPickaxe;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PickaxeRegister {

    /**
     * This is a second item register for the same namespace as ItemRegister.ITEMS. Both must be
     * attached to the mod event bus, and each id may be used only once across the two.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("ultimatepickaxes");
    /**
     * This register holds only EXAMPLE_BLOCK; if it is not registered, EXAMPLE_BLOCK_ITEM would
     * point at a block that never exists.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("ultimatepickaxes");

    // Creates a new Block with the id "ultimatepickaxes:example_block", combining the namespace and path
    public static final DeferredBlock<Block> EXAMPLE_BLOCK = BLOCKS.registerSimpleBlock("example_block", BlockBehaviour.Properties.of().mapColor(MapColor.STONE));
    // Creates a new BlockItem with the id "ultimatepickaxes:example_block", combining the namespace and path
    public static final DeferredItem<BlockItem> EXAMPLE_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem("example_block", EXAMPLE_BLOCK);

    // Creates a new food item with the id "ultimatepickaxes:example_item", nutrition 1 and saturation 2
    public static final DeferredItem<Item> EXAMPLE_ITEM = ITEMS.registerSimpleItem("example_item", new Item.Properties().food(new FoodProperties.Builder()
            .alwaysEdible().nutrition(1).saturationModifier(2f).build()));

    /**
     * The durability of 350 matches the 350 uses of ModTiers.COAL. Item.Properties.durability also
     * limits the stack to one, so each pickaxe never stacks.
     */
    public static final DeferredHolder<Item, Item> COAL_PICKAXE = ITEMS.register("coal_pickaxe", () -> new CoalPickaxe(ModTiers.COAL, new Item.Properties().durability(350)));
    /**
     * NATURAL has the lowest durability, 200, and its tier uses the stone tool's tag, the weakest
     * harvest level in this list.
     */
    public static final DeferredHolder<Item, Item> NATURAL_PICKAXE = ITEMS.register("natural_pickaxe", () -> new NaturalPickaxe(ModTiers.NATURAL, new Item.Properties().durability(200)));
    public static final DeferredHolder<Item, Item> TNT_PICKAXE = ITEMS.register("tnt_pickaxe", () -> new TNTPickaxe(ModTiers.TNT, new Item.Properties().durability(250)));
    public static final DeferredHolder<Item, Item> FIRE_PICKAXE = ITEMS.register("fire_pickaxe", () -> new FirePickaxe(ModTiers.FIRE, new Item.Properties().durability(550)));
    public static final DeferredHolder<Item, Item> BONE_PICKAXE = ITEMS.register("bone_pickaxe", () -> new BonePickaxe(ModTiers.BONE, new Item.Properties().durability(600)));
    public static final DeferredHolder<Item, Item> LASER_PICKAXE = ITEMS.register("laser_pickaxe", () -> new LaserPickaxe(ModTiers.LASER, new Item.Properties().durability(850)));
    public static final DeferredHolder<Item, Item> MAGNET_PICKAXE = ITEMS.register("magnet_pickaxe", () -> new MagnetPickaxe(ModTiers.MAGNET, new Item.Properties().durability(900)));
    public static final DeferredHolder<Item, Item> PROSPECTOR_PICKAXE = ITEMS.register("prospector_pickaxe", () -> new ProspectorPickaxe(ModTiers.PROSPECTOR, new Item.Properties().durability(950)));
    /**
     * FORTUNE's 850 is below MAGNET's 900 and PROSPECTOR's 950 even though it is registered after
     * them, so registration order is not durability order.
     */
    public static final DeferredHolder<Item, Item> FORTUNE_PICKAXE = ITEMS.register("fortune_pickaxe", () -> new FortunePickaxe(ModTiers.FORTUNE, new Item.Properties().durability(850)));
    public static final DeferredHolder<Item, Item> BLOOD_PICKAXE = ITEMS.register("blood_pickaxe", () -> new BloodPickaxe(ModTiers.BLOOD, new Item.Properties().durability(1000)));
    public static final DeferredHolder<Item, Item> FROST_PICKAXE = ITEMS.register("frost_pickaxe", () -> new FrostPickaxe(ModTiers.FROST, new Item.Properties().durability(1100)));
    public static final DeferredHolder<Item, Item> PATHFINDER_PICKAXE = ITEMS.register("pathfinder_pickaxe", () -> new PathfinderPickaxe(ModTiers.PATHFINDER, new Item.Properties().durability(1050)));
    /**
     * VEIN is the first entry whose tier takes the netherite tool's tag, so from here on the
     * pickaxes can harvest whatever a netherite pickaxe can.
     */
    public static final DeferredHolder<Item, Item> VEIN_PICKAXE = ITEMS.register("vein_pickaxe", () -> new VeinPickaxe(ModTiers.VEIN, new Item.Properties().durability(1100)));
    public static final DeferredHolder<Item, Item> SHADOW_PICKAXE = ITEMS.register("shadow_pickaxe", () -> new ShadowPickaxe(ModTiers.SHADOW, new Item.Properties().durability(1350)));
    /**
     * VOID's 1250 is below SHADOW's 1350 just above it. Each durability literal is copied by hand
     * from its tier rather than read from it, so a mismatch would go unnoticed.
     */
    public static final DeferredHolder<Item, Item> VOID_PICKAXE = ITEMS.register("void_pickaxe", () -> new VoidPickaxe(ModTiers.VOID, new Item.Properties().durability(1250)));
    public static final DeferredHolder<Item, Item> TIME_PICKAXE = ITEMS.register("time_pickaxe", () -> new TimePickaxe(ModTiers.TIME, new Item.Properties().durability(1300)));
    public static final DeferredHolder<Item, Item> ENDERMAN_PICKAXE = ITEMS.register("enderman_pickaxe", () -> new EndermanPickaxe(ModTiers.ENDERMAN, new Item.Properties().durability(1450)));
    /**
     * CAUSAL has the highest durability, 1500, matching its tier, and it is also the last pickaxe
     * listed in the creative tab.
     */
    public static final DeferredHolder<Item, Item> CAUSAL_PICKAXE = ITEMS.register("causal_pickaxe", () -> new CausalPickaxe(ModTiers.CAUSAL, new Item.Properties().durability(1500)));

}
