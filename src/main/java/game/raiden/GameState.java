package game.raiden;

/**
 * The saved game state (rank, sound flag) under the name the main menu uses: every member is
 * Assets' own.
 */
public class GameState extends Assets {
}
