/*
 * A plain holder with no logic of its own; Enemy.shoot and Enemy.angleOf read indices 0 to 3 of
 * each row.
 */
package game.raiden.model.data;

/**
 * One barrage pattern from barrage.bin: a row per bullet, {bullet kind, angle in degrees (270 is
 * straight down), speed in stage units per frame, aimed (1: the angle is turned towards the
 * player)}.
 */
public class BarrageData {
	public int[][] pattern;
}
