/*
 * Static navigation helpers that share no state and can be called in any order. One checks whether
 * the task's top activity has the given context's class. One opens the detail screen that matches
 * a numeric content type and id. One returns a fixed list of category titles, and every id in that
 * list is a type code the dispatcher handles.
 */
package com.example.yuduo.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.model.bean.CategoryTitleList;
import com.example.yuduo.ui.activity.ActivityDetailAct;
import com.example.yuduo.ui.activity.CollectionDetailAct;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.ElectronDetailAct;
import com.example.yuduo.ui.activity.LiveDetailAct;
import com.example.yuduo.ui.activity.RadioDetailAct;
import com.example.yuduo.ui.activity.ReaderDetailAct;
import com.example.yuduo.ui.activity.TingKanDetailAct;
import com.example.yuduo.ui.activity.TingShuDetailAct;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    /**
     * 栈顶Activity与context为同一类时返回true（前台），否则返回false
     */
    public static boolean isAPPBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for the single most recent task only; if the returned list is empty, the method
        // reports false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        boolean isOpen = false;
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // Compares fully qualified class names, so the result is true only when the context's
            // own class is the activity at the top of the task.
            if (topActivity.getClassName().equals(context.getClass().getName())) {
                LogUtils.e("前台");
                isOpen = true;
            } else {
                LogUtils.e("后台");
            }
        }
        return isOpen;
    }

    /**
     * Maps a type code to its detail screen and passes id along. Codes 101, 201 and 202 share one
     * screen, 203 only shows a toast, and any code not listed, such as 3, does nothing.
     */
    public static void bannerDetailJump(Context context, int type, String id) {
        switch (type) {
            case 1:
                CourseDetailAct.startActivity(context, id);
                break;
            case 2:
                ColumnDetailAct.startActivity(context, id);
                break;
            case 203:
                ToastUtils.showShort("开发中..");
                break;
            case 4:
                ActivityDetailAct.startActivity(context, id);
                break;
            case 5:
                // Type 5 builds its intent directly instead of calling a helper and passes id
                // under the extra key "ids", so the receiving screen has to read it under that
                // key.
                Intent intent = new Intent(context, LiveDetailAct.class);
                intent.putExtra("ids", id);
                context.startActivity(intent);
                break;
            case 101:
            case 201:
            case 202:
                TingKanDetailAct.startActivity(context, id);
                break;
            case 102:
                TingShuDetailAct.startActivity(context, id);
                break;
            case 103:
                ElectronDetailAct.startActivity(context, id);
                break;
            case 104:
                RadioDetailAct.startActivity(context, id);
                break;
            case 105:
                CollectionDetailAct.startActivity(context, id);
                break;
            case 301:
                ReaderDetailAct.startActivity(context, id);
                break;
        }
    }

    /**
     * 预设CategoryTitle list
     */
    public static List<CategoryTitleList> createCategoryTitles() {
        // Builds a new list on each call with eight entries in a fixed order. Each id is also a
        // case in bannerDetailJump; for example, the entry with id 4 opens ActivityDetailAct
        // there.
        List<CategoryTitleList> categoryTitleLists = new ArrayList<>();

        CategoryTitleList one = new CategoryTitleList();
        one.setId(1);
        one.setTitle("课程");
        categoryTitleLists.add(one);

        CategoryTitleList two = new CategoryTitleList();
        two.setId(2);
        two.setTitle("专栏");
        categoryTitleLists.add(two);

        CategoryTitleList three = new CategoryTitleList();
        three.setId(4);
        three.setTitle("活动");
        categoryTitleLists.add(three);

        CategoryTitleList four = new CategoryTitleList();
        four.setId(101);
        four.setTitle("听刊");
        categoryTitleLists.add(four);

        CategoryTitleList five = new CategoryTitleList();
        five.setId(102);
        five.setTitle("听书");
        categoryTitleLists.add(five);

        CategoryTitleList six = new CategoryTitleList();
        six.setId(103);
        six.setTitle("专题");
        categoryTitleLists.add(six);

        CategoryTitleList seven = new CategoryTitleList();
        seven.setId(104);
        seven.setTitle("电台");
        categoryTitleLists.add(seven);

        CategoryTitleList eight = new CategoryTitleList();
        eight.setId(105);
        eight.setTitle("惊喜社");
        categoryTitleLists.add(eight);
        return categoryTitleLists;
    }
}
