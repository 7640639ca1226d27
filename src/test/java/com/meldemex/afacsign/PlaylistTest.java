/*
 * Downloads a list of video a, a 10-second image and video b, then checks the loop a, image, b, a
 * and the logo while it plays. It then checks the play report: the next list request carries the
 * plays since the last answer, per source, in list order, and the active source. A request after
 * that answer reports an empty map.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theListIsDownloadedPlayedInOrderInALoopAndItsPlaysReported() throws Exception {
        SignData data = new SignData(folder.getRoot().toPath())
                .media("/uploads/a.mp4", "video a").media("/uploads/pic.png", "an image").media("/uploads/b.mp4", "the video b")
                .media("/logos/firm.png", "logo").media("/logos/subtitle.png", "icon")
                .sign("DEMO", SignData.list(",'subtitle':{'text':'Hoş geldiniz - Yeni ürünler - İyi seyirler','color':'#FFFFFF','backgroundColor':'#000000','position':'bottom'}", SignData.item("/uploads/a.mp4", "1"), SignData.item("image - 10 - /uploads/pic.png", "1"),
                        SignData.item("/uploads/b.mp4", "1")));
        SignageServer server = Host.server(data.root);
        MainActivity activity = Host.dealerLoginUntilDownloaded("DEMO");
        File downloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File a = new File(downloads, "a.mp4");
        File b = new File(downloads, "b.mp4");
        // Each downloaded length equals its server content: "the video b" is 11 bytes, "video a" 7
        // and "an image" 8.
        assertEquals(11, b.length());
        assertEquals(7, a.length());
        assertEquals(8, new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pic.png").length());

        // With a subtitle in the list, the image stands for its seconds in real time.
        Host.finishVideo(activity);
        // One second of real time shows the image, which then stands for 10 seconds.
        Host.run(Duration.ofSeconds(1));
        assertTrue(Host.page(activity) instanceof Image);
        View logo = activity.findViewById(R.id.bugibilogo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(Gravity.RIGHT | Gravity.TOP, ((FrameLayout.LayoutParams) logo.getLayoutParams()).gravity);
        // Moving the clock by the image's 10 seconds ends it, and b plays next.
        Host.skip(Duration.ofSeconds(10));
        Host.untilPlaying(activity, b);
        // The loading page that follows the image shows the firm logo in the list's corner.
        logo = activity.findViewById(R.id.bugibilogo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(Gravity.RIGHT | Gravity.TOP, ((FrameLayout.LayoutParams) logo.getLayoutParams()).gravity);
        Host.finishVideo(activity);
        // Finishing b wraps the list back to its first item.
        Host.untilPlaying(activity, a);

        // The request that the three-minute timer makes carries the plays since the last answer.
        ((LoadingPage) Host.page(activity)).Connection();
        Host.until("the next list request", Duration.ofSeconds(30), () -> server.received("videoList3").size() == 2);
        Map<String, String> report = server.received("videoList3").get(1).fields();
        // a played twice (once at the start and once after the loop), the image once and b once.
        assertEquals("{a.mp4=2, image - 10 - pic.png=1, b.mp4=1}", report.get("sourceSizer"));
        assertEquals("a.mp4", report.get("activeSource"));
        // Gives the app a second to handle the answer, so the next report counts only plays after
        // it: none, hence "{}".
        Host.run(Duration.ofSeconds(1));
        ((LoadingPage) Host.page(activity)).Connection();
        Host.until("a third list request", Duration.ofSeconds(30), () -> server.received("videoList3").size() == 3);
        assertEquals("{}", server.received("videoList3").get(2).fields().get("sourceSizer"));
        server.stop();
    }
}
