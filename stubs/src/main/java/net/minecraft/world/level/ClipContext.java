// Stand-in for Minecraft 1.21.1: the settings of a ray cast, from a start to an end point.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class ClipContext {
    final Vec3 from;
    final Vec3 to;
    final Fluid fluid;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.fluid = fluid;
    }

    /** Which shape of a block the ray hits; the stand-in's blocks are whole cubes. */
    public enum Block {
        OUTLINE
    }

    public enum Fluid {
        NONE,
        SOURCE_ONLY,
        ANY
    }
}
