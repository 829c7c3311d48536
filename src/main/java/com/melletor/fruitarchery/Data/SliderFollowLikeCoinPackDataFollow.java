package com.melletor.fruitarchery.Data;

/**
 * A purchase pack shown in the slider; the server sends it as it sends a golden pack.
 */
public class SliderFollowLikeCoinPackDataFollow extends GoldenFollowLikePackDataFollow {
}
