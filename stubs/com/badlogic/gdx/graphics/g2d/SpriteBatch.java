// Plain stand-in for libGDX (old obfuscated API), written for this project: SpriteBatch (readable
// names). Nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch extends c {
	public void setColor(float r, float g, float b, float a) {
		a(r, g, b, a);
	}

	public void draw(TextureRegion region, float x, float y) {
		a(region, x, y);
	}
}
