package game.raiden;

/**
 * The game's static data under the name the screens use: every member is Assets' own.
 */
public class GameData extends Assets {
}
