// Stand-in for Minecraft 1.21.1: a player, with its inventory, experience, cooldowns and the
// messages shown to it kept for callers to see.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public int totalExperience;
    /** Messages shown above the hotbar, in order. */
    public final List<Component> actionBar = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public void giveExperiencePoints(int points) {
        totalExperience += points;
    }

    public void displayClientMessage(Component message, boolean actionBarMessage) {
        (actionBarMessage ? actionBar : chat).add(message);
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    @Override
    public float getEyeHeight() {
        return isCrouching() ? 1.27F : 1.62F;
    }

    /**
     * Hits the target with the held item: 1 damage by hand, a pickaxe adds 1 and its tier's bonus.
     * When the hurt goes through, the stack's hurtEnemy runs.
     */
    public void attack(Entity target) {
        ItemStack stack = getMainHandItem();
        float damage = 1.0F + (stack.getItem() instanceof PickaxeItem pickaxe ? 1.0F + pickaxe.getTier().getAttackDamageBonus() : 0.0F);
        if (target instanceof LivingEntity living && living.hurt(new DamageSource(this), damage)) {
            stack.hurtEnemy(living, this);
        }
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        inventory.tick();
    }
}
