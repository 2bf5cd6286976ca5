package com.syvetra.notenoughenchantments.client.ability;

import com.syvetra.notenoughenchantments.state.StateMachine;

public final class AirStepController {

	/**
	 * Starts in USED, so nothing is armed until the player has been grounded once. Leaving the
	 * ground with jump held waits for release, so the takeoff jump cannot fire the boost. Walking
	 * off an edge goes straight to USED and gives no boost.
	 */
	private final StateMachine<AirStepState, AirStepContext> stateMachine = StateMachine
			.<AirStepState, AirStepContext>builder(AirStepState.USED)
			.fromAny()
			.to(AirStepState.WAITING_FOR_RELEASE)
			.when(context -> context.isGrounded() && context.jumpDown())
			.fromAny()
			.to(AirStepState.GROUNDED)
			.when(context -> context.isGrounded() && !context.jumpDown())
			.from(AirStepState.GROUNDED)
			.to(AirStepState.WAITING_FOR_RELEASE)
			.when(context -> !context.isGrounded() && context.jumpDown())
			.from(AirStepState.GROUNDED)
			.to(AirStepState.USED)
			.when(context -> !context.isGrounded() && !context.jumpDown())
			.from(AirStepState.WAITING_FOR_RELEASE)
			.to(AirStepState.READY)
			.when(context -> !context.isGrounded() && !context.jumpDown())
			.from(AirStepState.READY)
			.to(AirStepState.USED)
			.when(AirStepContext::canActivateAirStep, AirStepContext::activateAirStep)
			.build();

	// Keeps the input flow readable one frame at a time: grounded resets the chain, midair release arms
	// one boost, and any usable jump press consumes it until the player lands again.
	public void tick(AirStepContext context) {
		stateMachine.update(context);
	}

	public void reset() {
		stateMachine.reset();
	}

	/**
	 * READY is the only state whose exit runs activateAirStep.
	 */
	private enum AirStepState {
		GROUNDED,
		WAITING_FOR_RELEASE,
		READY,
		USED
	}

}
