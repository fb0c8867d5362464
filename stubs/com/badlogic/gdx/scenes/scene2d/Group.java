// Plain stand-in for libGDX (old obfuscated API), written for this project: Group. Offers both the
// obf and the readable member names, since the code calls both.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Group extends b_2 {
	private final List<b_2> children = new ArrayList<b_2>();

	public Group() {
	}

	public Group(String name) {
		super(name);
	}

	/** addActor(actor): an actor sits in one group at a time. */
	public void a(b_2 actor) {
		if (actor.parent != null) {
			actor.parent.b(actor);
		}
		children.add(actor);
		actor.parent = this;
	}

	/** removeActor(actor) */
	public void b(b_2 actor) {
		if (children.remove(actor)) {
			actor.parent = null;
		}
	}

	/** getActors(): the live list of children, first drawn first. */
	public List<b_2> f() {
		return children;
	}

	/** clear() */
	public void g() {
		for (b_2 actor : children) {
			actor.parent = null;
		}
		children.clear();
	}

	/** findActor(name): searched from the last added, then down into groups; null if absent. */
	public b_2 a(String name) {
		for (int index = children.size() - 1; index >= 0; index--) {
			b_2 actor = children.get(index);
			if (name.equals(actor.getName())) {
				return actor;
			}
		}
		for (int index = children.size() - 1; index >= 0; index--) {
			b_2 actor = children.get(index);
			if (actor instanceof Group) {
				b_2 found = ((Group) actor).a(name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void addActor(b_2 actor) {
		a(actor);
	}

	public void removeActor(b_2 actor) {
		b(actor);
	}

	public List<b_2> getActors() {
		return f();
	}

	/** Acts its own actions, then every child. */
	@Override
	void act(float delta) {
		super.act(delta);
		for (b_2 actor : new ArrayList<b_2>(children)) {
			actor.act(delta);
		}
	}

	/** Draws the visible children with this group's alpha. */
	@Override
	public void a(SpriteBatch batch, float parentAlpha) {
		for (b_2 actor : new ArrayList<b_2>(children)) {
			if (actor.isVisible()) {
				actor.a(batch, parentAlpha * n.a);
			}
		}
	}

	/** Not hit itself; the stage looks into its children. */
	@Override
	public b_2 a(float x, float y) {
		return null;
	}
}
