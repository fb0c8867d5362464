package game.raiden.util;

/**
 * The transition a screen is built with. BaseScreen only stores it.
 */
public class Transition {
}
