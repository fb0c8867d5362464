/*
 * Spawns pooled planet sprites on a tick count and scrolls them down until they go off screen. It
 * follows the same timing, placement and removal steps as the cloud effect, with two planet
 * regions and a single layer.
 */
package game.raiden.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.raiden.Assets;
import game.raiden.GameScreen;
import game.raiden.util.Utils;

public class PlanetEffect {
	private int timer;
	private int interval;

	/**
	 * Loads its own copy of the sceneEffect atlas, released by dispose.
	 */
	TextureAtlas atlas = Utils.loadAtlas(Assets.effectDir, "sceneEffect", false);

	private TextureRegion planet1Region = atlas.findRegion("planet1");
	private TextureRegion planet2Region = atlas.findRegion("planet2");

	public PlanetEffect() {
		if (Gdx.graphics.getWidth() < 480) {
			interval = 400;
		} else {
			interval = 250;
		}
	}

	private void spawnPlanet() {
		int randomNum = Utils.randomInt(0, 100);
		TextureRegion texture;
		// Of the 101 values 0-100, 0-50 give planet2 and 51-100 planet1, so planet2 comes up
		// slightly more often.
		if (randomNum <= 50) {
			texture = planet2Region;
		} else {
			texture = planet1Region;
		}

		PooledSprite sprite = PooledSprite.obtain(texture,
				Utils.randomInt(-texture.getRegionWidth() / 3, 480 + (texture.getRegionWidth() / 3)),
				800 + (texture.getRegionHeight() / 2),
				Utils.randomInt(1, 3));

		switch (sprite.layer) {
			case 0:
				Assets.spareLayer.addActor(sprite);
				break;
			// Both layers add to spareLayer, so update only needs to scan spareLayer.
			case 1:
				Assets.spareLayer.addActor(sprite);
				break;
		}
	}

	public void update(GameScreen game) {
		if (timer >= interval) {
			timer = 0;
			// 40 of the 101 values are above 60 and give one planet; the rest give two.
			if (Utils.randomInt(0, 100) > 60) {
				spawnPlanet();
			} else {
				spawnPlanet();
				spawnPlanet();
			}
		} else {
			timer += 1;
		}

		for (int i = 0; i < Assets.spareLayer.getActors().size(); i++) {
			PooledSprite sprite = (PooledSprite) Assets.spareLayer.getActors().get(i);
			sprite.update(game);
			if (!sprite.active) {
				Assets.spareLayer.removeActor(sprite);
				// Keeps i on the actor that shifted into the removed slot.
				i--;
			}
		}
	}

	public void dispose() {
		atlas.dispose();
	}
}
