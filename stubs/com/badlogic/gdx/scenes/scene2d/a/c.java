// Plain stand-in for libGDX (old obfuscated API), written for this project: FadeOut. Brings the
// actor's colour alpha from its value at the first act down to 0 over the duration.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.a_2;
import com.badlogic.gdx.scenes.scene2d.b_2;

public class c extends a_2 {
	private final float duration;
	private float time;
	private float start;
	private boolean started;

	private c(float duration) {
		this.duration = duration;
	}

	/** FadeOut.$(duration) */
	public static a_2 c(float duration) {
		return new c(duration);
	}

	@Override
	protected boolean step(b_2 actor, float delta) {
		if (!started) {
			start = actor.n.a;
			started = true;
		}
		time += delta;
		float done = time >= duration ? 1 : time / duration;
		actor.n.a = done == 1 ? 0 : start * (1 - done);
		return done == 1;
	}
}
