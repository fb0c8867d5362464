// Plain stand-in for libGDX (old obfuscated API), written for this project: SpriteBatch (obf
// names). Nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

public class c {
	/** setColor(r, g, b, a) */
	public void a(float r, float g, float b, float a) {
	}

	/** draw(region, x, y) */
	public void a(TextureRegion region, float x, float y) {
	}

	/** draw(region, x, y, width, height) */
	public void a(TextureRegion region, float x, float y, float width, float height) {
	}

	/** draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation) */
	public void a(TextureRegion region, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation) {
	}
}
