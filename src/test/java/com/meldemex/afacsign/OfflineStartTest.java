/*
 * Starts the app with no network from a saved login, list, expected sizes and files. It checks
 * that playback begins with a.mp4 and that the stored play count for a.mp4 goes up by one. b.mp4,
 * whose size does not match, is deleted, and playback moves from a to the image at position 1.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OfflineStartTest {

    @Test
    public void aStartWithoutNetworkPlaysTheSavedVideosAndSkipsTheWrongSize() throws Exception {
        // What an earlier run left: the login, the list by position, the expected sizes and the files.
        Context context = Host.context();
        // The expected sizes come from the contents: "video a" is 7 bytes, "an image" is 8 bytes,
        // and "the video b" is 11 bytes against an expected 99.
        File a = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a.mp4");
        File b = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "b.mp4");
        File pic = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pic.png");
        Files.writeString(a.toPath(), "video a");
        Files.writeString(b.toPath(), "the video b");
        Files.writeString(pic.toPath(), "an image");
        context.getSharedPreferences("user", 0).edit().putString("url", "http://dealer.signage.example").putString("code", "DEMO").commit();
        // Position 1 uses the "image - 10 - name" form for a picture, with pic.png under the
        // Pictures folder.
        context.getSharedPreferences("videos", 0).edit().putString("0", a.getPath())
                .putString("1", "image - 10 - pic.png").putString("2", b.getPath()).commit();
        context.getSharedPreferences("videosBytes", 0).edit().putString(a.getPath(), "7").putString(b.getPath(), "99")
                .putString(pic.getPath(), "8").commit();
        // A stored play count of 4 for a.mp4 must become 5 after one more play.
        context.getSharedPreferences("sourceSizer", 0).edit().putInt("a.mp4", 4).commit();

        Host.wifi(false);
        MainActivity activity = Host.launch();
        // Without a network, route is already "connectionError" right after the launch.
        assertEquals("connectionError", MainActivity.route);
        Host.untilPlaying(activity, a);
        // The plays counted before go on from their stored number.
        assertEquals(5, context.getSharedPreferences("sourceSizer", 0).getInt("a.mp4", 0));
        assertFalse(b.exists());
        // After a, the deleted b is skipped and the image at position 1 plays.
        Host.finishVideo(activity);
        Host.run(Duration.ofMillis(200));
        assertTrue(Host.page(activity) instanceof Image);
    }
}
