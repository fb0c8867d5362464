// Plain stand-in for libGDX (old obfuscated API), written for this project: FadeIn. Brings the
// actor's colour alpha from its value at the first act to the target (1) over the duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class FadeIn extends Action {
	private final float duration;
	private final float target;
	private float time;
	private float start;
	private boolean started;

	FadeIn(float duration, float target) {
		this.duration = duration;
		this.target = target;
	}

	public static Action $(float duration) {
		return new FadeIn(duration, 1);
	}

	@Override
	protected boolean step(com.badlogic.gdx.scenes.scene2d.b_2 actor, float delta) {
		if (!started) {
			start = actor.n.a;
			started = true;
		}
		time += delta;
		float done = time >= duration ? 1 : time / duration;
		actor.n.a = done == 1 ? target : start + (target - start) * done;
		return done == 1;
	}
}
