/*
 * Shows a web page from the playlist for a set number of seconds, then opens whatever the next
 * playlist entry calls for. The two-argument constructor supplies the URL and the duration, and
 * onCreateView sets up the WebView and starts showWebPage. A background thread posts the page load
 * to the UI thread, sleeps for the duration, then steps LoadingPage.playVideoQueue and picks the
 * next fragment by the entry's prefix. The shared queue index is changed from that background
 * thread.
 */
package com.meldemex.afacsign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;

public class WebViewPage extends Fragment {
    private WebView webView;
    private String url;
    ArrayList<Integer> keyList;
    private int duration;
    public static boolean route;
    private Handler handler;
    /**
     * The fragment system recreates fragments through this constructor, which leaves url null and
     * duration 0. Only the two-argument constructor gives the page something to show.
     */
    public WebViewPage() {
    }
    public WebViewPage(String url, int duration) {
        this.url = url;
        this.duration = duration;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = v.findViewById(R.id.webView);
        keyList = new ArrayList<Integer>(LoadingPage.videoPathsList.keySet());
        WebSettings webSettings = webView.getSettings();
        // Pages run JavaScript. Cached resources are used before the network even when stale, and
        // the plain WebViewClient keeps link navigation inside this view.
        webSettings.setJavaScriptEnabled(true);

        // Önbellek ayarlarını yapıyoruz
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // WebViewClient sınıfını kullanarak web sayfasının yüklenmesini sağlıyoruz
        webView.setWebViewClient(new WebViewClient());
        route = true;

        showWebPage();

        return v;
    }
    private void showWebPage() {
            // Süre (saniye) dolunca başka bir Fragment'e dön
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // getActivity() must still return the hosting activity when the thread starts.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With no connected network, only a toast appears, and the wait below
                            // still runs for its full length.
                            if (isNetworkAvailable()) {
                                webView.loadUrl(url);
                            }
                            else {
                                Toast.makeText(getActivity(), "İnternet bağlantısı yok!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                    try {
                        // Sleeps on this background thread, not the UI thread. For 30 seconds the
                        // wait is 30,000 ms, and the long literal makes the product a long.
                        Thread.sleep(duration * 1000L);

                        // Wraps with the same rule as the sleep page: an index past the last entry
                        // goes back to 0.
                        LoadingPage.playVideoQueue++;
                        if(LoadingPage.playVideoQueue >= LoadingPage.videoPathsList.size()){
                            LoadingPage.playVideoQueue = 0;
                        }
                        keyList = new ArrayList<Integer>(LoadingPage.videoPathsList.keySet());
                        Integer keyValue = keyList.get(LoadingPage.playVideoQueue);
                        if(LoadingPage.videoPathsList.get(keyValue).startsWith("webview")){
                            // A following webview entry calls ChangeFragment.sourceSizer first and
                            // passes false as the last argument, unlike the other branches.
                            ChangeFragment.sourceSizer();
                            String webViewItems = LoadingPage.videoPathsList.get(keyValue);
                            String[] temp = webViewItems.split(" - ");
                            String url = temp[2];
                            String duration = temp[1];
                            ChangeFragment change = new ChangeFragment();
                            // Counted once, by the line above.
                            change.changeFragment("WebView",url,Integer.parseInt(duration),false);

                        } else if(LoadingPage.videoPathsList.get(keyValue).equals("news") && LoadingPage.downloadListForImages.size() == 0){
                            ChangeFragment change = new ChangeFragment();
                            change.changeFragment("News","",0,true);
                            // Records news as the current item after the switch is requested.
                            LoadingPage.nowPlaying = "news";

                        }else if(LoadingPage.videoPathsList.get(keyValue).toString().startsWith("image")){
                            String image = LoadingPage.videoPathsList.get(keyValue);
                            System.out.println("-----------playvideosimage-------------");
                            String imageName = image.split(" - ")[2];
                            String checkPath = LoadingPage.filepathForImages + "/" + imageName;
                            File checkFile = new File(checkPath);
                            System.out.println(checkPath);

                            if (checkFile.exists()) {
                                ChangeFragment change = new ChangeFragment();
                                change.changeFragment("Image","",0,true);
                            }else{
                                // A missing image is skipped by stepping the queue once more
                                // before LoadingPage takes over.
                                LoadingPage.playVideoQueue++;
                                ChangeFragment change = new ChangeFragment();
                                change.changeFragment("LoadingPage","",0,true);
                            }
                        }else{
                            // Any other entry, including news while downloads are pending, goes to
                            // LoadingPage.
                            ChangeFragment change = new ChangeFragment();
                            change.changeFragment("LoadingPage","",0,true);


                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs an attached context, because requireContext throws otherwise. A null manager, or no
     * active network, counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null &&  activeNetworkInfo.isConnected();
        }
        return false;
    }
}
