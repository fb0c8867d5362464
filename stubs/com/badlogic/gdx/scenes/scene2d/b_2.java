// Plain stand-in for libGDX (old obfuscated API), written for this project: Actor (obf names).
// Only the obf fields below are visible to subclasses; everything else stays private or
// package-private, so nothing shadows the names of the project's own classes inside its
// (anonymous) actor subclasses.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
	private final String name;
	/** Set by the group that holds this actor. */
	Group parent;
	private final List<Action> actions = new ArrayList<Action>();

	/** x, y */
	public float e_3, f_3;
	/** visible */
	public boolean d_3 = true;
	/** color */
	public Color n = new Color(1, 1, 1, 1);
	/** width, height */
	public float g, h;
	/** originX, originY */
	public float i, j;
	/** scaleX, scaleY; the engine keeps scaleX/scaleY equal to them. */
	public float k = 1, l_2 = 1;
	public float scaleX = 1, scaleY = 1;
	/** rotation */
	public float m;

	public b_2() {
		this(null);
	}

	public b_2(String name) {
		this.name = name;
	}

	/** action(action): the action runs on each act until it ends. */
	public void a(Action action) {
		actions.add(action);
	}

	/** Runs the actions; an ended one is dropped (its listener has run). */
	void act(float delta) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (action.act(this, delta)) {
				actions.remove(action);
			}
		}
	}

	/** draw(batch, parentAlpha) */
	public void a(SpriteBatch batch, float parentAlpha) {
	}

	/** hit(x, y) in local coordinates: this actor if the point is inside its bounds, else null. */
	public b_2 a(float x, float y) {
		return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
	}

	/** touchDown(x, y, pointer) in local coordinates; true takes the touch. */
	public boolean a(float x, float y, int pointer) {
		return false;
	}

	/** touchUp(x, y, pointer), sent to the actor that took the touch. */
	public void b(float x, float y, int pointer) {
	}

	/** touchDragged(x, y, pointer), sent to the actor that took the touch. */
	protected void touchDragged(float x, float y, int pointer) {
	}

	public String getName() {
		return name;
	}

	public float getX() {
		return e_3;
	}

	public float getY() {
		return f_3;
	}

	public float getWidth() {
		return g;
	}

	public float getHeight() {
		return h;
	}

	public boolean isVisible() {
		return d_3;
	}
}
