package game.raiden.ui.screen;

/**
 * The shared menu and game atlases under the name the message layer uses: the same singleton.
 */
public class UiAssets extends game.raiden.ui.achievement.Assets {
}
