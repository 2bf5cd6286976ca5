/*
 * Snapshot of one client tick that the Air Step controller's transitions query; activateAirStep is
 * the action run when the READY state is consumed, applying the jump locally and sending it
 * through ModNetworking.
 */
package com.syvetra.notenoughenchantments.client.ability;

import com.syvetra.notenoughenchantments.network.AirStepJumpPacket;
import com.syvetra.notenoughenchantments.network.ModNetworking;
import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;

public record AirStepContext(Minecraft minecraft, LocalPlayer player, boolean jumpDown, boolean jumpPressed) {

	public boolean isGrounded() {
		return player.m_20096_();
	}

	/**
	 * Returns false at the first failing check: it needs a fresh press, f_91080_ null, a positive
	 * AIR_STEP level on the feet item, and every player flag below false.
	 */
	public boolean canActivateAirStep() {
		var boots = player.m_6844_(EquipmentSlot.FEET);
		if (!jumpPressed || minecraft.f_91080_ != null) return false;
		if (boots.getEnchantmentLevel(ModEnchantments.AIR_STEP.get()) <= 0) return false;
		if (player.m_20096_() || player.m_5833_()) return false;
		if (player.m_150110_().f_35935_) return false;
		if (player.m_21255_() || player.m_20159_() || player.m_20072_() || player.m_20077_()) return false;
		return !player.m_6147_();
	}

	public void activateAirStep() {
		var velocity = player.m_20184_();
		// Keeps the current x and z velocity and replaces only y with JUMP_VELOCITY; the same x
		// and z are passed to the packet.
		player.m_20334_(velocity.f_82479_, AirStepJumpPacket.JUMP_VELOCITY, velocity.f_82481_);
		player.f_19789_ = 0.0f;
		ModNetworking.sendAirStepJump(velocity.f_82479_, velocity.f_82481_);
	}

}
