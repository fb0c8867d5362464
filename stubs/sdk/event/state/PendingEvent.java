package sdk.event.state;

/**
 * Stand-in for the outside event SDK's callback holder. The SDK's dialog leaves its answer in code
 * (1 coin granted, 2 back to the popup) and the game puts -1 back once it has acted on it.
 */
public class PendingEvent {
	public static int code = -1;
}
