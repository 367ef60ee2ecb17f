// Stand-in for Minecraft 1.21.1: the English translations, read from every
// assets/NS/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ClasspathResources;

public final class Language {
    private static Language instance;

    private final Map<String, String> translations = new HashMap<>();

    private Language() {
        // Translations are read from en_us files on the classpath at first use, not loaded through
        // the game's language selection or resource packs.
        for (Map.Entry<String, URL> file : ClasspathResources.under("assets").entrySet()) {
            if (file.getKey().matches("assets/[^/]+/lang/en_us\\.json")) {
                ClasspathResources.json(file.getValue()).entrySet()
                        .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }

    public boolean has(String key) {
        return translations.containsKey(key);
    }
}
