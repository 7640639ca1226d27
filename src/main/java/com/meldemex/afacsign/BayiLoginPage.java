/*
 * Shows a code entry page for the Bayi login and offers two ways forward. Saving with a typed code
 * stores a fixed server address and that code in the "user" preferences and in a bundle. It then
 * opens LogPage or LoadingPage, or LoadingPage with a connection-error route when offline. The
 * second button stores a random code with a "wait" marker and opens WaitPage. The page also takes
 * over the activity's navigation drawer, and it publishes the host activity through
 * LoadingPage.activity, which ChangeFragment needs before it can switch pages.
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

public class BayiLoginPage extends Fragment {
    Button save;
    Button sendRequest;
    /**
     * Static, so it is shared by every instance; only a sendRequest click sets it.
     * FactoryLoginPage keeps its own separate field of the same name.
     */
    public static String userUrlString;
    /**
     * Snapshot of the switch taken at save time; it stays null until the first save made while
     * connected.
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
        View v = inflater.inflate(R.layout.fragment_bayi_login_page, container, false);
        userCode = v.findViewById(R.id.userCode);
        logSetting = v.findViewById(R.id.logSetting);
        // Focus starts on the code field, so D-pad navigation begins there.
        userCode.requestFocus();
        save = v.findViewById(R.id.save);
        sendRequest = v.findViewById(R.id.sendRequest);

        // One bundle per inflated view, captured by both click handlers and never cleared. Keys
        // from earlier clicks therefore persist: after an offline save, "route" stays
        // "connectionError" for a later connected save, and a sendRequest click leaves "wait"
        // behind.
        Bundle b = new Bundle();//Birden fazla parametre devrettirmek için bundle kullanılır.

        // The navigation handler below and ChangeFragment both read this static, so it must be set
        // before either of them runs.
        LoadingPage.activity = getActivity();
        TextView logText = v.findViewById(R.id.logText);
        logText.setText("");
        navigationItems = LoadingPage.activity.findViewById(R.id.navigationView);
        // Replaces any drawer listener set by an earlier page. Returning true marks an item as
        // handled; unknown item ids return false.
        navigationItems.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_item_home:{
                    //Kayıtlı giriş bilgilerini temizle
                    SharedPreferences sharedPreferences = LoadingPage.activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                    //Get editor
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // commit writes synchronously, so the saved url and code are already gone when
                    // the next page is shown.
                    editor.clear();
                    editor.commit();
                    ChangeFragment changeFragment = new ChangeFragment();
                    // Only these two version names lead to a page. For any other value the
                    // preferences are still cleared, but the current page stays.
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
                    // Ends the whole process, so the return after it is never reached.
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
                // This is the same "user" preferences file that the drawer's home item clears.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                //Alert Message
                Toast.makeText(requireContext(), "Lütfen Bekleyiniz", Toast.LENGTH_SHORT).show();
                //Get editor
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // An empty code stops here with an inline error; nothing is stored and no page
                // changes.
                if(userCode.getText().toString().equals("")) {
                    userCode.setError("Lütfen Boş Bırakmayınız");userCode.requestFocus();
                }else{
                    // For any version name other than the one compared, the fixed address and the
                    // typed code go to both preferences and the bundle. For that name, the bundle
                    // holds only what earlier clicks left in it.
                    if(!MainActivity.versionName.equals("com.meldemex.afacsignnew")) {
                        editor.putString("url","http://dealer.signage.example");
                        editor.putString("code",userCode.getText().toString());
                        editor.commit();
                        b.putString("url","http://dealer.signage.example");
                        b.putString("code",userCode.getText().toString());
                    }
                    //Connection check
                    ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A null network info means there is no active network, and that case takes
                    // the connection-error branch below.
                    if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
                        logSettingChecked = logSetting.isChecked();
                        // Switch on sets route "log" and opens LogPage; switch off sets route
                        // "main" and opens LoadingPage. In both cases the subtitle strip is
                        // replaced in a separate transaction that is not added to the back stack.
                        if(logSettingChecked){
                            MainActivity.route = "log";
                            LogPage logPage = new LogPage();
                            FragmentTransaction fr = getParentFragmentManager().beginTransaction();
                            logPage.setArguments(b);
                            // Adding the transaction to the back stack lets the back key return to
                            // this page.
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
                        // Offline, LoadingPage still opens, but with "connectionError" in both the
                        // bundle and MainActivity.route. The subtitle goes through ChangeFragment,
                        // which relies on LoadingPage.activity being set above.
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
                // Each click makes a new random code that replaces the saved one, so earlier codes
                // are not kept.
                String uniqueID = String.valueOf(UUID.randomUUID());
                userUrlString = "http://203.0.113.10:565";
                editor.putString("url", userUrlString);
                editor.putString("code", uniqueID);
                // Only this path writes the "wait" key, into both preferences and the bundle. Save
                // never writes it, and it never removes it either.
                editor.putString("wait","wait");
                editor.commit();
                b.putString("url",userUrlString);
                b.putString("code",uniqueID);
                b.putString("wait","wait");
                editor.commit();
                // Unlike save, this path does no connectivity check; WaitPage always opens with
                // the bundle.
                WaitPage waitPage = new WaitPage();
                FragmentTransaction fr = getParentFragmentManager().beginTransaction();
                waitPage.setArguments(b);
                fr.replace(R.id.main, waitPage).addToBackStack(null).commit();
            }
        });
        return v;
    }
}
