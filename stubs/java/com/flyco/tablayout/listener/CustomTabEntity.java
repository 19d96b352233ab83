// Stand-in for FlycoTabLayout, com.flyco.tablayout (not served for this code): one tab of a
// CommonTabLayout, its title and the icons for the selected and unselected state (0 = no icon).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
