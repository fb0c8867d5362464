package game.raiden;

/**
 * Global mutable settings held as static fields with their defaults. Other classes read and change
 * them, and SaveData stores and restores some of them.
 */
public class Settings {
	public static int stageCount = 1;
	public static int currentStage = 0;
	// Selects the screen shown at start.
	public static int difficulty = 1;

	public static int[] giftAt = { 2, 220 };
	public static boolean debugOutput = false;
	public static boolean showFps = false;
	public static boolean vibrateEnabled = true;
	public static boolean particlesEnabled = true;
	public static boolean tutorialEnabled = true;
	public static boolean activated = false;
	/**
	 * Starts true and stays true unless SaveData.loadFirstStart finds a saved value.
	 */
	public static boolean firstStart = true;
	public static boolean debugMode = false;
	public static String soundSetting = "on";
	public static String musicSetting = "on";
	public static String controlSetting = "on";
	public static String scaleFilter = "Nearest";
	public static String websiteUrl = "http://mm.10086.cn/1009/APP_ID.html?p=7020&keyword=%E6%B0%B4%E6%B5%92%E5%8D%83%E5%B9%B4&xtype=&currentpagenum=1&act=&seq=5d9619e324db45c7b0b62cb80da0b12f&jid=1864371294&jid=1864371294";
	public static String language = "zh";
	/**
	 * Assets.load chooses the lives and health limits from this value.
	 */
	public static byte playerLevel = 0;
	public static byte playerSpeed = 0;
	public static byte playerSpeedBase = 0;
	/**
	 * Saved as an int by SaveData and read back into this byte.
	 */
	public static byte controlMode = 0;
}
