// Stand-in for FlycoTabLayout, com.flyco.tablayout (not served for this code): told when the user
// picks a tab (onTabSelect) or taps the tab that is already selected (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
