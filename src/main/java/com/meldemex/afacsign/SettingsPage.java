/*
 * Lets the user enter a code and a server address, saves them in the "user" shared preferences,
 * and passes them in a Bundle to the next screen. The save button turns an empty address, or one
 * of two shortcut entries, into a fixed server URL. It then checks for a network and puts a log
 * page or a loading page into the main container, depending on the switch, plus a subtitle
 * fragment in its own frame. The request button instead saves a random UUID as the code, along
 * with a "wait" marker, and opens a wait page. Listeners on the activity's drawer are set here
 * too; its home item clears the saved preferences.
 */
package com.meldemex.afacsign;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import java.util.UUID;

public class SettingsPage extends Fragment {
    EditText userCode, userUrl;
    /**
     * Set only by the request button; being public and static, it keeps the last requested address
     * after this fragment instance is gone.
     */
    public static String userUrlString;
    /**
     * Filled from the switch on each save; isChecked returns a primitive, so the unboxing in the
     * if below never sees null.
     */
    Boolean logSettingChecked;
    NavigationView navigationItems;
    Button save;
    Button sendRequest;

    Switch logSetting;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_settings_page, container, false);
        userCode=view.findViewById(R.id.userCode);
        userUrl=view.findViewById(R.id.userUrl);
        logSetting=view.findViewById(R.id.logSetting);
        userUrl.requestFocus();
        save=view.findViewById(R.id.save);
        sendRequest=view.findViewById(R.id.sendRequest);
        // One Bundle is shared by every click handler of this view, so keys from an earlier click
        // stay in it: a save after a request still carries "wait", and a save after a connection
        // failure still carries "route".
        Bundle bundle = new Bundle();
        // Stores the host activity in LoadingPage's static field; the drawer lookup just below and
        // the home handler read it, so this must run first.
        LoadingPage.activity=getActivity();
        TextView logText=view.findViewById(R.id.logText);
        logText.setText("");
        // The drawer belongs to the activity layout, not this fragment's, so it is found through
        // the activity; setting the listener replaces any listener installed earlier.
        navigationItems=  LoadingPage.activity.findViewById(R.id.navigationView);
        navigationItems.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()){
                    case R.id.menu_item_home:

                        // Clearing every key in "user" removes the stored url, code and wait
                        // marker together.
                        SharedPreferences sharedPreferences= LoadingPage.activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPreferences.edit();
                        editor.clear();
                        editor.commit();
                        ChangeFragment ch=new ChangeFragment();
                        // The target page depends on LoadingPage.versionName; if it matches
                        // neither string, the preferences are still cleared but no page change
                        // happens.
                        if(LoadingPage.versionName.equals("com.meldemex.afacsignNew")){
                            ch.changeFragment("SettingsPage","",0,false);
                        }else if(LoadingPage.versionName.equals("com.meldemex.afacsign.almila")){
                            ch.changeFragment("LoginSelect","",0,false);
                        }

                        return true;
                    case R.id.menu_item_log:
                        // Looks up the text view again from the fragment view captured by this
                        // listener.
                        TextView logText=view.findViewById(R.id.logText);
                        logText.setText("Giriş bilgilerini girmediğiniz için log verisi gösterilemiyor.");
                        return  true;
                    case R.id.menu_item_back:
                        // Ends the whole process at once instead of popping the back stack.
                        System.exit(0);
                        return true;
                }
                // Returning false reports any other item as not handled, so it is not shown as
                // selected.
                return false;
            }
        });

        logSetting.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Moving up from the log switch moves focus to the save button
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        (keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
                    logSetting.clearFocus();
                    save.requestFocus();
                    return true;
                }else{
                    // The key-down of the same press and every other key fall through to the
                    // default focus handling.
                    return false;
                }

            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences=getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                // The toast is shown before validation, so it appears even when the code is
                // rejected.
                Toast.makeText(requireContext(), "Lütfen Bekleyiniz", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor=sharedPreferences.edit();
                // Only the code is required; the match is exact, so a code made only of spaces
                // passes.
                if(userCode.getText().toString().equals("")){
                    userCode.setError("Lütfen Boş Bırakmayınız");
                    userCode.requestFocus();
                }else{
                    // An empty address becomes the fixed server unless MainActivity.versionName
                    // equals "com.meldemex.afacsignnew" exactly, case included; then the last branch
                    // stores the empty string.
                    if((userUrl.getText().toString().equals(""))&&(!MainActivity.versionName.equals("com.meldemex.afacsignnew"))){
                        // commit writes synchronously, so the values are stored before the
                        // fragment transactions below are queued.
                        editor.putString("url","http://203.0.113.10:565");
                        editor.putString("code",userCode.getText().toString());
                        editor.commit();
                        bundle.putString("url","http://203.0.113.10:565" );
                        bundle.putString("code",userCode.getText().toString());
                    } else if(userUrl.getText().toString().equals("site1.example")){
                        editor.putString("url","http://203.0.113.20:1045");
                        editor.putString("code",userCode.getText().toString());
                        editor.commit();
                        bundle.putString("url","http://203.0.113.20:1045" );
                        bundle.putString("code",userCode.getText().toString());
                    }else if(userUrl.getText().toString().equals("1050")){
                        editor.putString("url","http://203.0.113.30:1050");
                        editor.putString("code",userCode.getText().toString());
                        editor.commit();
                        bundle.putString("url","http://203.0.113.30:1050" );
                        bundle.putString("code",userCode.getText().toString());
                    }else{
                        editor.putString("url",userUrl.getText().toString());
                        editor.putString("code",userCode.getText().toString());
                        editor.commit();
                        bundle.putString("url",userUrl.getText().toString());
                        bundle.putString("code",userCode.getText().toString());
                    }
                    ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

                    // Any connected network leads on: Wi-Fi, ethernet or mobile data.
                    if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected())
                    {

                        logSettingChecked = logSetting.isChecked();
                        if(logSettingChecked){
                            // The static route is set before the transaction is committed, so it
                            // is in place before the new page is created.
                            MainActivity.route="log";
                            LogPage logPage=new LogPage();
                            FragmentTransaction addLogFragment = getParentFragmentManager().beginTransaction();
                            logPage.setArguments(bundle);
                            // addToBackStack lets Back return to this page; the subtitle
                            // transaction has no back stack entry, so Back undoes only the main
                            // container change.
                            addLogFragment.replace(R.id.main, logPage).addToBackStack(null).commit();

                            SubtitleFragment subtitleFragment=new SubtitleFragment();
                            FragmentTransaction subtitleTransaction = getParentFragmentManager().beginTransaction();
                            subtitleTransaction.replace(R.id.subtitleFrame,subtitleFragment);
                            subtitleTransaction.commit();
                        }else{
                            MainActivity.route="main";
                            LoadingPage loading=new LoadingPage();
                            FragmentTransaction addLoadingPage = getParentFragmentManager().beginTransaction();
                            loading.setArguments(bundle);
                            addLoadingPage.replace(R.id.main, loading).addToBackStack(null).commit();

                            SubtitleFragment subtitleFragment=new SubtitleFragment();
                            FragmentTransaction subtitleTransaction = getParentFragmentManager().beginTransaction();
                            subtitleTransaction.replace(R.id.subtitleFrame,subtitleFragment);
                            subtitleTransaction.commit();
                        }
                    }else{
                        // Without a connection the loading page still opens, with "route" set to
                        // "connectionError" next to url and code; the subtitle is placed through
                        // ChangeFragment instead of a direct transaction.
                        bundle.putString("route", "connectionError");
                        MainActivity.route="connectionError";
                        LoadingPage loading=new LoadingPage();
                        FragmentTransaction addLoadingPage = getParentFragmentManager().beginTransaction();
                        loading.setArguments(bundle);
                        addLoadingPage.replace(R.id.main, loading).addToBackStack(null).commit();
                        new ChangeFragment().changeFragment("Subtitle","",0,false);
                    }
                }
            }
        });

        sendRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences=getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                Toast.makeText(requireContext(), "Lütfen Bekleyiniz", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor=sharedPreferences.edit();
                // Only the address is required here, because the code is generated.
                if(userUrl.getText().toString().equals("")){
                    userUrl.setError("Lütfen Boş Bırakmayınız");
                    userUrl.requestFocus();
                }
                else{
                    // A random version-4 UUID in its 36-character text form, five hex groups of
                    // 8-4-4-4-12 joined by hyphens, becomes the code.
                    String uuid=String.valueOf(UUID.randomUUID());

                    userUrlString=userUrl.getText().toString();

                    // The address is stored as typed, without the shortcut mapping that save
                    // applies, so "1050" stays "1050".
                    editor.putString("url",userUrl.getText().toString());
                    editor.putString("code",uuid);
                    editor.putString("wait","wait");
                    editor.commit();
                    bundle.putString("url",userUrl.getText().toString());
                    bundle.putString("code",uuid);
                    bundle.putString("wait","wait");
                    editor.commit();
                    WaitPage waitPage=new WaitPage();
                    FragmentTransaction addWaitPage = getParentFragmentManager().beginTransaction();
                    waitPage.setArguments(bundle);
                    // Only the main container is replaced on this path; the subtitle frame is left
                    // as it is.
                    addWaitPage.replace(R.id.main, waitPage).addToBackStack(null).commit();
                }


            }
        });



        return view;
    }
}
