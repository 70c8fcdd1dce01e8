package cn.landelin.obdedex.data.model;

import java.util.List;

/**
 * The pay config file as served: one entry per package the screen can offer.
 */
public class PayConfigClient {

    public List<Item> payList;

    public static class Item {
        public String payId;
        public String name;
        public double price;
    }
}
