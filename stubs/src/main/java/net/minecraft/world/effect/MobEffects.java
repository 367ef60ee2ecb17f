// Stand-in for Minecraft 1.21.1: the vanilla effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = create("speed");
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = create("slowness");
    public static final Holder<MobEffect> DIG_SPEED = create("haste");
    public static final Holder<MobEffect> DIG_SLOWDOWN = create("mining_fatigue");
    public static final Holder<MobEffect> REGENERATION = create("regeneration");
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = create("resistance");
    public static final Holder<MobEffect> FIRE_RESISTANCE = create("fire_resistance");
    public static final Holder<MobEffect> INVISIBILITY = create("invisibility");
    public static final Holder<MobEffect> BLINDNESS = create("blindness");
    public static final Holder<MobEffect> NIGHT_VISION = create("night_vision");
    public static final Holder<MobEffect> WEAKNESS = create("weakness");
    public static final Holder<MobEffect> ABSORPTION = create("absorption");
    public static final Holder<MobEffect> LEVITATION = create("levitation");
    public static final Holder<MobEffect> LUCK = create("luck");
    public static final Holder<MobEffect> DARKNESS = create("darkness");

    private MobEffects() {
    }

    /**
     * Wraps an unregistered effect in a direct holder, where the game registers each effect and
     * hands out registry references.
     */
    private static Holder<MobEffect> create(String name) {
        return Holder.direct(new MobEffect(name));
    }
}
