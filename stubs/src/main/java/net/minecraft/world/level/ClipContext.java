// Stand-in for Minecraft 1.21.1: the settings of a ray cast.
package net.minecraft.world.level;

public final class ClipContext {
    private ClipContext() {
    }

    public enum Fluid {
        NONE,
        SOURCE_ONLY,
        ANY
    }
}
