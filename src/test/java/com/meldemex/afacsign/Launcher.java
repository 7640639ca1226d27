package com.meldemex.afacsign;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as the device's launcher would, on a device whose Wi-Fi
 * is connected, prints its log while the main looper runs, and names the page it ends on. It taps
 * nothing. Usage: Launcher <seconds> <proxy port of the server stand-in>
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("launch.seconds", args.length > 0 ? args[0] : "30");
        Host.proxyTo(Integer.parseInt(args.length > 1 ? args[1] : "8565"));
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        Host.wifi(true);
        MainActivity activity = Host.launch();
        Host.run(Duration.ofSeconds(Long.parseLong(System.getProperty("launch.seconds", "30"))));
        Log.i("Launcher", "R.id.main shows " + Host.page(activity).getClass().getSimpleName());
    }
}
