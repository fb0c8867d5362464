package game.raiden;

import game.raiden.util.Utils;

public class ItemStorage {
	public static int coinCount;
	public static int bombCount;
	public static int bombScoreCount;
	public static int bombTimeCount;
	public static int shieldCount;

	public static void saveItems() {
		Utils.log("Preferences>>>>>>>>>>>>>>>>", "save item");
		com.badlogic.gdx.k p = SaveData.getPreferences(SaveData.propsSuffix);
		p.a();
		// The keys must match loadItems exactly, including "shiledNum". Renaming one side loses
		// the saved counts.
		p.a("coinNum", coinCount);
		p.a("bombNum", bombCount);
		p.a("bombScoreNum", bombScoreCount);
		p.a("bombTimeNum", bombTimeCount);
		p.a("shiledNum", shieldCount);
		p.b();
	}

	public static void loadItems() {
		Utils.log("Preferences>>>>>>>>>>>>>>>>", "read item");
		com.badlogic.gdx.k p = SaveData.getPreferences(SaveData.propsSuffix);
		// These read the same keys that saveItems writes.
		coinCount = p.b("coinNum");
		bombCount = p.b("bombNum");
		bombScoreCount = p.b("bombScoreNum");
		bombTimeCount = p.b("bombTimeNum");
		shieldCount = p.b("shiledNum");
	}
}
