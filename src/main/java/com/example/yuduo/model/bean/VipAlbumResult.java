/*
 * Holds a list of VipAlbum items, reachable both as a public field and through its accessors.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class VipAlbumResult {
    public List<VipAlbum> list;

    public List<VipAlbum> getList() {
        return list;
    }

    public void setList(List<VipAlbum> list) {

        this.list = list;
    }
}
