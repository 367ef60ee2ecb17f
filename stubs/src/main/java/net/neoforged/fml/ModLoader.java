// Stand-in for FML (NeoForge 21.1): the loader. It reads each META-INF/neoforge.mods.toml on the
// classpath, builds the @Mod class of each mod id found in that mod's files with (mod bus,
// container), runs registration (blocks, then items, then creative tabs), builds the creative tabs'
// contents, loads the common configs from GAMEDIR/config, and registers the mod's
// @EventBusSubscriber classes on the game bus.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.util.ClasspathResources;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final byte[] MOD = "Lnet/neoforged/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;".getBytes(StandardCharsets.UTF_8);

    private static List<ModContainer> mods;

    private ModLoader() {
    }

    /** Loads the mods once; later calls give the same containers. */
    public static synchronized List<ModContainer> loadMods(Path gameDirectory) {
        if (mods != null) {
            return mods;
        }
        Bootstrap.bootStrap();
        List<ModContainer> loaded = new ArrayList<>();
        for (URL modsToml : ClasspathResources.all(MODS_TOML)) {
            loaded.addAll(loadModFile(modsToml));
        }
        // Only these three registries get a RegisterEvent; NeoForge posts one for every registry.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            loaded.forEach(mod -> mod.getEventBus().post(new RegisterEvent(registry)));
        }
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        }
        // Only COMMON configs load here; NeoForge also loads the other config types at other
        // times.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, gameDirectory.resolve("config"));
        mods = List.copyOf(loaded);
        return mods;
    }

    private static List<ModContainer> loadModFile(URL modsToml) {
        List<ModContainer> loaded = new ArrayList<>();
        try (InputStream in = modsToml.openStream()) {
            List<Config> entries = new TomlParser().parse(in).get("mods");
            List<Class<?>> annotated = annotatedClasses(new URL(modsToml, "../"));
            for (Config entry : entries) {
                String modId = entry.get("modId");
                ModContainer container = new ModContainer(modId, BusBuilder.builder().build());
                for (Class<?> type : annotated) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) {
                        // Needs a public (IEventBus, ModContainer) constructor; FML also accepts
                        // other parameter sets, such as one with Dist.
                        type.getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
                    }
                }
                loaded.add(container);
            }
            // Subscribers go on the game bus whatever their bus, modid or Dist setting, which FML
            // honours.
            annotated.stream().filter(type -> type.isAnnotationPresent(EventBusSubscriber.class)).forEach(NeoForge.EVENT_BUS::register);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not build the mod in " + modsToml, e instanceof InvocationTargetException ite ? ite.getCause() : e);
        }
        return loaded;
    }

    /** The classes of the mod file that carry @Mod or @EventBusSubscriber, found without loading the others. */
    private static List<Class<?>> annotatedClasses(URL root) throws IOException, ClassNotFoundException {
        List<Class<?>> annotated = new ArrayList<>();
        for (Map.Entry<String, URL> file : ClasspathResources.walk(root, "").entrySet()) {
            if (file.getKey().endsWith(".class") && !file.getKey().endsWith("-info.class")) {
                byte[] bytes;
                try (InputStream in = file.getValue().openStream()) {
                    bytes = in.readAllBytes();
                }
                // Matching descriptor bytes anywhere in the file can also load, uninitialised,
                // classes that merely mention the type; the annotation checks later skip them.
                if (contains(bytes, MOD) || contains(bytes, SUBSCRIBER)) {
                    String name = file.getKey().replace(".class", "").replace('/', '.');
                    annotated.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                }
            }
        }
        return annotated;
    }

    private static boolean contains(byte[] bytes, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= bytes.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (bytes[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
