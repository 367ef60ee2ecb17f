// Stand-in for FML (NeoForge 21.1): what a config file is checked against.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
    /**
     * Clamps every number out of its range to the nearest bound and resets every other value that
     * is missing or of the wrong type to its default, writes the comments, then takes the values;
     * true when something was corrected.
     */
    boolean acceptConfig(CommentedConfig config);
}
