package reward.offer.callback;

/**
 * Stand-in for the outside offer-wall SDK's callback holder. The SDK leaves its answer in status
 * (1 offer done, 20 coins earned; 2 closed without reward) and the game puts -1 back once it has
 * acted on it.
 */
public class OfferResult {
	public static int status = -1;
}
