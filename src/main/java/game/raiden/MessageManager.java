/*
 * Shows messages, number popups and alerts on two Stages of its own, and lets a message pause the
 * GameScreen it was given. The show methods add FadeSprite or SlidingBanner actors and stamp
 * lastMessageTime. update, called once per frame, ages each actor or removes it, then calls d()
 * and a(delta) on each stage. While the screen is paused, messages are held still, and the pause
 * lifts itself two seconds after the latest show call.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.raiden.ui.screen.UiAssets;
import game.raiden.util.MusicPlayer;

/**
 * A class that is responsible for displaying message on the wave.
 */
public class MessageManager {
	/**
	 * Added to half of messages.b() to give a centred message its f_3, and, plus 50, added to each
	 * existing alert's f_3, so older alerts move by 100 each time a new one arrives.
	 */
	private static final int MSG_LENGTH = 50;
	private static final String MSG_NUMBER = "msgNumber";

	private GameScreen screen;

	private Stage messages;
	private Stage alerts;

	private long lastMessageTime;

	public MessageManager(int width, int height, boolean stretch, GameScreen screen) {
		this.screen = screen;

		messages = new Stage(width, height, stretch);
		alerts = new Stage(width, height, stretch);
	}

	/**
	 * Shows a message on the wave.
	 * @param msg the message.
	 * @param paused pause the game if it is true.
	 * @param fade fade the displayed message if it is true.
	 */
	public void showMessage(String msg, boolean paused, boolean fade) {
		screen.paused = paused;

		TextureAtlas.AtlasRegion region = UiAssets.getInstance().message.a(msg);
		// The name embeds the current child count, so with three messages showing, the new one is
		// named msg3.
		FadeSprite s = new FadeSprite(region, "msg" + messages.c()
				.size(), fade);
		s.e_3 = messages.a() / 2.0f;
		s.f_3 = messages.b() / 2.0f + MSG_LENGTH;
		messages.a(s);
		lastMessageTime = System.currentTimeMillis();
	}

	public void showMessageAt(String msg, float x, float y, boolean paused, boolean fade) {
		screen.paused = paused;

		TextureAtlas.AtlasRegion region = UiAssets.getInstance().message.a(msg);
		FadeSprite s = new FadeSprite(region, "msg" + messages.c()
				.size(), fade);
		s.e_3 = x;
		s.f_3 = y;
		messages.a(s);
		lastMessageTime = System.currentTimeMillis();
	}

	public void showNumberMessage(String regionName, int value, float x, float y, boolean paused, boolean fade) {
		screen.paused = paused;

		TextureAtlas.AtlasRegion region = UiAssets.getInstance().num02.a(regionName);
		// Unlike the other two show methods, this one uses the FadeSprite constructor that takes
		// the fixed name msgNumber, the value and a region from num02.
		FadeSprite s = new FadeSprite(MSG_NUMBER, value, region, fade);
		s.e_3 = x;
		s.f_3 = y;
		messages.a(s);
		lastMessageTime = System.currentTimeMillis();
	}

	/**
	 * Shows a alert on the wave.
	 * @param msg the alert.
	 */
	public void showAlert(String msg) {
		TextureAtlas.AtlasRegion region = UiAssets.getInstance().message.a(msg);
		SlidingBanner alert = new SlidingBanner(region);

		// Existing alerts are shifted before the new one is added, so the newest keeps its own
		// starting f_3 and the older ones stack away from it.
		for (int i = 0; i < alerts.c().size(); i++) {
			alerts.c().get(i).f_3 += MSG_LENGTH + 50;
		}

		alerts.a(alert);

		MusicPlayer.playSound(Assets.soundCache.get("message.mp3"));
		// Alerts stamp the time without touching paused, so an alert shown during a pause pushes
		// back the point when that pause ends.
		lastMessageTime = System.currentTimeMillis();
	}

	private void updateMessages() {
		if (screen.paused) {
			// A pause lasts until 2000 ms have passed since the latest show call of any kind.
			// During that time no FadeSprite is updated or removed, while alerts keep moving.
			if (System.currentTimeMillis() - lastMessageTime > 2000) {
				screen.paused = false;
			}
		} else {
			for (int i = 0; i < messages.c()
					.size(); i++) {
				FadeSprite s = (FadeSprite)messages.c()
						.get(i);
				s.update();

				// A false d_3 removes the sprite, and i-- keeps the loop on the element that slid
				// into the freed slot.
				if (!s.d_3) {
					messages.b(s);
					i--;
				}
			}
		}

		for (int i = 0; i < alerts.c().size(); i++) {
			SlidingBanner alert = (SlidingBanner)alerts.c().get(i);
			alert.update();

			if (!alert.d_3) {
				alerts.b(alert);
				i--;
			}
		}
	}

	public void update() {
		updateMessages();

		messages.d();
		messages.a(Gdx.graphics.getDeltaTime());

		alerts.d();
		alerts.a(Gdx.graphics.getDeltaTime());
	}
}
