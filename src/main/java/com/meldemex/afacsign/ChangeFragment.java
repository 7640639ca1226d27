/*
 * Switches the activity's main content, or its subtitle strip, to the page named by a route
 * string, using the support fragment manager of LoadingPage.activity. When asked, it first counts
 * one play of the source at the current queue position, both in LoadingPage.sourcePlayCount and in
 * the LoadingPage.sourceSizer preferences. All the state it reads or writes is held in LoadingPage
 * statics, and these must be filled before any call.
 */
package com.meldemex.afacsign;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class ChangeFragment {
    /**
     * data and position reach only the two web view pages, and an unknown route does nothing
     * because the switch has no default. WebView, WebViewYoutube, Image and News are added to the
     * back stack; the other routes replace the content without it, so the back key does not return
     * past them.
     */
    public void changeFragment(String route, String data, int position, boolean source){
        //Oynatma sayacını güncelle
        if(source){
            sourceSizer();
        }
        // Throws ClassCastException if the stored activity is not a FragmentActivity; a null
        // activity fails at the method call.
        FragmentManager fragmentManager = ((FragmentActivity) LoadingPage.activity).getSupportFragmentManager();
        FragmentTransaction fr;
        switch(route) {
            case "WebView":
                fr = fragmentManager.beginTransaction();
                fr.replace(R.id.main, new WebViewPage(data,position)).addToBackStack(null).commit();
                break;
            case "WebViewYoutube":
                fr = fragmentManager.beginTransaction();
                fr.replace(R.id.main, new WebYoutubeViewPage(data,position)).addToBackStack(null).commit();
                break;
            case "Image":
                fr = fragmentManager.beginTransaction();
                fr.replace(R.id.main, new Image()).addToBackStack(null).commit();
                break;
            case "News":
                fr = fragmentManager.beginTransaction();
                fr.replace(R.id.main, new News()).addToBackStack(null).commit();
                break;
            case "Subtitle":
                fr = fragmentManager.beginTransaction();
                // Only this route targets subtitleFrame, so the main page stays in place.
                fr.replace(R.id.subtitleFrame, new SubtitleFragment());
                fr.commit();
                break;
            case "LoginSelect":
                fr = fragmentManager.beginTransaction();
                fr.replace(R.id.main, new LoginSelectPage());
                fr.commit();
                break;
            case "FactoryLogin":
                fr = fragmentManager.beginTransaction();
                fr.replace(R.id.main, new FactoryLoginPage());
                fr.commit();
                break;
            case "BayiLogin":
                fr = fragmentManager.beginTransaction();
                fr.replace(R.id.main, new BayiLoginPage());
                fr.commit();
                break;
            case "LoadingPage":
                fr = fragmentManager.beginTransaction();
                fr.replace(R.id.main, new LoadingPage());
                fr.commit();
                break;
            case "SettingsPage":
                fr = fragmentManager.beginTransaction();
                fr.replace(R.id.main, new SettingsPage());
                fr.commit();
                break;
            case "Sleep":
                fr = fragmentManager.beginTransaction();
                fr.replace(R.id.main, new Sleep());
                fr.commit();
                break;
        }
    }
    /**
     * Picks the key at index LoadingPage.playVideoQueue from the keys of videoPathsList, in
     * key-set iteration order. An index at or past the end leaves everything untouched.
     */
    public static void sourceSizer(){
        ArrayList<Integer> counter = new ArrayList<>(LoadingPage.videoPathsList.keySet());
        if(counter.size() > LoadingPage.playVideoQueue){
            int positionData = counter.get(LoadingPage.playVideoQueue);
            String data = LoadingPage.videoPathsList.get(positionData);
            // Keeps the text after the last "/", so "media/ads/clip.mp4" becomes "clip.mp4", and a
            // path without "/" stays whole. This name is the key in both counters, so files with
            // the same name in different folders share one count.
            String[] dataSeperated = data.split("/");
            data = dataSeperated[dataSeperated.length-1];
            LoadingPage.activeSource = data;
            SharedPreferences.Editor editor = LoadingPage.sourceSizer.edit();
            // In memory, a first play stores 1 and each later play adds 1, so a count of 2 becomes
            // 3.
            if(LoadingPage.sourcePlayCount.containsKey(data)){
                int value = LoadingPage.sourcePlayCount.get(data);
                value += 1;
                LoadingPage.sourcePlayCount.put(data,value);
            }
            else{
                LoadingPage.sourcePlayCount.put(data, 1);
            }
            // The stored count goes up from its own value, not from the in-memory one, which
            // starts empty in each new process and is not loaded by an offline start.
            int tempSource = LoadingPage.sourceSizer.getInt(data, 0) + 1;
            // commit writes synchronously, so the new count is stored before the method returns.
            editor.putInt(data,tempSource);
            editor.commit();
        }
    }
}
