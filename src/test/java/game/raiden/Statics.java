/*
 * Snapshots and restores the game's changeable statics between tests. The first reset() records
 * every non-final static of the listed classes, and each later call writes those values back. int
 * arrays are cloned both when saved and when restored, so a test's writes never reach the
 * snapshot; other objects are kept as the same instances. The stage data and enemy cache are
 * cleared on every call.
 */
package game.raiden;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The game keeps its state in statics, which outlive a Robolectric test: reset() puts those of the
 * given classes back to the values they had at the first call.
 */
final class Statics {
	private static final Class<?>[] CLASSES = { Settings.class, Assets.class, ItemStorage.class, RaidenGame.class,
			GameScreen.class, game.raiden.util.MusicPlayer.class, game.raiden.ui.achievement.Assets.class,
			obvetec.main.ch.smsypy.ad.AdHolder.class };
	private static Map<Field, Object> saved;

	static void reset() throws Exception {
		boolean first = saved == null;
		if (first) {
			saved = new HashMap<>();
		}
		for (Class<?> type : CLASSES) {
			for (Field field : type.getDeclaredFields()) {
				// Finals are skipped because Field.set cannot write a static final.
				if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				if (first) {
					saved.put(field, copy(field.get(null)));
				} else {
					field.set(null, copy(saved.get(field)));
				}
			}
		}
		game.raiden.script.StageData.clear();
		Assets.enemyCache.clear();
	}

	private static Object copy(Object value) {
		return value instanceof int[] ? ((int[]) value).clone() : value;
	}
}
