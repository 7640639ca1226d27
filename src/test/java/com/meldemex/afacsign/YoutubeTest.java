/*
 * Checks that a timed YouTube entry waits for its slot and opens its embed link once the playing
 * video finishes. After its 30 seconds it hands back to the next video in the list, with the start
 * flag cleared.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aYoutubeSlotOpensAtItsTimeWithItsLinkAndHandsBackAtItsEnd() throws Exception {
        // The timed entry's bounds are seconds divided by 60, so its slot runs from DUE_SECONDS to
        // 30 s later, matching the 30 in its link.
        SignData data = new SignData(folder.getRoot().toPath()).media("/uploads/a.mp4", "video a").media("/uploads/b.mp4", "the video b")
                .sign("DEMO", SignData.list("", SignData.item("/uploads/a.mp4", "1"), SignData.item("/uploads/b.mp4", "1"),
                        SignData.timed("youtube - 30 - https://www.youtube.com/embed/slot", "6", Host.DUE_SECONDS / 60.0, (Host.DUE_SECONDS + 30) / 60.0)));
        // The time is taken before the server starts and the login runs, so the wait for the slot
        // counts from when the data was written.
        long written = System.currentTimeMillis();
        SignageServer server = Host.server(data.root);
        MainActivity activity = Host.dealerLoginUntilDownloaded("DEMO");
        File downloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        Host.untilDue(written);

        Host.finishVideo(activity);
        Host.until("the YouTube page", Duration.ofSeconds(30), () -> Host.page(activity) instanceof WebYoutubeViewPage);
        assertEquals("https://www.youtube.com/embed/slot", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        // 31 s is one second past the page's 30.
        Host.skip(Duration.ofSeconds(31));
        Host.untilPlaying(activity, new File(downloads, "b.mp4"));
        assertFalse(LoadingPage.youtubeStart);
        server.stop();
    }
}
