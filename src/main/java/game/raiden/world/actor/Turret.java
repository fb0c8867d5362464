/*
 * A turret sits on layer 0. While game.speedUpEnabled, it takes game.scrollSpeed off its vertical
 * speed after Enemy moves it, so it keeps pace with the map.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameScreen;

/**
 * A ground gun: it scrolls with the map and turns its whole pattern towards the player, so that
 * a row at 270 goes straight at the ship.
 */
public class Turret extends Enemy {

	public Turret(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
		layer = 0;
	}

	@Override
	protected void move(GameScreen game) {
		super.move(game);

		if (game.speedUpEnabled) {
			speedY -= game.scrollSpeed;
		}
	}

	@Override
	protected float angleOf(int[] row, Player player) {
		// Rows with row[3] equal to 1 keep Enemy's angle. Any other row fires at row[1] - 270 plus
		// aimAt(player), so a row at 300 fires 30 degrees off the line to the ship.
		return row[3] == 1 ? super.angleOf(row, player) : row[1] - 270 + aimAt(player);
	}
}
