/*
 * Teleports the holder to the block they look at by spending charges kept in the stack's custom
 * data. It also grants night vision, pushes away monsters the holder looks at, and keeps endermen
 * from targeting the holder. inventoryTick owns the charge state: it seeds it, restores one charge
 * per interval and writes it back on every server tick. use reads and spends the charges, and
 * appendHoverText only displays them. use relies on inventoryTick having seeded the tag, and it
 * restarts the regeneration clock when it spends from a full stack; the static event handler runs
 * apart from any item method.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

import org.jetbrains.annotations.NotNull;

@EventBusSubscriber
public class EndermanPickaxe extends PickaxeItem {
    
    /**
     * Keys in the stack's custom-data compound, shared by inventoryTick, use and appendHoverText;
     * renaming one leaves the values already saved on existing stacks unread.
     */
    private static final String CHARGES_TAG = "EndermanTeleportCharges";
    private static final String LAST_REGEN_TAG = "EndermanLastRegen";
    /**
     * Cap on stored charges, the value a fresh stack is seeded with, and the level at which use
     * restarts the regeneration clock.
     */
    private static final int MAX_CHARGES = 10;
    private static final int REGEN_INTERVAL_TICKS = 6000; // 5 minutos (20 ticks/s * 60s * 5)
    /**
     * Length of the look ray in blocks; its square, 4096, is also the limit on squared block
     * distance to the landing cell.
     */
    private static final int TELEPORT_RANGE = 64;
    private static final int NIGHT_VISION_DURATION = 400; // 20 segundos
    private static final int MOB_FLEE_DURATION = 100; // 5 segundos
    
    public EndermanPickaxe(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        // Only players carry charges, and this method changes the tag only on the server, never on
        // the client.
        if (!(entity instanceof Player player)) return;
        if (level.isClientSide) return;
        
        // ✅ Regeneração de cargas de teleporte
        long currentTime = level.getGameTime();
        // copyTag gives a mutable copy, so changes reach the stack only when it is written back
        // further down.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

        // Inicializar dados se necessário
        if (!tag.contains(CHARGES_TAG)) {
            // A stack seen for the first time starts full, and its regeneration clock starts at
            // the current game time.
            tag.putInt(CHARGES_TAG, MAX_CHARGES);
        }
        if (!tag.contains(LAST_REGEN_TAG)) {
            tag.putLong(LAST_REGEN_TAG, currentTime);
        }

        int charges = tag.getInt(CHARGES_TAG);
        long lastRegen = tag.getLong(LAST_REGEN_TAG);

        // Verificar se deve regenerar
        if (currentTime - lastRegen >= REGEN_INTERVAL_TICKS && charges < MAX_CHARGES) {
            // At most one charge comes back per tick, and the clock jumps to now instead of
            // advancing by the interval, so time past 6000 ticks is dropped. Example: lastRegen
            // 1000, now 7200, 7 charges gives 8 charges and lastRegen 7200, so the next charge is
            // due at 13200. While the stack is full the clock is left untouched.
            charges++;
            tag.putInt(CHARGES_TAG, charges);
            tag.putLong(LAST_REGEN_TAG, currentTime);
            
            // The true flag shows the text on the action bar instead of in chat.
            player.displayClientMessage(
                Component.literal("✦ Teleport charge regenerated: " + charges + "/" + MAX_CHARGES)
                    .withStyle(ChatFormatting.DARK_PURPLE),
                true
            );
            
            // Som de regeneração
            level.playSound(null, player.blockPosition(), 
                SoundEvents.ENDERMAN_AMBIENT, SoundSource.PLAYERS, 0.5f, 1.5f);
        }

        // Written back on every server tick even when nothing changed, which is what makes the
        // first-tick seeding persist.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        // ✅ Night Vision enquanto segurando
        if (isSelected || player.getOffhandItem() == stack) {
            // The 400-tick effect is renewed on each tick the stack is in either hand, so it
            // lapses 20 seconds after the stack leaves the hands. The off-hand test compares
            // object identity with this stack, and the flags give no particles but show the icon.
            player.addEffect(new MobEffectInstance(
                MobEffects.NIGHT_VISION,
                NIGHT_VISION_DURATION,
                0,
                false,
                false,
                true
            ));
        }

        // ✅ Fazer mobs fugirem quando você olha
        if (isSelected && level.getGameTime() % 10 == 0) { // Verificar a cada 0.5 segundos
            // Unlike night vision, this needs the stack in the selected main-hand slot, and it
            // runs only on game ticks divisible by 10.
            makeNearbyMobsFlee(player, level);
        }
    }
    
    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        
        if (level.isClientSide) {
            // The client reports success without checking charges or range; the server decides
            // what really happens.
            return InteractionResultHolder.success(stack);
        }

        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // getInt yields 0 for a missing key, so a stack not yet seeded by inventoryTick counts as
        // having no charges.
        int charges = tag.getInt(CHARGES_TAG);

        // ✅ Verificar cargas disponíveis
        if (charges <= 0) {
            player.displayClientMessage(
                Component.literal("✖ No teleport charges remaining!")
                    .withStyle(ChatFormatting.RED),
                true
            );
            level.playSound(null, player.blockPosition(), 
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.5f, 0.5f);
            return InteractionResultHolder.fail(stack);
        }

        // ✅ Raycast para encontrar o bloco alvo
        // The ray runs along the look for TELEPORT_RANGE blocks, further than the player's reach.
        Vec3 eye = player.getEyePosition();
        // OUTLINE tests against block outline shapes, and Fluid.NONE lets the ray pass through
        // water and lava.
        HitResult hitResult = level.clip(new ClipContext(eye, eye.add(player.getLookAngle().scale(TELEPORT_RANGE)),
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));

        if (hitResult.getType() == HitResult.Type.BLOCK) {
            BlockHitResult blockHit = (BlockHitResult) hitResult;
            // The landing cell is always the one above the hit block, whichever face the ray
            // struck. It is then refused if it lies more than 64 blocks from the player's own
            // block, which can happen near the end of the ray because the cell sits one above the
            // hit.
            BlockPos targetPos = blockHit.getBlockPos().above(); // Teleportar para cima do bloco
            
            // ✅ Verificar distância
            if (player.blockPosition().distSqr(targetPos) > TELEPORT_RANGE * TELEPORT_RANGE) {
                player.displayClientMessage(
                    Component.literal("✖ Target too far! (Max: " + TELEPORT_RANGE + " blocks)")
                        .withStyle(ChatFormatting.RED),
                    true
                );
                return InteractionResultHolder.fail(stack);
            }

            // ✅ Verificar se o local é seguro (não está dentro de blocos)
            if (!isSafeLocation(level, targetPos)) {
                player.displayClientMessage(
                    Component.literal("✖ Unsafe teleport location!")
                        .withStyle(ChatFormatting.RED),
                    true
                );
                return InteractionResultHolder.fail(stack);
            }

            // ✅ Teleportar
            if (level instanceof ServerLevel serverLevel) {
                // Partículas antes do teleporte
                spawnTeleportParticles(serverLevel, player.position());
            }

            // Centres the player on the cell's x and z, with the feet at the cell's floor.
            player.teleportTo(targetPos.getX() + 0.5, targetPos.getY(), targetPos.getZ() + 0.5);

            // This call runs after teleportTo, so player.position() now gives the landing spot,
            // while the first call gave the departure spot.
            if (level instanceof ServerLevel serverLevel) {
                // Partículas depois do teleporte
                spawnTeleportParticles(serverLevel, player.position());
            }

            // Som de teleporte
            level.playSound(null, player.blockPosition(), 
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);

            // ✅ Consumir carga
            // A full stack starts its regeneration clock with the first charge it spends.
            if (charges >= MAX_CHARGES) {
                // While the stack is full, inventoryTick never updates LAST_REGEN_TAG. Without
                // this reset, a stack kept full for more than 6000 ticks would win back the spent
                // charge on the very next tick.
                tag.putLong(LAST_REGEN_TAG, level.getGameTime());
            }
            // charges is at least 1 here, so it never drops below 0.
            charges--;
            tag.putInt(CHARGES_TAG, charges);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

            player.displayClientMessage(
                Component.literal("✦ Teleported! Charges: " + charges + "/" + MAX_CHARGES)
                    .withStyle(ChatFormatting.DARK_PURPLE),
                true
            );

            // ✅ Cooldown entre teleportes
            player.getCooldowns().addCooldown(this, 20);

            // Consume is returned only after a real teleport. The 20-tick cooldown set above
            // applies to the item, so for one second no stack of it can be used.
            return InteractionResultHolder.consume(stack);
        }

        // If nothing was hit within TELEPORT_RANGE, the use fails and no charge is spent.
        return InteractionResultHolder.fail(stack);
    }
    
    @Override
    public boolean hurtEnemy(ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        // ✅ Enfraquecer e empurrar o alvo
        if (target instanceof Monster monster && !monster.level().isClientSide) {
            // Reduzir dano causado
            monster.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0));

            // Empurrar o mob
            Vec3 direction = monster.position().subtract(attacker.position()).normalize();
            // The push is fixed whatever the distance: 0.5 horizontally along the unit vector from
            // attacker to target plus 0.3 upward, replacing the monster's current motion. It
            // follows a 5-second (100-tick) Weakness I.
            monster.setDeltaMovement(direction.x * 0.5, 0.3, direction.z * 0.5);

            // Partículas
            if (monster.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.PORTAL,
                    monster.getX(), monster.getY() + 1, monster.getZ(),
                    20, 0.5, 0.5, 0.5, 0.1);
            }
        }

        // The parent call runs for every target, including non-monsters and hits on the client.
        return super.hurtEnemy(stack, target, attacker);
    }
    
    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, 
                                @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // Reads the same key as use, so a stack not yet seeded shows 0 charges.
        int charges = tag.getInt(CHARGES_TAG);
        
        // The empty literals act as spacer lines in the tooltip.
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("⚡ Teleport Charges: " + charges + "/" + MAX_CHARGES)
            .withStyle(ChatFormatting.DARK_PURPLE));
        tooltipComponents.add(Component.literal("⏱ Regenerates 1 charge every 5 minutes")
            .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("✦ Right-click to teleport to target block")
            .withStyle(ChatFormatting.AQUA));
        tooltipComponents.add(Component.literal("👁 Grants permanent Night Vision")
            .withStyle(ChatFormatting.YELLOW));
        tooltipComponents.add(Component.literal("🛡 Endermen never attack you")
            .withStyle(ChatFormatting.GREEN));
        tooltipComponents.add(Component.literal("😱 Monsters flee when you look at them")
            .withStyle(ChatFormatting.LIGHT_PURPLE));
    }
    
    // ✅ Evento para prevenir que Endermen ataquem o jogador
    @SubscribeEvent
    public static void onEntityTarget(LivingChangeTargetEvent event) {
        // Registered through the class's @EventBusSubscriber annotation. Cancelling stops the
        // enderman from switching to the player, and clearing the target also drops a target it
        // already had.
        if (event.getEntity() instanceof EnderMan enderman && 
            event.getNewAboutToBeSetTarget() instanceof Player player) {
            
            // Verificar se o jogador tem a picareta
            if (hasEndermanPickaxe(player)) {
                event.setCanceled(true);
                enderman.setTarget(null);
            }
        }
    }
    
    private static boolean hasEndermanPickaxe(Player player) {
        // The hands are checked first. The stream covers the main inventory list, which excludes
        // the off-hand, hence the separate off-hand test; one stack of this item in any of these
        // places is enough.
        return player.getMainHandItem().getItem() instanceof EndermanPickaxe ||
               player.getOffhandItem().getItem() instanceof EndermanPickaxe ||
               player.getInventory().items.stream()
                   .anyMatch(stack -> stack.getItem() instanceof EndermanPickaxe);
    }
    
    // ✅ Fazer mobs fugirem quando o jogador olha
    private void makeNearbyMobsFlee(Player player, Level level) {
        Vec3 lookVec = player.getLookAngle();
        Vec3 eyePos = player.getEyePosition();
        
        // The search box is the player's bounding box grown by 16 on every side, so its corners
        // reach farther than 16 blocks.
        level.getEntitiesOfClass(Monster.class, player.getBoundingBox().inflate(16))
            .forEach(monster -> {
                Vec3 toMonster = monster.position().subtract(eyePos).normalize();
                // Both are unit vectors, so this is the cosine of the angle between the look and
                // the line from the eyes to the monster's feet, not to its head.
                double dotProduct = lookVec.dot(toMonster);
                
                // Se o jogador está olhando para o mob (ângulo < ~26°)
                if (dotProduct > 0.9) {
                    // The 40-tick Weakness outlasts the 10-tick gap between scans, so a monster
                    // kept in view never loses it.
                    monster.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 0, false, false));
                    
                    // Fazer o mob fugir
                    Vec3 fleeDirection = monster.position().subtract(player.position()).normalize();
                    // Unlike the aim test, the flee direction starts from the player's feet; the
                    // push is 0.3 horizontally with a 0.2 lift and overwrites the current motion.
                    monster.setDeltaMovement(fleeDirection.x * 0.3, 0.2, fleeDirection.z * 0.3);
                    
                    // Partículas de medo
                    if (level instanceof ServerLevel serverLevel && level.getGameTime() % 20 == 0) {
                        // This method runs only on ticks divisible by 10, so the extra % 20 test
                        // shows particles on every second scan, about once a second.
                        serverLevel.sendParticles(ParticleTypes.PORTAL,
                            monster.getX(), monster.getY() + 1, monster.getZ(),
                            5, 0.3, 0.3, 0.3, 0.05);
                    }
                }
            });
    }
    
    private boolean isSafeLocation(Level level, BlockPos pos) {
        // Wants two air cells for the player's height and any non-air block beneath as a floor.
        // Non-air blocks without collision, such as a torch in the landing cell, still make it
        // refuse.
        return level.getBlockState(pos).isAir() && 
               level.getBlockState(pos.above()).isAir() &&
               !level.getBlockState(pos.below()).isAir();
    }
    
    private void spawnTeleportParticles(ServerLevel level, Vec3 pos) {
        // Both bursts are centred one block above the given position, and the last argument is the
        // particle speed.
        level.sendParticles(ParticleTypes.PORTAL,
            pos.x, pos.y + 1, pos.z,
            50, 0.5, 1.0, 0.5, 0.5);
        
        level.sendParticles(ParticleTypes.REVERSE_PORTAL,
            pos.x, pos.y + 1, pos.z,
            30, 0.3, 0.8, 0.3, 0.3);
    }
}
