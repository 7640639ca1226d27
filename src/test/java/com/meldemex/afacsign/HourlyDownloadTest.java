/*
 * Serves a list with one plain and two timed items and puts a.mp4 on disk before the dealer login.
 * It then runs the looper for up to 40 s until both timed files are saved with their full
 * contents.
 */
package com.meldemex.afacsign;

import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class HourlyDownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theHourlyFilesAreFetchedAheadOfTheirHour() throws Exception {
        SignData data = new SignData(folder.getRoot().toPath()).media("/uploads/a.mp4", "video a")
                .media("/uploads/h1.mp4", "hourly one").media("/uploads/h2.mp4", "hourly two!")
                .sign("DEMO", SignData.list("", SignData.item("/uploads/a.mp4", "1"),
                        SignData.timed("/uploads/h1.mp4", "4", 30, 90), SignData.timed("/uploads/h2.mp4", "4", 40, 90)));
        SignageServer server = Host.server(data.root);
        Host.wifi(true);
        MainActivity activity = Host.launch();
        // The main list's video is on disk, so only DownloadHourlyList has anything to fetch.
        File downloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Written after launch, when the downloads directory exists, and before login starts any
        // download.
        Files.writeString(new File(downloads, "a.mp4").toPath(), "video a");
        Host.dealerLogin(activity, "DEMO");

        File h1 = new File(downloads, "h1.mp4");
        File h2 = new File(downloads, "h2.mp4");
        // 10 and 11 are the byte lengths of "hourly one" and "hourly two!", so a partial file
        // doesn't count.
        Host.until("both hourly files", Duration.ofSeconds(40), () -> h1.length() == 10 && h2.length() == 11);
        server.stop();
    }
}
