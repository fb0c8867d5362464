/*
 * Drives the app inside Robolectric from text commands. play() takes them from the file named by
 * the play property, or uses a built-in wait-then-screen pair. It starts the activity before the
 * first command that is not a setting, and passes each line to run(). run() dispatches to helpers
 * that do three kinds of work: turning stage coordinates into touch and key events on the game
 * view, moving the main looper clock or the shadow network, and printing the current screen, its
 * public fields or the saved preferences. The controller field that start() sets is shared by
 * every view- or screen-reading helper, so start() must run before any of them; tests create a
 * Play and call these helpers directly.
 */
package game.raiden;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import obvetec.main.ch.smsypy.RaidenAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host's part for RaidenAndroid and runs the commands of the file named by -Dplay
 * (see README.md). Tests share its driver code.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Static and not final, so a caller can point the command echo and the printed output
	 * somewhere else.
	 */
	static PrintStream out = System.out;
	/**
	 * Null until start() runs, so view(), current(), pause and resume cannot work before it.
	 */
	ActivityController<RaidenAndroid> controller;

	@Test
	public void play() throws Exception {
		// An empty property, which is the default, selects the two built-in commands below.
		String file = System.getProperty("play", "");
		List<String> commands = new ArrayList<>();
		if (file.isEmpty()) {
			commands.add("wait 4000");
			commands.add("screen");
		} else {
			// Each line of the file is one command; Files.readAllLines throws if the file cannot
			// be read.
			commands.addAll(Files.readAllLines(Paths.get(file)));
		}
		boolean started = false;
		for (String line : commands) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			// Setting lines that come before any other command change the statics before the
			// activity exists. The first other command starts the app, and only once. Example:
			// 'setting difficulty 2' then 'wait 100' sets the field, then starts, then waits.
			if (!started && !line.startsWith("setting ")) {
				start();
				started = true;
			}
			out.println("> " + line);
			run(line);
		}
		// A script made only of settings, comments or blank lines still starts the app once.
		if (!started) {
			start();
		}
	}

	/**
	 * Builds the activity through create, start and resume, then creates each service it started and,
	 * as Android does, destroys one that stops itself once its start is handled.
	 */
	public RaidenAndroid start() {
		controller = Robolectric.buildActivity(RaidenAndroid.class).create().start().resume().visible();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		// Each getNextStartedService call takes one intent off the queue of services the activity
		// started, so the loop ends when that queue is empty.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
				// startCommand(0, 1) passes flags 0 and start id 1, as for a first start.
				ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
				// Idles every looper but the main one, so work the service posted to other threads
				// finishes before the stopped-by-self check. The main looper is idled once, after
				// all services.
				for (android.os.Looper looper : ShadowLooper.getAllLoopers()) {
					if (looper != android.os.Looper.getMainLooper()) {
						shadowOf(looper).idle();
					}
				}
				// True when the service called stopSelf; destroy then runs its onDestroy as the
				// platform would.
				if (shadowOf(service.get()).isStoppedBySelf()) {
					service.destroy();
				}
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		// Runs what the activity and the services posted to the main thread, so a first screen is
		// in place when start() returns.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return controller.get();
	}

	public void run(String line) throws Exception {
		// Splits on runs of whitespace. A missing argument throws ArrayIndexOutOfBoundsException
		// and a bad number throws NumberFormatException, either of which ends play().
		String[] w = line.split("\\s+");
		switch (w[0]) {
		case "setting":
			setting(w[1], w[2]);
			break;
		case "wait":
			waitMs(Long.parseLong(w[1]));
			break;
		case "tap":
			tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			break;
		case "drag":
			drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			break;
		case "back":
			back();
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		case "network":
			// Any word other than on, including off, turns the network off.
			network(w[1].equals("on"));
			break;
		case "screen":
			out.print(screen());
			break;
		case "fields":
			out.print(fields());
			break;
		case "prefs":
			out.print(prefs());
			break;
		case "toast":
			out.println(ShadowToast.getTextOfLatestToast());
			break;
		case "intent":
			// Peek leaves the intent queued, so repeated intent commands print the same one.
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			out.println(intent == null ? "null" : intent.toUri(0));
			break;
		default:
			throw new IllegalArgumentException("unknown command: " + line);
		}
	}

	/** Sets a static of Settings from its text form. */
	public static void setting(String name, String value) throws Exception {
		// getField finds only public fields, so name must be a public field of Settings or of a
		// superclass; Field.set ignores its first argument for a static.
		Field field = Settings.class.getField(name);
		Class<?> type = field.getType();
		// Parses by the declared type and gives every other type the raw text. Example: a byte
		// field with '3' gets Byte 3, which Field.set unboxes, while '300' makes Byte.valueOf
		// throw NumberFormatException. A long or double field would get a String, and Field.set
		// then throws IllegalArgumentException.
		Object v = type == int.class ? Integer.valueOf(value)
				: type == byte.class ? Byte.valueOf(value)
				: type == boolean.class ? Boolean.valueOf(value)
				: type == float.class ? Float.valueOf(value)
				: value;
		field.set(null, v);
	}

	/** Advances the main looper clock; the frames due meanwhile run. */
	public static void waitMs(long ms) {
		// SystemClock.uptimeMillis, read in event(), moves with this same clock.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	public View view() {
		return controller.get().graphics.getView();
	}

	private MotionEvent event(int action, float x, float y) {
		View view = view();
		long now = SystemClock.uptimeMillis();
		// Maps stage units (480x800, y up) to view pixels (y down). Example: on a 960x1600 view,
		// stage (240, 200) becomes (240*960/480, (800-200)*1600/800) = (480, 1200). Down time and
		// event time are the same instant, and the last 0 is the meta state.
		return MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f, (800 - y) * view.getHeight() / 800f, 0);
	}

	/** A touch down and up at stage coordinates (480x800, origin bottom left). */
	public void tap(float x, float y) {
		// No clock time passes between the down and the up.
		view().dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
		view().dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
	}

	/** A drag in ten steps, with the frames of 32 ms between them. */
	public void drag(float x1, float y1, float x2, float y2) {
		view().dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x1, y1));
		// Move i puts the finger i/10 of the way along, so the tenth move lands on (x2, y2).
		// Example: from (100,100) to (200,300), move 3 is at (130,160).
		for (int i = 1; i <= 10; i++) {
			waitMs(32);
			view().dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10));
		}
		// Lets the frames after the last move run before the finger is lifted.
		waitMs(32);
		view().dispatchTouchEvent(event(MotionEvent.ACTION_UP, x2, y2));
	}

	public void back() {
		// The key events go to the game view itself rather than through the activity.
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	public static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// On sets a connected Wi-Fi network info. Off sets null, so getActiveNetworkInfo returns
		// null, as with no network at all.
		shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED) : null);
	}

	public ScreenLifecycle current() {
		// Casts the listener to RaidenGame; its screen field may be null, which screen() prints as
		// null.
		return ((RaidenGame) controller.get().getListener()).screen;
	}

	/** The stage that takes the touches now. */
	public static Stage inputStage() {
		// Returns the first Stage among a multiplexer's processors, so any later stage in it is
		// never returned. Gives null when no processor is set or none is a Stage.
		InputProcessor p = Gdx.input.getInputProcessor();
		if (p instanceof InputMultiplexer) {
			for (InputProcessor q : ((InputMultiplexer) p).getProcessors()) {
				if (q instanceof Stage) {
					return (Stage) q;
				}
			}
		}
		return p instanceof Stage ? (Stage) p : null;
	}

	/** Finds an actor by name on the stage that takes the touches. */
	public static b_2 actor(String name) {
		Stage stage = inputStage();
		// Gives null without calling a when no stage takes input.
		return stage == null ? null : stage.a(name);
	}

	/** Taps the middle of the named actor of the stage that takes the touches. */
	public void tap(String name) {
		b_2 a = actor(name);
		if (a == null) {
			// The message carries the screen() listing of what the stage holds.
			throw new IllegalStateException("no actor " + name + " in\n" + screen());
		}
		// Taps the centre: x + width/2, y + height/2. Example: an entry at 400,700 sized 60x40 is
		// tapped at 430,720.
		tap(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
	}

	public String screen() {
		StringBuilder sb = new StringBuilder();
		ScreenLifecycle s = current();
		// The first line names the current screen's class, or null.
		sb.append("screen ").append(s == null ? "null" : s.getClass().getSimpleName()).append('\n');
		Stage stage = inputStage();
		if (stage != null) {
			for (Object a : stage.c()) {
				describe(sb, (b_2) a, "  ");
			}
		}
		return sb.toString();
	}

	private static void describe(StringBuilder sb, b_2 a, String indent) {
		// One line per entry: its name, or its class when it has none, then position and size
		// rounded to whole units, and 'hidden' when not visible. Example: 'btnPause 430,720
		// 40x40'.
		sb.append(indent).append(a.getName() == null ? a.getClass().getSimpleName() : a.getName())
				.append(String.format(" %.0f,%.0f %.0fx%.0f", a.getX(), a.getY(), a.getWidth(), a.getHeight()))
				.append(a.isVisible() ? "" : " hidden");
		if (a instanceof Group) {
			List<?> children = ((Group) a).f();
			sb.append(" [").append(children.size()).append("]\n");
			// A Group with more than 12 children prints only its count. Smaller ones are walked
			// recursively with two more spaces of indent.
			if (children.size() <= 12) {
				for (Object c : children) {
					describe(sb, (b_2) c, indent + "  ");
				}
			}
		} else {
			sb.append('\n');
		}
	}

	public String fields() throws Exception {
		StringBuilder sb = new StringBuilder();
		Object s = current();
		appendFields(sb, s);
		Object player = null;
		try {
			// Screens with a public player field also get that object's fields listed. Others
			// throw NoSuchFieldException, which is ignored, and a null player adds nothing.
			player = s.getClass().getField("player").get(s);
		} catch (NoSuchFieldException e) {
			// not a game screen
		}
		if (player != null) {
			sb.append("player:\n");
			appendFields(sb, player);
		}
		return sb.toString();
	}

	private static void appendFields(StringBuilder sb, Object o) throws Exception {
		for (Field field : o.getClass().getFields()) {
			// getFields gives the public fields, inherited ones included; statics and fields
			// declared by b_2 itself are skipped.
			if (Modifier.isStatic(field.getModifiers()) || field.getDeclaringClass() == b_2.class) {
				continue;
			}
			Object v = field.get(o);
			// Null, numbers, booleans and strings print their value; anything else prints only its
			// class name, so nested objects are not walked.
			boolean plain = v == null || v instanceof Number || v instanceof Boolean || v instanceof String;
			sb.append("  ").append(field.getName()).append(" = ")
					.append(plain ? String.valueOf(v) : v.getClass().getSimpleName()).append('\n');
		}
	}

	public static String prefs() {
		Application app = RuntimeEnvironment.getApplication();
		StringBuilder sb = new StringBuilder();
		// Lists the shared_prefs folder to learn every preference file's name. listFiles gives
		// null when the folder does not exist yet, and the result is then empty.
		File[] files = new File(app.getApplicationInfo().dataDir, "shared_prefs").listFiles();
		if (files == null) {
			return sb.toString();
		}
		for (File file : files) {
			// The file name without .xml is the preference name, e.g. .rank.xml gives .rank.
			String name = file.getName().replaceFirst("\\.xml$", "");
			SharedPreferences p = app.getSharedPreferences(name, Context.MODE_PRIVATE);
			// TreeMap sorts the keys, so two listings of the same data print in the same order.
			for (Map.Entry<String, ?> e : new TreeMap<>(p.getAll()).entrySet()) {
				sb.append("  ").append(name).append(' ').append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
			}
		}
		return sb.toString();
	}
}
