// Plain stand-in for libGDX (old obfuscated API), written for this project: FadeOut, the fade of
// FadeIn with target alpha 0.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class FadeOut extends FadeIn {
	private FadeOut(float duration) {
		super(duration, 0);
	}

	public static Action $(float duration) {
		return new FadeOut(duration);
	}
}
