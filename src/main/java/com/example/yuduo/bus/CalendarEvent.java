package com.example.yuduo.bus;

/**
 * A picked date range ("yyyy-M-d" strings), posted with code 16 by the date screen.
 */
public class CalendarEvent {
    private int code;
    private String startDate;
    private String endDate;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
