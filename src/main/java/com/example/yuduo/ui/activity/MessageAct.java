/*
 * Shows two message lists, system and personal, in a ViewPager and keeps a two-button RadioGroup
 * in step with it. Checking a button moves the pager and recolours both buttons. Swiping the pager
 * checks the button at the same index, which in turn fires the button listener. The fragment list
 * built in initView is the adapter's only data source.
 */
package com.example.yuduo.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.yuduo.R;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.ui.fragment.MessMineFrag;
import com.example.yuduo.ui.fragment.MessSystemFrag;

import java.util.ArrayList;

//消息
public class MessageAct extends BaseTitleActivity {

    private ArrayList<Fragment> mFragmentList;
    LinearLayout ll;
    RadioButton rbSystem;
    RadioButton rbMine;

    ViewPager vpMessage;

    RadioGroup rgMessage;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("消息");
        //给mFragementList添加数据
        mFragmentList = new ArrayList<>();
        // List order fixes the page indexes: 0 is the system list and 1 the personal one, matching
        // the setCurrentItem targets in the button listener.
        mFragmentList.add(new MessSystemFrag());
        mFragmentList.add(new MessMineFrag());
        //创建Adapter;
        SetShow setShow = new SetShow(getSupportFragmentManager());
        //vp和adpter绑定
        vpMessage.setAdapter(setShow);

        //默认选中第一个
        rgMessage.check(rgMessage.getChildAt(0).getId());
        //RadionGroup的监听
        rgMessage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The selected button's text becomes #fb6a5e and the other's black; passing false to
            // setCurrentItem jumps without the slide animation. Ids other than rb_mine and
            // rb_system are ignored.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_mine:
                        rbSystem.setTextColor(Color.parseColor("#000000"));
                        rbMine.setTextColor(Color.parseColor("#fb6a5e"));
                        vpMessage.setCurrentItem(1, false);
                        break;
                    case R.id.rb_system:
                        rbSystem.setTextColor(Color.parseColor("#fb6a5e"));
                        rbMine.setTextColor(Color.parseColor("#000000"));
                        vpMessage.setCurrentItem(0, false);
                        break;
                }
            }
        });

        //手动设置默认选中
        vpMessage.setCurrentItem(0);

        //viewpage滑动的监听
        vpMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes the RadioGroup's child at index n is the button for page n; checking it
                // runs the listener above, whose setCurrentItem call targets the page that is
                // already selected.
                rgMessage.check(rgMessage.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves pages from mFragmentList by position; FragmentPagerAdapter keeps created fragments in
     * the FragmentManager, so getItem is used only when a page's fragment is not there yet.
     */
    class SetShow extends FragmentPagerAdapter {

        public SetShow(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_message;
    }
}
