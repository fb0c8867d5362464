package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameScreen;

/**
 * A rammer that fires only while the player is below it, within 60 units to either side.
 */
public class Drone extends Enemy {

	public Drone(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
		layer = 3;
	}

	@Override
	protected void fire(GameScreen game) {
		if (Math.abs(game.player.x + game.player.getWidth() / 2 - (x + getWidth() / 2)) < 60 && game.player.y < y) {
			shoot(game, 0);
		}
	}
}
