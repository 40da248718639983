/*
 * Declares how a view receives its presenter, whose type is the parameter T.
 */
package com.zaltetor.topmaster.ui.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
