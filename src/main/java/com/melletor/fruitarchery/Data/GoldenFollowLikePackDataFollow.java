/*
 * Has no setters: Gson's converter fills total and price by field name when Urls returns lists of
 * this type.
 */
package com.melletor.fruitarchery.Data;

/**
 * A pack as the server sends it: total followers or likes for a price.
 */
public class GoldenFollowLikePackDataFollow {

    private long total;
    private String price;

    public long getTotal() {
        return total;
    }

    public String getPrice() {
        return price;
    }
}
