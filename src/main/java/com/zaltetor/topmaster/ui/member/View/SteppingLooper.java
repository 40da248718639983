package com.zaltetor.topmaster.ui.member.View;

import com.facebook.rebound.SpringLooper;

/**
 * 继承自 SpringLooper，是 SpringSystem 中阻尼振动效果的触发器，
 * 每次调用 step 时按给定的时间步长给 SpringSystem 传一次时间
 */
public class SteppingLooper extends SpringLooper {

    private boolean mStarted;
    private long mLastTime;

    public SteppingLooper() {
        super();
    }

    @Override
    public void start() {
        mStarted = true;
        // Restarting resets the simulated clock to zero.
        mLastTime = 0L;
    }

    /**
     * The clock is simulated: each call advances it by exactly dt from the previous value, so real
     * elapsed time never affects the result.
     */
    public boolean step(long dt) {
        boolean idle = false;
        if (mSpringSystem != null && mStarted) {
            long currentTime = mLastTime + dt;
            mSpringSystem.loop(currentTime);
            mLastTime = currentTime;
            // True means the springs have come to rest.
            idle = mSpringSystem.getIsIdle();
        }
        return idle;
    }

    @Override
    public void stop() {
        mStarted = false;
    }
}
