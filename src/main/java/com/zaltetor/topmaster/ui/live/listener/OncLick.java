/*
 * Callback with one method, setTop, taking an item's position.
 */
package com.zaltetor.topmaster.ui.live.listener;

public interface OncLick {
    void  setTop( int position);
}
