// Stand-in for Minecraft 1.21.1: a kind of particle with its settings.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
