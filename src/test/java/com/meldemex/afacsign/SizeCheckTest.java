/*
 * Checks the size check made before each play: a, b and c already sit in Downloads with the same
 * content as on the server, so a plays at once. Lengthening b after that makes its size wrong, so
 * finishing a deletes b and plays c.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertFalse;

import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class SizeCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aVideoOfTheWrongSizeIsDeletedAndTheNextOnePlays() throws Exception {
        SignData data = new SignData(folder.getRoot().toPath())
                .sign("DEMO", SignData.list("", SignData.item("/uploads/a.mp4", "1"), SignData.item("/uploads/b.mp4", "1"), SignData.item("/uploads/c.mp4", "1")));
        File downloads = Host.context().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Writing each file with the server's content gives it the expected size, so no download
        // is needed before playing.
        for (String name : new String[] {"a", "b", "c"}) {
            data.media("/uploads/" + name + ".mp4", "video " + name);
            Files.writeString(new File(downloads, name + ".mp4").toPath(), "video " + name);
        }
        SignageServer server = Host.server(data.root);
        MainActivity activity = Host.dealerLogin("DEMO");
        Host.untilPlaying(activity, new File(downloads, "a.mp4"));

        File b = new File(downloads, "b.mp4");
        // Appending changes b's length after the list's sizes have been taken.
        Files.writeString(b.toPath(), " changed", StandardOpenOption.APPEND);
        Host.finishVideo(activity);
        Host.untilPlaying(activity, new File(downloads, "c.mp4"));
        assertFalse(b.exists());
        server.stop();
    }
}
