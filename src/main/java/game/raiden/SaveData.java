/*
 * Persists single values, each in its own Preferences store named by one of the suffix strings.
 * Every save method except saveAchievement clears its store, writes one key and flushes, so the
 * store holds only the latest value. Load methods copy a stored value into the matching static
 * field of Assets, Settings or MusicPlayer. Where they check the key first, they leave the field's
 * default when nothing was saved.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import game.raiden.util.MusicPlayer;

/**
 * Used To Save and load game settings and rank session.
 */
public class SaveData {
	public static String propsSuffix = ".props";
	public static String rankSuffix = ".rank";
	public static String activationSuffix = ".act";
	/**
	 * Store names and keys must stay exactly as they are, or values written earlier can no longer
	 * be found.
	 */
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

	public static Preferences getPreferences(String name) {
		return Gdx.app.getPreferences(name);
	}

	/**
	 * Overwrites whatever rank was saved before; loadRank reads it back only if present.
	 */
	public static void saveRank() {
		Preferences preferences = getPreferences(rankSuffix);
		preferences.clear();
		preferences.putInteger(rankKey, Assets.rank);
		preferences.flush();
	}

	public static void loadRank() {
		Preferences preferences = getPreferences(rankSuffix);
		if (preferences.contains(rankKey)) {
			// Stored as an int and narrowed to a byte, so a stored value above 127 would wrap.
			Assets.rank = (byte) preferences.getInteger(rankKey);
		}
	}

	public static void saveActivation() {
		Preferences preferences = getPreferences(activationSuffix);
		preferences.clear();
		preferences.putBoolean(activationKey, Settings.activated);
		preferences.flush();
	}

	public static void loadActivation() {
		Preferences preferences = getPreferences(activationSuffix);
		// No contains check here: with no saved value, the Preferences default of false is used.
		Settings.activated = preferences.getBoolean(activationKey);
	}

	public static void saveFirstStart() {
		Preferences preferences = getPreferences(firstStartSuffix);
		preferences.clear();
		preferences.putBoolean(firstStartKey, Settings.firstStart);
		preferences.flush();
	}

	public static void loadFirstStart() {
		Preferences preferences = getPreferences(firstStartSuffix);
		if (preferences.contains(firstStartKey)) {
			Settings.firstStart = preferences.getBoolean(firstStartKey);
		}
	}

	/**
	 * The volume comes from MusicPlayer and the other three values from Settings.
	 */
	public static void saveSettings() {
		Preferences preferences = getPreferences(configSuffix);
		preferences.clear();
		preferences.putFloat(volumeKey, MusicPlayer.volume);
		preferences.putInteger(controlKey, Settings.controlMode);
		preferences.putBoolean(vibrateKey, Settings.vibrateEnabled);
		preferences.putBoolean(particleKey, Settings.particlesEnabled);
		preferences.flush();
	}

	public static void loadSettings() {
		Preferences preferences = getPreferences(configSuffix);
		if (preferences.contains(volumeKey)) {
			MusicPlayer.volume = preferences.getFloat(volumeKey);
		}
		if (preferences.contains(controlKey)) {
			Settings.controlMode = (byte) preferences.getInteger(controlKey);
		}
		if (preferences.contains(vibrateKey)) {
			Settings.vibrateEnabled = preferences.getBoolean(vibrateKey);
		}
		if (preferences.contains(particleKey)) {
			Settings.particlesEnabled = preferences.getBoolean(particleKey);
		}
	}

	public static void saveScore(int score) {
		Preferences preferences = getPreferences(scoreSuffix);
		preferences.clear();
		preferences.putInteger(scoreKey, score);
		preferences.flush();
	}

	/**
	 * Returns 0 when no score has been saved.
	 */
	public static int loadScore() {
		Preferences preferences = getPreferences(scoreSuffix);
		if (preferences.contains(scoreKey)) {
			return preferences.getInteger(scoreKey);
		}
		return 0;
	}

	/**
	 * No clear here, so entries for other indexes survive; for example, index 3 writes only
	 * KEY_ACH3.
	 */
	public static void saveAchievement(int index, boolean state) {
		Preferences preferences = getPreferences(achievementSuffix);
		preferences.putBoolean("KEY_ACH" + index, state);
		preferences.flush();
	}

	/**
	 * An index that was never saved counts as locked.
	 */
	public static boolean isAchievementUnlocked(int index) {
		Preferences preferences = getPreferences(achievementSuffix);
		if (preferences.contains("KEY_ACH" + index)) {
			return preferences.getBoolean("KEY_ACH" + index);
		}
		return false;
	}
}
