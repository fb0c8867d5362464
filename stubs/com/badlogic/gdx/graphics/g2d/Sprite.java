// Plain stand-in for libGDX (old obfuscated API), written for this project: Sprite.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class Sprite extends TextureRegion {
	private final Color color = new Color(1, 1, 1, 1);
	private float x, y;
	private float scaleX = 1, scaleY = 1;

	public Sprite(TextureRegion region) {
		super(region);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setScale(float scaleXY) {
		setScale(scaleXY, scaleXY);
	}

	/** Adds the amount to both scales. */
	public void scale(float amount) {
		setScale(scaleX + amount, scaleY + amount);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public Color getColor() {
		return color;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void draw(SpriteBatch batch) {
		// Changes the batch color for later draws; libGDX keeps a sprite's color in its vertices
		// instead.
		batch.setColor(color.r, color.g, color.b, color.a);
		batch.draw(this, x, y, getRegionWidth() / 2f, getRegionHeight() / 2f, getRegionWidth(),
				getRegionHeight(), scaleX, scaleY, 0);
	}
}
