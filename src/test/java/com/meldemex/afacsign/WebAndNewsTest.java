/*
 * Checks that a sign's web page and news entries come one after another between two videos that
 * are already on disk. After the first video ends, the first web page opens at its URL and stays
 * for its seconds, and the later entries pass before the second video plays. The page that follows
 * a page is counted, and an activity rebuilt from saved state comes up on the loading page.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class WebAndNewsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void webAndNewsEntriesOpenTheirPagesInTurn() throws Exception {
        // Each web entry names its seconds between dashes, so the first page should stand 8 s and
        // the one after it 1 s.
        SignData data = new SignData(folder.getRoot().toPath()).media("/uploads/a.mp4", "video a").media("/uploads/b.mp4", "the video b")
                .sign("DEMO", SignData.list("", SignData.item("/uploads/a.mp4", "1"), SignData.item("webview - 8 - https://example.com/page", "1"),
                        SignData.item("webview - 1 - https://example.com/other", "1"),
                        SignData.item("news", "1"), SignData.item("/uploads/b.mp4", "1")));
        SignageServer server = Host.server(data.root);
        Host.wifi(true);
        MainActivity activity = Host.launch();
        // The videos are on disk already, so the list plays from its start.
        File downloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        Files.writeString(new File(downloads, "a.mp4").toPath(), "video a");
        Files.writeString(new File(downloads, "b.mp4").toPath(), "the video b");
        Host.dealerLogin(activity, "DEMO");
        Host.untilPlaying(activity, new File(downloads, "a.mp4"));

        // Recording starts only once the first video plays, so the list begins with the pages
        // opened after it.
        List<String> pages = Host.recordPages(activity);
        Host.finishVideo(activity);
        Host.run(Duration.ofMillis(200));
        assertEquals(List.of("WebViewPage"), pages);
        assertEquals("https://example.com/page", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        // The page stands for its 8 seconds.
        Host.run(Duration.ofSeconds(6));
        assertEquals(List.of("WebViewPage"), pages);
        Host.untilPlaying(activity, new File(downloads, "b.mp4"));
        // The second WebViewPage is the 1 s page; news and loading pages follow before the second
        // video.
        assertEquals(List.of("WebViewPage", "WebViewPage", "News", "LoadingPage", "News", "LoadingPage"), pages);
        // A page that follows a page counts one play.
        assertEquals(1, activity.getSharedPreferences("sourceSizer", 0).getInt("other", 0));

        // The system recreates the activity, the web page on its back stack too.
        Bundle state = new Bundle();
        // The state saved here is the bundle the rebuilt activity below is set up with.
        Host.controller.saveInstanceState(state).pause().stop().destroy();
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        Host.run(Duration.ofMillis(200));
        assertTrue(Host.page(restored) instanceof LoadingPage);
        server.stop();
    }
}
