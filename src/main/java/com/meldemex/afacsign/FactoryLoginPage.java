/*
 * Shows a code entry page for the factory login, with the same flow as the Bayi page but its own
 * layout and server addresses. Saving with a typed code puts a fixed address and that code into
 * the "user" preferences and a shared bundle. It then checks connectivity and opens LogPage,
 * LoadingPage, or LoadingPage carrying a connection-error route. The second button generates a
 * random code, marks it with "wait" and opens WaitPage. Along the way the page sets
 * LoadingPage.activity, which ChangeFragment depends on, and replaces the activity's drawer
 * handler.
 */
package com.meldemex.afacsign;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import java.util.UUID;

public class FactoryLoginPage extends Fragment {
    Button save;
    Button sendRequest;
    /**
     * Static and shared by all instances, it is set only when sendRequest is clicked; it is a
     * separate field from BayiLoginPage's field of the same name.
     */
    public static String userUrlString;
    /**
     * Holds the switch state read at save time; it is null until a save is made while connected.
     */
    Boolean logSettingChecked;
    NavigationView navigationItems;
    EditText userCode;
    Switch logSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_factory_login_page, container, false);
        userCode = v.findViewById(R.id.userCode);
        logSetting = v.findViewById(R.id.logSetting);
        // The code field gets focus first, which is where remote-control navigation starts.
        userCode.requestFocus();
        save = v.findViewById(R.id.save);
        sendRequest = v.findViewById(R.id.sendRequest);

        // The bundle is made once per view and shared by both buttons without ever being cleared.
        // Earlier keys therefore ride along on later clicks: "route" stays "connectionError" after
        // an offline save, and "wait" stays after a sendRequest click.
        Bundle b = new Bundle();//Birden fazla parametre devrettirmek için bundle kullanılır.

        // Set before the drawer handler or any ChangeFragment call reads it; ChangeFragment casts
        // this value to reach the fragment manager.
        LoadingPage.activity = getActivity();
        TextView logText = v.findViewById(R.id.logText);
        logText.setText("");
        navigationItems = LoadingPage.activity.findViewById(R.id.navigationView);
        // This overrides whatever drawer listener a previous page installed. Handled items return
        // true, and unmatched ids return false.
        navigationItems.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_item_home:{
                    //Kayıtlı giriş bilgilerini temizle
                    SharedPreferences sharedPreferences = LoadingPage.activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                    //Get editor
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Clearing and committing synchronously removes the saved url and code before
                    // the next page is shown.
                    editor.clear();
                    editor.commit();
                    ChangeFragment changeFragment = new ChangeFragment();
                    // Only these two version names lead to another page. Any other value clears
                    // the login but leaves this page showing.
                    if(LoadingPage.versionName.equals("com.meldemex.afacsignNew")) {
                        changeFragment.changeFragment("SettingsPage", "", 0, false);
                    }else if(LoadingPage.versionName.equals("com.meldemex.afacsign.almila")) {
                        changeFragment.changeFragment("LoginSelect", "", 0, false);
                    }
                    return true;
                }case R.id.menu_item_log:{
                    TextView logs = v.findViewById(R.id.logText);
                    logs.setText("Giriş bilgilerini girmediğiniz için log verisi gösterilemiyor.");
                    return true;
                }case R.id.menu_item_back:{
                    // Terminates the process; the following return is never executed.
                    System.exit(0);
                    return true;
                }
            }
            return false;
        });
        logSetting.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                //Yukarı tuşunda odağı kaydet butonuna taşı
                if(keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    logSetting.clearFocus();
                    save.requestFocus();
                    return true;
                }
                return false;
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the "user" file that the home item in the drawer wipes.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                //Alert Message
                Toast.makeText(requireContext(), "Lütfen Bekleyiniz", Toast.LENGTH_SHORT).show();
                //Get editor
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // A blank code only shows an error on the field; nothing is saved and no
                // navigation happens.
                if(userCode.getText().toString().equals("")) {
                    userCode.setError("Lütfen Boş Bırakmayınız");userCode.requestFocus();
                }else{
                    // Unless the version name equals the compared string, the fixed address and
                    // typed code are written to preferences and the bundle. For that one name,
                    // only values left by earlier clicks reach the next page.
                    if(!MainActivity.versionName.equals("com.meldemex.afacsignnew")) {
                        editor.putString("url","http://factory.signage.example");
                        editor.putString("code",userCode.getText().toString());
                        editor.commit();
                        b.putString("url","http://factory.signage.example");
                        b.putString("code",userCode.getText().toString());
                    }
                    //Connection check
                    ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    // No active network gives null here, which sends the flow to the offline
                    // branch.
                    if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
                        logSettingChecked = logSetting.isChecked();
                        // With the switch on, the route becomes "log" and LogPage opens; with it
                        // off, the route becomes "main" and LoadingPage opens. Each case also
                        // swaps the subtitle strip in its own transaction, which is kept off the
                        // back stack.
                        if(logSettingChecked){
                            MainActivity.route = "log";
                            LogPage logPage = new LogPage();
                            FragmentTransaction fr = getParentFragmentManager().beginTransaction();
                            logPage.setArguments(b);
                            // The back stack entry lets the back key return to this login page.
                            fr.replace(R.id.main, logPage).addToBackStack(null).commit();
                            SubtitleFragment subtitleFragment = new SubtitleFragment();
                            FragmentTransaction subFr = getParentFragmentManager().beginTransaction();
                            subFr.replace(R.id.subtitleFrame, subtitleFragment);
                            subFr.commit();
                        }else{
                            MainActivity.route = "main";
                            LoadingPage loadingPage = new LoadingPage();
                            FragmentTransaction fr = getParentFragmentManager().beginTransaction();
                            loadingPage.setArguments(b);
                            fr.replace(R.id.main, loadingPage).addToBackStack(null).commit();
                            SubtitleFragment subtitleFragment = new SubtitleFragment();
                            FragmentTransaction subFr = getParentFragmentManager().beginTransaction();
                            subFr.replace(R.id.subtitleFrame, subtitleFragment);
                            subFr.commit();
                        }
                    }else {
                        // When offline, LoadingPage opens anyway, with "connectionError" in the
                        // bundle and in MainActivity.route. The subtitle switch uses
                        // ChangeFragment and so needs LoadingPage.activity, set earlier in this
                        // method.
                        b.putString("route", "connectionError");
                        MainActivity.route = "connectionError";
                        LoadingPage loadingPage = new LoadingPage();
                        FragmentTransaction fr = getParentFragmentManager().beginTransaction();
                        loadingPage.setArguments(b);
                        fr.replace(R.id.main, loadingPage).addToBackStack(null).commit();
                        new ChangeFragment().changeFragment("Subtitle", "", 0, false);
                    }
                }
            }
        });
        sendRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                Toast.makeText(requireContext(), "Lütfen Bekleyiniz", Toast.LENGTH_SHORT).show();
                //Get editor
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Every click creates a new random code and overwrites the one already saved.
                String uniqueID = String.valueOf(UUID.randomUUID());
                userUrlString = "http://203.0.113.10:564";
                editor.putString("url", userUrlString);
                editor.putString("code", uniqueID);
                // "wait" is written only on this path, to preferences and bundle alike; the save
                // path neither writes nor removes it.
                editor.putString("wait","wait");
                editor.commit();
                b.putString("url",userUrlString);
                b.putString("code",uniqueID);
                b.putString("wait","wait");
                editor.commit();
                // WaitPage opens without any connectivity check, carrying the bundle as its
                // arguments.
                WaitPage waitPage = new WaitPage();
                FragmentTransaction fr = getParentFragmentManager().beginTransaction();
                waitPage.setArguments(b);
                fr.replace(R.id.main, waitPage).addToBackStack(null).commit();
            }
        });
        return v;
    }
}
