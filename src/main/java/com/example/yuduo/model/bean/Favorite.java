/*
 * Holds a single int favorite flag with a getter only. It reads 0 when the value is absent.
 */
package com.example.yuduo.model.bean;

public class Favorite {

    /**
     * is_favorite : 0
     */

    private int is_favorite;

    public int getIs_favorite() {
        return is_favorite;
    }

}
