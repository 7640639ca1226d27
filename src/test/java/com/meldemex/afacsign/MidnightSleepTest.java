/*
 * Checks that a sleep window whose closing time of day comes before its opening time lasts into
 * the next day. Opening is one minute ago and closing two minutes ago, so at 10:30 the window runs
 * from 10:29 until 10:28 the next day. Once the Sleep page shows, no other page may appear during
 * the next two seconds.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class MidnightSleepTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aWindowThatCrossesMidnightSleepsUntilTheNextDay() throws Exception {
        // Closing a minute before its opening time of day, the window ends tomorrow.
        while (LocalTime.now().isBefore(LocalTime.of(0, 2, 1))) {
            Thread.sleep(1000);
        }
        SignData data = new SignData(folder.getRoot().toPath()).media("/uploads/a.mp4", "video a")
                .sign("DEMO", SignData.list(",'openingTime':'" + SignData.clock(-1) + "','closingTime':'" + SignData.clock(-2) + "'", SignData.item("/uploads/a.mp4", "1")));
        SignageServer server = Host.server(data.root);
        MainActivity activity = Host.dealerLogin("DEMO");
        Host.until("the sleep page", Duration.ofSeconds(30), () -> Host.page(activity) instanceof Sleep);

        // Records each page shown from now on; an empty list means Sleep stayed on screen.
        List<String> pages = Host.recordPages(activity);
        Host.run(Duration.ofSeconds(2));
        assertEquals(List.of(), pages);
        server.stop();
    }
}
