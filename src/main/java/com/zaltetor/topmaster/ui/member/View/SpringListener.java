/*
 * Callbacks a spring observer receives on update, on coming to rest, on activation and on
 * end-state change.
 */
package com.zaltetor.topmaster.ui.member.View;

import com.facebook.rebound.Spring;

public interface SpringListener {

    void onSpringUpdate(Spring spring);

    void onSpringAtRest(Spring spring);

    void onSpringActivate(Spring spring);

    void onSpringEndStateChange(Spring spring);
}
