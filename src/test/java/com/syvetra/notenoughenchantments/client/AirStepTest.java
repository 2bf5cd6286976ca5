/*
 * Drives the air-step double jump end to end. Each simulated tick sets the ground state of a
 * client and a server player, holds or releases a key, and posts client then server tick events.
 * The server's persistent USED flag, its list of sent packets and the level's particles and sounds
 * show whether a boost happened. The tests cover one mid-air boost per airtime, the cases that
 * must not boost, and the server's own checks on incoming requests.
 */
package com.syvetra.notenoughenchantments.client;

import static net.minecraft.world.entity.EquipmentSlot.FEET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvetra.notenoughenchantments.LoadedMod;
import com.syvetra.notenoughenchantments.event.AirStepEvents;
import com.syvetra.notenoughenchantments.network.ModNetworking;
import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.TickEvent.Phase;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AirStepTest {

	/**
	 * Persistent-data key on the server player that is set after a boost and cleared by a landing
	 * tick; tests also set and read it directly.
	 */
	private static final String USED = AirStepEvents.AIR_STEP_USED_TAG;
	private final Minecraft mc = Minecraft.m_91087_();
	private LocalPlayer local;
	private ServerPlayer server;

	/**
	 * Builds both players afresh with level-1 Air Step boots on the client and the server's feet
	 * slot filled from the client's; calling clear first lets the repeated setUp calls inside one
	 * test start from the same state.
	 */
	@BeforeEach
	void setUp() {
		LoadedMod.load();
		clear();
		local = new LocalPlayer(new Level(true));
		server = new ServerPlayer(new ServerLevel());
		local.setItemSlot(FEET, LoadedMod.enchanted(new ArmorItem(FEET, 195), ModEnchantments.AIR_STEP, 1));
		server.setItemSlot(FEET, local.m_6844_(FEET));
		mc.f_91074_ = local;
		mc.serverPlayer = server;
	}

	/**
	 * Nulls the players and screen, releases the key and posts one client tick per phase, so the
	 * client handler sees a tick with no player and the key up before the next test or section.
	 */
	@AfterEach
	void clear() {
		mc.f_91074_ = null;
		mc.f_91080_ = null;
		mc.serverPlayer = null;
		mc.f_91066_.f_92089_.setDown(false);
		for (Phase phase : Phase.values()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
		}
	}

	/**
	 * One game tick: both players share the ground state, the key is held when jump is true, and
	 * all client phases run before the server player's phases.
	 */
	private void tick(boolean ground, boolean jump) {
		local.onGround = server.onGround = ground;
		mc.f_91066_.f_92089_.setDown(jump);
		for (Phase phase : Phase.values()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
		}
		for (Phase phase : Phase.values()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, server));
		}
	}

	/**
	 * Shortest sequence that earns a boost: stand, leave the ground with the key held, release in
	 * the air, press again; the no-boost cases reuse it so only their one changed condition can
	 * explain the result.
	 */
	private void armAndPress() {
		tick(true, false);
		tick(true, true);
		tick(false, false);
		tick(false, true);
	}

	/**
	 * Nothing happened on either side: the client's middle motion component is still 0 and no
	 * packet went to the client.
	 */
	private void assertNoBoost() {
		assertEquals(0, local.m_20184_().f_82480_);
		assertTrue(server.f_8906_.sent.isEmpty());
	}

	/**
	 * The horizontal components keep their values within 1e-9, while the middle one is replaced by
	 * exactly 0.5.
	 */
	private static void assertMotion(double x, double z, Vec3 motion) {
		assertEquals(x, motion.f_82479_, 1e-9);
		assertEquals(0.5, motion.f_82480_);
		assertEquals(z, motion.f_82481_, 1e-9);
	}

	/**
	 * Clears USED before each request so several requests in one test are judged only on their
	 * arguments.
	 */
	private Vec3 send(double x, double z) {
		server.getPersistentData().m_128473_(USED);
		ModNetworking.sendAirStepJump(x, z);
		return server.m_20184_();
	}

	/**
	 * A takeoff with the key held, then a release in the air, arms the press after the motion is
	 * set.
	 */
	@Test
	void secondJumpInMidAirOnceUntilLanding() {
		tick(true, false);
		tick(true, true);
		tick(false, true);
		tick(false, false);
		local.m_20334_(0.3, -0.2, 0.4);
		server.m_20334_(0.3, -0.2, 0.4);
		local.f_19789_ = server.f_19789_ = 2;
		tick(false, true);

		// The press keeps 0.3 and 0.4 horizontally, replaces -0.2 with 0.5 on both sides, and
		// drops f_19789_ from 2 to 0.
		assertMotion(0.3, 0.4, local.m_20184_());
		assertMotion(0.3, 0.4, server.m_20184_());
		assertEquals(0, local.f_19789_);
		assertEquals(0, server.f_19789_);
		assertTrue(server.f_19812_);
		// Exactly one motion packet goes to the client with the same 0.5, with two particle
		// entries and one sound on the level.
		var sent = server.f_8906_.sent;
		assertEquals(1, sent.size());
		assertEquals(0.5, ((ClientboundSetEntityMotionPacket) sent.get(0)).motion.f_82480_);
		ServerLevel level = server.m_284548_();
		assertEquals(2, level.particles.size());
		assertEquals(SoundEvents.f_11893_, level.sounds.get(0).sound());

		// A second press in the same airtime leaves the client at -0.3 and sends nothing while
		// USED stays set; only the landing tick clears it.
		local.m_20334_(0, -0.3, 0);
		tick(false, false);
		tick(false, true);
		assertEquals(-0.3, local.m_20184_().f_82480_);
		assertEquals(1, sent.size());
		assertTrue(server.getPersistentData().m_128471_(USED));
		tick(true, false);
		assertFalse(server.getPersistentData().m_128471_(USED));
	}

	/**
	 * Key held at takeoff and kept down gives no boost, yet a release and a fresh press afterwards
	 * still boost once.
	 */
	@Test
	void noBoostWhileHeldSinceTakeoffOffAnEdgeInAScreenWithoutAirStepOrFlying() {
		tick(true, false);
		tick(false, true);
		tick(false, true);
		assertNoBoost();
		tick(false, false);
		tick(false, true);
		assertEquals(1, server.f_8906_.sent.size());

		// Walking off an edge, leaving the ground without the key, then pressing in the air, does
		// not boost.
		setUp();
		tick(true, false);
		tick(false, false);
		tick(false, true);
		assertNoBoost();

		setUp();
		// A screen open through the whole sequence blocks the boost, and closing it while the key
		// stays down is not a new press.
		mc.f_91080_ = new Screen();
		armAndPress();
		mc.f_91080_ = null;
		tick(false, true);
		assertNoBoost();

		setUp();
		local.setItemSlot(FEET, new ItemStack(new ArmorItem(FEET, 195)));
		server.setItemSlot(FEET, local.m_6844_(FEET));
		armAndPress();
		assertNoBoost();

		setUp();
		local.m_150110_().f_35935_ = server.m_150110_().f_35935_ = true;
		armAndPress();
		assertNoBoost();
	}

	@Test
	void serverDropsIneligibleRequestsClampsSpeedAndZeroesNonFiniteValues() {
		// Four requests each fail one server check: USED already set, on the ground, f_35935_ set,
		// and no boots; the motion must stay untouched.
		server.getPersistentData().m_128379_(USED, true);
		ModNetworking.sendAirStepJump(0.1, 0.1);
		server.getPersistentData().m_128473_(USED);
		server.onGround = true;
		ModNetworking.sendAirStepJump(0.1, 0.1);
		server.onGround = false;
		server.m_150110_().f_35935_ = true;
		ModNetworking.sendAirStepJump(0.1, 0.1);
		server.m_150110_().f_35935_ = false;
		server.setItemSlot(FEET, ItemStack.EMPTY);
		ModNetworking.sendAirStepJump(0.1, 0.1);
		assertNoBoost();
		assertEquals(0, server.m_20184_().f_82480_);
		// With no server player the request must return without throwing.
		mc.serverPlayer = null;
		ModNetworking.sendAirStepJump(0.1, 0.1);

		setUp();
		// (3, 4) has length 5 and is scaled to length 1.5, giving (0.9, 1.2); a NaN or infinite
		// component zeroes both horizontal components, while the 0.5 still applies.
		assertMotion(0.9, 1.2, send(3, 4));
		assertMotion(0, 0, send(Double.NaN, 0.2));
		assertMotion(0, 0, send(0.2, Double.POSITIVE_INFINITY));
	}

}
