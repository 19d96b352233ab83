package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.ReaderImpl;

public interface IReader {
    ReaderImpl readingList(String userId);

    ReaderImpl readingDetail(String id);

    ReaderImpl commentRank(String id);

    ReaderImpl commentReplyList(String userId, String commentId);

    ReaderImpl likeOrDisLikeComment(String userId, String commentId);

    ReaderImpl likeOrDisLikeReply(String userId, String replyId);

    ReaderImpl submitReaderComment(String userId, String articleId, String content, String score,String replyId,String flag);

    /**
     * Same as submitReaderComment with commentId inserted third. All seven arguments are strings,
     * so check their order by hand.
     */
    ReaderImpl submitReaderReply(String userId, String articleId, String commentId, String content, String score,String replyId,String flag);

    ReaderImpl allChapterCommentList(String userId, String articleId, String chapterId, String score);

    /**
     * dataNum is a string, like the page values elsewhere.
     */
    ReaderImpl chapterCommentList(String userId, String articleId, String chapterId,String dataNum);

    ReaderImpl myCert(String userId);

    ReaderImpl daySignParams(String userId, String dayId);

    ReaderImpl cardParams(String userId, String dayId, String status);

    ReaderImpl getCert(String userId, String signId);

    ReaderImpl clock(String userId,String dayId);

    ReaderImpl submitChapterComment(String userId, String articleId, String chapterId, String content, String type,String flag);

    /**
     * Mirrors submitChapterComment with commentId added before content.
     */
    ReaderImpl submitChapterReply(String userId, String articleId, String chapterId, String commentId, String content, String type,String flag);

    ReaderImpl readingChapterDetail(String userId, String chapterId);

    ReaderImpl posterParams(String userId, String articleId);

    /**
     * totalFee and articleFare are passed as strings like the other four arguments.
     */
    ReaderImpl getGift(String userId, String articleId, String giftTag, String totalFee,String payType,String articleFare);

    ReaderImpl generateOrder(String userId, String articleId, String source);
}
