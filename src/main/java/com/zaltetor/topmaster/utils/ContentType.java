/*
 * Collected-content kinds, each given an int code and a string tag.
 */
package com.zaltetor.topmaster.utils;

/**
 * 我的收藏------type 类型
 */
public class ContentType {
    /**
     * The int codes do not follow declaration order: QUESTION_INT is 2 and OPERATION_INT is 3.
     */
    public final static int TOPIC_INT = 1;
    public final static int RESEARCH_INT = 4;
    public final static int OPERATION_INT = 3;
    public final static int QUESTION_INT = 2;
    public final static int LIVE_INT = 5;
    public final static int Internal = 12;
    public final static int LIVE_HOT = 13;
    public final static String TOPIC = "topic";
    public final static String RESEARCH = "research";
    public final static String OPERATION = "operation";
    public final static String QUESTION = "question";
    public final static String LIVE = "live";
    public final static String COMMENT = "comment";

}
