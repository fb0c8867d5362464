// Plain stand-in for libGDX (old obfuscated API), written for this project: SpriteBatch. Nothing is
// drawn.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch {
	public void setColor(float r, float g, float b, float a) {
	}

	/**
	 * Draws need no begin here; libGDX throws otherwise.
	 */
	public void draw(TextureRegion region, float x, float y) {
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation) {
	}
}
