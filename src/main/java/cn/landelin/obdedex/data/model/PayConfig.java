/*
 * Indexes the served pay list by pay id so a screen can look up a package's name and price.
 */
package cn.landelin.obdedex.data.model;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The pay config by pay id (baoyue, baoyue_shouci, baoji, baonian).
 */
public class PayConfig {

    public final Map<String, PayConfigClient.Item> items = new HashMap<>();

    public PayConfig(PayConfigClient client) {
        for (PayConfigClient.Item item : client.payList) {
            // A later item with the same pay id replaces an earlier one.
            items.put(item.payId, item);
        }
    }

    public boolean has(String payId) {
        return items.containsKey(payId);
    }

    public String getName(String payId) {
        // Call has first: for an unknown id, get returns null and this getter, like getPrice,
        // throws NullPointerException.
        return items.get(payId).name;
    }

    public double getPrice(String payId) {
        return items.get(payId).price;
    }

    public String getPriceDisplay(String payId) {
        // Shows up to two decimals with trailing zeros dropped, so 30.0 gives ¥30 and 12.5 gives
        // ¥12.5.
        return "¥" + new DecimalFormat("0.##").format(getPrice(payId));
    }
}
