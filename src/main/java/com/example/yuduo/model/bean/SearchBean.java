package com.example.yuduo.model.bean;

/**
 * Rows of the search pages in ui/fragment (SearchCourseFrag, SearchColumnFrag,
 * SearchActivityFrag). The ids are text because the detail screens read them as String extras.
 */
public class SearchBean {

    /**
     * A course found by the search.
     */
    public static class CourseBean {

        public String course_id;

        public String title;

        public String thumb;

        public String brief;
    }

    /**
     * A column found by the search.
     */
    public static class ColumnBean {

        public String gement_id;

        public String title;

        public String thumb;

        public String brief;
    }

    /**
     * An activity found by the search.
     */
    public static class ActBean {

        public String activity_id;

        public String title;

        public String thumb;

        public String brief;
    }
}
