/*
 * Posts Forge combat events straight onto the bus against one level, player and mob per test, and
 * checks the handlers by their effects: health and particles for Lifesteal, motion for Repulsion
 * and Skyhook, spawned entities for Twinshot and Thunderstrike, and explosions plus the returned
 * impact result for Blastshot. Arrows are added to the level inside arrow(), which is where
 * Twinshot's twin appears and where the Thunderstrike tests expect arrows to be armed by an
 * earlier loose.
 */
package com.syvetra.notenoughenchantments.event;

import static org.junit.jupiter.api.Assertions.*;

import com.syvetra.notenoughenchantments.LoadedMod;
import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent.ImpactResult;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CombatTest {

	/**
	 * Every impact is reported at this point, so explosions and bolts are checked against it.
	 */
	private static final Vec3 AT = new Vec3(1, 2, 3);
	private final ServerLevel level = new ServerLevel();
	private final ServerPlayer player = new ServerPlayer(level);
	private final LivingEntity mob = new LivingEntity(null, level);

	@BeforeAll
	static void load() {
		LoadedMod.load();
	}

	/**
	 * Hands the event back so tests can read what the handlers wrote into it.
	 */
	private static <E extends Event> E post(E event) {
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}

	/**
	 * Enchants at level n, holds and starts using the item, and returns the stack so tests can
	 * read its damage.
	 */
	private ItemStack use(Item item, Supplier<Enchantment> enchantment, int n) {
		ItemStack stack = LoadedMod.enchanted(item, enchantment, n);
		player.setItemSlot(EquipmentSlot.MAINHAND, stack);
		player.startUsingItem(InteractionHand.MAIN_HAND);
		return stack;
	}

	/**
	 * The (0, 0, 1) passed in is the vector the Twinshot test expects to find turned by 2 degrees.
	 */
	private AbstractArrow arrow(ServerPlayer owner, boolean crossbow) {
		AbstractArrow arrow = new EntityType<AbstractArrow>(AbstractArrow::new).m_20615_(level);
		arrow.setOwner(owner);
		arrow.shotFromCrossbow = crossbow;
		arrow.m_20334_(0, 0, 1);
		level.m_7967_(arrow);
		return arrow;
	}

	private ImpactResult hit(AbstractArrow arrow) {
		return post(new ProjectileImpactEvent(arrow, new HitResult(AT))).getImpactResult();
	}

	/**
	 * 8 damage to the mob with player as causing entity and direct as the direct one, so a
	 * projectile can stand in the direct slot.
	 */
	private void melee(Entity direct, DamageType type) {
		post(new LivingDamageEvent(mob, new DamageSource(type, direct, player), 8));
	}

	/**
	 * At level 2 and 10 health, an 8-damage hit heals 1.6 to 11.6 and adds one particle entry.
	 */
	@Test
	void lifestealHealsAShareOfAMeleeHit() {
		use(new SwordItem(250), ModEnchantments.LIFESTEAL, 2);
		player.health = 10;
		melee(player, DamageTypes.f_268464_);
		assertEquals(11.6F, player.health, 1e-4);
		assertEquals(1, level.particles.size());
	}

	/**
	 * Level 3 heals nothing for an arrow as direct entity, another damage type, a dead attacker or
	 * one at 20 health; the last two are checked through the empty particle list.
	 */
	@Test
	void lifestealIgnoresProjectilesOtherDamageAndFullOrDeadAttackers() {
		use(new SwordItem(250), ModEnchantments.LIFESTEAL, 3);
		player.health = 10;
		melee(arrow(player, false), DamageTypes.f_268464_);
		melee(player, new DamageType("mob"));
		assertEquals(10, player.health);
		player.alive = false;
		melee(player, DamageTypes.f_268464_);
		player.alive = true;
		player.health = 20;
		melee(player, DamageTypes.f_268464_);
		assertTrue(level.particles.isEmpty());
	}

	/**
	 * The player blocks a hit from the mob, with blocked as the amount stopped.
	 */
	private void block(Entity direct, float blocked) {
		post(new ShieldBlockEvent(player, new DamageSource(DamageTypes.f_268464_, direct, mob), blocked));
	}

	/**
	 * With the mob at x 3, z 4, the result (0.33, 0.44) is the direction (0.6, 0.8) scaled to 0.55
	 * at level 2.
	 */
	@Test
	void repulsionKnocksTheAttackerAwayFromTheBlocker() {
		player.setItemSlot(EquipmentSlot.OFFHAND, LoadedMod.enchanted(new ShieldItem(336), ModEnchantments.REPULSION, 2));
		player.startUsingItem(InteractionHand.OFF_HAND);
		mob.x = 3;
		mob.z = 4;
		block(mob, 5);
		assertEquals(0.33, mob.m_20184_().f_82479_, 1e-9);
		assertEquals(0.44, mob.m_20184_().f_82481_, 1e-9);
	}

	/**
	 * A blocked arrow moves no one, and a block that stopped 0 does nothing.
	 */
	@Test
	void repulsionIgnoresProjectilesAndUnblockedHits() {
		use(new ShieldItem(336), ModEnchantments.REPULSION, 1);
		mob.x = 2;
		block(arrow(player, false), 5);
		block(mob, 0);
		assertEquals(0, mob.m_20184_().f_82479_);
	}

	/**
	 * Gives the player the hook through f_36083_, or null when nothing is hooked, then posts a
	 * main-hand right-click.
	 */
	private void reel(Entity hooked) {
		FishingHook hook = new FishingHook(level);
		hook.hookedIn = hooked;
		player.f_36083_ = hooked == null ? null : hook;
		post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
	}

	/**
	 * Level 2, attribute 0.4: the middle motion component goes from 0.2 to 0.62, while 0.1 and 0.3
	 * stay.
	 */
	@Test
	void skyhookLiftsTheHookedEntity() {
		use(new FishingRodItem(64), ModEnchantments.SKYHOOK, 2);
		mob.m_20334_(0.1, 0.2, 0.3);
		mob.attributes.put(Attributes.f_22278_, 0.4);
		reel(mob);
		assertEquals(0.62, mob.m_20184_().f_82480_, 1e-9);
		assertEquals(0.1, mob.m_20184_().f_82479_);
		assertEquals(0.3, mob.m_20184_().f_82481_);
	}

	/**
	 * The attribute is clamped to 0..1: 1.5 acts as 1 and leaves 0, -1.0 acts as 0 and gives 0.4
	 * at level 1.
	 */
	@Test
	void skyhookClampsTheResistance() {
		use(new FishingRodItem(64), ModEnchantments.SKYHOOK, 1);
		mob.attributes.put(Attributes.f_22278_, 1.5);
		reel(mob);
		assertEquals(0, mob.m_20184_().f_82480_);
		mob.attributes.put(Attributes.f_22278_, -1.0);
		reel(mob);
		assertEquals(0.4, mob.m_20184_().f_82480_, 1e-9);
	}

	/**
	 * No hook, and a hook caught on the player itself, leave the player's motion unchanged.
	 */
	@Test
	void skyhookSkipsNoHookAndTheUserHooked() {
		use(new FishingRodItem(64), ModEnchantments.SKYHOOK, 1);
		reel(null);
		reel(player);
		assertEquals(0, player.m_20184_().f_82480_);
	}

	/**
	 * The arrow is turned 2 degrees to -x and the twin, at index 0 ahead of it, 2 degrees to +x;
	 * the twin has CREATIVE_ONLY pickup, its own m_20148_ and the same player from m_19749_, and
	 * the bow takes 1 damage.
	 */
	@Test
	void twinshotAddsACreativeOnlyTwinTurned2DegreesEachWay() {
		ItemStack bow = use(new BowItem(384), ModEnchantments.TWINSHOT, 1);
		AbstractArrow arrow = arrow(player, false);
		assertEquals(2, level.entities.size());
		AbstractArrow twin = (AbstractArrow) level.entities.get(0);
		double sin = Math.sin(Math.toRadians(2)), cos = Math.cos(Math.toRadians(2));
		assertEquals(-sin, arrow.m_20184_().f_82479_, 1e-9);
		assertEquals(cos, arrow.m_20184_().f_82481_, 1e-9);
		assertEquals(sin, twin.m_20184_().f_82479_, 1e-9);
		assertEquals(cos, twin.m_20184_().f_82481_, 1e-9);
		assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, twin.f_36705_);
		assertNotEquals(arrow.m_20148_(), twin.m_20148_());
		assertSame(player, twin.m_19749_());
		assertEquals(1, bow.m_41773_());
	}

	/**
	 * A crossbow-flagged arrow gets no twin and costs the bow nothing.
	 */
	@Test
	void twinshotSkipsCrossbowArrows() {
		ItemStack bow = use(new BowItem(384), ModEnchantments.TWINSHOT, 1);
		arrow(player, true);
		assertEquals(1, level.entities.size());
		assertEquals(0, bow.m_41773_());
	}

	/**
	 * The impact stops without damage and becomes one 1.5-power explosion at AT, without fire,
	 * interaction NONE, the arrow as source and from m_7640_, the player from m_7639_.
	 */
	@Test
	void blastshotArrowExplodesAtItsHit() {
		use(new BowItem(384), ModEnchantments.BLASTSHOT, 1);
		AbstractArrow arrow = arrow(player, false);
		assertEquals(ImpactResult.STOP_AT_CURRENT_NO_DAMAGE, hit(arrow));
		Level.Explosion blast = level.explosions.get(0);
		assertSame(AT, blast.position());
		assertEquals(1.5F, blast.power());
		assertFalse(blast.fire());
		assertEquals(Level.ExplosionInteraction.NONE, blast.interaction());
		assertSame(arrow, blast.source());
		assertSame(arrow, blast.damageSource().m_7640_());
		assertSame(player, blast.damageSource().m_7639_());
	}

	/**
	 * Only an arrow's first impact explodes, and an arrow added after the bow lost the enchantment
	 * gets DEFAULT too: one explosion in all.
	 */
	@Test
	void blastshotSkipsASecondImpactAndPlainBows() {
		use(new BowItem(384), ModEnchantments.BLASTSHOT, 1);
		AbstractArrow arrow = arrow(player, false);
		hit(arrow);
		assertEquals(ImpactResult.DEFAULT, hit(arrow));
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new BowItem(384)));
		assertEquals(ImpactResult.DEFAULT, hit(arrow(player, false)));
		assertEquals(1, level.explosions.size());
	}

	/**
	 * Adds f_44959_ at level 1 only when multishot is true.
	 */
	private ItemStack crossbow(boolean multishot) {
		ItemStack stack = LoadedMod.enchanted(new CrossbowItem(465), ModEnchantments.THUNDERSTRIKE, 1);
		if (multishot) {
			stack.enchant(Enchantments.f_44959_, 1);
		}
		return stack;
	}

	private void loose(ItemStack crossbow) {
		post(new ArrowLooseEvent(player, crossbow, level));
	}

	/**
	 * Each arrow is added and hits at once, within the loose's game tick.
	 */
	private void shoot(int arrows) {
		for (int i = 0; i < arrows; i++) {
			hit(arrow(player, true));
		}
	}

	private List<LightningBolt> bolts() {
		return level.entities.stream().filter(LightningBolt.class::isInstance).map(LightningBolt.class::cast).toList();
	}

	/**
	 * In thunder, a crossbow with f_44959_ arms three arrows, each hit calling a bolt at AT caused
	 * by the player.
	 */
	@Test
	void thunderstrikeBoltsEachArrowOfAShotInAThunderstorm() {
		level.thundering = true;
		loose(crossbow(true));
		shoot(3);
		assertEquals(3, bolts().size());
		for (LightningBolt bolt : bolts()) {
			assertSame(player, bolt.cause);
			assertEquals(AT.toString(), bolt.m_20182_().toString());
		}
	}

	/**
	 * Without f_44959_ one loose arms one arrow, so 2 arrows give 1 bolt; the next loose arms 3 of
	 * the 4 that follow, 4 in all.
	 */
	@Test
	void thunderstrikeArmsOneArrowAShotOrThreeWithMultishot() {
		level.thundering = true;
		loose(crossbow(false));
		shoot(2);
		assertEquals(1, bolts().size());
		loose(crossbow(true));
		shoot(4);
		assertEquals(4, bolts().size());
	}

	/**
	 * No bolt for an armed arrow hit before thunder, charged projectiles holding Items.f_42688_,
	 * another player's arrow, or an arrow added at game time 1 after a loose at 0; the first armed
	 * arrow still strikes once when hit in thunder.
	 */
	@Test
	void thunderstrikeNeedsThunderNoFireworkTheShotsTickAndPlayerAndStrikesOnce() {
		loose(crossbow(false));
		AbstractArrow armed = arrow(player, true);
		hit(armed);
		assertTrue(bolts().isEmpty());
		level.thundering = true;
		ItemStack firework = crossbow(false);
		firework.chargedProjectiles.add(new ItemStack(Items.f_42688_));
		loose(firework);
		shoot(1);
		loose(crossbow(false));
		hit(arrow(new ServerPlayer(level), true));
		loose(crossbow(false));
		level.gameTime = 1;
		shoot(1);
		assertTrue(bolts().isEmpty());
		hit(armed);
		hit(armed);
		assertEquals(1, bolts().size());
	}

}
