package game.raiden.world.actor;

/**
 * Any other role id: flies its waypoints and fires its pattern.
 */
public class Minion extends Enemy {

	public Minion(String path, com.badlogic.gdx.graphics.g2d.e atlas, String enemyName) {
		super(path, atlas, enemyName);
	}
}
