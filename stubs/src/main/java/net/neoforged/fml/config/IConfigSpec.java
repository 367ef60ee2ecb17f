// Stand-in for FML (NeoForge 21.1): what a config file is checked against.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
    /**
     * Resets every value that is missing, of the wrong type or out of its range to its default,
     * writes the comments, then takes the values; true when something was reset.
     */
    boolean acceptConfig(CommentedConfig config);
}
