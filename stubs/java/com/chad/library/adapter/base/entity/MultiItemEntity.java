// Stand-in for com.chad.library.adapter.base (BaseRecyclerViewAdapterHelper 2.x, not served for this code): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * A list entry that tells a multi-item adapter which row layout it uses.
 */
public interface MultiItemEntity {

    int getItemType();
}
