/*
 * A contract for views that let callers choose which end triggers refresh.
 */
package com.zaltetor.topmaster.ui.base;

public interface SetSwipeModeInterface {
  /**
   * 设置从哪个方向开始可以刷新
   *
   * @param isPullFromStart true为从start方向可以刷新，false为从end方向刷新
   */
  void setPullFromStart(boolean isPullFromStart);
}
