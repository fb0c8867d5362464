/*
 * Shared helpers for random numbers, debug logging, loading textures and atlases from internal
 * files, frame-parity checks and vibration. Logging and vibration only act when the matching
 * Settings flags are on.
 */
package game.raiden.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.raiden.RaidenGame;
import game.raiden.Settings;

import java.util.Random;

public class Utils {
    private static Random random = new Random(System.currentTimeMillis());

    public static int randomInt(int min, int max) {
        // The remainder lies between -(n-1) and n-1 for n = max - min + 1, so its absolute value
        // plus min falls in min..max inclusive.
        return Math.abs(random.nextInt() % (max - min + 1)) + min;
    }

    public static int randomChoice(int[] array) {
        // An empty array makes the modulus divide by zero and throws ArithmeticException.
        return array[Math.abs(random.nextInt() % (array.length))];
    }

    public static void debugLog(String msg) {
		if (Settings.debugOutput) {
			Gdx.app.log("debug", msg);
		}
	}

	public static void log(String tag, String msg) {
		if (Settings.debugOutput) {
			Gdx.app.log(tag, msg);
		}
	}

	public static Texture loadTexture(String path) {
		return new Texture(Gdx.files.internal(path));
	}

	public static TextureRegion loadTextureRegion(String path) {
		Texture texture = Utils.loadTexture(path);
		// The region spans the whole texture, and the caller owns that texture and must dispose
		// it.
		return new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public static TextureAtlas loadAtlas(String filePath, String name, boolean useLanguage) {
		if (useLanguage) {
			// With language L and name "ui", this reads L/ui-L.pack under filePath and looks for
			// images in filePath + L + "/", so filePath must end in a separator.
			return new TextureAtlas(Gdx.files.internal(filePath + Settings.language +"/"+ name +"-"+ Settings.language +".pack"), Gdx.files.internal(filePath + Settings.language + "/"));
		} else {
			return new TextureAtlas(Gdx.files.internal(filePath + name + ".pack"), Gdx.files.internal(filePath));
		}
	}

	public static boolean isEveryNth(int n) {
		// For n = 2 this is true on even frames; n = 0 throws ArithmeticException.
		return RaidenGame.frameCount % n == 0;
	}

	public static void vibrate(int duration) {
		if (Settings.vibrateEnabled) {
			// Logs through log, so the entry appears only when debug output is also on.
			log("vibrate", "time=" + duration);
			Gdx.input.vibrate(duration);
		}
	}
}
