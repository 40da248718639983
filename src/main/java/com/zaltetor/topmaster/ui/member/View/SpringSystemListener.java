package com.zaltetor.topmaster.ui.member.View;

/**
 * Hooks that run on either side of each integration pass of a BaseSpringSystem.
 */
public interface SpringSystemListener {

    void onBeforeIntegrate(BaseSpringSystem springSystem);

    void onAfterIntegrate(BaseSpringSystem springSystem);
}
