/*
 * Builds the mod's single creative tab, which lists the eighteen PickaxeRegister pickaxes followed
 * by the eight ItemRegister items; the example block and example food of PickaxeRegister appear
 * nowhere in it. The tab's icon and contents are lambdas, so they read the deferred holders only
 * after registration has filled them.
 */
package br.com.dorvelia.ultimatepickaxes.register;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TabRegister {

    /**
     * Like the item registers, this one must be attached to the mod event bus, or the tab is never
     * added.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ultimatepickaxes");

    /**
     * withTabsBefore(COMBAT) places this tab after the vanilla combat tab, and the title is a
     * translation key resolved from the language files.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("example_tab", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.ultimatepickaxes"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> PickaxeRegister.COAL_PICKAXE.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in the order they are accepted here, which
                        // differs from the registration order in PickaxeRegister; reordering these
                        // lines reorders the tab.
                        output.accept(PickaxeRegister.COAL_PICKAXE.get());
                        output.accept(PickaxeRegister.TNT_PICKAXE.get());
                        output.accept(PickaxeRegister.FIRE_PICKAXE.get());
                        output.accept(PickaxeRegister.BONE_PICKAXE.get());
                        output.accept(PickaxeRegister.NATURAL_PICKAXE.get());
                        output.accept(PickaxeRegister.LASER_PICKAXE.get());
                        output.accept(PickaxeRegister.SHADOW_PICKAXE.get());
                        output.accept(PickaxeRegister.MAGNET_PICKAXE.get());
                        output.accept(PickaxeRegister.VEIN_PICKAXE.get());
                        output.accept(PickaxeRegister.FORTUNE_PICKAXE.get());
                        output.accept(PickaxeRegister.TIME_PICKAXE.get());
                        output.accept(PickaxeRegister.VOID_PICKAXE.get());
                        output.accept(PickaxeRegister.ENDERMAN_PICKAXE.get());
                        output.accept(PickaxeRegister.PATHFINDER_PICKAXE.get());
                        output.accept(PickaxeRegister.BLOOD_PICKAXE.get());
                        output.accept(PickaxeRegister.FROST_PICKAXE.get());
                        output.accept(PickaxeRegister.PROSPECTOR_PICKAXE.get());
                        output.accept(PickaxeRegister.CAUSAL_PICKAXE.get());

                        // The crafting items follow the pickaxes, and shadow stone and magnet,
                        // which are registered first in ItemRegister, come last here.
                        output.accept(ItemRegister.ENDER_FOCUS.get());
                        output.accept(ItemRegister.EXPLORER_CORE.get());
                        output.accept(ItemRegister.CRIMSON_SHARD.get());
                        output.accept(ItemRegister.FROZEN_CORE.get());
                        output.accept(ItemRegister.RESONANT_ORE_FRAGMENT.get());
                        output.accept(ItemRegister.CAUSALITY_MATRIX.get());
                        output.accept(ItemRegister.SHADOW_STONE.get());
                        output.accept(ItemRegister.MAGNET.get());
                    }).build());

}
