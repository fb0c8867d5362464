// Plain stand-in for libGDX (old obfuscated API), written for this project: Sequence. Runs its
// actions one after the other.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.b_2;

public class Sequence extends Action {
	private final Action[] actions;
	private int current;

	private Sequence(Action[] actions) {
		this.actions = actions;
	}

	public static Action $(Action... actions) {
		return new Sequence(actions);
	}

	@Override
	protected boolean step(b_2 actor, float delta) {
		if (current < actions.length && actions[current].act(actor, delta)) {
			current++;
		}
		return current >= actions.length;
	}
}
