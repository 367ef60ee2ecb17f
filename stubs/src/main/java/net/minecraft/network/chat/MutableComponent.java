// Stand-in for Minecraft 1.21.1: a component whose style can be set.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translated;

    MutableComponent(String text, boolean translated) {
        this.text = text;
        this.translated = translated;
    }

    /** Text colour shows only on a client, which the stand-in has none of. */
    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        return translated ? Language.getInstance().getOrDefault(text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }
}
