/*
 * Adds a sine sway of up to 2 either way to the sideways speed Enemy set. One full swing takes
 * about 63 frames, since the period is 2π times 10.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameScreen;

/**
 * Sways from side to side along its waypoints.
 */
public class Scout extends Enemy {

	public Scout(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
	}

	@Override
	protected void move(GameScreen game) {
		super.move(game);
		speedX += (float) Math.sin(age / 10f) * 2;
	}
}
