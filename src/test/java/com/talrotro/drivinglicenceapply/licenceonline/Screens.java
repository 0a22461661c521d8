package com.talrotro.drivinglicenceapply.licenceonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * Follows one screen to the next as the app joins them, for the screen tests.
 */
final class Screens {

    private Screens() {
    }

    /** Asserts that {@code from} started {@code to} last. */
    static Intent nextIntent(Activity from, Class<?> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Asserts that {@code from} started {@code to} last and opens it as the app would. */
    static <T extends Activity> T follow(Activity from, Class<T> to) {
        return Robolectric.buildActivity(to, nextIntent(from, to)).setup().get();
    }
}
