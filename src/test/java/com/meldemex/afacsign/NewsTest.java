/*
 * Builds the preferences and files an earlier run would have left, with news at position 0 of the
 * list and video a at position 1. The test then launches offline. News shows each of the newsCount
 * items for NEWS_MILLIS: its title, its subtitle and, if the item has one, its gallery image.
 * After the last item the list moves on to a.mp4.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void theSavedNewsAreShownInTurnWithTheirGalleryImageThenTheListGoesOn() throws Exception {
        // What an earlier run saved: a list of news and a video, two news items, one gallery image.
        Context context = Host.context();
        File a = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a.mp4");
        Files.writeString(a.toPath(), "video a");
        Files.writeString(new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "fuarfoto.jpg").toPath(), "a photo");
        context.getSharedPreferences("user", 0).edit().putString("url", "http://dealer.signage.example").putString("code", "DEMO").commit();
        // List positions are string keys: "news" marks the news slot and the other entries are
        // file paths.
        context.getSharedPreferences("videos", 0).edit().putString("0", "news").putString("1", a.getPath()).commit();
        // "7" is the byte length of "video a", so the saved file matches its expected size.
        context.getSharedPreferences("videosBytes", 0).edit().putString(a.getPath(), "7").commit();
        // Two news items, whose titles and subtitles are stored under the keys "0" and "1".
        context.getSharedPreferences("newsCount", 0).edit().putInt("newsCount", 2).commit();
        context.getSharedPreferences("title", 0).edit().putString("0", "Fuar").putString("1", "Kampanya").commit();
        context.getSharedPreferences("subtitle", 0).edit().putString("0", "Yarın açılıyor").putString("1", "Son gün").commit();
        // Gallery entries are keyed by title as JSON arrays; "Kampanya" has an empty array, which
        // is why its slider image is null later.
        context.getSharedPreferences("gallery", 0).edit().putString("Fuar", "[\"/gallery/fuar-foto.jpg\"]").putString("Kampanya", "[]").commit();

        // With no network, the launch plays from what is saved instead of asking the server.
        Host.wifi(false);
        MainActivity activity = Host.launch();
        Host.run(Duration.ofMillis(200));
        assertEquals(News.class, Host.page(activity).getClass());
        assertEquals("Fuar", ((TextView) activity.findViewById(R.id.title_)).getText().toString());
        assertEquals("Yarın açılıyor", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.sliderImage)).getDrawable()).getBitmap());

        // Moves the clock by one news duration to reach the second item; a second skip ends the
        // news slot.
        Host.skip(Duration.ofMillis(News.NEWS_MILLIS));
        assertEquals("Kampanya", ((TextView) activity.findViewById(R.id.title_)).getText().toString());
        assertNull(((ImageView) activity.findViewById(R.id.sliderImage)).getDrawable());

        Host.skip(Duration.ofMillis(News.NEWS_MILLIS));
        Host.untilPlaying(activity, a);
    }
}
