/*
 * A bare RecyclerView holder that adds nothing beyond wrapping the item view.
 */
package com.zaltetor.topmaster.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ViewHolder extends RecyclerView.ViewHolder {
  public ViewHolder(View itemView) {
    super(itemView);
  }
}
