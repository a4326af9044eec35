// Stand-in for the payment service (Alipay and 翼支付 checkout): nothing is charged, it answers unpaid unless a test set it paid.
package payment;

public class Payment {

    private static boolean paid;

    /** Only a test calls this. */
    public static void setPaid(boolean paid) {
        Payment.paid = paid;
    }

    /** Checks out the amount of the trade by the method ("alipay" or "bestpay"); true when paid. */
    public static boolean pay(String method, String tradeNo, String amount) {
        return paid;
    }
}
