package com.zaltetor.topmaster;

import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

import static org.junit.Assert.fail;

/**
 * Test rule: starts the stand-in server on 127.0.0.1, points ApiManager at it and starts every test
 * logged out; {@link #await} waits for requests that answer on the main looper.
 */
public class StandIn extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        server = StandInServer.start();
        System.setProperty("topmaster.baseUrl", server.url());
        System.setProperty("topmaster.quoteUrl", server.url());
        UserUtils.LogOut();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("topmaster.baseUrl");
        System.clearProperty("topmaster.quoteUrl");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
