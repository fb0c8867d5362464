/*
 * Decides once, on its first frame (age 0), whether its centre is right of x 240. From then on it
 * reverses the sideways speed that Enemy sets each frame.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameScreen;

/**
 * Flies its waypoints mirrored left to right when it enters on the right half of the screen, so
 * one role serves both flanks.
 */
public class Wingman extends Enemy {
	private boolean flip;

	public Wingman(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
	}

	@Override
	protected void move(GameScreen game) {
		if (age == 0) {
			flip = x + getWidth() / 2 > 240;
		}

		super.move(game);

		if (flip) {
			speedX = -speedX;
		}
	}
}
