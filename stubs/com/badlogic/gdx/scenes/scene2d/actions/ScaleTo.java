// Plain stand-in for libGDX (old obfuscated API), written for this project: ScaleTo. Brings the
// actor's scale (k/l_2 and scaleX/scaleY alike) from its value at the first act to the target.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.b_2;

public class ScaleTo extends Action {
	private final float scaleX, scaleY, duration;
	private float time;
	private float startX, startY;
	private boolean started;

	private ScaleTo(float scaleX, float scaleY, float duration) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.duration = duration;
	}

	public static Action $(float scaleX, float scaleY, float duration) {
		return new ScaleTo(scaleX, scaleY, duration);
	}

	@Override
	protected boolean step(b_2 actor, float delta) {
		if (!started) {
			startX = actor.k;
			startY = actor.l_2;
			started = true;
		}
		time += delta;
		float done = time >= duration ? 1 : time / duration;
		actor.k = actor.scaleX = done == 1 ? scaleX : startX + (scaleX - startX) * done;
		actor.l_2 = actor.scaleY = done == 1 ? scaleY : startY + (scaleY - startY) * done;
		return done == 1;
	}
}
