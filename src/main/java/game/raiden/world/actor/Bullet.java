/*
 * A pooled projectile for both sides. create reuses a Bullet from Assets.bulletPool that neither
 * bullet layer holds, sets its image, damage and velocity, and adds it to the layer chosen by
 * mode. update moves it by that fixed velocity and clears alive once it is fully outside the 480 x
 * 800 area. Removing it from its layer, which frees it for reuse, is left to the caller. Enemy
 * shots get a smaller target on the player than player shots get on enemies.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.raiden.Assets;
import game.raiden.GameScreen;

/**
 * A shot of the player (mode below 0) or of an enemy (mode 0), kept in Assets.bulletPool. Mode -2
 * are the side vulcans, mode -3 a laser volley, whose shots GameScreen ends together.
 */
public class Bullet extends Actor {
	public int kind;
	public int mode;
	public int slot;
	public int damage;

	private boolean alive;
	private TextureRegion region;
	private float speedX, speedY;
	private int age;

	public Bullet() {
		super("bullet");
	}

	/**
	 * Takes a free pooled bullet (one no layer holds) and sends it from its centre (x, y) at angle
	 * degrees (90 up, 270 down) and speed units per frame into the player's or the enemies' layer.
	 */
	public static Bullet create(int kind, float x, float y, float angle, float speed, int mode) {
		// Any negative mode goes to the player layer, so -2 and -3 need no case of their own.
		Group layer = mode < 0 ? Assets.playerBulletLayer : Assets.enemyBulletLayer;
		Bullet bullet = null;

		// The first empty slot gets a new Bullet, so the pool fills as it is needed; a held slot
		// is free only while neither layer contains it.
		for (int i = 0; i < Assets.bulletPool.length && bullet == null; i++) {
			if (Assets.bulletPool[i] == null) {
				Assets.bulletPool[i] = new Bullet();
				bullet = Assets.bulletPool[i];
			} else if (!Assets.playerBulletLayer.f().contains(Assets.bulletPool[i])
					&& !Assets.enemyBulletLayer.f().contains(Assets.bulletPool[i])) {
				bullet = Assets.bulletPool[i];
			}
		}

		// A full pool still fires; that bullet is just not kept for reuse.
		if (bullet == null) {
			bullet = new Bullet();
		}

		bullet.kind = kind;
		bullet.mode = mode;
		bullet.damage = Assets.bulletData[kind].damage;
		bullet.region = Assets.bulletData[kind].region;
		// g, h: width and height
		bullet.g = bullet.region.getRegionWidth();
		bullet.h = bullet.region.getRegionHeight();
		// x and y come in as the centre and become the lower left corner using the size just set,
		// so the size must be assigned first.
		bullet.x = x - bullet.getWidth() / 2;
		bullet.y = y - bullet.getHeight() / 2;
		// Angle 0 points right and 90 up, e.g. 270 at speed 4 gives speedX of about 0 and speedY
		// -4.
		bullet.speedX = (float) Math.cos(Math.toRadians(angle)) * speed;
		bullet.speedY = (float) Math.sin(Math.toRadians(angle)) * speed;
		// A reused bullet keeps its old age and alive otherwise.
		bullet.age = 0;
		bullet.alive = true;
		layer.a(bullet);
		return bullet;
	}

	public void update(GameScreen game) {
		if (!alive) {
			return;
		}

		x += speedX;
		y += speedY;
		age++;

		// Missiles leave a trail every other frame.
		if (kind == 2 && age % 2 == 0) {
			game.spawnTrail(x + getWidth() / 2, y);
		}

		// Leaving by any edge only marks the bullet dead; it stays in its layer until something
		// removes it.
		if (x + getWidth() < 0 || x > 480 || y + getHeight() < 0 || y > 800) {
			alive = false;
		}
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	/**
	 * Enemy shots hit the middle half of the ship only.
	 */
	public boolean collidesWith(Player player) {
		// The overlap test uses the player's inner box from 1/4 to 3/4 of each side, e.g. for a
		// 64-wide ship only x from player.x + 16 to player.x + 48 counts.
		return x < player.x + player.getWidth() * 3 / 4 && x + getWidth() > player.x + player.getWidth() / 4
				&& y < player.y + player.getHeight() * 3 / 4 && y + getHeight() > player.y + player.getHeight() / 4;
	}

	/**
	 * Full-box overlap; edges that just touch do not count because every comparison is strict.
	 */
	public boolean collidesWith(Enemy enemy) {
		return x < enemy.x + enemy.getWidth() && x + getWidth() > enemy.x
				&& y < enemy.y + enemy.getHeight() && y + getHeight() > enemy.y;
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
