// Plain stand-in for libGDX (old obfuscated API), written for this project: FadeOut, the fade of
// FadeIn with target alpha 0.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.a_2;

public class c extends b_2 {
	private c(float duration) {
		super(duration, 0);
	}

	/** FadeOut.$(duration) */
	public static a_2 c(float duration) {
		return new c(duration);
	}
}
