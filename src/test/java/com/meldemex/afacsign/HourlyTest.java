/*
 * Checks the order around a timed item: once it falls due, ending the playing video plays h.mp4,
 * and ending h.mp4 plays b.mp4.
 */
package com.meldemex.afacsign;

import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class HourlyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anHourlyGroupFallenDuePlaysWhenTheVideoEndsThenTheListGoesOn() throws Exception {
        // The timed value DUE_SECONDS / 60.0 is 0.75 for 45, matched to the wait in untilDue
        // below.
        SignData data = new SignData(folder.getRoot().toPath()).media("/uploads/a.mp4", "video a").media("/uploads/b.mp4", "the video b")
                .media("/uploads/h.mp4", "hourly")
                .sign("DEMO", SignData.list("", SignData.item("/uploads/a.mp4", "1"), SignData.item("/uploads/b.mp4", "1"),
                        SignData.timed("/uploads/h.mp4", "4", Host.DUE_SECONDS / 60.0, 60)));
        // Read after the list is built, as untilDue needs a time no earlier than the one written
        // into it.
        long written = System.currentTimeMillis();
        SignageServer server = Host.server(data.root);
        MainActivity activity = Host.dealerLoginUntilDownloaded("DEMO");
        File downloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        Host.untilDue(written);

        // Ends a.mp4, the video playing since login, so the due group is chosen next.
        Host.finishVideo(activity);
        Host.untilPlaying(activity, new File(downloads, "h.mp4"));
        Host.finishVideo(activity);
        Host.untilPlaying(activity, new File(downloads, "b.mp4"));
        server.stop();
    }
}
