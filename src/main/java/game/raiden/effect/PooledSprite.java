/*
 * Scrolling background sprites shared through the static Assets.pooledSprites array. obtain hands
 * out an empty or inactive slot, growing the array when none is free, and reset refills a reused
 * sprite just as the constructor does. update moves the sprite down each frame and marks it
 * inactive once it is below the screen, which lets obtain reuse it. Speed also decides the layer
 * that callers add the sprite to.
 */
package game.raiden.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.Assets;
import game.raiden.GameScreen;
import game.raiden.util.Utils;

/**
 * Scrolling background sprite kept in Assets.pooledSprites and reused rather than reallocated.
 */
public class PooledSprite extends Actor {
	public int layer;
	public boolean active;

	private TextureRegion texture;
	private int speed;

	public PooledSprite(TextureRegion texture, int x, int y, int speed) {
		setActive(true);
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.speed = speed;
		// Speed 1 goes to layer 0 and anything faster to layer 1.
		if (speed <= 1) {
			layer = 0;
		} else {
			layer = 1;
		}
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public void update(GameScreen game) {
		// Goes inactive once y is below minus the region height, but still moves on that call.
		if (y < -texture.getRegionHeight()) {
			setActive(false);
		}
		// In speed-up mode the sprite moves its own speed plus the screen scroll speed; otherwise
		// every sprite moves 1 pixel per call whatever its speed.
		if (game.speedUpEnabled) {
			y -= speed + game.scrollSpeed;
		} else {
			y -= 1;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float alpha) {
		batch.setColor(color.r, color.g, color.b, color.a);
		// The region is centred on x and drawn with its bottom edge half a region height above y.
		batch.draw(texture, x - (texture.getRegionWidth() / 2), y + (texture.getRegionHeight() / 2));
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	private PooledSprite reset(TextureRegion texture, int x, int y, int speed) {
		setActive(true);
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.speed = speed;
		if (speed <= 1) {
			layer = 0;
		} else {
			layer = 1;
		}
		return this;
	}

	// Reuses an empty or inactive pool slot, doubling the pool when none is free
	public static PooledSprite obtain(TextureRegion texture, int x, int y, int speed) {
		// Even frames scan from slot 0 upward; odd frames scan from the end down to slot 1, so
		// slot 0 is only filled on even frames.
		if (Utils.isEveryNth(2)) {
			for (int i = 0; i < Assets.pooledSprites.length; i++) {
				if (Assets.pooledSprites[i] == null) {
					Assets.pooledSprites[i] = new PooledSprite(texture, x, y, speed);
					return Assets.pooledSprites[i];
				} else if (!Assets.pooledSprites[i].isActive()) {
					return Assets.pooledSprites[i].reset(texture, x, y, speed);
				}
			}
		} else {
			for (int i = Assets.pooledSprites.length - 1; i > 0; i--) {
				if (Assets.pooledSprites[i] == null) {
					Assets.pooledSprites[i] = new PooledSprite(texture, x, y, speed);
					return Assets.pooledSprites[i];
				} else if (!Assets.pooledSprites[i].isActive()) {
					return Assets.pooledSprites[i].reset(texture, x, y, speed);
				}
			}
		}

		// Assets.pooledSprites must be non-empty. A zero-length pool doubles to zero and the retry
		// recurses forever.
		PooledSprite[] spritePool = new PooledSprite[Assets.pooledSprites.length * 2];
		for (int i = 0; i < Assets.pooledSprites.length; i++) {
			spritePool[i] = Assets.pooledSprites[i];
		}
		// The new slots are null, so the retry takes the first one: with a full pool of 8, an even
		// frame returns slot 8 and an odd frame slot 15.
		Assets.pooledSprites = spritePool;
		return obtain(texture, x, y, speed);
	}
}
