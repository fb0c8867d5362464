package game.raiden;

/**
 * The saved game state (rank, the pending game assets) under the name the main menu uses: every member is
 * Assets' own.
 */
public class GameState extends Assets {
}
