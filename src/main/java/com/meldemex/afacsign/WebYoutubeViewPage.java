package com.meldemex.afacsign;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Plays a scheduled YouTube slot: data is "youtube - <link>", time the milliseconds until its
 * removal time. Then the loading page takes over again.
 */
public class WebYoutubeViewPage extends Fragment {
    private final String url;
    private final int time;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** For the system's restore of the page; it hands back at once. */
    public WebYoutubeViewPage() {
        this(" - ", 0);
    }

    public WebYoutubeViewPage(String data, int time) {
        this.url = data.substring(data.indexOf(" - ") + 3);
        this.time = time;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.youtube_webview_layout, container, false);
        WebView webView = v.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        handler.postDelayed(() -> {
            LoadingPage.youtubeStart = false;
            new ChangeFragment().changeFragment("LoadingPage", "", 0, false);
        }, time);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
