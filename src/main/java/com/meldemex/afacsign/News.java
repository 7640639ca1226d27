/*
 * Shows indices 0 up to LoadingPage.newsCountForSlider - 1 of titleMap and subtitleMap, and finds
 * each title's image through its gallery JSON in galleryMap. showNext draws one entry, bumps shown
 * and reposts itself after NEWS_MILLIS on the main-looper handler. When shown reaches the count,
 * it sets route and opens LoadingPage instead. onDestroyView drops the pending post, which ends
 * the chain.
 */
package com.meldemex.afacsign;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;

/**
 * Shows the saved news one after another, each with the first of its gallery images that is on
 * disk, then hands back to the loading page with route set.
 */
public class News extends Fragment {
    public static boolean route;
    /**
     * Milliseconds per entry: three news take 15 s before the hand-off.
     */
    static final int NEWS_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int shown = 0;
    private TextView title;
    private TextView subtitle;
    private ImageView slider;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.news, container, false);
        title = v.findViewById(R.id.title_);
        subtitle = v.findViewById(R.id.subtitle);
        slider = v.findViewById(R.id.sliderImage);
        showNext();
        return v;
    }

    private void showNext() {
        // A count of 0 hands back straight from onCreateView, showing nothing.
        if (shown >= LoadingPage.newsCountForSlider) {
            route = true;
            new ChangeFragment().changeFragment("LoadingPage", "", 0, false);
            return;
        }
        String titleText = LoadingPage.titleMap.get(shown);
        title.setText(titleText);
        subtitle.setText(LoadingPage.subtitleMap.get(shown));
        // Cleared so an entry with no file on disk doesn't keep the last entry's picture.
        slider.setImageDrawable(null);
        try {
            // Gallery files are named as Download saves them: the last URL segment without '-'.
            JSONArray gallery = new JSONArray(LoadingPage.galleryMap.get(titleText));
            for (int i = 0; i < gallery.length(); i++) {
                String image = gallery.getString(i);
                // For example, "/uploads/my-pic.png" gives "mypic.png"; with no '/', lastIndexOf
                // is -1, so the whole string is kept.
                File file = new File(LoadingPage.filepathForImages + "/" + image.substring(image.lastIndexOf('/') + 1).replace("-", ""));
                if (file.exists()) {
                    slider.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    break;
                }
            }
        } catch (JSONException | NullPointerException e) {
            LoadingPage.LogText("news gallery missing: " + titleText);
        }
        shown++;
        handler.postDelayed(this::showNext, NEWS_MILLIS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
