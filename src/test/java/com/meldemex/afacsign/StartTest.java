/*
 * Checks what the app shows when it starts. With nothing saved it shows the login selection. With
 * a saved url and code but no network it shows LoadingPage, with SubtitleFragment in the subtitle
 * frame and route set to "connectionError". It also checks that AutoStart starts MainActivity only
 * for BOOT_COMPLETED, and that each login button opens its own page.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aLaunchWithNothingSavedShowsTheLoginSelection() {
        MainActivity activity = Host.launch();
        Host.run(Duration.ofMillis(100));
        assertTrue(Host.page(activity) instanceof LoginSelectPage);
    }

    @Test
    public void aLaunchWithASavedLoginOpensTheLoadingPage() {
        // The saved url and code are what make the launch skip the login selection.
        Host.context().getSharedPreferences("user", 0).edit().putString("url", "http://dealer.signage.example").putString("code", "DEMO").commit();
        Host.wifi(false);
        MainActivity activity = Host.launch();
        Host.run(Duration.ofMillis(100));
        assertTrue(Host.page(activity) instanceof LoadingPage);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.subtitleFrame) instanceof SubtitleFragment);
        assertEquals("connectionError", MainActivity.route);
    }

    @Test
    public void bootCompletedStartsMainActivityAndOtherActionsNothing() {
        // Calling onReceive directly with another action must start no activity.
        new AutoStart().onReceive(Host.context(), new Intent("android.intent.action.SCREEN_ON"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // This broadcast goes through the context, so it reaches AutoStart only through its
        // registration, and the started intent names MainActivity.
        Host.context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.run(Duration.ofMillis(100));
        // getNextStartedActivity takes the intent off the queue, so the earlier null check did not
        // consume this one.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachLoginButtonOpensItsLoginPage() {
        MainActivity activity = Host.launch();
        Host.run(Duration.ofMillis(100));
        activity.findViewById(R.id.bayilogin).performClick();
        Host.run(Duration.ofMillis(100));
        assertTrue(Host.page(activity) instanceof BayiLoginPage);
        // Switches back to LoginSelect so the second button can be clicked in the same activity.
        new ChangeFragment().changeFragment("LoginSelect", "", 0, false);
        Host.run(Duration.ofMillis(100));
        activity.findViewById(R.id.factorylogin).performClick();
        Host.run(Duration.ofMillis(100));
        assertTrue(Host.page(activity) instanceof FactoryLoginPage);
    }
}
