/*
 * Turns the raw jump key into a held flag and a one-tick press edge at the end of each client
 * tick, then hands both, with the player, to one shared Air Step controller, resetting it whenever
 * no player exists.
 */
package com.syvetra.notenoughenchantments.client;

import com.syvetra.notenoughenchantments.NotEnoughEnchantments;
import com.syvetra.notenoughenchantments.client.ability.AirStepContext;
import com.syvetra.notenoughenchantments.client.ability.AirStepController;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Samples the vanilla jump key every client tick and feeds it to the Air Step controller.
 */
@Mod.EventBusSubscriber(modid = NotEnoughEnchantments.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class AirStepClientEvents {

	private static final AirStepController AIR_STEP_CONTROLLER = new AirStepController();
	/**
	 * Key state from the previous tick; a press counts only when the key goes from up to down.
	 */
	private static boolean jumpWasDown;

	private AirStepClientEvents() {
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only runs at the end of the client tick.
		if (event.phase != TickEvent.Phase.END) return;

		var minecraft = Minecraft.m_91087_();
		var player = minecraft.f_91074_;
		boolean jumpIsDown = minecraft.f_91066_.f_92089_.m_90857_();
		boolean justPressedJump = jumpIsDown && !jumpWasDown;
		// Updated before the player check, so a key held while no player exists is not seen as a
		// new press once a player appears.
		jumpWasDown = jumpIsDown;

		if (player == null) {
			AIR_STEP_CONTROLLER.reset();
			return;
		}

		AIR_STEP_CONTROLLER.tick(new AirStepContext(minecraft, player, jumpIsDown, justPressedJump));
	}

}
