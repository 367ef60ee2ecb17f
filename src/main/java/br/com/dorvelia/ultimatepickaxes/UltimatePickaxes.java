package br.com.dorvelia.ultimatepickaxes;

import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.ItemRegister;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;
import br.com.dorvelia.ultimatepickaxes.register.TabRegister;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * The mod's start. Each register is attached to the mod event bus on its own, and the config is
 * registered so the loader reads it before any value is used.
 */
@Mod("ultimatepickaxes")
public class UltimatePickaxes {

    public UltimatePickaxes(IEventBus modEventBus, ModContainer modContainer) {
        ItemRegister.ITEMS.register(modEventBus);
        PickaxeRegister.ITEMS.register(modEventBus);
        PickaxeRegister.BLOCKS.register(modEventBus);
        TabRegister.CREATIVE_MODE_TABS.register(modEventBus);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
