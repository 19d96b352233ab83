/*
 * Wraps a single chapter object under the outer chapter field, so callers read getChapter() first
 * and then its fields; getChapter() returns null until setChapter is called. Every Chapter field,
 * size and duration included, is a String with no parsing or checks, so any unit or number
 * handling is left to the code that reads them.
 */
package com.example.yuduo.model.bean;

/**
 * One audio-periodical chapter (audioPeriodical/chapter).
 */
public class TingKanChapterDetail {

    /**
     * The only field of the outer class; check it for null before chaining calls such as
     * getChapter().getTitle().
     */
    private Chapter chapter;

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    /**
     * The chapter: content is HTML, declaimer the reader's name; size and duration are passed to
     * the player as text.
     */
    public static class Chapter {

        private String title;
        private String thumb;
        private String content;
        private String declaimer;
        /**
         * audio_url, audio_size and audio_duration are separate Strings; nothing here ties them
         * together or checks that they describe the same file.
         */
        private String audio_url;
        private String audio_size;
        private String audio_duration;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDeclaimer() {
            return declaimer;
        }

        public void setDeclaimer(String declaimer) {
            this.declaimer = declaimer;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public String getAudio_size() {
            return audio_size;
        }

        public void setAudio_size(String audio_size) {
            this.audio_size = audio_size;
        }

        public String getAudio_duration() {
            return audio_duration;
        }

        public void setAudio_duration(String audio_duration) {
            this.audio_duration = audio_duration;
        }
    }
}
