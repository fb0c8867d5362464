/*
 * Adds nothing but a constructor, so it moves and fires exactly as Enemy does.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Flies its waypoints and fires its pattern: the plain enemy plane.
 */
public class Fighter extends Enemy {

	public Fighter(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
	}
}
