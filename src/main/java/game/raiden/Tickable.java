package game.raiden;

/**
 * A single no-argument method, tick, that implementers define and callers invoke.
 */
public interface Tickable {
	public void tick();
}
