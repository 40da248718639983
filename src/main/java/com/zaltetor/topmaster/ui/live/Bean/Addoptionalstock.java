package com.zaltetor.topmaster.ui.live.Bean;

/**
 * Answer of api getaddOptional: whether the stock was added to the optional list.
 */
public class Addoptionalstock {

    private int error;
    private String message;
}
