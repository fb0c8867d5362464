// Plain stand-in for libGDX (old obfuscated API), written for this project: Actor (readable
// names). Its own x, y and visible are what is hit-tested and drawn; color is the same object as n.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Actor extends b_2 {
	public float x, y;
	public boolean visible = true;
	public Color color = n;

	public Actor() {
	}

	public Actor(String name) {
		super(name);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	public Actor hit(float x, float y) {
		return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
	}

	@Override
	public void a(SpriteBatch batch, float parentAlpha) {
		draw(batch, parentAlpha);
	}

	@Override
	public b_2 a(float x, float y) {
		return hit(x, y);
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}
}
