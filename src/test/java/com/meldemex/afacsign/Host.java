package com.meldemex.afacsign;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import signage.SignageServer;

/**
 * The host's part, shared by the tests and the launcher: the device's network, the proxy that
 * sends every request to the server stand-in, the launcher intent and the running main looper.
 */
final class Host {
    private static final long STEP_MILLIS = 20;
    /**
     * Seconds from writing a list until its timed item falls due: time enough, on a loaded
     * machine too, for the first video to play and the downloads to end before.
     */
    static final int DUE_SECONDS = 45;
    /** The launched activity's controller, for the lifecycle steps that the system takes. */
    static ActivityController<MainActivity> controller;

    private Host() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in on a free port and points the JVM's proxy at it. */
    static SignageServer server(Path data) throws IOException {
        SignageServer server = new SignageServer(0, data);
        proxyTo(server.port());
        return server;
    }

    static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static void wifi(boolean connected) {
        ConnectivityManager manager = context().getSystemService(ConnectivityManager.class);
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    /**
     * Starts MainActivity as the launcher does. Frames run only as the main looper's clock moves
     * on, so that a scrolling subtitle can't run that clock ahead of the real one.
     */
    static MainActivity launch() {
        ShadowLog.stream = System.out;
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context(), MainActivity.class);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /** Runs the main looper, its clock keeping pace with the real one. */
    static void run(Duration duration) {
        long end = System.currentTimeMillis() + duration.toMillis();
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs the main looper until the condition holds, or fails after the timeout. */
    static void until(String what, Duration timeout, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeout.toMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            step();
        }
    }

    /** Moves the main looper's clock on at once, running what falls due. */
    static void skip(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void step() {
        try {
            Thread.sleep(STEP_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
    }

    /** Launches the app on Wi-Fi and logs in as a dealer with the code. */
    static MainActivity dealerLogin(String code) {
        wifi(true);
        MainActivity activity = launch();
        dealerLogin(activity, code);
        return activity;
    }

    /** Runs the main looper until the download pass has gone through the list. */
    static void untilDownloaded() {
        until("all downloads", Duration.ofSeconds(40), () -> logged("all  videos file downloaded"));
    }

    /**
     * Logs in on Wi-Fi as a dealer with the code and runs until the list's first video, a.mp4,
     * plays and the download pass has gone through the list.
     */
    static MainActivity dealerLoginUntilDownloaded(String code) {
        MainActivity activity = dealerLogin(code);
        untilPlaying(activity, new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a.mp4"));
        untilDownloaded();
        return activity;
    }

    /**
     * Runs the main looper until the timed item of a list written at that time falls due. The time
     * is taken after the list, so that it is no earlier than the publishing time written there.
     */
    static void untilDue(long written) {
        until("the timed item's time", Duration.ofSeconds(DUE_SECONDS), () -> System.currentTimeMillis() > written + DUE_SECONDS * 1000L);
    }

    /** Logs in from the login selection as a dealer with the code, the log switch off. */
    static void dealerLogin(MainActivity activity, String code) {
        activity.findViewById(R.id.bayilogin).performClick();
        run(Duration.ofMillis(100));
        ((EditText) activity.findViewById(R.id.userCode)).setText(code);
        activity.findViewById(R.id.save).performClick();
        run(Duration.ofMillis(100));
    }

    /** Whether the app has written that line to its log (logcat). */
    static boolean logged(String message) {
        return ShadowLog.getLogsForTag(LoadingPage.TAG).stream().anyMatch(line -> line.msg.equals(message));
    }

    /** Records the name of each page that R.id.main shows from now on. */
    static List<String> recordPages(MainActivity activity) {
        List<String> pages = new ArrayList<>();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager manager, Fragment fragment) {
                if (fragment.getId() == R.id.main) {
                    pages.add(fragment.getClass().getSimpleName());
                }
            }
        }, false);
        return pages;
    }

    static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main);
    }

    static VideoView videoView(MainActivity activity) {
        return activity.findViewById(R.id.videoView);
    }

    /** The path of the video that plays, or null. */
    static String playing(MainActivity activity) {
        VideoView view = videoView(activity);
        DeviceVideoView video = view == null ? null : Shadow.extract(view);
        return video != null && view.isPlaying() ? video.getVideoPath() : null;
    }

    static void untilPlaying(MainActivity activity, File file) {
        until(file.getName() + " playing", Duration.ofSeconds(30), () -> file.getPath().equals(playing(activity)));
    }

    /** Ends the video that plays, as the device does when it reaches its end. */
    static void finishVideo(MainActivity activity) {
        DeviceVideoView video = Shadow.extract(videoView(activity));
        video.complete();
    }
}
