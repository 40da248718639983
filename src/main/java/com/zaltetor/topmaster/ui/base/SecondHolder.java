/*
 * A RecyclerView holder with a public content field that its constructor leaves unset for the
 * caller to fill.
 */
package com.zaltetor.topmaster.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class SecondHolder extends RecyclerView.ViewHolder {

  public TextView content;

  public SecondHolder(View itemView) {
    super(itemView);
  }
}
