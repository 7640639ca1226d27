/*
 * Checks that logging in with a code the server knows neither as a sign nor as an approval ends on
 * the login selection, shows the error text and leaves the stored user settings empty.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class WrongCodeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anUnknownCodeIsReportedClearedAndSentBackToTheLoginSelection() throws Exception {
        SignageServer server = Host.server(new SignData(folder.getRoot().toPath()).sign("DEMO", SignData.list("")).root);
        Host.wifi(true);
        MainActivity activity = Host.launch();
        List<String> pages = Host.recordPages(activity);
        // The data folder holds only DEMO and no approved.properties, so the server finds nothing
        // for NOPE and answers a sign request with status -99.
        Host.dealerLogin(activity, "NOPE");
        Host.until("the login selection", Duration.ofSeconds(30), () -> Host.page(activity) instanceof LoginSelectPage);
        assertEquals(List.of("BayiLoginPage", "LoadingPage", "LoginSelectPage"), pages);
        assertEquals("Girilen Kod Hatalı!", ((TextView) activity.findViewById(R.id.logStatus)).getText().toString());
        // An empty user store means the wrong code was not kept.
        assertTrue(activity.getSharedPreferences("user", 0).getAll().isEmpty());
        server.stop();
    }
}
