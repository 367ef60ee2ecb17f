// Stand-in for Minecraft 1.21.1: the kinds of entity the mod meets; toString is the description id,
// for example "entity.minecraft.piglin_brute".
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null);
    /**
     * With no factory, create throws a NullPointerException for PLAYER, ITEM and EXPERIENCE_ORB;
     * the game builds items and orbs.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", null);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>("experience_orb", null);
    public static final EntityType<EnderMan> ENDERMAN = new EntityType<>("enderman", EnderMan::new);
    public static final EntityType<Stray> STRAY = new EntityType<>("stray", Stray::new);
    public static final EntityType<SnowGolem> SNOW_GOLEM = new EntityType<>("snow_golem", SnowGolem::new);
    /**
     * Plain Monster here, not the game's own class for each kind.
     */
    public static final EntityType<Monster> ZOMBIE = new EntityType<>("zombie", Monster::new);
    public static final EntityType<Monster> PIGLIN_BRUTE = new EntityType<>("piglin_brute", Monster::new);
    public static final EntityType<Monster> WITHER = new EntityType<>("wither", Monster::new);
    public static final EntityType<Monster> WITHER_SKELETON = new EntityType<>("wither_skeleton", Monster::new);
    public static final EntityType<Monster> WARDEN = new EntityType<>("warden", Monster::new);
    public static final EntityType<Mob> ENDER_DRAGON = new EntityType<>("ender_dragon", Mob::new);

    private final String id;
    private final EntityFactory<T> factory;

    private EntityType(String id, EntityFactory<T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /** A new entity of this kind in the level, not yet added to it. */
    public T create(Level level) {
        return factory.create(this, level);
    }

    @Override
    public String toString() {
        return "entity.minecraft." + id;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
