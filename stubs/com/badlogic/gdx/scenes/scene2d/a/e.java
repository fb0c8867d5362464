// Plain stand-in for libGDX (old obfuscated API), written for this project: Sequence. Runs its
// actions one after the other.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.a_2;
import com.badlogic.gdx.scenes.scene2d.b_2;

public class e extends a_2 {
	private final a_2[] actions;
	private int current;

	private e(a_2[] actions) {
		this.actions = actions;
	}

	/** Sequence.$(actions...) */
	public static a_2 a(a_2... actions) {
		return new e(actions);
	}

	@Override
	protected boolean step(b_2 actor, float delta) {
		if (current < actions.length && actions[current].act(actor, delta)) {
			current++;
		}
		return current >= actions.length;
	}
}
