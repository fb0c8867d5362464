/*
 * Reads a stage script into the static lists of StageData, builds the enemies it describes, and
 * fires script events as the GameScreen's distance reaches them. loadStage must run first, because
 * spawnEnemies then turns each type 0 event into a configured Enemy held in a local list.
 * runStageEvents is called with the screen and runs each event, and spawns each enemy, whose
 * distance equals screen.distance. disposeEnemies releases the enemies' textures and empties that
 * list. loadStage only appends to the StageData lists.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

import game.raiden.script.StageData;
import game.raiden.script.StageEvent;
import game.raiden.world.actor.Enemy;
import game.raiden.ui.achievement.LoadingScreen;
import game.raiden.util.MusicPlayer;
import game.raiden.util.Utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class StageLoader {

	private Vector<Enemy> enemies;

	public StageLoader() {
		enemies = new Vector<Enemy>();
	}

	/**
	 * The file is a series of count-prefixed sections read in a fixed order with big-endian
	 * DataInputStream reads: strings, ints, int arrays that each carry their own length, shorts,
	 * bytes, booleans, events, and then names.
	 */
	public void loadStage(byte stage) {
		/* load stage data */
		InputStream fis = Gdx.files.internal(
				Assets.dataDir + "stage" + stage + ".script")
				.read();
		DataInputStream dis = new DataInputStream(fis);

		try {
			int length = dis.readInt();

			for (int i = 0; i < length; i++) {
				StageData.strings.add(dis.readUTF());
			}

			length = dis.readInt();

			for (int i = 0; i < length; i++) {
				StageData.ints.add(dis.readInt());
			}

			length = dis.readInt();

			for (int i = 0; i < length; i++) {
				int length2 = dis.readInt();
				int[] temp = new int[length2];

				for (int j = 0; j < length2; j++) {
					temp[j] = dis.readInt();
				}

				StageData.intArrays.add(temp);
			}

			length = dis.readInt();

			for (int i = 0; i < length; i++) {
				StageData.shorts.add(dis.readShort());
			}

			length = dis.readInt();

			for (int i = 0; i < length; i++) {
				StageData.bytes.add(dis.readByte());
			}

			length = dis.readInt();

			for (int i = 0; i < length; i++) {
				StageData.booleans.add(dis.readBoolean());
			}

			int scriptSize = dis.readInt();
			Utils.debugLog("scriptSize=" + scriptSize);

			for (int i = 0; i < scriptSize; i++) {
				// Each event record is an event int, a type int, a parameter count, and then that
				// many ints.
				int event = dis.readInt();
				int type = dis.readInt();

				int length2 = dis.readInt();
				int[] params = new int[length2];

				for (int j = 0; j < params.length; j++) {
					params[j] = dis.readInt();
				}

				StageData.events.add(new StageEvent(event,
						type,
						params));
			}

			length = dis.readInt();

			for (int i = 0; i < length; i++) {
				StageData.names.add(dis.readUTF());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void spawnEnemies() {
		for (int i = 0; i < StageData.events
				.size(); i++) {
			StageEvent e = StageData.events.elementAt(i);

			// Only type 0 is handled here. runStageEvents has no case 0, so these events are used
			// only for building enemies.
			switch (e.type) {
			// add stage enemy
			case 0:
				// Enemy parameter layout: 0 spawn distance, 1 cache name, 2 and 3 position, 4
				// stay-on-screen, 5 health, 6 shoot type, 7 item count n, then n item ids starting
				// at 8. With n = 2, parameters 8 and 9 are read.
				int spawnDistance = StageData.getInt(e.params[0]);
				String name = StageData.getString(e.params[1]);
				int x = StageData.getInt(e.params[2]);
				int y = StageData.getInt(e.params[3]);
				boolean stayOnScreen = StageData.getBoolean(e.params[4]);
				int health = StageData.getInt(e.params[5]);
				int shootType = StageData.getInt(e.params[6]);
				Vector<Short> items = new Vector<Short>();
				int length = StageData.getInt(e.params[7]);

				for (int j = 0; j < length; j++) {
					short itemId = StageData.getShort(e.params[j + 8]);
					items.add(itemId);
				}

				// Each enemy is a clone of the cache entry under that name, and its fields are
				// then overwritten from the script.
				Enemy enemy = (Enemy)Assets.enemyCache.get(name).clone();
				enemy.spawnDistance = spawnDistance;
				enemy.setPosition(x, y);
				enemy.stayOnScreen = stayOnScreen;
				// Narrowing to byte keeps only the low 8 bits of the int.
				enemy.shootType = (byte)shootType;
				enemy.setItems(items);
				enemy.hp = health;

				// load enemy bullet sound
				if (!enemy.name.equals("")) {
					enemy.bulletSound = MusicPlayer.loadSound(enemy.name);
				}

				enemies.add(enemy);
				break;
			}
		}

		Utils.debugLog("stageEnemy number=" + enemies.size());
	}

	public void runStageEvents(GameScreen screen) {
		for (int i = 0; i < StageData.events.size(); i++) {
			StageEvent e = StageData.events.elementAt(i);

			// Events, and the enemies below, fire only when their distance exactly equals
			// screen.distance. Each call checks the whole list again, so a match fires on every
			// call made while distance holds that value.
			if (e.distance == screen.distance) {
				switch (e.type) {
				// set boost effect
				case 1:
					// Parameter 0 is the rate and parameter 1 the time, but they are passed to
					// setSpeedBoost in time, rate order.
					int boostRate = StageData.getInt(e.params[0]);
					int boostTime = StageData.getInt(e.params[1]);

					screen.setSpeedBoost(boostTime, boostRate);
					break;
				// show tutorial effect
				case 2:
					int tutorialId = StageData.getInt(e.params[0]);
					boolean tutorialEnabled = StageData.getBoolean(e.params[1]);

					screen.playEffect(tutorialId);
					Settings.tutorialEnabled = tutorialEnabled;
					break;
				// play music
				case 3:
					String musicName = StageData.getString(e.params[0]);
					boolean loop = StageData.getBoolean(e.params[1]);

					MusicPlayer.loadMusic(musicName);
					MusicPlayer.playMusic(loop);
					break;
				// play sound
				case 4:
					String soundName = StageData.getString(e.params[0]);

					MusicPlayer.playSound(Assets.soundCache.get(soundName));
					break;
				// stop, pause or resume music
				case 5:
					// Music control ids: 0 stops, 1 pauses and 2 resumes the music. Any other id
					// does nothing.
					int id = StageData.getInt(e.params[0]);

					switch (id) {
					case 0:
						MusicPlayer.stopMusic();
						break;
					case 1:
						MusicPlayer.pauseMusic();
						break;
					case 2:
						MusicPlayer.resumeMusic();
						break;
					}
					break;
				// enable boost
				case 6:
					boolean boostEnabled = StageData.getBoolean(e.params[0]);

					screen.speedUpEnabled = boostEnabled;
					break;
				// show message
				case 7:
					String msg = StageData.getString(e.params[0]);
					boolean paused = StageData.getBoolean(e.params[1]);
					boolean fade = StageData.getBoolean(e.params[2]);

					screen.hud.showMessage(msg, paused, fade);
					break;
				// end of stage
				case 8:
					// Sets rank to 1 and stops the music, then fades out over 0.3 s and switches
					// to a LoadingScreen that wraps a new GameScreen. changeScreen disables input
					// until the fade completes.
					Assets.rank = 1;
					MusicPlayer.stopMusic();
					screen.changeScreen(new LoadingScreen(screen.getScreen(), new GameScreen(screen.getScreen())), FadeOut.$(0.3f));
					break;
				// move player
				case 9:
					int dragX = StageData.getInt(e.params[0]);
					int dragY = StageData.getInt(e.params[1]);

					screen.player.moveTo(dragX, dragY);
					break;
				// use power
				case 10:
					int powerId = StageData.getInt(e.params[0]);

					// Power ids: 0 bomb, 1 shield, 2 absorb and 3 time warp. Any other id is
					// ignored.
					switch (powerId) {
					case 0:
						screen.useBomb();
						break;
					case 1:
						screen.useShield();
						break;
					case 2:
						screen.useAbsorb();
						break;
					case 3:
						screen.useTimeWarp();
						break;
					}
					break;
				// set player invincible
				case 11:
					screen.player.setInvincible(StageData.getBoolean(e.params[0]));
					break;
				}
			}
		}

		// Enemies are checked after the events in the same call, and each one is passed to
		// spawnEnemy when its spawnDistance equals screen.distance.
		for (int i = 0; i < enemies.size(); i++) {
			Enemy e = enemies.elementAt(i);

			if (screen.distance == e.spawnDistance) {
				screen.spawnEnemy(e);
			}
		}
	}

	public void disposeEnemies() {
		for (int i = 0; i < enemies.size(); i++) {
			// The textures are disposed one by one, and the list is then emptied, so a later
			// spawnEnemies call starts with no enemies.
			enemies.elementAt(i).texture.dispose();
		}

		enemies.clear();
	}
}
