/*
 * updateMovement drives the ship once per frame. While the ship is down, it runs the respawn
 * countdown. Otherwise it ticks invincibility, the power cool-down and the roll animation, moves
 * the ship from input, and fires every sixth frame. Movement reads either the accelerometer,
 * against a y reading taken on the first tilt frame, or the change in touch position since the
 * last frame, and keepIn clamps the result. Powers spend the ship's own counts before the saved
 * ItemStorage counts, and each power starts a 20-frame cool-down. Going down and coming back is a
 * handshake through setAlive(false), setVisible, health and lives.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.Assets;
import game.raiden.ItemStorage;
import game.raiden.Settings;

/**
 * The player's ship. It follows a drag (control mode 0) or the tilt of the device (mode 1) and
 * fires by itself. health runs from Assets.maxHealth down to 0; lives is the lives left.
 * When health is 0 GameScreen takes a life and hides the ship; the ship then gets its health back
 * at once and returns 30 frames later, blinking and invincible for 90 frames.
 */
public class Player extends Actor {
	public float health;
	public float lives;
	public int bombCount;
	public int scoreBombCount;
	public int timeBombCount;
	public int shieldCount;
	public int weaponType;
	public int weaponLevel;
	public boolean absorbReady;
	public boolean invincible;
	/**
	 * False while the ship is down.
	 */
	public boolean inputReady = true;
	/**
	 * False for 20 frames after a power was used.
	 */
	public boolean skillReady = true;

	/**
	 * "player", then the roll frames "player1" to "player4".
	 */
	private TextureRegion[] frames = new TextureRegion[5];
	private boolean alive = true;
	private boolean dragEnabled = true;
	private boolean spinning;
	private boolean exploding;
	private int spinFrame;
	private int spinTimer;
	private int fireTimer;
	private int skillTimer;
	private int invincibleTimer;
	private int respawnTimer;
	private boolean touching;
	/**
	 * The last touch position in screen pixels, kept to turn the next frame's touch into a drag
	 * delta.
	 */
	private int touchX, touchY;
	private boolean tiltSet;
	/**
	 * The accelerometer y taken once. Forward and back tilt are measured from it, so the angle the
	 * device was held at counts as still.
	 */
	private float tiltY;

	public Player(String dir, TextureAtlas atlas, String name) {
		super(name);
		frames[0] = atlas.a(name);

		for (int i = 1; i < frames.length; i++) {
			frames[i] = atlas.a(name + i);

			if (frames[i] == null) {
				frames[i] = frames[0];
			}
		}

		// g, h: width and height
		g = frames[0].getRegionWidth();
		h = frames[0].getRegionHeight();
		health = Assets.maxHealth;
		lives = Assets.startLives;
		x = 240 - getWidth() / 2;
		y = 80;
	}

	public void updateMovement() {
		if (!alive) {
			// GameScreen has hidden the ship and taken a life: health comes back at once, so no
			// further life is taken, and the ship a little later.
			if (health <= 0 && !visible && lives > 0) {
				health = Assets.maxHealth;
				// It counts down on later calls, and respawn runs on the call where it reaches 0.
				respawnTimer = 30;
			} else if (respawnTimer > 0 && --respawnTimer == 0) {
				respawn();
			}
			return;
		}

		if (invincibleTimer > 0 && --invincibleTimer == 0) {
			invincible = false;
		}

		if (skillTimer > 0 && --skillTimer == 0) {
			skillReady = true;
		}

		if (spinning) {
			// spinTimer 0..11 gives frames 1,1,1,2,2,2,3,3,3,4,4,4. For example, spinTimer 7 gives
			// 7/3 = 2, then 2 % 4 = 2, plus 1 = frame 3.
			spinFrame = spinTimer / 3 % 4 + 1;

			// After 12 frames the roll ends, and setSpinning(false) returns the ship to frame 0.
			if (++spinTimer >= 12) {
				setSpinning(false);
			}
		}

		if (inputReady) {
			moveByInput();
		}

		// One volley every 6 frames, but only while alive, because the down branch above returns
		// first.
		if (++fireTimer >= 6) {
			fireTimer = 0;
			fire();
		}
	}

	private void moveByInput() {
		float dx = 0;
		float dy = 0;

		if (Settings.controlMode == 1) {
			if (!tiltSet) {
				tiltY = Gdx.input.getAccelerometerY();
				tiltSet = true;
			}

			// The x reading is doubled and its sign reversed. Forward and back movement is twice
			// the change from tiltY.
			dx = -Gdx.input.getAccelerometerX() * 2;
			dy = (tiltY - Gdx.input.getAccelerometerY()) * 2;
		} else if (Gdx.input.isTouched()) {
			// Screen pixels, y down, mapped to the 480x800 stage.
			if (touching && dragEnabled) {
				// For example, on a 960-pixel-wide screen a 100-pixel move gives 100*480/960 = 50.
				dx = (Gdx.input.getX() - touchX) * 480f / Gdx.graphics.getWidth();
				dy = (touchY - Gdx.input.getY()) * 800f / Gdx.graphics.getHeight();
			}

			touching = true;
			touchX = Gdx.input.getX();
			touchY = Gdx.input.getY();
		} else {
			touching = false;
		}

		// The limit keeps the whole ship on the stage: x stays within 0 and 480 minus its width.
		x = keepIn(x, dx, 480 - getWidth());
		y = keepIn(y, dy, 800 - getHeight());
	}

	/**
	 * value + delta held inside 0..max; a ship already outside (flying off after a stage clear)
	 * is not pulled back.
	 */
	private static float keepIn(float value, float delta, float max) {
		if (delta > 0) {
			// Moving right from 100 by 30 with max 420 gives min(130, 420) = 130, and from 410 it
			// gives 420. A ship at 450 gets max(450, 420) = 450 as its limit, so it cannot go
			// further out and is not pulled in.
			return Math.min(value + delta, Math.max(value, max));
		}
		// Delta 0 or less: the same rule against 0. From -20 by -5 gives max(-25, -20) = -20.
		// Delta 0 from 100 gives 100.
		return Math.max(value + delta, Math.min(value, 0));
	}

	/**
	 * One shot per weapon level (up to 5): vulcans fan out, lasers go up side by side as one
	 * volley, missiles side by side. From level 3 two side vulcans join in.
	 */
	private void fire() {
		// Weapon level 0 gives one shot, and level 4 or higher gives five.
		int count = Math.min(weaponLevel + 1, 5);
		float middle = x + getWidth() / 2;

		for (int i = 0; i < count; i++) {
			// offset centres the shots on the ship. With 3 shots it is -1, 0, 1, and with 4 it is
			// -1.5, -0.5, 0.5, 1.5.
			float offset = i - (count - 1) / 2f;

			switch (weaponType) {
			case 0:
				// Vulcans all start at the nose, and the angle moves 8 per offset, so three shots
				// leave at 82, 90 and 98.
				Bullet.create(0, middle, y + getHeight(), 90 + offset * 8, 14, -1);
				break;
			case 1:
				// Lasers keep the 90 heading and are spaced 12 apart in x, and missiles 16 apart.
				Bullet.create(1, middle + offset * 12, y + getHeight(), 90, 16, -3);
				break;
			case 2:
				Bullet.create(2, middle + offset * 16, y + getHeight(), 90, 10, -1);
				break;
			}
		}

		// The side guns start at the left and right edges at mid-height and head out at 100 and
		// 80.
		if (weaponLevel >= 3) {
			Bullet.create(0, x, y + getHeight() / 2, 100, 12, -2);
			Bullet.create(0, x + getWidth(), y + getHeight() / 2, 80, 12, -2);
		}
	}

	/**
	 * Undoes everything setAlive(false) set and puts the ship back at its start spot. The 90-frame
	 * invincibleTimer also drives the blinking in draw.
	 */
	private void respawn() {
		alive = true;
		exploding = false;
		inputReady = true;
		visible = true;
		x = 240 - getWidth() / 2;
		y = 80;
		invincible = true;
		invincibleTimer = 90;
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;

		// Only going down changes the other flags. setAlive(true) on its own leaves exploding and
		// inputReady as they are; respawn resets them.
		if (!alive) {
			exploding = true;
			inputReady = false;
			setSpinning(false);
		}
	}

	/**
	 * Shown again while down (a continue): the ship comes back with full health.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;

		// This applies only while the ship is down with no health. respawnTimer 1 makes the next
		// updateMovement call respawn the ship, skipping the 30-frame wait.
		if (visible && !alive && health <= 0) {
			health = Assets.maxHealth;
			respawnTimer = 1;
		}
	}

	public void setInvincible(boolean invincible) {
		this.invincible = invincible;
		// With the timer at 0, nothing later turns this invincibility off. draw also stops
		// blinking, because 0 % 8 is below 4.
		invincibleTimer = 0;
	}

	public void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	public void moveTo(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSpinning(boolean spinning) {
		this.spinning = spinning;
		spinTimer = 0;

		if (!spinning) {
			spinFrame = 0;
		}
	}

	public void setExploding(boolean exploding) {
		this.exploding = exploding;
	}

	public int getSpinFrame() {
		return spinFrame;
	}

	public void setSpinFrame(int spinFrame) {
		this.spinFrame = spinFrame;
	}

	public boolean canBomb() {
		return bombCount + ItemStorage.bombCount > 0;
	}

	public boolean canAbsorb() {
		// An absorbReady charge counts as usable even with no stock.
		return absorbReady || scoreBombCount + ItemStorage.bombScoreCount > 0;
	}

	public boolean canTimeWarp() {
		return timeBombCount + ItemStorage.bombTimeCount > 0;
	}

	/**
	 * Each power takes the ship's own stock first, then the stored one (which is saved).
	 */
	public void activateBomb() {
		// Precondition: canBomb() is true. Without a ship count, the saved count is decremented
		// unchecked. The same holds for the other activate methods and their can checks.
		if (bombCount > 0) {
			bombCount--;
		} else {
			ItemStorage.bombCount--;
			// Only the saved count is written out. The ship's counts live only in this object.
			ItemStorage.saveItems();
		}
		coolDown();
	}

	public void activateAbsorb() {
		// The order is the absorbReady charge first, then the ship's count, then the saved count.
		if (absorbReady) {
			absorbReady = false;
		} else if (scoreBombCount > 0) {
			scoreBombCount--;
		} else {
			ItemStorage.bombScoreCount--;
			ItemStorage.saveItems();
		}
		// Absorbing also plays the 12-frame roll.
		setSpinning(true);
		coolDown();
	}

	public void activateTimeWarp() {
		if (timeBombCount > 0) {
			timeBombCount--;
		} else {
			ItemStorage.bombTimeCount--;
			ItemStorage.saveItems();
		}
		coolDown();
	}

	/**
	 * The shield: invincible for 300 frames. Does nothing without stock or while invincible.
	 */
	public void activateShield() {
		// A running shield or respawn invincibility blocks a new shield, so no stock is spent on
		// top of it.
		if (invincible || shieldCount + ItemStorage.shieldCount <= 0) {
			return;
		}

		if (shieldCount > 0) {
			shieldCount--;
		} else {
			ItemStorage.shieldCount--;
			ItemStorage.saveItems();
		}
		invincible = true;
		// 300 frames of invincibleTimer also make draw blink the ship for the whole shield.
		invincibleTimer = 300;
		coolDown();
	}

	private void coolDown() {
		skillReady = false;
		skillTimer = 20;
	}

	public boolean collidesWith(Item item) {
		// A plain box overlap on both axes. Edges that only touch do not count.
		return x < item.x + item.getWidth() && x + getWidth() > item.x
				&& y < item.y + item.getHeight() && y + getHeight() > item.y;
	}

	/**
	 * Only the middle half of the ship can be rammed.
	 */
	public boolean collidesWith(Enemy enemy) {
		// The ship's box shrinks to its middle half on each axis. For example, a 64-wide ship at x
		// 100 only counts from 116 to 148.
		return x + getWidth() / 4 < enemy.x + enemy.getWidth() && x + getWidth() * 3 / 4 > enemy.x
				&& y + getHeight() / 4 < enemy.y + enemy.getHeight() && y + getHeight() * 3 / 4 > enemy.y;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Not drawn while down, and every other 4 frames while invincible for a while.
		if (exploding || invincibleTimer % 8 >= 4) {
			return;
		}

		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// spinFrame picks the roll frame, and 0 is the still frame.
		batch.draw(frames[spinFrame], x, y);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
