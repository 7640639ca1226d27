package com.meldemex.afacsign;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher activity. It holds R.id.main, where the pages are switched, and the subtitle frame,
 * and opens the first page from what the "user" prefs have saved.
 */
public class MainActivity extends AppCompatActivity {
    public static String versionName = BuildConfig.APPLICATION_ID;
    public static int versionCode = BuildConfig.VERSION_CODE;
    /**
     * "main" plays online, "connectionError" starts offline and "log" leaves the work to LogPage.
     */
    public static String route = "main";
    public static FrameLayout addFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LoadingPage.versionName = versionName;
        LoadingPage.activity = this;
        addFrame = findViewById(R.id.subtitleFrame);

        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
        ChangeFragment change = new ChangeFragment();
        if (user.getString("wait", null) != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main, new WaitPage()).commit();
        } else if (user.getString("url", null) != null && user.getString("code", null) != null) {
            NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            route = network != null && network.isConnected() ? "main" : "connectionError";
            change.changeFragment("LoadingPage", "", 0, false);
            change.changeFragment("Subtitle", "", 0, false);
        } else if (versionName.equals("com.meldemex.afacsign.almila")) {
            change.changeFragment("LoginSelect", "", 0, false);
        } else {
            change.changeFragment("SettingsPage", "", 0, false);
        }
    }

    public static class NavigationBarHelper {
        /**
         * Hides the status and navigation bars; they come back only while the user swipes.
         */
        static void hideNavigationBar(Activity activity) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
