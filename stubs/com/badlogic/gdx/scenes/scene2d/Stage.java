// Plain stand-in for libGDX (old obfuscated API), written for this project: Stage, under the
// obfuscated member names the code calls. A stretched viewport of the given size over the whole game
// view: screen pixels (origin top left) map to stage units (origin bottom left). Touches go to the
// top-most visible actor that is hit and takes them.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Stage implements InputProcessor {
	private final float width;
	private final float height;
	private final Group root = new Group();
	private final OrthographicCamera camera;
	private final SpriteBatch batch = new SpriteBatch();
	/** The actor that took each pointer's touch-down. */
	private final b_2[] focus = new b_2[20];

	/**
	 * The stretch argument is ignored, so screen positions always map across the whole view;
	 * libGDX's Stage keeps the aspect ratio when stretch is false.
	 */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		camera = new OrthographicCamera(width, height);
		camera.position.set(width / 2, height / 2, 0);
	}

	/** act(delta) */
	public void a(float delta) {
		root.act(delta);
	}

	/** draw() */
	public void d() {
		// The batch is neither given the camera's projection nor begun here, unlike libGDX's
		// Stage.draw, which updates the camera and wraps the root's drawing in batch.begin and
		// batch.end.
		root.a(batch, 1);
	}

	/** addActor(actor) */
	public void a(b_2 actor) {
		root.a(actor);
	}

	/** removeActor(actor) */
	public void b(b_2 actor) {
		root.b(actor);
	}

	/** findActor(name), also inside groups; null if absent. */
	public b_2 a(String name) {
		return root.a(name);
	}

	/** width() */
	public float a() {
		return width;
	}

	/** height() */
	public float b() {
		return height;
	}

	/** getActors(): the live list of the root's children. */
	public List<b_2> c() {
		return root.f();
	}

	/** getRoot() */
	public Group e() {
		return root;
	}

	/** getCamera() */
	public Camera f() {
		return camera;
	}

	/** clear() */
	public void h() {
		root.g();
	}

	private float toStageX(int screenX) {
		return screenX * width / Gdx.graphics.getWidth();
	}

	private float toStageY(int screenY) {
		return (Gdx.graphics.getHeight() - screenY) * height / Gdx.graphics.getHeight();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Key events are never handled here, unlike libGDX's Stage, which passes them to the actor
		// with keyboard focus.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer) {
		return touchDown(root, toStageX(screenX), toStageY(screenY), pointer);
	}

	/**
	 * Offers the touch to the group's visible children from the top-most down, looking into child
	 * groups; an actor that is hit gets touchDown and takes the touch if it returns true.
	 */
	private boolean touchDown(Group group, float x, float y, int pointer) {
		List<b_2> children = new ArrayList<b_2>(group.f());
		for (int index = children.size() - 1; index >= 0; index--) {
			b_2 actor = children.get(index);
			if (!actor.isVisible()) {
				continue;
			}
			float localX = x - actor.getX();
			float localY = y - actor.getY();
			if (actor instanceof Group) {
				if (touchDown((Group) actor, localX, localY, pointer)) {
					return true;
				}
			} else {
				b_2 hit = actor.a(localX, localY);
				if (hit != null && hit.a(localX, localY, pointer)) {
					focus[pointer] = hit;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		b_2 actor = focus[pointer];
		if (actor == null) {
			return false;
		}
		actor.touchDragged(toLocalX(actor, toStageX(screenX)), toLocalY(actor, toStageY(screenY)), pointer);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer) {
		b_2 actor = focus[pointer];
		if (actor == null) {
			return false;
		}
		focus[pointer] = null;
		actor.b(toLocalX(actor, toStageX(screenX)), toLocalY(actor, toStageY(screenY)), pointer);
		return true;
	}

	private static float toLocalX(b_2 actor, float x) {
		for (b_2 a = actor; a != null; a = a.parent) {
			x -= a.getX();
		}
		return x;
	}

	private static float toLocalY(b_2 actor, float y) {
		for (b_2 a = actor; a != null; a = a.parent) {
			y -= a.getY();
		}
		return y;
	}
}
