/*
 * A mutable holder for one coin pack, with a setter for each field; PackAdapFollow reads
 * totalLikeFollower, totalCoin and likes to word and price each row.
 */
package com.melletor.fruitarchery.Data;

/**
 * A coin pack: totalLikeFollower followers or likes (by likes) for totalCoin coins.
 */
public class PurchasePackDataFollow {

    private String id;
    private long totalLikeFollower;
    private long totalCoin;
    /**
     * True words the pack as likes; false words it as followers.
     */
    private boolean likes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTotalLikeFollower() {
        return totalLikeFollower;
    }

    public void setTotalLikeFollower(long totalLikeFollower) {
        this.totalLikeFollower = totalLikeFollower;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(long totalCoin) {
        this.totalCoin = totalCoin;
    }

    public boolean isLikes() {
        return likes;
    }

    public void setLikes(boolean likes) {
        this.likes = likes;
    }
}
