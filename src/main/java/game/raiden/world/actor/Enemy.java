/*
 * The shared base of every enemy kind. Each update call asks move for this frame's velocity,
 * applies it, and counts the current interval down before calling fire. fire calls shoot, which
 * reads the pattern from Assets.barrageData and asks angleOf, and through it aimAt, for each row.
 * Subclasses change behaviour by overriding move, fire, angleOf or aimAt. Spawns are made with
 * clone, which copies fields shallowly, so arrays such as waypoints and intervals are shared
 * between copies.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.Assets;
import game.raiden.GameScreen;
import game.raiden.util.MusicPlayer;

import java.util.Vector;

/**
 * An enemy built from a role.bin record and cloned for each spawn of the stage script. It flies
 * its waypoints, rows of {dx, dy, frames}: (dx, dy) stage units per frame for that many frames,
 * then the next row; after the last row the last velocity goes on, a stayOnScreen enemy holds
 * still once it is fully on screen and a boss goes back to its second row. While on screen it
 * fires the barrage pattern shootType every intervals[i] frames (cycled). Layer 3 enemies ram the
 * player, layer 1 is out of reach of shots and bombs.
 */
public class Enemy extends Actor implements Cloneable {
	/**
	 * Key of the bullet sound in audio.bin, "" for none.
	 */
	public String name;
	public byte typeIndex;
	public int hp;
	public int score;
	public boolean boss;
	public int[] intervals;
	public int[][] waypoints;
	/**
	 * 2 unless a subclass constructor sets 0 or 3.
	 */
	public int layer = 2;
	public boolean dying;
	/**
	 * -1 means no drop; setItems sets it from the first item.
	 */
	public int dropType = -1;
	public TextureAtlas texture;

	public int spawnDistance;
	public boolean stayOnScreen;
	/**
	 * -1 turns firing off, since update requires shootType >= 0.
	 */
	public byte shootType = -1;
	public Sound bulletSound;

	protected TextureRegion region;
	protected Vector<Short> items;
	/**
	 * Cleared when the enemy leaves the bounds or is killed; a dead enemy skips update entirely.
	 */
	protected boolean alive = true;
	protected float speedX, speedY;
	protected int age;

	/**
	 * row and rowFrames track the place in waypoints, and shot and shotTimer the place in
	 * intervals.
	 */
	private int row, rowFrames;
	private int shot, shotTimer;

	public Enemy(String path, TextureAtlas atlas, String enemyName) {
		super(enemyName);
		texture = atlas;
		region = atlas.a(enemyName);
		// g, h: width and height
		g = region.getRegionWidth();
		h = region.getRegionHeight();
	}

	@Override
	public Object clone() {
		try {
			// Every field is copied, including row, rowFrames, shot and shotTimer. Cloning a
			// template that has never updated makes the copy start at the first waypoint and
			// interval.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * The first item kind is dropped by GameScreen (dropType), the others by onKilled.
	 */
	public void setItems(Vector<Short> items) {
		this.items = items;
		// An empty list gives -1. Items [3, 5] give dropType 3, and onKilled places 5.
		dropType = items.isEmpty() ? -1 : items.elementAt(0);
	}

	public void update(GameScreen game) {
		if (!alive) {
			return;
		}

		move(game);
		x += speedX;
		y += speedY;
		age++;

		// Firing waits until y < 800 and needs a non-empty intervals and a pattern. With intervals
		// {30, 60}, volleys come 30 frames, then 60, then 30 again after the one before.
		if (y < 800 && intervals != null && intervals.length > 0 && shootType >= 0) {
			if (++shotTimer >= intervals[shot]) {
				shotTimer = 0;
				shot = (shot + 1) % intervals.length;
				fire(game);
			}
		}

		// The bounds reach 100 units past the left, right and lower edges of the 480 x 800 area
		// and 400 above it. Crossing them only clears alive; the enemy is not removed from its
		// layer here.
		if (x + getWidth() < -100 || x > 580 || y + getHeight() < -100 || y > 1200) {
			alive = false;
		}
	}

	/**
	 * Sets this frame's velocity from the waypoints.
	 */
	protected void move(GameScreen game) {
		// Each row gives a constant velocity for row[2] frames, e.g. {0, -2, 50} moves the enemy
		// 100 units down over 50 frames.
		if (waypoints != null && row < waypoints.length) {
			speedX = waypoints[row][0];
			speedY = waypoints[row][1];

			if (++rowFrames >= waypoints[row][2]) {
				rowFrames = 0;
				row++;

				// The first row brings a boss in; it then loops the others.
				if (boss && row >= waypoints.length) {
					// A boss with a single row repeats row 0.
					row = waypoints.length > 1 ? 1 : 0;
				}
			}
		} else if (stayOnScreen && x >= 0 && x + getWidth() <= 480 && y >= 0 && y + getHeight() <= 800) {
			speedX = 0;
			speedY = 0;
		}
	}

	/**
	 * Fires one bullet per row of the pattern from the lower middle of the enemy.
	 */
	protected void fire(GameScreen game) {
		shoot(game, 0);
	}

	protected void shoot(GameScreen game, float turn) {
		int[][] pattern = Assets.barrageData[shootType].pattern;

		for (int i = 0; i < pattern.length; i++) {
			// Mode 0 puts every bullet in the enemy layer.
			Bullet.create(pattern[i][0], x + getWidth() / 2, y, angleOf(pattern[i], game.player) + turn,
					pattern[i][2], 0);
		}

		// The sound plays once per volley, not once per bullet.
		MusicPlayer.playSound(bulletSound);
	}

	/**
	 * A row's angle: as given, or, for an aimed row, turned from the direction to the player.
	 */
	protected float angleOf(int[] row, Player player) {
		// For example, the row {k, 10, 3, 1} with the player straight below gives -90 + 10 = -80,
		// the same direction as 280 degrees.
		return row[3] == 1 ? row[1] + aimAt(player) : row[1];
	}

	/**
	 * Direction in degrees from the enemy's lower middle to the middle of the player.
	 */
	protected float aimAt(Player player) {
		// atan2 returns -180 to 180, so straight down is -90, which sin and cos treat the same as
		// 270.
		return (float) Math.toDegrees(Math.atan2(player.y + player.getHeight() / 2 - y,
				player.x + player.getWidth() / 2 - (x + getWidth() / 2)));
	}

	public boolean isAlive() {
		return alive;
	}

	public void onKilled() {
		dying = true;
		// Clearing alive makes update return at once from the next frame on.
		alive = false;

		for (int i = 1; items != null && i < items.size(); i++) {
			// Items from index 1 on are placed 20 units apart to the right of the enemy's x, e.g.
			// the second item at x + 20, level with y.
			Assets.itemLayer.a(Item.create(items.elementAt(i), x + 20 * i, y));
		}
	}

	/**
	 * Called once the enemy has left its layer: its own bullet sound is released.
	 */
	public void recycle() {
		// Nulling the field makes a second recycle call do nothing.
		if (bulletSound != null) {
			bulletSound.dispose();
			bulletSound = null;
		}
	}

	/**
	 * Silences the enemy, when the stage ends or the game pauses.
	 */
	public void stopSound() {
		MusicPlayer.stopSound(bulletSound);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, x, y);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
