package com.meldemex.afacsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import signage.SignageServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void onTheLoadingPageLogShowsTheActiveSourceAndHomeLogsOut() throws Exception {
        SignData data = new SignData(folder.getRoot().toPath()).media("/uploads/a.mp4", "video a")
                .sign("DEMO", SignData.list("", SignData.item("/uploads/a.mp4", "1")));
        SignageServer server = Host.server(data.root);
        MainActivity activity = Host.dealerLogin("DEMO");
        Host.untilPlaying(activity, new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a.mp4"));
        NavigationView drawer = activity.findViewById(R.id.navigationView);

        // performIdentifierAction goes through the listener the current page set on the drawer.
        drawer.getMenu().performIdentifierAction(R.id.menu_item_log, 0);
        // Lets the main looper run the posted work before the checks.
        Host.run(Duration.ofMillis(100));
        TextView logStatus = activity.findViewById(R.id.logStatusLoading);
        assertEquals(View.VISIBLE, logStatus.getVisibility());
        assertEquals("a.mp4", logStatus.getText().toString());

        drawer.getMenu().performIdentifierAction(R.id.menu_item_home, 0);
        Host.run(Duration.ofMillis(100));
        // The VideoView may be gone after the page changed, so null counts as stopped.
        assertFalse(Host.videoView(activity) != null && Host.videoView(activity).isPlaying());
        // getAll().isEmpty() shows that every key was removed, not just the code.
        assertTrue(activity.getSharedPreferences("user", 0).getAll().isEmpty());
        assertTrue(Host.page(activity) instanceof LoginSelectPage);
        server.stop();
    }
}
