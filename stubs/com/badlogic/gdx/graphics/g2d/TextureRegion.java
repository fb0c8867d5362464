// Plain stand-in for libGDX (old obfuscated API), written for this project: TextureRegion.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	private Texture texture;
	private int x, y, width, height;

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		setRegion(x, y, width, height);
	}

	public TextureRegion(TextureRegion region) {
		this(region.texture, region.x, region.y, region.width, region.height);
	}

	public Texture getTexture() {
		return texture;
	}

	/**
	 * Only the pixel bounds are stored, whereas libGDX also works out texture coordinates here
	 * from the texture's size.
	 */
	public void setRegion(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getRegionWidth() {
		return width;
	}

	public int getRegionHeight() {
		return height;
	}

	public void setRegionWidth(int width) {
		this.width = width;
	}
}
