/*
 * One chapter's reading view: abstract and content text, links to the chapters before and after,
 * and the chapter's comments as CommentList rows. The two neighbour links share the NextChapter
 * type, so a screen can render both the same way, checking each for null before reading its id.
 */
package com.example.yuduo.model.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ElectronChapterDetail {
    /**
     * "abstract" is a Java keyword; Gson maps the key "abstract" here.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String content;
    /**
     * Null on the first chapter.
     */
    private NextChapter previous_chapter;
    /**
     * Null on the last chapter.
     */
    private NextChapter next_chapter;
    /**
     * Null when the answer has no comment list.
     */
    private List<CommentList> comment_list;

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns a NextChapter despite the type's name; its id and title are those of the previous
     * chapter.
     */
    public NextChapter getPrevious_chapter() {
        return previous_chapter;
    }

    public void setPrevious_chapter(NextChapter previous_chapter) {
        this.previous_chapter = previous_chapter;
    }

    public NextChapter getNext_chapter() {
        return next_chapter;
    }

    public void setNext_chapter(NextChapter next_chapter) {
        this.next_chapter = next_chapter;
    }

    public List<CommentList> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentList> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * A neighbouring chapter (used for both previous and next).
     */
    public static class NextChapter {
        /**
         * An int, so an absent id reads as 0.
         */
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
