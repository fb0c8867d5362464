// Plain stand-in for libGDX (old obfuscated API), written for this project: a copy of a
// TextureRegion (its own bounds, same texture).
package com.badlogic.gdx.graphics.g2d;

public class b_2 extends TextureRegion {
	public b_2(TextureRegion region) {
		super(region);
	}
}
