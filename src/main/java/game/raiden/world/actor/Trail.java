/*
 * Puffs come from a fixed pool in the same way as items. create reuses a null slot of
 * Assets.trailPool or one that Assets.trailLayer.f() no longer contains, or makes an unpooled puff
 * when all are busy. It then resets the picture, place and opacity. Fading happens in draw, with
 * no update step, so it follows drawn frames.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.Assets;

/**
 * A puff left behind a missile, kept in Assets.trailPool. It fades a little on every draw and
 * turns inactive once gone; GameScreen then removes it.
 */
public class Trail extends Actor {
	private boolean active;
	private TextureRegion region;
	private float alpha;

	public Trail() {
		super("trail");
	}

	/**
	 * Centred on x, its lower edge at y.
	 */
	public static Trail create(TextureRegion region, float x, float y) {
		Trail trail = null;

		for (int i = 0; i < Assets.trailPool.length && trail == null; i++) {
			if (Assets.trailPool[i] == null) {
				Assets.trailPool[i] = new Trail();
				trail = Assets.trailPool[i];
			} else if (!Assets.trailLayer.f().contains(Assets.trailPool[i])) {
				trail = Assets.trailPool[i];
			}
		}

		if (trail == null) {
			trail = new Trail();
		}

		trail.region = region;
		// g, h: width and height
		trail.g = region.getRegionWidth();
		trail.h = region.getRegionHeight();
		trail.x = x - trail.getWidth() / 2;
		trail.y = y;
		trail.alpha = 1;
		trail.active = true;
		return trail;
	}

	public boolean isActive() {
		return active;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Once inactive, the puff draws nothing even while it is still in the layer.
		if (!active) {
			return;
		}

		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha * alpha);
		batch.draw(region, x, y);

		// Each draw uses the current alpha and then lowers it by 0.1, so the puff shows at 1, 0.9,
		// 0.8 and so on over about ten draws before it turns inactive.
		alpha -= 0.1f;
		if (alpha <= 0) {
			active = false;
		}
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
