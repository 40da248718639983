/*
 * Declares a single start method for presenters to implement.
 */
package com.zaltetor.topmaster.ui.base;

public interface BasePresenter {
    void start();
}
