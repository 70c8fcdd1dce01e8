/*
 * A pay-order reply: the TaskResult status plus the URL to pay at.
 */
package cn.landelin.obdedex.data.model;

public class PayResult extends TaskResult {

    public String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
