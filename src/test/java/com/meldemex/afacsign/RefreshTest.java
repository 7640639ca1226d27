/*
 * Checks that a later list request downloads a file whose first download failed. The list has a
 * scheduled YouTube item, published in 60 minutes and removed in 90, followed by a.mp4 and b.mp4,
 * and only a.mp4 exists on the server at first. Once b's content is added, Connection() must
 * download it, shown by its 11-byte length.
 */
package com.meldemex.afacsign;

import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aRefreshFetchesTheFileStillMissingBehindAScheduledItem() throws Exception {
        // The YouTube slot comes first, so the list's videos stand one place later than in the server's list.
        String list = SignData.list("", SignData.timed("youtube - 60 - https://www.youtube.com/embed/x", "6", 60, 90),
                SignData.item("/uploads/a.mp4", "1"), SignData.item("/uploads/b.mp4", "1"));
        SignData data = new SignData(folder.getRoot().toPath()).media("/uploads/a.mp4", "video a").sign("DEMO", list);
        SignageServer server = Host.server(data.root);
        MainActivity activity = Host.dealerLogin("DEMO");
        File b = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "b.mp4");
        // "Dosya indirilemedi." is logged when b's download fails because the server has no such
        // file.
        Host.until("b's download failing", Duration.ofSeconds(40), () -> Host.logged("Dosya indirilemedi."));

        // "the video b" is 11 bytes, the length the test waits for.
        data.media("/uploads/b.mp4", "the video b");
        ((LoadingPage) Host.page(activity)).Connection();
        Host.until("b downloaded", Duration.ofSeconds(40), () -> b.length() == 11);
        server.stop();
    }
}
