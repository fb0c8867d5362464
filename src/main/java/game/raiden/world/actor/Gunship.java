/*
 * fire shoots once and sets burst to 5. The same update already counts burst down once, so the
 * repeat comes 4 updates after the first volley. A new volley during the wait resets the count.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameScreen;

/**
 * Fires each volley twice, the second one 5 frames after the first.
 */
public class Gunship extends Enemy {
	private int burst;

	public Gunship(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
	}

	@Override
	public void update(GameScreen game) {
		super.update(game);

		// isAlive stops the repeat if the enemy was killed or left the bounds in the meantime.
		if (burst > 0 && --burst == 0 && isAlive()) {
			shoot(game, 0);
		}
	}

	@Override
	protected void fire(GameScreen game) {
		shoot(game, 0);
		burst = 5;
	}
}
