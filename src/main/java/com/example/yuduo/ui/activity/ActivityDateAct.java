/*
 * Lets the user pick a date range on a CalendarView, with a label showing the month on view. On
 * confirm it takes the first and last selected days and posts them to EventBus as a CalendarEvent
 * with code select_calendar, then closes. The label is set once in doBusiness and refreshed by the
 * month-change listener.
 */
package com.example.yuduo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.R;
import com.example.yuduo.afinal.IntConstants;
import com.example.yuduo.base.BaseTitleActivity;
import com.example.yuduo.bus.CalendarEvent;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityDateAct extends BaseTitleActivity {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    @Override
    public int bindLayout() {
        return R.layout.act_activity_date;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tvTitle.setText("活动日期");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
    }

    @Override
    public void doBusiness() {

        // Year and month are printed as plain numbers with no zero padding, so month 5 shows as
        // "5月".
        tvMonth.setText(String.format("%s年%s月",calendarView.getCurYear(),calendarView.getCurMonth()));
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvMonth.setText(String.format("%s年%s月",year,month));
            }
        });
    }


    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                List<Calendar> calendarList = calendarView.getSelectCalendarRange();
                // Only a null or empty range is rejected here.
                if (calendarList == null || calendarList.size() == 0) {
                    ToastUtils.showShort("请至少选择两个日期");
                    return;
                }
                // The start comes from the first entry and the end from the last, so the list is
                // taken as ordered from start to end.
                int startYear  =  calendarList.get(0).getYear();
                int startMonth =  calendarList.get(0).getMonth();
                int startDay   =  calendarList.get(0).getDay();
                int endYear    =  calendarList.get(calendarList.size()-1).getYear();
                int endMonth   =  calendarList.get(calendarList.size()-1).getMonth();
                int endDay     =  calendarList.get(calendarList.size()-1).getDay();

                CalendarEvent calendarEvent = new CalendarEvent();
                calendarEvent.setCode(IntConstants.select_calendar);
                // Dates are joined with "-" and not padded: month 3, day 7 give "...-3-7".
                calendarEvent.setStartDate(String.format("%s-%s-%s" , startYear , startMonth , startDay));
                calendarEvent.setEndDate(String.format("%s-%s-%s" ,endYear , endMonth , endDay));
                // Subscribers recognise the event by its select_calendar code; the screen closes
                // right after posting.
                EventBus.getDefault().post(calendarEvent);
                finish();

                break;
        }
    }


}
