package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameScreen;

/**
 * A surface ship whose pattern turns 15 degrees further with every volley.
 */
public class Cruiser extends Enemy {
	private float turn;

	public Cruiser(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
		layer = 0;
	}

	@Override
	protected void fire(GameScreen game) {
		shoot(game, turn);
		turn = (turn + 15) % 360;
	}
}
