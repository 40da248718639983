/*
 * Stand-in for com.bigkoo.alertview.OnItemClickListener (Bigkoo AlertView, not served by any
 * registry here).
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /**
     * @param o        the AlertView whose button was picked
     * @param position AlertView.CANCELPOSITION for the cancel button, otherwise the index in
     *                 destructive followed by others
     */
    void onItemClick(Object o, int position);
}
