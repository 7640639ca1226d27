/*
 * Picks the entry at index LoadingPage.playVideoQueue of videoPathsList's keys, splits it on " -
 * ", shows the file its third part names, and posts a timed hand-off to the main looper. The
 * hand-off sets route, advances the queue and opens LoadingPage. onDestroyView removes the
 * hand-off, so a page replaced early neither advances the queue nor switches page.
 */
package com.meldemex.afacsign;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldemex.afacsign.databinding.ImageBinding;

import java.util.ArrayList;

/**
 * Shows the playlist's current entry, "image - seconds - name", for its seconds, then hands back
 * to the loading page with route set, which goes on with the next entry.
 */
public class Image extends Fragment {
    public static boolean route;
    /**
     * Main-looper handler, so the hand-off runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageBinding binding = ImageBinding.inflate(inflater, container, false);
        binding.logTextImage.setText("");
        // For example, playVideoQueue 2 picks the third key in the key set's order; an index at or
        // past the size throws.
        ArrayList<Integer> keyList = new ArrayList<>(LoadingPage.videoPathsList.keySet());
        // For example, "image - 10 - pic.png" splits into image, 10 and pic.png; an entry with
        // fewer than three parts throws at image[2].
        String[] image = LoadingPage.videoPathsList.get(keyList.get(LoadingPage.playVideoQueue)).split(" - ");
        // decodeFile gives null for a missing file, which leaves the view blank.
        binding.Image1.setImageBitmap(BitmapFactory.decodeFile(LoadingPage.filepathForImages + "/" + image[2]));

        // The firm logo stands where Sleep puts it: at logoGravity, top left when none is set.
        if (!LoadingPage.firmLogo.equals("") && LoadingPage.logoPosition != null && !LoadingPage.logoPosition.equals("")) {
            binding.bugibilogo.setImageBitmap(BitmapFactory.decodeFile(LoadingPage.filepathForImages + "/firmLogo.png"));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.bugibilogo.getLayoutParams();
            params.gravity = LoadingPage.logoGravity == 0 ? Gravity.TOP | Gravity.LEFT : LoadingPage.logoGravity;
            binding.bugibilogo.setLayoutParams(params);
            binding.bugibilogo.setVisibility(View.VISIBLE);
        }

        // The delay is the seconds part times 1000, so "10" waits 10000 ms; non-numeric text
        // throws before anything is posted.
        handler.postDelayed(() -> {
            route = true;
            LoadingPage.playVideoQueue++;
            new ChangeFragment().changeFragment("LoadingPage", "", 0, false);
        }, Integer.parseInt(image[1]) * 1000L);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
