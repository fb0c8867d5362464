package game.raiden.world.actor;

/**
 * Flies its waypoints and fires its pattern: the plain enemy plane.
 */
public class Fighter extends Enemy {

	public Fighter(String path, com.badlogic.gdx.graphics.g2d.e atlas, String enemyName) {
		super(path, atlas, enemyName);
	}
}
