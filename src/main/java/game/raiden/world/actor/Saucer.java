/*
 * After Enemy sets this frame's speed, the sign is flipped on every frame while turned is set.
 * turned toggles whenever the next step would leave 0..480, so each edge reverses the heading
 * until the other edge.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameScreen;

/**
 * Bounces off the sides of the screen: its sideways speed turns at either edge.
 */
public class Saucer extends Enemy {
	private boolean turned;

	public Saucer(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
	}

	@Override
	protected void move(GameScreen game) {
		super.move(game);

		if (turned) {
			speedX = -speedX;
		}

		if (speedX < 0 && x + speedX < 0 || speedX > 0 && x + getWidth() + speedX > 480) {
			turned = !turned;
			speedX = -speedX;
		}
	}
}
