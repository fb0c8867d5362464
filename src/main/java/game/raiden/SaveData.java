package game.raiden;

import com.badlogic.gdx.k;

import game.raiden.util.MusicPlayer;

/**
 * Used To Save and load game settings and rank session.
 */
public class SaveData {
	/**
	 * Each group lives in its own preferences file named by a suffix. Changing a suffix or key,
	 * including the "friststart" spelling, stops earlier saved values from being found.
	 */
	public static String propsSuffix = ".props";
	public static String rankSuffix = ".rank";
	public static String activationSuffix = ".act";
	public static String firstStartSuffix = ".friststart";
	public static String configSuffix = ".config";
	public static String scoreSuffix = ".score";
	public static String achievementSuffix = ".ach";

	private static String rankKey = "rank";
	private static String activationKey = "activation";
	private static String firstStartKey = "friststart";
	private static String volumeKey = "volume";
	private static String controlKey = "control";
	private static String vibrateKey = "vibrate";
	private static String particleKey = "Particle";
	private static String scoreKey = "score";

	public static k getPreferences(String name) {
		return com.badlogic.gdx.e.a.a(name);
	}

	public static void saveRank() {
		k preferences = getPreferences(rankSuffix);
		preferences.a();
		preferences.a(rankKey, Assets.rank);
		preferences.b();
	}

	public static void loadRank() {
		k preferences = getPreferences(rankSuffix);
		// If the key is absent, the current in-memory value is kept.
		if (preferences.d(rankKey)) {
			// Stored as int and narrowed to byte, so values outside -128..127 wrap.
			Assets.rank = (byte) preferences.b(rankKey);
		}
	}

	public static void saveActivation() {
		k preferences = getPreferences(activationSuffix);
		preferences.a();
		preferences.a(activationKey, Settings.activated);
		preferences.b();
	}

	public static void loadActivation() {
		k preferences = getPreferences(activationSuffix);
		// Unlike the other loaders, this reads without a presence check.
		Settings.activated = preferences.a(activationKey);
	}

	public static void saveFirstStart() {
		k preferences = getPreferences(firstStartSuffix);
		preferences.a();
		preferences.a(firstStartKey, Settings.firstStart);
		preferences.b();
	}

	public static void loadFirstStart() {
		k preferences = getPreferences(firstStartSuffix);
		if (preferences.d(firstStartKey)) {
			Settings.firstStart = preferences.a(firstStartKey);
		}
	}

	public static void saveSettings() {
		k preferences = getPreferences(configSuffix);
		preferences.a();
		preferences.a(volumeKey, MusicPlayer.volume);
		preferences.a(controlKey, Settings.controlMode);
		preferences.a(vibrateKey, Settings.vibrateEnabled);
		preferences.a(particleKey, Settings.particlesEnabled);
		preferences.b();
	}

	public static void loadSettings() {
		k preferences = getPreferences(configSuffix);
		if (preferences.d(volumeKey)) {
			// Each setting is applied only if it was stored. Missing ones keep the values already
			// set.
			MusicPlayer.volume = preferences.c(volumeKey);
		}
		if (preferences.d(controlKey)) {
			Settings.controlMode = (byte) preferences.b(controlKey);
		}
		if (preferences.d(vibrateKey)) {
			Settings.vibrateEnabled = preferences.a(vibrateKey);
		}
		if (preferences.d(particleKey)) {
			Settings.particlesEnabled = preferences.a(particleKey);
		}
	}

	public static void saveScore(int score) {
		k preferences = getPreferences(scoreSuffix);
		preferences.a();
		preferences.a(scoreKey, score);
		preferences.b();
	}

	public static int loadScore() {
		k preferences = getPreferences(scoreSuffix);
		if (preferences.d(scoreKey)) {
			return preferences.b(scoreKey);
		}
		// With no stored score the result is 0.
		return 0;
	}

	public static void saveAchievement(int index, boolean state) {
		k preferences = getPreferences(achievementSuffix);
		// Each index uses its own key, "KEY_ACH" + index, in one shared file.
		preferences.a("KEY_ACH" + index, state);
		preferences.b();
	}

	public static boolean isAchievementUnlocked(int index) {
		k preferences = getPreferences(achievementSuffix);
		if (preferences.d("KEY_ACH" + index)) {
			return preferences.a("KEY_ACH" + index);
		}
		// An index never saved counts as locked.
		return false;
	}
}
