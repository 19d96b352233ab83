/*
 * Declares the operations that return a ReaderImpl, with String parameters only, including page
 * and the sort_field and sort_type pair. Comment and reply methods come in pairs, where the reply
 * form mirrors the comment form and appends comment_id.
 */
package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.ReaderImpl;

public interface IReader {
    ReaderImpl readingList(String page);

    ReaderImpl readingDetail(String reading_id);

    ReaderImpl commentRank(String reading_id);

    ReaderImpl commentReplyList(String comment_id, String page);

    /**
     * likeOrDisLikeComment and likeOrDisLikeReply both take userId before the target id.
     */
    ReaderImpl likeOrDisLikeComment(String userId, String commentId);

    ReaderImpl likeOrDisLikeReply(String userId, String replyId);

    ReaderImpl submitReaderComment(String user_id, String reading_id, String content, String image,String video,String audio);

    /**
     * Like submitReaderComment, with reader_id in place of reading_id and comment_id appended last.
     * All seven arguments are strings, so check their order by hand.
     */
    ReaderImpl submitReaderReply(String user_id, String reader_id, String content, String image, String video,String audio,String comment_id);

    /**
     * sort_field and sort_type follow page; chapterCommentList takes the same trailing three after
     * a chapter_id.
     */
    ReaderImpl allChapterCommentList(String reading_id, String page, String sort_field, String sort_type);

    /**
     * page is a string, like the page values elsewhere.
     */
    ReaderImpl chapterCommentList(String chapter_id, String page, String sort_field,String sort_type);

    ReaderImpl myCert(String userId);

    /**
     * user_id comes last here and in cardParams, posterParams and clock, but first in getCert.
     */
    ReaderImpl daySignParams(String chapter_id, String user_id);

    ReaderImpl cardParams(String chapter_id, String comment_id, String user_id);

    ReaderImpl getCert(String user_id, String reading_id);

    ReaderImpl clock(String reading_id,String user_id);

    ReaderImpl submitChapterComment(String user_id, String chapter_id, String content, String image, String video,String audio);

    /**
     * Mirrors submitChapterComment with comment_id added last.
     */
    ReaderImpl submitChapterReply(String user_id, String chapter_id, String content, String image, String video, String audio,String comment_id);

    ReaderImpl readingChapterDetail(String chapter_id, String detail_type);

    ReaderImpl posterParams(String reading_id, String user_id);

    /**
     * Six strings with reading_id last; real_name, mobile and address are not type-checked against
     * each other.
     */
    ReaderImpl getGift(String user_id, String real_name, String mobile, String address,String remark,String reading_id);

    ReaderImpl generateOrder(String user_id, String token, String reading_id);
}
