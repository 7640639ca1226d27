/*
 * Logs in as a dealer with the log switch on, which opens LogPage, and reads its rows until the
 * second download's success line appears, then checks the request and queue lines. It then serves
 * a list without the video, calls Connection() on the LoadingPage nested in loadScreen, and waits
 * for a.mp4 to be deleted.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class LogPageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aLoginWithTheLogSwitchOnShowsTheRequestAndTheDownloads() throws Exception {
        SignData data = new SignData(folder.getRoot().toPath()).media("/uploads/a.mp4", "video a").media("/uploads/pic.png", "an image")
                .sign("DEMO", SignData.list("", SignData.item("/uploads/a.mp4", "1"), SignData.item("image - 10 - /uploads/pic.png", "1")));
        SignageServer server = Host.server(data.root);
        Host.wifi(true);
        MainActivity activity = Host.launch();
        activity.findViewById(R.id.bayilogin).performClick();
        Host.run(Duration.ofMillis(100));
        ((EditText) activity.findViewById(R.id.userCode)).setText("DEMO");
        ((Switch) activity.findViewById(R.id.logSetting)).setChecked(true);
        activity.findViewById(R.id.save).performClick();
        Host.run(Duration.ofMillis(100));
        assertTrue(Host.page(activity) instanceof LogPage);
        // Set in LogPage.onResume, so the page has resumed.
        assertTrue(LoadingPage.logPageActive);

        LinearLayout rows = activity.findViewById(R.id.loglinear);
        List<String> shown = new ArrayList<>();
        // Rows are re-read on every step, as addLogMessage appends them on the UI thread.
        Host.until("the download lines", Duration.ofSeconds(40), () -> {
            // Cleared so each pass holds only the rows there now.
            shown.clear();
            for (int i = 0; i < rows.getChildCount(); i++) {
                shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.textViewMessage)).getText().toString());
            }
            // Turkish: the second file was downloaded; the list has two files, the video and the
            // image.
            return shown.contains("2. Dosya başarıyla indirildi.");
        });
        // The row list is the failure message, to show what was logged.
        assertTrue(shown.toString(), shown.contains("online mode:response code :200"));
        assertTrue(shown.toString(), shown.contains("Dosya başarıyla indirildi."));
        // Turkish: the first of two URLs was queued for download.
        assertTrue(shown.toString(), shown.contains("2 tane videodan 1. url indirme kuyruğuna alındı."));

        // A refresh before anything has played drops the video that has left the list.
        data.sign("DEMO", SignData.list("", SignData.item("image - 10 - /uploads/pic.png", "1")));
        ((LoadingPage) Host.page(activity).getChildFragmentManager().findFragmentById(R.id.loadScreen)).Connection();
        File a = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a.mp4");
        // The looper runs until the deletion shows on disk.
        Host.until("a.mp4 deleted", Duration.ofSeconds(30), () -> !a.exists());
        server.stop();
    }
}
