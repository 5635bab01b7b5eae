package com.solvenor.modbus.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until Glide, Volley, Picasso or a Filter has delivered, for at most 10 s. */
final class Await {

    static void until(BooleanSupplier done) {
        // Each round moves the looper clock 10 ms and also sleeps 10 ms. The sleep gives worker
        // threads real time to post results.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than ending the wait quietly.
                throw new AssertionError(e);
            }
        }
        // Fails if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }
}
