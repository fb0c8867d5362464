/*
 * A shared static store for one stage's script. Values are appended to the typed pools and read
 * back by index through the getters, so an event's params only mean something against the pools as
 * they were filled. Every field is static, so only one stage is held at a time. clear must empty
 * all pools together, or old indices would point at stale values.
 */
package game.raiden.script;

import java.util.Vector;

/**
 * The decoded stage script: typed value pools, the events that index them and the enemy keys the
 * stage uses. StageLoader.loadStage only adds, so clear() runs when a stage is left.
 */
public class StageData {
	public static Vector<String> strings = new Vector<String>();
	public static Vector<Integer> ints = new Vector<Integer>();
	public static Vector<int[]> intArrays = new Vector<int[]>();
	public static Vector<Short> shorts = new Vector<Short>();
	public static Vector<Byte> bytes = new Vector<Byte>();
	public static Vector<Boolean> booleans = new Vector<Boolean>();
	public static Vector<StageEvent> events = new Vector<StageEvent>();
	/**
	 * Keys of the role.bin records this stage needs.
	 */
	public static Vector<String> names = new Vector<String>();

	public static int getInt(int index) {
		// Unboxes the stored Integer; an index outside the pool throws from Vector.elementAt.
		return ints.elementAt(index);
	}

	public static String getString(int index) {
		return strings.elementAt(index);
	}

	public static boolean getBoolean(int index) {
		return booleans.elementAt(index);
	}

	public static short getShort(int index) {
		return shorts.elementAt(index);
	}

	public static void clear() {
		strings.clear();
		ints.clear();
		intArrays.clear();
		shorts.clear();
		bytes.clear();
		booleans.clear();
		events.clear();
		names.clear();
	}
}
