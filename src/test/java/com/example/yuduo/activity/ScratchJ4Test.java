package com.example.yuduo.activity;

import com.example.yuduo.ui.activity.ActivityListAct;
import org.junit.Test;

public class ScratchJ4Test extends ActivityAreaTest {
    @Test
    public void scratch() {
        pastFirstLaunch();
        ActivityListAct centre = start(ActivityListAct.class);
        waitForRequests("/index/activityLists", 1);
        idleFor(1000);
        System.out.println("REQS " + server.requests());
        System.out.println("SHOWN " + shownText(centre));
        android.support.v4.view.ViewPager vp = centre.findViewById(com.example.yuduo.R.id.viewPager);
        System.out.println("VP " + vp.getChildCount() + " " + vp.getWidth() + "x" + vp.getHeight());
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) ((android.view.ViewGroup) vp.getChildAt(0)).getChildAt(0);
        System.out.println("RV " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " " + rv.getWidth() + "x" + rv.getHeight());
    }
}
