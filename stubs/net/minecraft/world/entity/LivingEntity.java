// Stand-in for Minecraft's LivingEntity, written for this mod: equipment, health, the item in use
// and knockback.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final Map<Attribute, Double> attributes = new HashMap<>();
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public boolean fallFlying;
    public boolean onClimbable;
    private InteractionHand usedHand;
    /** The hand whose item last broke, as told by m_21190_. */
    public InteractionHand brokenHand;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** Starts using the item in that hand, as drawing a bow or raising a shield does. */
    public void startUsingItem(InteractionHand hand) {
        // Minecraft ignores an empty hand here; this stub records any hand and never stops using
        // it.
        usedHand = hand;
    }

    public ItemStack m_21211_() {
        return usedHand == null ? ItemStack.EMPTY : getItemInHand(usedHand);
    }

    public InteractionHand m_7655_() {
        return usedHand == null ? InteractionHand.MAIN_HAND : usedHand;
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return maxHealth;
    }

    public void m_5634_(float amount) {
        if (m_6084_()) {
            health = Math.min(maxHealth, health + amount);
        }
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public boolean m_21255_() {
        return fallFlying;
    }

    public boolean m_6147_() {
        return onClimbable;
    }

    public double m_21133_(Attribute attribute) {
        // A missing attribute gives its default here, where Minecraft throws.
        return attributes.getOrDefault(attribute, attribute.defaultValue());
    }

    /** Pushes away from (x, z) by strength, less the knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0D) {
            return;
        }
        Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        Vec3 motion = m_20184_();
        // Minecraft halves the old horizontal motion and lifts a grounded entity; here the old
        // motion is kept whole and y is unchanged.
        m_20334_(motion.f_82479_ - push.f_82479_, motion.f_82480_, motion.f_82481_ - push.f_82481_);
        f_19812_ = true;
    }

    public void m_21190_(InteractionHand hand) {
        brokenHand = hand;
    }
}
