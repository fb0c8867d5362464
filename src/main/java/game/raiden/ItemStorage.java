/*
 * Keeps five item counters in static fields and copies them to and from the preferences store that
 * SaveData returns for its props suffix. saveItems wipes that store and then writes each counter,
 * and loadItems reads each key back into its field.
 */
package game.raiden;

import com.badlogic.gdx.Preferences;

import game.raiden.util.Utils;

public class ItemStorage {
	public static int coinCount;
	public static int bombCount;
	public static int bombScoreCount;
	public static int bombTimeCount;
	public static int shieldCount;

	public static void saveItems() {
		Utils.log("Preferences>>>>>>>>>>>>>>>>", "save item");
		Preferences p = SaveData.getPreferences(SaveData.propsSuffix);
		// Clearing first drops any other keys in this store, so after the flush it holds only
		// these five integers.
		p.clear();
		p.putInteger("coinNum", coinCount);
		p.putInteger("bombNum", bombCount);
		p.putInteger("bombScoreNum", bombScoreCount);
		p.putInteger("bombTimeNum", bombTimeCount);
		p.putInteger("shiledNum", shieldCount);
		p.flush();
	}

	public static void loadItems() {
		Utils.log("Preferences>>>>>>>>>>>>>>>>", "read item");
		Preferences p = SaveData.getPreferences(SaveData.propsSuffix);
		// getInteger with no default gives 0 for a key that was never saved, so on a first run
		// every count starts at zero.
		coinCount = p.getInteger("coinNum");
		bombCount = p.getInteger("bombNum");
		bombScoreCount = p.getInteger("bombScoreNum");
		bombTimeCount = p.getInteger("bombTimeNum");
		shieldCount = p.getInteger("shiledNum");
	}
}
