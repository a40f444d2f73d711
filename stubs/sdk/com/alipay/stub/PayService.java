package com.alipay.stub;

/**
 * Plain stand-in for the Alipay payment service (no registry serves it; this is not the vendor's
 * API and it reaches no network). pay keeps the order it was handed in lastOrder and answers
 * unpaid; only a test's own call to setPaidForTest may change that answer.
 */
public class PayService {
	private static boolean paid = false;

	public static String lastOrder;

	public static void setPaidForTest(boolean paidAnswer) {
		paid = paidAnswer;
	}

	/** True when the order was paid. */
	public static boolean pay(String order) {
		lastOrder = order;
		return paid;
	}
}
