/*
 * Downloads a two-video list while the server is up, then stops the server and makes b.mp4 longer
 * than its recorded size. When LoadingPage asks again and fails, it falls back to the list saved
 * on disk and deletes b because its size is wrong. Once a ends, a plays again as the only file
 * left.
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
import java.nio.file.StandardOpenOption;
import java.time.Duration;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void withoutTheServerTheSavedListPlaysOnFromDiskWithoutFilesOfTheWrongSize() throws Exception {
        SignData data = new SignData(folder.getRoot().toPath()).media("/uploads/a.mp4", "video a").media("/uploads/b.mp4", "the video b")
                .sign("DEMO", SignData.list("", SignData.item("/uploads/a.mp4", "1"), SignData.item("/uploads/b.mp4", "1")));
        SignageServer server = Host.server(data.root);
        MainActivity activity = Host.dealerLoginUntilDownloaded("DEMO");
        File downloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File a = new File(downloads, "a.mp4");
        File b = new File(downloads, "b.mp4");

        server.stop();
        // Appending changes b's length from the 11 bytes recorded at download, which is enough to
        // make the size check fail.
        Files.writeString(b.toPath(), "changed", StandardOpenOption.APPEND);
        ((LoadingPage) Host.page(activity)).Connection();
        // The line is logged just before the wrong-size files are deleted.
        Host.until("offline mode without b", Duration.ofSeconds(30), () -> Host.logged("offline mode:found video file to play.") && !b.exists());
        // With b gone, finishing a loops back to a.
        Host.finishVideo(activity);
        Host.untilPlaying(activity, a);
    }
}
