/*
 * Pickups come from a fixed pool: create takes a slot and resets it, update moves it every frame,
 * and draw paints it at its corner. create scans Assets.itemPool for a null slot, which it fills,
 * or for an item that Assets.itemLayer.f() no longer contains. If no slot qualifies, it falls back
 * to a fresh item outside the pool. update lowers the item by 1.5 each frame and clears alive once
 * the item is below the screen.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.Assets;
import game.raiden.GameScreen;
import game.raiden.model.data.ItemInfo;

/**
 * A pickup drifting down the screen, kept in Assets.itemPool. A weapon capsule (kind 0) changes
 * its weapon 0, 1, 2 every 90 frames while it floats.
 */
public class Item extends Actor {
	public int kind;
	public String sound;
	public int weapon;

	private boolean alive;
	private TextureRegion region;
	private int age;

	public Item() {
		super("item");
	}

	/**
	 * A copy of Assets.itemData[index] with its lower left corner at (x, y).
	 */
	public static Item create(int index, float x, float y) {
		Item item = null;

		// The scan stops at the first usable slot, so the lowest free index is always taken.
		for (int i = 0; i < Assets.itemPool.length && item == null; i++) {
			if (Assets.itemPool[i] == null) {
				Assets.itemPool[i] = new Item();
				item = Assets.itemPool[i];
			} else if (!Assets.itemLayer.f().contains(Assets.itemPool[i])) {
				item = Assets.itemPool[i];
			}
		}

		// Every slot is still in use, so the new item is not stored in the pool and is never
		// reused.
		if (item == null) {
			item = new Item();
		}

		ItemInfo info = Assets.itemData[index];
		item.kind = info.kind;
		item.sound = info.name;
		item.region = info.region;
		// g, h: width and height
		item.g = item.region.getRegionWidth();
		item.h = item.region.getRegionHeight();
		item.x = x;
		item.y = y;
		// weapon and age restart, so a reused capsule begins again at weapon 0 and its cycle
		// counts from this spawn.
		item.weapon = 0;
		item.age = 0;
		item.alive = true;
		return item;
	}

	public void update(GameScreen game) {
		y -= 1.5f;
		age++;

		// age is 1 on the first update, so the first switch comes on frame 90: weapon 0 becomes 1,
		// then 2 at frame 180, and 0 again at frame 270.
		if (kind == 0 && age % 90 == 0) {
			weapon = (weapon + 1) % 3;
		}

		// The item dies only once its top edge is below y 0, so it slides fully off screen first.
		if (y + getHeight() < 0) {
			alive = false;
		}
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, x, y);
	}

	/**
	 * Returning null means a touch never lands on a pickup.
	 */
	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
