package com.example.yuduo.model.bean;

/**
 * A year chip of the audio-periodical screens, built by the app from the year list: id is
 * its position, year the year, yearText the label ("2020年").
 */
public class TingKanCategoryYear {

    private int id;
    private String year;
    private String yearText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYearText() {
        return yearText;
    }

    public void setYearText(String yearText) {
        this.yearText = yearText;
    }
}
