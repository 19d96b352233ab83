/*
 * Turns a price string into display text: "12.50" gives "12.5" and "5" gives "5.0", while "0",
 * non-numeric text or null all give 免费.
 */
package com.example.yuduo.utils;

public class NumUtils {
    public static String getShowPrice(String price){
        String showPrice = "免费";
        try {
            double priceValue = Double.parseDouble(price);
            if (priceValue != 0.0) {
                showPrice = priceValue + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showPrice;
    }
}
