// Plain stand-in for libGDX (old obfuscated API), written for this project: Action. It runs on its
// actor's act until it ends, then calls its completion listener once.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	private OnActionCompleted listener;
	private boolean done;

	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}

	/** Runs the action for delta seconds; true once it has ended and its listener has run. */
	public boolean act(b_2 actor, float delta) {
		if (!done && step(actor, delta)) {
			done = true;
			if (listener != null) {
				listener.completed(this);
			}
		}
		return done;
	}

	/** One step of the action on the actor; true when it has ended. */
	protected abstract boolean step(b_2 actor, float delta);
}
