/*
 * Checks that the firm logo and subtitle of a list are shown with the list's position and colours.
 * The test logs in as DEMO, waits for the logo and subtitle to appear, and then checks their
 * gravity, spans and colours. It then rewrites DEMO's list without a subtitle and makes
 * LoadingPage ask again; the subtitle frame must turn invisible.
 */
package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class LogoSubtitleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theListsLogoAndSubtitleAreShownAndASubtitleLessListHidesTheFrame() throws Exception {
        // The two media files sit at the logo paths that SignData.list puts into every list.
        SignData data = new SignData(folder.getRoot().toPath()).media("/logos/firm.png", "logo").media("/logos/subtitle.png", "icon")
                .sign("DEMO", SignData.list(",'subtitle':{'text':'Açılış - İndirim - Yeni','color':'#FFFF00','backgroundColor':'#0000FF','position':'bottom'}"));
        SignageServer server = Host.server(data.root);
        MainActivity activity = Host.dealerLogin("DEMO");

        View logo = activity.findViewById(R.id.bugibilogo);
        Host.until("the firm logo", Duration.ofSeconds(30), () -> logo.getVisibility() == View.VISIBLE);
        // The list's logoPosition "right|top" becomes RIGHT|TOP gravity in the logo's FrameLayout
        // parameters.
        assertEquals(Gravity.RIGHT | Gravity.TOP, ((FrameLayout.LayoutParams) logo.getLayoutParams()).gravity);

        TextView subtitle = activity.findViewById(R.id.subtitleTextView);
        Host.until("the subtitle", Duration.ofSeconds(30), () -> subtitle.getText().toString().equals("Açılış - İndirim - Yeni"));
        // The subtitle icon appears as exactly two ImageSpans in this three-part text.
        assertEquals(2, ((Spanned) subtitle.getText()).getSpans(0, subtitle.length(), ImageSpan.class).length);
        // #FFFF00 text and #0000FF background must come out as Color.YELLOW and Color.BLUE, and
        // "bottom" as Gravity.BOTTOM.
        assertEquals(Color.YELLOW, subtitle.getCurrentTextColor());
        assertEquals(View.VISIBLE, MainActivity.addFrame.getVisibility());
        assertEquals(Color.BLUE, ((ColorDrawable) MainActivity.addFrame.getBackground()).getColor());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) MainActivity.addFrame.getLayoutParams()).gravity);

        // An empty extra leaves the list without a subtitle; Connection() fetches it again, and
        // the frame is then hidden as INVISIBLE rather than GONE.
        data.sign("DEMO", SignData.list(""));
        ((LoadingPage) Host.page(activity)).Connection();
        Host.until("the hidden subtitle frame", Duration.ofSeconds(30), () -> MainActivity.addFrame.getVisibility() == View.INVISIBLE);
        server.stop();
    }
}
