/*
 * Tests the login pages of MainActivity under Robolectric against a local SignageServer that
 * serves a folder written by SignData. start() gives the sign DEMO a list with no videos and only
 * a subtitle, starts the server, switches Wi-Fi on and launches the activity. Each test clicks and
 * types through tap and type, then checks three things: the page Host.page reports, the "user"
 * preferences, and the requests the server received. awaitListRequest is the common wait for the
 * list request that shows a login went through.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Gives each test a fresh root folder for SignData, which is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SignData data;
    private SignageServer server;
    private MainActivity activity;

    /**
     * Runs before every test, in this order: the data is written before the server reads its root,
     * and Wi-Fi is on before the launch so the first page starts online.
     */
    @Before
    public void start() throws Exception {
        // A list with nothing to play: these tests are about the login.
        data = new SignData(folder.getRoot().toPath())
                .sign("DEMO", SignData.list(",'subtitle':{'text':'Hoş geldiniz','color':'#FFFFFF','backgroundColor':'#000000','position':'top'}"));
        // Kept in a field so stop() can shut it down.
        server = Host.server(data.root);
        Host.wifi(true);
        activity = Host.launch();
        // 100 ms of looper time lets the first page attach before a test clicks anything.
        Host.run(Duration.ofMillis(100));
    }

    /**
     * Runs after every test, including failed ones, so the next test can start its own server.
     */
    @After
    public void stop() {
        server.stop();
    }

    /**
     * The private "user" preferences hold the saved login; the tests read "url", "code" and "wait"
     * here.
     */
    private SharedPreferences user() {
        return activity.getSharedPreferences("user", 0);
    }

    /**
     * The cast assumes the id names an EditText; any other view throws ClassCastException.
     */
    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * After the click, 200 ms of looper time lets the resulting fragment change and posted work
     * finish before the caller asserts.
     */
    private void tap(int button) {
        activity.findViewById(button).performClick();
        Host.run(Duration.ofMillis(200));
    }

    /**
     * Polls for up to 30 s until a received videoList3 request carries sign in its "sign" field;
     * the whole stored code is passed after a registration, not only "DEMO".
     */
    private void awaitListRequest(String sign) {
        Host.until("videoList3 for " + sign, Duration.ofSeconds(30),
                () -> server.received("videoList3").stream().anyMatch(r -> r.fields().get("sign").equals(sign)));
        Host.run(Duration.ofSeconds(1)); // lets the app handle the answer before the stand-in stops
    }

    /**
     * Dealer login: saving a code moves to LoadingPage at once, and the dealer address is stored
     * under "url".
     */
    @Test
    public void aDealerCodeOpensTheLoadingPageWhichAsksForItsList() {
        tap(R.id.bayilogin);
        type(R.id.userCode, "DEMO");
        tap(R.id.save);
        assertTrue(Host.page(activity) instanceof LoadingPage);
        awaitListRequest("DEMO");
        assertEquals("dealer.signage.example:-1", server.received("videoList3").get(0).host());
        assertEquals("http://dealer.signage.example", user().getString("url", null));
    }

    @Test
    public void saveGoesOnOnAnyConnectedNetworkAndOfflineWithoutOne() {
        // A device without Wi-Fi, on ethernet.
        ConnectivityManager manager = Host.context().getSystemService(ConnectivityManager.class);
        // Removing the Wi-Fi entry and making ethernet the active network checks that save does
        // not need Wi-Fi specifically.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        tap(R.id.factorylogin);
        type(R.id.userCode, "DEMO");
        tap(R.id.save);
        assertTrue(Host.page(activity) instanceof LoadingPage);
        awaitListRequest("DEMO");

        // No network: the loading page starts offline.
        Host.wifi(false);
        // Pops LoadingPage off the back stack so the factory login fields can be used again in the
        // same activity.
        activity.getSupportFragmentManager().popBackStackImmediate();
        type(R.id.userCode, "DEMO");
        tap(R.id.save);
        assertTrue(Host.page(activity) instanceof LoadingPage);
        assertEquals("connectionError", MainActivity.route);
        assertTrue(Host.logged("not found connection"));
    }

    @Test
    public void anEmptyCodeShowsTheErrorAndSavesNothing() {
        tap(R.id.factorylogin);
        tap(R.id.save);
        assertNotNull(((EditText) activity.findViewById(R.id.userCode)).getError());
        assertFalse(user().contains("code"));
        assertTrue(Host.page(activity) instanceof FactoryLoginPage);
    }

    @Test
    public void anApprovedRegistrationLeadsToTheListOfItsSign() throws Exception {
        tap(R.id.bayilogin);
        tap(R.id.sendRequest);
        assertTrue(Host.page(activity) instanceof WaitPage);
        String code = user().getString("code", null);
        String deviceCode = code.substring(code.length() - 4);
        assertEquals("Bayi Girişi", ((TextView) activity.findViewById(R.id.serverText)).getText().toString());
        assertEquals(deviceCode, ((TextView) activity.findViewById(R.id.responseText)).getText().toString());
        // Before any approval, one getUserCode request leaves the app on WaitPage.
        Host.until("getUserCode", Duration.ofSeconds(30), () -> server.received("getUserCode").size() == 1);
        assertTrue(Host.page(activity) instanceof WaitPage);

        // The approval reaches a stopped app: it stays on this page, and asks again when resumed.
        data.approve(deviceCode, "DEMO");
        // The activity is paused and then stopped, in the order Android uses.
        Host.controller.pause().stop();
        // The click while stopped makes the second getUserCode request, which now meets the
        // approval.
        activity.findViewById(R.id.sendRequest).performClick();
        Host.until("the second getUserCode", Duration.ofSeconds(30), () -> server.received("getUserCode").size() == 2);
        // The extra second lets the stopped app handle the approving answer; it must still show
        // WaitPage and keep "wait".
        Host.run(Duration.ofSeconds(1));
        assertTrue(Host.page(activity) instanceof WaitPage);
        assertTrue(user().contains("wait"));
        // Starting and resuming makes the app ask again and move on to LoadingPage.
        Host.controller.start().resume();
        Host.until("the loading page", Duration.ofSeconds(30), () -> Host.page(activity) instanceof LoadingPage);
        awaitListRequest(code);
        assertEquals("203.0.113.10:565", server.received("videoList3").get(0).host());
        // The subtitle text of DEMO's list proves the list came from the approved sign.
        assertEquals("Hoş geldiniz", ((TextView) activity.findViewById(R.id.subtitleTextView)).getText().toString());
    }

    @Test
    public void theSettingsPageUsesTheTypedAddressAndWantsOneToRegister() {
        new ChangeFragment().changeFragment("SettingsPage", "", 0, false);
        Host.run(Duration.ofMillis(200));
        tap(R.id.sendRequest);
        assertNotNull(((EditText) activity.findViewById(R.id.userUrl)).getError());
        assertTrue(Host.page(activity) instanceof SettingsPage);

        type(R.id.userUrl, "signs.example.test:8080");
        type(R.id.userCode, "DEMO");
        tap(R.id.save);
        awaitListRequest("DEMO");
        assertEquals("signs.example.test:8080", server.received("videoList3").get(0).host());
    }
}
