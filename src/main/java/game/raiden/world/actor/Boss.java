/*
 * Captures its starting hp on the first move call, and from then on fire compares the current hp
 * against it.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameScreen;

/**
 * Fires every volley twice, the second turned by 10 degrees, once it is down to half its hp (and,
 * as every boss, loops its waypoints).
 */
public class Boss extends Enemy {
	private int fullHp;

	public Boss(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
	}

	@Override
	protected void move(GameScreen game) {
		// 0 means not yet captured, so the first move records hp. For example, 400 starting hp
		// turns on the second volley once hp falls below 200.
		if (fullHp == 0) {
			fullHp = hp;
		}

		super.move(game);
	}

	@Override
	protected void fire(GameScreen game) {
		shoot(game, 0);

		if (hp * 2 < fullHp) {
			shoot(game, 10);
		}
	}
}
