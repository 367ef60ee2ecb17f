// Stand-in for Minecraft 1.21.1: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_BREAK = create("block.amethyst_block.break");
    public static final SoundEvent ANVIL_BREAK = create("block.anvil.break");
    public static final SoundEvent ANVIL_USE = create("block.anvil.use");
    public static final SoundEvent BEACON_ACTIVATE = create("block.beacon.activate");
    public static final SoundEvent BEACON_DEACTIVATE = create("block.beacon.deactivate");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = create("block.enchantment_table.use");
    public static final SoundEvent ENDERMAN_AMBIENT = create("entity.enderman.ambient");
    public static final SoundEvent ENDERMAN_TELEPORT = create("entity.enderman.teleport");
    public static final SoundEvent LADDER_PLACE = create("block.ladder.place");
    /**
     * A direct holder here; the game holds a registered reference.
     */
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = Holder.direct(create("block.note_block.bass"));
    public static final Holder<SoundEvent> NOTE_BLOCK_BELL = Holder.direct(create("block.note_block.bell"));
    public static final SoundEvent PLAYER_LEVELUP = create("entity.player.levelup");
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = create("block.respawn_anchor.charge");
    public static final SoundEvent RESPAWN_ANCHOR_DEPLETE = create("block.respawn_anchor.deplete");
    public static final SoundEvent TOTEM_USE = create("item.totem.use");

    private SoundEvents() {
    }

    /**
     * Builds a bare SoundEvent without registering it, where the game registers each vanilla sound
     * in its sound-event registry.
     */
    private static SoundEvent create(String name) {
        return new SoundEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
