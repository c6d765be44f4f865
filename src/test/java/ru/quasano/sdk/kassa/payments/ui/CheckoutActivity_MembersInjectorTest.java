/*
 * Checks that the members injector for CheckoutActivity asks its provider again on each
 * injectMembers call and writes the result into the activity's errorFormatter field, so a second
 * injection replaces the first formatter instead of reusing it.
 */
package ru.quasano.sdk.kassa.payments.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import a.a.a.a.a.c.ErrorFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivity_MembersInjectorTest {

    @Test
    public void injectsFormatterFromProviderOnEveryInjection() {
        // Records each formatter the provider lambda returns, in call order, so every injection
        // can be matched to the instance it should have set.
        List<ErrorFormatter> handedOut = new ArrayList<>();
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class).get();
        CheckoutActivity_MembersInjector injector = new CheckoutActivity_MembersInjector(() -> {
            ErrorFormatter formatter = new ErrorFormatter();
            handedOut.add(formatter);
            return formatter;
        });

        injector.injectMembers(activity);
        assertEquals(handedOut.get(0), activity.errorFormatter);
        injector.injectMembers(activity);
        assertEquals(2, handedOut.size());
        assertEquals(handedOut.get(1), activity.errorFormatter);
        assertNotSame(handedOut.get(0), handedOut.get(1));
    }
}
