package com.syvetra.notenoughenchantments.state;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * A small state machine driven by a context. Each update fires at most one transition: the first,
 * in declared order, whose source is the current state (or any state) and whose condition holds.
 */
public final class StateMachine<S, C> {

	private final S initialState;
	private final List<Transition<S, C>> transitions;
	private S currentState;

	private StateMachine(S initialState, List<Transition<S, C>> transitions) {
		this.initialState = initialState;
		this.transitions = List.copyOf(transitions);
		this.currentState = initialState;
	}

	public static <S, C> Builder<S, C> builder(S initialState) {
		return new Builder<>(initialState);
	}

	public void update(C context) {
		for (Transition<S, C> transition : transitions) {
			if ((transition.fromAny() || transition.source().equals(currentState))
					&& transition.condition().test(context)) {
				transition.action().accept(context);
				currentState = transition.target();
				return;
			}
		}
	}

	public void reset() {
		currentState = initialState;
	}

	private record Transition<S, C>(boolean fromAny, S source, S target, Predicate<C> condition,
			Consumer<C> action) {
	}

	/**
	 * Each transition is declared as fromAny() or from(state), then to(state), then when(...).
	 */
	public static final class Builder<S, C> {

		private final S initialState;
		private final List<Transition<S, C>> transitions = new ArrayList<>();
		private boolean fromAny;
		private S source;
		private S target;

		private Builder(S initialState) {
			this.initialState = initialState;
		}

		public Builder<S, C> fromAny() {
			fromAny = true;
			source = null;
			return this;
		}

		public Builder<S, C> from(S state) {
			fromAny = false;
			source = state;
			return this;
		}

		public Builder<S, C> to(S state) {
			target = state;
			return this;
		}

		public Builder<S, C> when(Predicate<C> condition) {
			return when(condition, context -> {
			});
		}

		public Builder<S, C> when(Predicate<C> condition, Consumer<C> action) {
			transitions.add(new Transition<>(fromAny, source, target, condition, action));
			return this;
		}

		public StateMachine<S, C> build() {
			return new StateMachine<>(initialState, transitions);
		}

	}

}
