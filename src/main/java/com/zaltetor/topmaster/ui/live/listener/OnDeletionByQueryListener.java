/*
 * Callback that hands its implementer a list of strings to delete.
 */
package com.zaltetor.topmaster.ui.live.listener;

import java.util.List;

public interface OnDeletionByQueryListener {
    void deletionByQuery(List<String> lists);
}
