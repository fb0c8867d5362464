/*
 * A pooled effect. create takes the first empty slot of Assets.explosionPool, or the first one
 * Assets.explosionLayer does not hold, points it at the effect's region and resets age. Unlike
 * Bullet.create it does not add the explosion to a layer, so the caller must; until then the same
 * pooled instance can be handed out again. update counts age up to FRAMES, and draw fades the
 * alpha with age.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.Assets;

/**
 * An explosion or hit spark from Assets.effectData, kept in Assets.explosionPool. It fades out
 * over FRAMES updates and then dies.
 */
public class Explosion extends Actor {
	private static final int FRAMES = 20;

	private boolean alive;
	private TextureRegion region;
	private int age;

	public Explosion() {
		super("explosion");
	}

	/**
	 * Effect id with its lower left corner at (x, y).
	 */
	public static Explosion create(int id, float x, float y) {
		Explosion explosion = null;

		for (int i = 0; i < Assets.explosionPool.length && explosion == null; i++) {
			if (Assets.explosionPool[i] == null) {
				Assets.explosionPool[i] = new Explosion();
				explosion = Assets.explosionPool[i];
			} else if (!Assets.explosionLayer.f().contains(Assets.explosionPool[i])) {
				explosion = Assets.explosionPool[i];
			}
		}

		// A full pool gives out a new instance that is not kept in the pool.
		if (explosion == null) {
			explosion = new Explosion();
		}

		explosion.region = Assets.effectData[id].region;
		// g, h: width and height
		explosion.g = explosion.region.getRegionWidth();
		explosion.h = explosion.region.getRegionHeight();
		explosion.x = x;
		explosion.y = y;
		explosion.age = 0;
		explosion.alive = true;
		return explosion;
	}

	public void update() {
		// The explosion is dead on its 20th update.
		if (++age >= FRAMES) {
			alive = false;
		}
	}

	public boolean isAlive() {
		return alive;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Alpha scales by (20 - age) / 20, e.g. 0.5 at age 10 and 0 at age 20.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha * (FRAMES - age) / FRAMES);
		batch.draw(region, x, y);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
