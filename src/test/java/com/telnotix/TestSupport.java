package com.telnotix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnotix.utils.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs the main looper (and its clock) while the API stand-in's replies arrive on their background threads. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Records the messages posted on the event bus while registered. */
    public static class Events {
        public final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            messages.add(event.getMessage());
        }
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            // the clock moves on too, so that layout passes (frames) run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }
}
