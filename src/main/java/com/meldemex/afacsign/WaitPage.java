/*
 * Pairs this device with a server and waits until the server accepts it. onCreateView reads url,
 * code and wait from the "user" preferences and, on first run, creates and stores a random UUID
 * code. It shows a server label and the code's last four characters, and wires the button to a
 * getUserCode POST. onResume presses that button on every resume, so the request repeats each time
 * the page comes back. When the server answers status 200 while the page is resumed, the wait
 * entry is removed and the main container switches to LoadingPage, with url and code passed as
 * arguments.
 */
package com.meldemex.afacsign;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitPage extends Fragment {
    TextView responseText = null;
    TextView serverText = null;
    Button sendRequest = null;
    String url, code, wait;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same editor is used later from the network callback to remove the wait entry.
        SharedPreferences file = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = file.edit();
        View v = inflater.inflate(R.layout.wait, container, false);


        serverText = v.findViewById(R.id.serverText);
        responseText = v.findViewById(R.id.responseText);
        sendRequest = v.findViewById(R.id.sendRequest);

        url = file.getString("url", null);
        code = file.getString("code", null);
        wait = file.getString("wait", null);

        // A device keeps its first UUID. commit writes it synchronously, before any request can
        // send it as signKey.
        if (code == null) {
            UUID uuid = UUID.randomUUID();
            code = String.valueOf(uuid);
            editor.putString("code", code);
            editor.commit();
        }

        // For this one package name, the label depends only on whether the url contains "564";
        // other builds show the url itself. This step needs a url already stored.
        if (LoadingPage.versionName.equals("com.meldemex.afacsign.almila")) {
            if (url.contains("564")) {
                serverText.setText("Fabrika Girişi");
            } else{
                serverText.setText("Bayi Girişi");
            }
        }else{
            serverText.setText(url);
        }

        // For a 36-character UUID this shows characters 32 to 35, so a code ending in 1a2b
        // displays 1a2b.
        String deviceCode = code.substring(code.length()-4,code.length());
        responseText.setText(deviceCode);

        sendRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(requireContext(), "Lütfen Bekleyiniz", Toast.LENGTH_SHORT).show();
                OkHttpClient client = new OkHttpClient.Builder().build();
                FormBody.Builder bodyb = new FormBody.Builder();
                bodyb.add("key", LoadingPage.apikey);
                bodyb.add("method", "getUserCode");
                bodyb.add("deviceappversion", MainActivity.versionCode + "");
                bodyb.add("signKey", code);
                if(!url.contains("http") && !url.contains("https")){
                    url = "http://" + url;
                }
                FormBody body = bodyb.build();
                Request request = new Request.Builder()
                        .url(url + "/restapi?method=getUserCode")
                        .post(body)
                        .build();
                // enqueue runs the call off the main thread, and OkHttp delivers both callbacks on
                // a worker thread, not the UI thread.
                client.newCall(request).enqueue(new Callback() {
                    // A network failure does nothing here; the next resume sends the request
                    // again.
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only HTTP 200 replies are parsed. Any other code goes straight to close.
                        if (response.code() == 200) {
                            final String textResponse = response.body().string();
                            try {
                                JSONObject obj = new JSONObject(textResponse);
                                // The status is read as an int and widened to long. Statuses 100
                                // and 101 take no action, so the page keeps waiting.
                                long status = (int) obj.get("status");
                                responseText = v.findViewById(R.id.responseText);


                                if (status == 100) {
                                } else if (status == 101) {
                                } else if (status == 200 && isResumed()) {
                                    // A page that is left or stopped takes no transaction; onResume
                                    // asks again.

                                    editor.remove("wait");
                                    editor.commit();
                                    Bundle arg = new Bundle();
                                    arg.putString("url", url);
                                    arg.putString("code", code);

                                    LoadingPage loading = new LoadingPage();
                                    loading.setArguments(arg);
                                    // The transaction is added to the back stack, so back
                                    // navigation returns to this page.
                                    getParentFragmentManager().beginTransaction().replace(R.id.main, loading).addToBackStack(null).commit();
                                    // As the login pages do: the list's subtitle needs its fragment.
                                    new ChangeFragment().changeFragment("Subtitle", "", 0, false);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Closes the reply to release its connection, for 200 and for other codes
                        // alike.
                        response.close();
                    }

                });
            }
        });
        return v;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first one after onCreateView, sends a fresh request.
        sendRequest.callOnClick();
    }

}
