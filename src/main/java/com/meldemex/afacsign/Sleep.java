/*
 * Blanks the screen until the end of the configured sleep window, then hands the display back to
 * the playlist. On each resume, CreateSleep hides the logo and the subtitle frame, turns
 * LoadingPage.endTime ("HH:mm") into a wait in milliseconds and passes it to PlayImage. PlayImage
 * runs one UI-thread task twice through a single Handler. The first run sets control and
 * reschedules itself after the wait. The second run restores the logo, steps
 * LoadingPage.playVideoQueue and opens the fragment for the next playlist entry. onPause drops the
 * pending task and clears control, so the two-step order starts again on the next resume.
 */
package com.meldemex.afacsign;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Sleep extends Fragment {
    String filepathforimages;
    String filepath;
    /**
     * The PlayImage parameter of the same name hides this field, so inside PlayImage the wait
     * length comes from CreateSleep.
     */
    int imageTime = 10;
    ArrayList<Integer> keyList;
    Handler handler;
    /**
     * Tells the shared task which run it is in: false means the wait has not started, and true
     * means the wait is over and the playlist should resume.
     */
    boolean control = false;
    DisplayMetrics displayMetrics;
    ImageView imageView;
    /**
     * Reset on every view creation. While it is true, the end-of-wait run returns before touching
     * the logo, the queue or the fragment, and control stays set.
     */
    boolean stopView = false;
    NavigationView navigationItems;
    public static boolean route;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image, container, false);

        // Created in onCreateView on the main thread, so posted and delayed tasks run on the main
        // looper, and onPause can cancel all of them by passing null.
        handler = new Handler();

        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        filepath = this.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        navigationItems = LoadingPage.activity.findViewById(R.id.navigationView);

        TextView logText = v.findViewById(R.id.logTextImage);
        logText.setText("");

        stopView = false;


        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        CreateSleep();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume starts the wait again, from the closing time.
        handler.removeCallbacksAndMessages(null);
        control = false;
    }

    /**
     * Must run after onCreateView, because it uses the handler created there. It reads the logo
     * view from LoadingPage.activity, not from this fragment's view.
     */
    private void CreateSleep() {
        imageView = LoadingPage.activity.findViewById(R.id.bugibilogo);
        imageView.setVisibility(View.INVISIBLE);
        // The subtitle frame is hidden on the UI thread, and the change is logged, only when the
        // frame is currently shown.
        if(MainActivity.addFrame.getVisibility() != View.INVISIBLE){
            LoadingPage.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingPage.LogText("Alt yazı uykuya geçildiği için kaldırıldı.");
                    MainActivity.addFrame.setVisibility(View.INVISIBLE);
                }
            });
        }
        Date date = new Date();
        String[] contentCode = LoadingPage.endTime.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the hour and minute are replaced, so the seconds and milliseconds stay those of
        // now. An endTime equal to the current minute therefore gives a wait of zero.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(contentCode[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(contentCode[1]));
        Date date2 = calendar.getTime();
        // A window that crosses midnight ends on the next day.
        if (date2.before(date)) {
            calendar.add(Calendar.DATE, 1);
            date2 = calendar.getTime();
        }
        // Example: at 22:30:00 with endTime "07:00", today's 07:00 is already past, so the date
        // moves to tomorrow and the wait is 8.5 hours, 30,600,000 ms.
        long difference = date2.getTime() - date.getTime();
        LoadingPage.LogText("-----------Slepping Start-------------");
        PlayImage(difference);
    }

    /**
     * Posts one task to the handler, and that task hops to the UI thread. The same inner task is
     * later rescheduled directly on the handler, so both runs pass through the control check.
     */
    private void PlayImage(final long imageTime) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoadingPage.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (control) {

                            if (stopView) {
                                return;
                            }
                            control = false;
                            // Clears LoadingPage.sleepingTime, marking the sleep as finished,
                            // before the next fragment is chosen.
                            LoadingPage.sleepingTime = false;
                            LoadingPage.LogText("-----------Slepping Stop------------- " + LoadingPage.imageTime + " - " + LoadingPage.startTime + " - " + LoadingPage.endTime);
                            imageView = LoadingPage.activity.findViewById(R.id.bugibilogo);
                            // An empty firmLogo hides the view. A null or empty logoPosition
                            // leaves the view as CreateSleep set it. Otherwise firmLogo.png, when
                            // present, is loaded and the stored gravity is applied, but visibility
                            // is not changed here.
                            if(LoadingPage.firmLogo.equals("")) {
                                imageView.setVisibility(View.INVISIBLE);
                            }else if(LoadingPage.logoPosition == null || LoadingPage.logoPosition.equals("")){

                            }else {
                                if (new File(LoadingPage.filepathForImages + "/firmLogo.png").exists()) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(LoadingPage.filepathForImages + "/firmLogo.png");
                                    imageView.setImageBitmap(bitmap);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    imageView.setAdjustViewBounds(true);
                                }
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                                // A logoGravity of 0 means none is stored. Top-left is then
                                // written back to LoadingPage, so later reads get the same value.
                                if (LoadingPage.logoGravity == 0) {
                                    LoadingPage.logoGravity = Gravity.TOP | Gravity.LEFT;
                                    params.gravity = LoadingPage.logoGravity;
                                } else {
                                    params.gravity = LoadingPage.logoGravity;
                                }
                                imageView.setLayoutParams(params);
                            }
                            // Advances to the next entry and wraps past the end: with three
                            // entries, queue index 2 becomes 3 and then 0.
                            LoadingPage.playVideoQueue++;
                            if(LoadingPage.videoPathsList.size() <= LoadingPage.playVideoQueue){
                                LoadingPage.playVideoQueue = 0;
                            }
                            // The entry is picked by position in the key set's iteration order, so
                            // playback follows the order in which videoPathsList yields its keys.
                            keyList = new ArrayList<Integer>(LoadingPage.videoPathsList.keySet());
                            Integer keyValue = keyList.get(LoadingPage.playVideoQueue);
                            // The news page opens only when downloadListForImages is empty. A news
                            // entry with pending downloads falls through to the last branch.
                            if(LoadingPage.videoPathsList.get(keyValue).equals("news") && LoadingPage.downloadListForImages.size() == 0){
                                ChangeFragment change = new ChangeFragment();
                                change.changeFragment("News","",0,true);
                            }else if (LoadingPage.videoPathsList.get(keyValue).startsWith("image")) {
                                String image = LoadingPage.videoPathsList.get(keyValue);
                                System.out.println("-----------playvideosimage-------------");
                                // Entries are split on " - ". For image entries the third part is
                                // the file name looked up in filepathForImages. For webview
                                // entries the second part is the duration in seconds and the third
                                // is the URL.
                                String imageName = image.split(" - ")[2];
                                String checkPath = LoadingPage.filepathForImages + "/" + imageName;
                                File checkFile = new File(checkPath);
                                System.out.println(checkPath);

                                if (checkFile.exists()) {
                                    ChangeFragment change = new ChangeFragment();
                                    change.changeFragment("Image","",0,true);
                                }else{
                                    // A missing image file is skipped by stepping the queue once
                                    // more before LoadingPage takes over.
                                    LoadingPage.playVideoQueue++;
                                    ChangeFragment change = new ChangeFragment();
                                    change.changeFragment("LoadingPage","",0,true);
                                }
                            }else if(LoadingPage.videoPathsList.get(keyValue).startsWith("webview")){
                                String webViewItems = LoadingPage.videoPathsList.get(keyValue);
                                String[] temp = webViewItems.split(" - ");
                                String url = temp[2];
                                String duration = temp[1];

                                ChangeFragment change = new ChangeFragment();
                                change.changeFragment("WebView",url,Integer.parseInt(duration),true);

                            }else{
                                ChangeFragment change = new ChangeFragment();
                                change.changeFragment("LoadingPage","",0,true);
                            }
                        } else {
                            // First run: marks the wait as started and reschedules this same task
                            // after the computed delay, so its next run takes the branch above.
                            control = true;
                            LoadingPage.LogText("-----------Slepping Start------------- " + imageTime + " - " + LoadingPage.startTime + " - " + LoadingPage.endTime + " - " + new Date());
                            handler.postDelayed(this, imageTime);
                        }
                    }
                });
            }
        });

    }
}
