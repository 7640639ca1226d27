/*
 * Shows the subtitle strip over the playlist and lets code outside the fragment restyle it.
 * onCreateView stores the context and the marquee TextView in static fields, so it must run before
 * the static changeText or startText is called. changeText reads the text, colours and position
 * from a JSON object and swaps each " - " separator for a logo image. It then posts the result to
 * the UI thread, where it also sets the frame's background, gravity and margin. A separate Handler
 * loop can slide the kayanYazi view leftwards across the screen.
 */
package com.meldemex.afacsign;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtitleFragment extends Fragment {
    /**
     * Created on the main thread in onCreateView, so the scrolling loop runs on the main looper.
     */
    private Handler handler;
    private static TextView kayanYazi;

    private static TextView subtitleTextView;
    public static Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_subtitle, container, false);
        context = this.getContext();
        handler = new Handler();
        subtitleTextViewCreating(v);

        return v;
    }

    private void subtitleTextViewCreating(View v) {
        // A TextView's marquee only scrolls while the view is selected, so setSelected(true) is
        // needed as well as the MARQUEE ellipsize.
        subtitleTextView = v.findViewById(R.id.subtitleTextView);
        subtitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleTextView.setSelected(true);
    }

    private void baslatKayanYazi() {
        // Kayan yazı için başlat
        int baslangicKonumu = context.getResources().getDisplayMetrics().widthPixels;
        // The width is read once, when the loop starts, so a later change in text length does not
        // move the reset point.
        int bitisKonumu = -kayanYazi.getWidth();

        // Yazıyı döngüsel olarak hareket ettirmek için Runnable nesnesini oluştur
        Runnable kayanYaziRunnable = new Runnable() {
            @Override
            public void run() {
                // Each 25 ms tick moves the view 7 px left, about 280 px per second. With a 1080
                // px screen and a 400 px view, the end position is -400, so once the translation
                // drops below -800 the view jumps back to 1080 and enters again from the right
                // edge.
                float currentPosX = kayanYazi.getTranslationX() - 7;
                if (currentPosX + kayanYazi.getWidth() < bitisKonumu) {
                    currentPosX = baslangicKonumu;
                }

                kayanYazi.setTranslationX(currentPosX);

                // Handler'a bu Runnable nesnesini tekrar çalıştırması için başka bir gönderim yap
                handler.postDelayed(this, 25);
            }
        };

        // Handler'a Runnable nesnesini gönderip döngüsel olarak çalıştırmaya başla
        handler.post(kayanYaziRunnable);
    }

    /**
     * Sets the view's current text again on the UI thread, leaving the content and its style as
     * they are. The stored context must be an Activity.
     */
    public static void startText() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                subtitleTextView.setText(subtitleTextView.getText());
            }
        });
    }
    /**
     * Both context and subtitleTextView must already have been set by onCreateView.
     */
    public static void changeText(JSONObject subtitle) {
        String text = null,color = null,backgroundColor = null;
        String position = null;
        // A missing key throws at the first absent field, so that field and every field read after
        // it stay null.
        try {
            text = (String) subtitle.get("text");
            color = (String) subtitle.get("color");
            backgroundColor = (String) subtitle.get("backgroundColor");
            position = (String) subtitle.get("position");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Colours use android.graphics.Color strings, such as "#FF0000", or "#80000000" with the
        // alpha first.
        int colorCode = Color.parseColor(color);
        int backColorCode = Color.parseColor(backgroundColor);

        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = null;
        // The custom logo is used only when subtitleLogo is set and subtitleLogo.png exists in the
        // images folder. Otherwise the bundled subtitle icon is used.
        if(LoadingPage.subtitleLogo != null && !LoadingPage.subtitleLogo.equals("")){
            if(new File(LoadingPage.filepathForImages + "/subtitleLogo.png").exists()){
                drawable = Drawable.createFromPath(LoadingPage.filepathForImages + "/subtitleLogo.png");
            }

        }
        if(drawable == null){
            drawable = ContextCompat.getDrawable(LoadingPage.activity,R.drawable.iconsubtitle);
        }
        // Each three-character " - " separator gets its own ImageSpan: in "A - B - C" the spans
        // cover positions 1 to 4 and 5 to 8. All the spans share the one drawable, sized to its
        // intrinsic bounds.
        int index = text.indexOf(" - ");
        while (index != -1 && drawable != null) {
            // Her bir " - " ifadesini simge ile değiştir
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, index, index + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Sonraki " - " ifadesinin indeksini bul
            index = text.indexOf(" - ", index + 3);
        }
        // Copied to a local variable because position is reassigned inside the try block and
        // cannot be captured by the UI-thread task directly.
        String finalSubtitlePosition = position;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                subtitleTextView.setText(spannableString);
                subtitleTextView.setTextColor(colorCode);
                FrameLayout subtitleFrame = LoadingPage.activity.findViewById(R.id.subtitleFrame);
                subtitleFrame.setBackgroundColor(backColorCode);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) subtitleFrame.getLayoutParams();
                // 16 dp converted to pixels, for example 32 px at density 2.0.
                int margin = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        LoadingPage.activity.getResources().getDisplayMetrics()
                );
                // "top" or a null position puts the frame at the top, and any other value puts it
                // at the bottom. The margin on the unused side is set to zero so that an earlier
                // placement does not linger.
                if (finalSubtitlePosition != null) {
                    if (finalSubtitlePosition.equals("top")) {
                        layoutParams.gravity = Gravity.TOP;
                        layoutParams.topMargin = margin;
                        layoutParams.bottomMargin = 0;
                    } else {
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.bottomMargin = margin;
                        layoutParams.topMargin = 0;
                    }
                } else {
                    layoutParams.gravity = Gravity.TOP;
                    layoutParams.topMargin = margin;
                    layoutParams.bottomMargin = 0;
                }

                subtitleFrame.setLayoutParams(layoutParams);

            }
        });

    }
}
