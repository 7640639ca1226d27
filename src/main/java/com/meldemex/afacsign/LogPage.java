package com.meldemex.afacsign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldemex.afacsign.databinding.ItemLogBinding;

/**
 * Shows the device's log while a hidden LoadingPage inside it fetches the list and downloads the
 * files for the code typed on the login page.
 */
public class LogPage extends Fragment {
    private static LinearLayout logList;
    private static ScrollView scrollView;
    private LoadingPage loadingPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_log_page, container, false);
        logList = v.findViewById(R.id.loglinear);
        scrollView = v.findViewById(R.id.scrollView);
        loadingPage = new LoadingPage();
        getChildFragmentManager().beginTransaction().replace(R.id.loadScreen, loadingPage).commit();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        LoadingPage.logPageActive = true;
        loadingPage.Connection();
    }

    @Override
    public void onPause() {
        super.onPause();
        LoadingPage.logPageActive = false;
    }

    /**
     * Adds one row at the bottom and scrolls to it; callable from any thread.
     */
    public static void addLogMessage(String message) {
        LoadingPage.activity.runOnUiThread(() -> {
            ItemLogBinding row = ItemLogBinding.inflate(LayoutInflater.from(logList.getContext()), logList, true);
            row.textViewMessage.setText(message);
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        });
    }
}
