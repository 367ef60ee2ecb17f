// Stand-in for Minecraft 1.21.1: a piece of text shown to a player, literal or translated.
package net.minecraft.network.chat;

public interface Component {
    /** The text as a player reads it; a translation key missing from the language file shows as itself. */
    String getString();

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true);
    }
}
