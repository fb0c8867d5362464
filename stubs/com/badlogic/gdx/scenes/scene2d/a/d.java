// Plain stand-in for libGDX (old obfuscated API), written for this project: ScaleTo. Brings the
// actor's scale (k/l_2 and scaleX/scaleY alike) from its value at the first act to the target.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.a_2;
import com.badlogic.gdx.scenes.scene2d.b_2;

public class d extends a_2 {
	private final float scaleX, scaleY, duration;
	private float time;
	private float startX, startY;
	private boolean started;

	private d(float scaleX, float scaleY, float duration) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.duration = duration;
	}

	/** ScaleTo.$(scaleX, scaleY, duration) */
	public static a_2 a(float scaleX, float scaleY, float duration) {
		return new d(scaleX, scaleY, duration);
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
