package app.coupon;

/**
 * Request side of the coupon list: onRequest starts a load of the coupons in the given state
 * ("1" valid, "0" invalid).
 */
public interface ApiLogTag {
    /**
     * pagestr is the coupon state, "1" valid or "0" invalid.
     */
    void onRequest(String pagestr);
}
