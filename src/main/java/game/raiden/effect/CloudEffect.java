/*
 * Spawns drifting cloud sprites on a fixed tick count and advances them until they leave the
 * bottom of the screen. spawnCloud picks one of three regions at random, obtains a pooled sprite
 * just above an 800-pixel-high, 480-wide area, and adds it to spareLayer or overlayLayer by its
 * layer. update counts calls, spawns one or two clouds when the count reaches the interval, then
 * updates each sprite in both layers and removes those that have gone inactive.
 */
package game.raiden.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.raiden.Assets;
import game.raiden.GameScreen;
import game.raiden.util.Utils;

public class CloudEffect {
	private int timer;
	private int spawnInterval;

	TextureAtlas atlas = Utils.loadAtlas(Assets.effectDir, "sceneEffect", false);

	private TextureRegion cloudRegion = atlas.findRegion("cloud");
	private TextureRegion cloud3Region = atlas.findRegion("cloud3");
	private TextureRegion cloud2Region = atlas.findRegion("cloud2");

	public CloudEffect() {
		//Spawn clouds less often on screens narrower than 480 pixels
		if (Gdx.graphics.getWidth() < 480) {
			spawnInterval = 400;
		} else {
			spawnInterval = 250;
		}
	}

	private void spawnCloud() {
		int randomNum = Utils.randomInt(0, 100);
		TextureRegion texture;
		// randomInt(0, 100) is inclusive: 0-30 gives cloud2, 31-60 cloud3 and 61-100 cloud.
		if (randomNum <= 30) {
			texture = cloud2Region;
		} else if (randomNum > 30 && randomNum <= 60) {
			texture = cloud3Region;
		} else {
			texture = cloudRegion;
		}

		PooledSprite sprite = PooledSprite.obtain(texture,
				Utils.randomInt(-texture.getRegionWidth() / 3, 480 + (texture.getRegionWidth() / 3)),
				800 + (texture.getRegionHeight() / 2),
				Utils.randomInt(1, 3));

		// Speeds from 1 to 3 map to layer 0 for speed 1 and layer 1 otherwise, so these two cases
		// cover every sprite.
		switch (sprite.layer) {
			case 0:
				Assets.spareLayer.addActor(sprite);
				break;
			case 1:
				Assets.overlayLayer.addActor(sprite);
				break;
		}
	}

	public void update(GameScreen game) {
		// With an interval of 250, timer has to climb from 0 to 250, so a spawn happens once every
		// 251 calls.
		if (timer >= spawnInterval) {
			timer = 0;
			//Spawns either one or two clouds
			if (Utils.randomInt(0, 100) > 60) {
				spawnCloud();
			} else {
				spawnCloud();
				spawnCloud();
			}
		} else {
			timer += 1;
		}

		for (int i = 0; i < Assets.spareLayer.getActors().size(); i++) {
			PooledSprite sprite = (PooledSprite) Assets.spareLayer.getActors().get(i);
			sprite.update(game);
			if (!sprite.active) {
				Assets.spareLayer.removeActor(sprite);
				// Removing shifts the next actor into slot i, so stepping back keeps it from being
				// skipped; the sprite stays in the pool, inactive, for reuse.
				i--;
			}
		}

		for (int i = 0; i < Assets.overlayLayer.getActors().size(); i++) {
			PooledSprite sprite = (PooledSprite) Assets.overlayLayer.getActors().get(i);
			sprite.update(game);
			if (!sprite.active) {
				Assets.overlayLayer.removeActor(sprite);
				i--;
			}
		}
	}

	public void dispose() {
		atlas.dispose();
	}
}
