// Stand-in for com.blankj.utilcode (not served for this code): only the members this app calls.
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Adds all fragments to the container in one transaction; the one at showIndex is shown and
     * the others hidden. Null slots are skipped.
     */
    public static void add(FragmentManager fm, Fragment[] adds, int containerId, int showIndex) {
        if (fm == null || adds == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < adds.length; i++) {
            Fragment fragment = adds[i];
            if (fragment == null) {
                continue;
            }
            if (!fragment.isAdded()) {
                ft.add(containerId, fragment, fragment.getClass().getName() + "#" + i);
            }
            if (i == showIndex) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment at showIndex and hides the others, each through its own manager.
     */
    public static void showHide(int showIndex, Fragment... fragments) {
        if (fragments == null) {
            return;
        }
        List<FragmentManager> managers = new ArrayList<>();
        List<FragmentTransaction> transactions = new ArrayList<>();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (fragment == null || fragment.getFragmentManager() == null) {
                continue;
            }
            FragmentManager fm = fragment.getFragmentManager();
            int at = managers.indexOf(fm);
            if (at < 0) {
                managers.add(fm);
                transactions.add(fm.beginTransaction());
                at = managers.size() - 1;
            }
            FragmentTransaction ft = transactions.get(at);
            if (i == showIndex) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        for (FragmentTransaction ft : transactions) {
            ft.commitAllowingStateLoss();
        }
    }

    /** The fragments currently added to the manager, without null entries. */
    public static List<Fragment> getFragments(FragmentManager fm) {
        List<Fragment> result = new ArrayList<>();
        if (fm == null) {
            return result;
        }
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null) {
                result.add(fragment);
            }
        }
        return result;
    }
}
