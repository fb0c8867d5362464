/*
 * After the base move sets the waypoint velocity, move adds the horizontal gap to the player,
 * clamped to -2..2. For example, a player 30 units to the left adds -2 and one 1.5 units to the
 * right adds 1.5. The constructor sets layer 3.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameScreen;

/**
 * A rammer: it steers sideways towards the player, 2 units a frame, along its waypoints.
 */
public class Interceptor extends Enemy {

	public Interceptor(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
		layer = 3;
	}

	@Override
	protected void move(GameScreen game) {
		super.move(game);

		float dx = game.player.x + game.player.getWidth() / 2 - (x + getWidth() / 2);
		speedX += Math.max(-2, Math.min(2, dx));
	}
}
