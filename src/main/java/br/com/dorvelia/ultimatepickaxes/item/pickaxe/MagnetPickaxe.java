/*
 * Pulls nearby dropped items and experience orbs toward a player, both when a block is mined and
 * periodically while the pickaxe sits in a player's inventory, and may restore one durability
 * point per mined block. mineBlock and inventoryTick both call attractItems: mining centres the
 * search box on the mined block, and the periodic pull centres it on the player. All ranges,
 * speeds and toggles are read from Config on every call.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import br.com.dorvelia.ultimatepickaxes.config.Config;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MagnetPickaxe extends PickaxeItem {

    public MagnetPickaxe(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // The vanilla durability cost is applied first, so a successful repair can undo a point of
        // it.
        boolean result = super.mineBlock(stack, level, state, pos, entity);

        if (level instanceof ServerLevel serverLevel && entity instanceof Player player) {
            
            double repairChance = Config.magnetPickaxeRepairChance.get();
            
            attractItems(serverLevel, player, pos);

            // nextFloat lies in [0, 1), so a chance of 0.25 repairs about one mined block in four,
            // 0 never repairs and 1 or more always does.
            if (serverLevel.random.nextFloat() < repairChance) {
                // Only a damaged stack is repaired, so damage never goes below zero and a full
                // stack plays no sound.
                if (stack.getDamageValue() > 0) {
                    stack.setDamageValue(stack.getDamageValue() - 1);
                    
                    level.playSound(null, pos.getX(), pos.getY(), pos.getZ(),
                        SoundEvents.ANVIL_USE,
                        SoundSource.PLAYERS, 0.3F, 2.0F);
                }
            }
        }

        return result;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);

        boolean onlyWhenHeld = Config.magnetPickaxeOnlyWhenHeld.get();
        int attractionTickRate = Config.magnetPickaxeAttractionTickRate.get();

        if (level instanceof ServerLevel serverLevel && entity instanceof Player player) {
            // Equivalent to !onlyWhenHeld || isSelected: when restricted, only the selected slot
            // pulls.
            if ((onlyWhenHeld && isSelected) || !onlyWhenHeld) {
                // With a rate of 20 the pull runs on every 20th game tick.
                if (level.getGameTime() % attractionTickRate == 0) {
                    attractItems(serverLevel, player, player.blockPosition());
                }
            }
        }
    }

    private void attractItems(ServerLevel level, Player player, BlockPos center) {
        double attractionRange = Config.magnetPickaxeAttractionRange.get();
        boolean attractItems = Config.magnetPickaxeAttractItems.get();
        boolean attractXP = Config.magnetPickaxeAttractXP.get();
        double itemSpeed = Config.magnetPickaxeItemSpeed.get();
        double xpSpeed = Config.magnetPickaxeXPSpeed.get();

        // The box is the centre block's cell grown by the range on every side; a range of 5 gives
        // an 11-block cube.
        AABB area = new AABB(center).inflate(attractionRange);

        if (attractItems) {
            List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, area);
            for (ItemEntity item : items) {
                // Items still under a pickup delay are left where they are.
                if (item.isAlive() && !item.hasPickUpDelay()) {
                    // The target point is half a block above the player's feet.
                    Vec3 playerPos = player.position().add(0, 0.5, 0);
                    Vec3 itemPos = item.position();
                    Vec3 direction = playerPos.subtract(itemPos).normalize();
                    double distance = playerPos.distanceTo(itemPos);
                    
                    // Speed falls with distance and is capped by itemSpeed; an item 3 blocks away
                    // gets at most 1/(3+1) = 0.25. The velocity replaces the item's motion rather
                    // than adding to it.
                    double speed = Math.min(itemSpeed, 1.0 / (distance + 1.0));
                    
                    item.setDeltaMovement(direction.scale(speed));
                    // Marks the entity so its new motion is sent to clients.
                    item.hasImpulse = true;
                }
            }
        }

        if (attractXP) {
            List<ExperienceOrb> orbs = level.getEntitiesOfClass(ExperienceOrb.class, area);
            for (ExperienceOrb orb : orbs) {
                if (orb.isAlive()) {
                    Vec3 playerPos = player.position().add(0, 0.5, 0);
                    Vec3 orbPos = orb.position();
                    Vec3 direction = playerPos.subtract(orbPos).normalize();
                    double distance = playerPos.distanceTo(orbPos);
                    
                    // Orbs use a 1.2 numerator, so they are pulled slightly faster than items: 0.3
                    // at 3 blocks, capped by xpSpeed. Unlike items, they have no pickup-delay
                    // check.
                    double speed = Math.min(xpSpeed, 1.2 / (distance + 1.0));
                    
                    orb.setDeltaMovement(direction.scale(speed));
                    orb.hasImpulse = true;
                }
            }
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.magnet_pickaxe.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.magnet_pickaxe.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.magnet_pickaxe.line3"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.magnet_pickaxe.line4"));
    }
}
