/*
 * Stores the hosting activity in LoadingPage.activity and wires the two buttons to switch to the
 * dealer or factory login, giving the dealer one focus. It also installs this page's drawer
 * listener, which replaces whatever listener an earlier page set.
 */
package com.meldemex.afacsign;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.meldemex.afacsign.databinding.FragmentLoginSelectPageBinding;

/**
 * Lets the user choose the dealer or the factory login.
 */
public class LoginSelectPage extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentLoginSelectPageBinding binding = FragmentLoginSelectPageBinding.inflate(inflater, container, false);
        // Must come first: the drawer lookup below goes through this field.
        LoadingPage.activity = getActivity();
        ChangeFragment change = new ChangeFragment();
        binding.bayilogin.setOnClickListener(view -> change.changeFragment("BayiLogin", "", 0, false));
        binding.factorylogin.setOnClickListener(view -> change.changeFragment("FactoryLogin", "", 0, false));
        binding.bayilogin.requestFocus();

        // As on the login pages: nothing is saved yet, so Home clears the prefs and stays here.
        NavigationView navigationItems = LoadingPage.activity.findViewById(R.id.navigationView);
        navigationItems.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_item_home:
                    // commit() writes at once, so the prefs are empty before the page is reopened.
                    LoadingPage.activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
                    change.changeFragment("LoginSelect", "", 0, false);
                    return true;
                case R.id.menu_item_log:
                    // Turkish text: log data can't be shown because no login details were entered.
                    binding.logText.setText("Giriş bilgilerini girmediğiniz için log verisi gösterilemiyor.");
                    return true;
                case R.id.menu_item_back:
                    // Ends the whole process at once; the return below it is never reached.
                    System.exit(0);
                    return true;
            }
            // Other items are left unhandled.
            return false;
        });
        return binding.getRoot();
    }
}
