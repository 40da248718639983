package com.zaltetor.topmaster.getui;

/**
 * A Getui push message, read with Gson (JsonParser.ParserGetuiList).
 */
public class GetuiBean {
}
