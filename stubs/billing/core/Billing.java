package billing.core;

/**
 * Stand-in for the carrier/app-store billing SDK through which the activation is bought. It
 * reaches no store and takes no money: every order answers unpaid. Only a test's own call to
 * payNextOrder() makes the next order answer paid.
 */
public class Billing {
	private static boolean payNext;

	/**
	 * Orders the product and answers whether it was paid.
	 */
	public static boolean order(String productId) {
		boolean paid = payNext;
		payNext = false;
		return paid;
	}

	/**
	 * For tests only: the next order answers paid.
	 */
	public static void payNextOrder() {
		payNext = true;
	}
}
