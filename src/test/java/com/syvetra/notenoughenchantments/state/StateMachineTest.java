package com.syvetra.notenoughenchantments.state;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class StateMachineTest {

	private enum Light {
		RED, GREEN, AMBER
	}

	private final List<String> fired = new ArrayList<>();

	/**
	 * RED -> GREEN on "go"; any state -> AMBER on "go" too, declared after it; GREEN -> RED on
	 * "go". Each transition records its name when it runs.
	 */
	private StateMachine<Light, String> machine() {
		return StateMachine.<Light, String>builder(Light.RED)
				.from(Light.RED)
				.to(Light.GREEN)
				.when("go"::equals, input -> fired.add("red-green"))
				.fromAny()
				.to(Light.AMBER)
				.when(input -> input.equals("go") || input.equals("any"), input -> fired.add("any-amber"))
				.from(Light.GREEN)
				.to(Light.RED)
				.when("go"::equals, input -> fired.add("green-red"))
				.from(Light.AMBER)
				.to(Light.RED)
				.when("stop"::equals)
				.build();
	}

	@Test
	void firesTheFirstMatchingTransitionInDeclaredOrderOncePerUpdate() {
		StateMachine<Light, String> machine = machine();

		machine.update("go");
		// Now GREEN: the fromAny transition is declared before GREEN -> RED, so it wins.
		machine.update("go");
		// Now AMBER: nothing from AMBER matches "go" but fromAny, which fires again.
		machine.update("go");
		machine.update("stop");
		machine.update("nothing");
		machine.update("go");

		assertEquals(List.of("red-green", "any-amber", "any-amber", "red-green"), fired);
	}

	@Test
	void resetReturnsToTheInitialState() {
		StateMachine<Light, String> machine = machine();
		machine.update("any");
		machine.reset();

		machine.update("go");

		assertEquals(List.of("any-amber", "red-green"), fired);
	}

}
