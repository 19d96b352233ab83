package com.example.yuduo.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.example.yuduo.R;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.fragment.MainHomeFrag;

import org.junit.Test;

public class ExploreTest extends HomeTestBase {

    @Test
    public void explore() {
        MainAct main = mainScreen();
        idleFor(600);
        MainHomeFrag home = homePage(main);
        System.out.println("TEXT:\n" + shownText(home.getView()));
        ViewGroup banner = (ViewGroup) view(home, R.id.banner_top);
        ViewPager vp = (ViewPager) banner.getChildAt(0);
        System.out.println("banner count " + vp.getAdapter().getCount() + " children " + vp.getChildCount());
        System.out.println("middle ad " + view(home, R.id.middle_ad).getVisibility());
        System.out.println("toast " + lastToast() + " dialog " + lastDialog());
        System.out.println("requests " + server.requests());
        System.out.println("unhandled " + server.unhandled());
    }
}
