/*
 * Callbacks a spring system calls just before and just after it integrates each step.
 */
package com.zaltetor.topmaster.ui.member.View;

import com.facebook.rebound.BaseSpringSystem;

public interface SpringSystemListener {

    void onBeforeIntegrate(BaseSpringSystem springSystem);

    void onAfterIntegrate(BaseSpringSystem springSystem);
}
