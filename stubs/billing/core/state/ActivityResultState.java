package billing.core.state;

/**
 * Stand-in for the carrier/app-store billing SDK's result holder. The host activity sets
 * resultFlag to 1 whenever an activity result comes back.
 */
public class ActivityResultState {
	public static int resultFlag;
}
