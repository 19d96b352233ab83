/*
 * Public-field record of an int id, an image URL and a jump URL.
 */
package com.example.yuduo.model.bean;

public class VipAlbum {
    public int id;
    public String image_url;
    public String jump_url;

}
