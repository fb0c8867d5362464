/*
 * Adds nothing of its own: movement and firing come entirely from Enemy, built from the same path,
 * atlas and name.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Any other role id: flies its waypoints and fires its pattern.
 */
public class Minion extends Enemy {

	public Minion(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
	}
}
