package com.melletor.fruitarchery.Data;

import java.io.Serializable;

/**
 * What the activity opened after an ad is handed.
 */
public class SuccessAdsDataFollow implements Serializable {
}
