/*
 * Checks a sleep window that opened a minute ago and closes in two minutes. While it lasts, the
 * Sleep page shows and the firm logo and subtitle frame are invisible, and a pause and resume
 * keeps only Sleep on screen. Moving the clock three minutes passes the closing time, and a video
 * then plays on LoadingPage with the subtitle frame visible again.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
public class SleepTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void inTheSleepWindowTheSleepPageShowsUntilTheClosingTime() throws Exception {
        // The window is given in minutes of the day; one opened a minute ago must not lie before midnight.
        while (LocalTime.now().isBefore(LocalTime.of(0, 1, 1))) {
            Thread.sleep(1000);
        }
        SignData data = new SignData(folder.getRoot().toPath()).media("/uploads/a.mp4", "video a").media("/uploads/b.mp4", "the video b")
                .sign("DEMO", SignData.list(",'openingTime':'" + SignData.clock(-1) + "','closingTime':'" + SignData.clock(2) + "',"
                        + "'subtitle':{'text':'Uyku','color':'#FFFFFF','backgroundColor':'#000000','position':'top'}",
                        SignData.item("/uploads/a.mp4", "1"), SignData.item("/uploads/b.mp4", "1")));
        SignageServer server = Host.server(data.root);
        MainActivity activity = Host.dealerLogin("DEMO");

        // The first schedule check comes when the first play finds nothing downloaded yet.
        Host.until("the sleep page", Duration.ofSeconds(30), () -> Host.page(activity) instanceof Sleep);
        // Waits for the downloads to finish so they cannot change the page during the checks that
        // follow.
        Host.untilDownloaded();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bugibilogo).getVisibility());
        assertEquals(View.INVISIBLE, MainActivity.addFrame.getVisibility());
        // A pause and resume keeps the sleep page to the closing time.
        List<String> pages = Host.recordPages(activity);
        // Pausing and resuming must not leave Sleep or show it again, so the record holds exactly
        // one "Sleep".
        Host.controller.pause().resume();
        Host.run(Duration.ofSeconds(1));
        assertEquals(List.of("Sleep"), pages);

        // Three minutes go beyond the closing time, two minutes from the start.
        Host.skip(Duration.ofMinutes(3));
        Host.until("a video playing", Duration.ofSeconds(30), () -> Host.playing(activity) != null);
        assertTrue(Host.page(activity) instanceof LoadingPage);
        assertEquals(View.VISIBLE, MainActivity.addFrame.getVisibility());
        server.stop();
    }
}
