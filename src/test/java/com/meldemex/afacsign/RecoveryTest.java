/*
 * Checks that a first login made while the server is down still plays once the server is back. The
 * port is reserved by starting and stopping a server, the login then fails, and a new server on
 * the same port with the same data answers the next Connection(), after which a.mp4 is downloaded
 * and played.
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
public class RecoveryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFirstLoginWhileTheServerIsDownPlaysOnceItAnswers() throws Exception {
        SignData data = new SignData(folder.getRoot().toPath()).media("/uploads/a.mp4", "video a")
                .sign("DEMO", SignData.list("", SignData.item("/uploads/a.mp4", "1")));
        SignageServer server = Host.server(data.root);
        // The port is saved before stopping so the new server can listen at the address the app
        // already uses.
        int port = server.port();
        server.stop();
        MainActivity activity = Host.dealerLogin("DEMO");
        // The logged line shows the failed request fell back to disk and found nothing to play.
        Host.until("the failed request", Duration.ofSeconds(30), () -> Host.logged("offline mode:not found video file to play"));

        server = new SignageServer(port, data.root);
        ((LoadingPage) Host.page(activity)).Connection();
        Host.untilPlaying(activity, new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a.mp4"));
        server.stop();
    }
}
