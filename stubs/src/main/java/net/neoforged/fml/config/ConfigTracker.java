// Stand-in for FML (NeoForge 21.1): reads the registered config files, writing them with their
// defaults and comments when absent, and again when a value had to be corrected.
package net.neoforged.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public final class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private final List<ModConfig> configs = new ArrayList<>();

    private ConfigTracker() {
    }

    public void trackConfig(ModConfig config) {
        // A second config with the same file name is simply added here, whereas FML throws on such
        // a file name conflict.
        configs.add(config);
    }

    public void loadConfigs(ModConfig.Type type, Path configDirectory) {
        for (ModConfig config : configs) {
            if (config.getType() == type) {
                load(config, configDirectory.resolve(config.getFileName()));
            }
        }
    }

    private static void load(ModConfig config, Path file) {
        try {
            Files.createDirectories(file.getParent());
            boolean existed = Files.exists(file);
            try (CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
                data.load();
                if (config.getSpec().acceptConfig(data) || !existed) {
                    data.save();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
