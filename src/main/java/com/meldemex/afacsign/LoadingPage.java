package com.meldemex.afacsign;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the playback loop and is registered as the VideoView's completion listener, so the end of
 * each video arrives in onCompletion, which moves the queue on.
 */
public class LoadingPage extends Fragment implements MediaPlayer.OnCompletionListener {

    TextView downloadStatus;
    /**
     * Target path of the hourly file being fetched, set by both download tasks; DeleteFile prints
     * it when it empties the Downloads folder.
     */
    static String path = "";
    /**
     * publishingDT of the hourly list now playing. controlDateHourlyList skips entries with this
     * date so an active list is not started twice, and the code that ends the list removes this
     * key from hourlyList.
     */
    static String publishingDT1 = "";
    /**
     * App-specific Downloads folder set in create; video files are saved and looked up here as
     * filepath + "/" + name.
     */
    static String filepath = "";
    /**
     * The "customData" object of the last answer with code 200, from which the lists, times,
     * logos, subtitle and weather are read.
     */
    private static JSONObject customData;
    /**
     * Log buffer that LogText appends to while the log page is closed. create makes a new one, so
     * LogText must not run before create in that state.
     */
    private static StringBuilder sb;
    /**
     * App-specific Pictures folder for images, logos and news gallery files. News and Download set
     * it again before using it.
     */
    static String filepathForImages = "";
    NavigationView navigationItems;
    public static String versionName;
    public static Activity activity;
    /**
     * Full videoList of the last answer, or the copy saved under "mediaList" in the "allmedia"
     * prefs when offline. mainList reads it and leaves the maps unchanged when it is null or
     * empty.
     */
    private static JSONArray videos;
    /**
     * Expected byte count per local path, taken from each item's "flag" value as text. Playback
     * and pruning compare it with String.valueOf(File.length()) to tell a complete file from a
     * partial or changed one.
     */
    private static HashMap<String, String> videoBytes = new HashMap<>();
    /**
     * News index to title, filled by News from the answer or by OfflineNews from the "title"
     * prefs.
     */
    public static HashMap<Integer, String> titleMap = new HashMap<>();
    /**
     * News index to short description, from News or from the "subtitle" prefs when offline.
     */
    public static HashMap<Integer, String> subtitleMap = new HashMap<>();
    /**
     * Gallery image URL with every "/" removed, mapped to its news title. Download uses it to find
     * which title's stored image count to raise when that title's last image is saved.
     */
    public static HashMap<String, String> galleryMapCount = new HashMap();
    /**
     * News title to the GalleryImages JSON text of that item.
     */
    public static HashMap<String, String> galleryMap = new HashMap();
    /**
     * Counts loaded from the "sourceSizer" prefs. Connection sends them in the form, and a
     * successful answer clears both the map and the prefs.
     */
    public static HashMap<String, Integer> sourcePlayCount = new HashMap();
    /**
     * The play queue: position to local video path, "news", or the "image - duration - name" and
     * "webview - duration - source" texts. Positions come from videosCheck, and PlayVideos takes
     * the key at index playVideoQueue of the keySet order.
     */
    public static HashMap<Integer, String> videoPathsList = new HashMap<>();
    /**
     * Positions whose file is missing, mapped to the download source: url + signageSourceFK for
     * videos, or the raw signageSourceFK for images. Download works through it in key order.
     */
    private static HashMap<Integer, String> videoUrls = new HashMap<>();
    /**
     * Position to expected name for each item of the list being played, built by mainList or
     * mainListForHourly. Its keys line up with the positions in arrayVideos.
     */
    private static HashMap<Integer, String> videosCheck = new HashMap<>();
    /**
     * publishingDT to the JSON text of every item with itemStatusFK "4" and that date, so each
     * date forms one hourly list.
     */
    private static HashMap<String, List<String>> hourlyList = new HashMap<>();
    /**
     * Logo key to server path for logos that have no local png yet. The key also names the saved
     * file, for example "firmLogo" becomes firmLogo.png.
     */
    private static HashMap<String, String> downloadLogoList = new HashMap<>();
    /**
     * signageSourceFK of hourly items added in this answer. Files are named after its last "/"
     * segment and are fetched by DownloadHourlyList or by Download's first pass.
     */
    private static ArrayList<String> videoUrlsForHourly = new ArrayList<>();
    /**
     * For each news item that had missing gallery images, the number queued, in the same order as
     * downloadListForImages. Download uses these counts to find where each item's images end.
     */
    private static ArrayList<Integer> galleryReadyToSlider = new ArrayList<>();
    /**
     * Path being written right now. The list builders skip an entry equal to it so a partly
     * written file is not queued. It is null before the first download and "" after each one ends.
     */
    private static String nowDownloading;
    public static ArrayList imagePaths = new ArrayList<>();
    /**
     * Gallery image URLs still to fetch. While it is not empty, PlayVideos does not open the news
     * page for a "news" entry.
     */
    public static ArrayList downloadListForImages = new ArrayList<>();
    /**
     * Items with itemStatusFK "6", rebuilt on each successful answer and launched by
     * controlDateHourlyList once their publish time has come.
     */
    public static List<webviewYoutube> youtubeList = new ArrayList<>();
    /**
     * publishingDT keys of hourly lists already started, loaded from and appended to the
     * "playedList" pref joined by " -- ". controlDateHourlyList removes these keys from
     * hourlyList.
     */
    public static List<String> playedVideos = new ArrayList<>();
    /**
     * Sent to the server as "activeSource" and shown by the log menu item.
     */
    public static String activeSource = "";
    /**
     * Seconds since midnight when the current download began; Download uses it for the speed
     * figure.
     */
    private static int totalSecondDownloadBegin = 0;
    static int showingImage = 0;
    static int playingNewsNow = 0;
    /**
     * Number of news items, from newsList.length() or the "newsCount" pref.
     */
    static int newsCountForSlider = 0;
    /**
     * Index into the keySet order of videoPathsList of the item to play next. It is raised on
     * completion and set back to 0 at the end of the main list.
     */
    public static int playVideoQueue = 0;
    /**
     * Main-list position saved while an hourly list plays. The code that ends the hourly list
     * copies it back into playVideoQueue.
     */
    public static int playVideoQueue2 = 0;
    public static JSONObject weatherList;
    public static JSONObject weatherDayList;
    /**
     * Current subtitle object, from the answer or from the "subtitleText" setting when offline,
     * passed to SubtitleFragment.changeText.
     */
    public static JSONObject subtitleObj;
    public static String sleepTime;
    /**
     * newsList of the last answer; News() turns it into the maps and prefs above.
     */
    private static JSONArray newsList;
    public static Bundle bundle;
    /**
     * "user" prefs holding "code" and "url". They are cleared when the server rejects the code or
     * when the home menu item is chosen.
     */
    private static SharedPreferences user;
    /**
     * "videos" prefs: position as text to path or entry text, written when the queue is filled and
     * read back by pageLoadingStatusConnection. Download also stores a path-to-size pair here
     * after each file.
     */
    private static SharedPreferences sharedPref;
    /**
     * "videosBytes" prefs: path to expected size, written by mainList so the sizes survive for
     * offline checks.
     */
    private static SharedPreferences videosBytesPref;
    public static SharedPreferences sourceSizer;
    private static Calendar cal;
    /**
     * Main-thread Handler made in create. Timer ticks post through it so that Connection and view
     * work run on the UI thread.
     */
    private Handler handler;
    /**
     * Becomes true on the first timer tick. Callers skip CheckingVideo while it is true, so only
     * one polling Timer runs afterwards.
     */
    private boolean taskIsRunning = false;
    /**
     * Root view of the fragment, static so that static helpers such as changeFirmLogo can look up
     * views. PlayVideos takes a different path when it is null.
     */
    public static View v;
    private static VideoView videoView;
    /**
     * Name of the file last fetched, shared by the download tasks.
     */
    private static String videoName;
    /**
     * Set in onStop. The offline rebuild starts playback only when the fragment has been stopped
     * before.
     */
    private static boolean backMode = false;
    /**
     * Lets DeleteFile's size check for a first fill run only once per process.
     */
    private static boolean firstTimeOpen = true;
    /**
     * True after a list with no playable items. PlayVideos then only shows the loading view.
     */
    private static boolean appWithoutList = false;
    /**
     * True while Download runs. It stops a second Download or a DownloadHourlyList from being
     * started.
     */
    private static boolean downloadingStart = false;
    /**
     * Items of the current list in the same order as the videosCheck keys; mainList leaves out
     * hourly and YouTube items, and mainListForHourly keeps only the hourly ones.
     */
    private static JSONArray arrayVideos;
    /**
     * True after a failed request, so that the offline rebuild runs only once per offline spell.
     * The next answer with code 200 resets it.
     */
    private static boolean offlinemode = false;
    /**
     * Size of the queue when an hourly list started; PlayVideos only logs it.
     */
    private static int hourlyListSize = 0;
    /**
     * Cleared on the first successful answer or download start while the log page is closed.
     */
    private static boolean startAppInfoMessage = true;
    /**
     * Sent as the "key" form field with every request.
     */
    public static String apikey = "YOUR_API_KEY";
    private static String url = "http://203.0.113.10:565/";
    private static String downloadurl = "http://203.0.113.10:565/";
    /**
     * The offline paths start playback only while this is true. The first answer with code 200
     * sets it false.
     */
    public static boolean startFirst = true;
    /**
     * True while an hourly list fills the queue. Timer ticks and onResume skip Connection
     * meanwhile, and PlayVideos does not wrap the queue to 0.
     */
    public static boolean isHourlyListExist = false;
    /**
     * Set when AppWithoutVideoList starts polling. The next filled list then replaces this
     * fragment with a new LoadingPage instead of playing in place.
     */
    public static boolean isAppWithoutListrun = false;
    /**
     * "change" while an hourly list has started, "videoPathsList" while one is still pending; only
     * controlDateHourlyList sets it.
     */
    public static String activeList = "videoPathsList";
    public static int imageTime = 0;
    /**
     * While true, LogText forwards to LogPage, and the request and download paths leave out
     * playback and status texts.
     */
    public static boolean logPageActive = false;
    /**
     * Set while Connection builds and queues its request; timer ticks skip Connection while it is
     * true. Connection clears it as soon as the call is queued, before the answer arrives.
     */
    public static boolean requestStart = false;
    /**
     * Set when a YouTube item is launched. onCompletion then does nothing after its schedule
     * check, and controlDateHourlyList skips hourly lists.
     */
    public static boolean youtubeStart = false;
    /**
     * Path of firmLogo.png once that file is known to exist, "" before.
     */
    public static String firmLogo = "";
    /**
     * Path of loadingLogo.png once DownloadLogo has saved it, "" before.
     */
    public static String loadingLogo = "";
    /**
     * Path of subtitleLogo.png once found or downloaded, "" before.
     */
    public static String subtitleLogo = "";
    /**
     * One of "left|top", "left|bottom", "right|top", "right|bottom" from the answer or the
     * "settings" prefs; "" means not known yet.
     */
    public static String logoPosition = "";
    /**
     * Gravity picked for the firm logo; 0 until changeFirmLogoPosition or create sets it.
     */
    public static int logoGravity = 0;
    public static ImageView loadingLogoView = null;
    public static ImageView signLoadingLogoView = null;
    /**
     * Path of the video started last, or "news". DeleteFile keeps the queue entry equal to it even
     * after it has left the list.
     */
    public static String nowPlaying;
    /**
     * Device code sent as the "sign" form field; create loads it from the "user" prefs.
     */
    private static String urlCode = "YOUR_SIGN_CODE";
    /**
     * Index into the keySet order of videoUrls for the file Download handles next; set back to 0
     * when a Download run ends.
     */
    private int videoDownloadCounter = 0;
    /**
     * Playback position saved in onStop.
     */
    private int videoPosition = 0;
    /**
     * Speed of the last finished download in megabits per second.
     */
    private double downloadSpeed = 0;
    /**
     * videoUrls key, and so queue position, of the file being downloaded.
     */
    private int whichVideoDownloading = 0;
    private boolean isVisible = false;
    /**
     * Polling timer made by CheckingVideo and cancelled in onDestroy.
     */
    private Timer timer;
    private TimerTask timerTask;
    public static final String TAG = "afacsignnew";
    public static TextView logStatusLoading = null;
    public static boolean firstStartLoadingLogo = true;
    /**
     * Two-step switch for the delayed retries in PlayVideos: the first run sets it and reposts
     * itself after a delay, the second clears it and acts, so each action happens one delay later.
     * Both retry paths share it.
     */
    boolean control = false;
    private int videotoplaycounter = 5;
    private PowerManager.WakeLock wakeLock;
    private int itemSelected = 0;
    private int count = 10;
    public static LinearLayout linear = null;
    public static RelativeLayout videoViewLayout = null;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    static long id_ = -100;
    /**
     * Start of the sleep window, "H:mm" from "openingTime"; "-" until the server sends one.
     */
    public static String startTime = "-";
    /**
     * End of the sleep window, "H:mm" from "closingTime"; "-" until sent.
     */
    public static String endTime = "-";
    /**
     * Becomes true when controlDateHourlyList finds the current time inside the startTime–endTime
     * window and opens the Sleep page. Playback starts and the subtitle check in this class test
     * it, and nothing in this class clears it.
     */
    public static boolean sleepingTime = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps a Calendar for later time reads and asks to take part in the options menu.
        super.onCreate(savedInstanceState);
        cal = Calendar.getInstance();
        setHasOptionsMenu(true);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hides the navigation bar, inflates the layout, keeps the Activity in the static field
        // for the static helpers, installs the drawer handler and passes the view to create, which
        // does the rest of the setup.
        MainActivity.NavigationBarHelper.hideNavigationBar(getActivity());
        v = inflater.inflate(R.layout.fragment_loading_page, container, false);
        activity = getActivity();
        navigationItems = activity.findViewById(R.id.navigationView);
        TextView downloadText = v.findViewById(R.id.downloadStatus);

        downloadText.setText("");
        // Drawer handler. Home clears the stored code and url, stops the video and opens the
        // settings or login page depending on the package name in versionName, and opens neither
        // for any other name. Log shows activeSource. Back ends the process.
        navigationItems.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int selectedItem = item.getItemId();

                if (selectedItem == R.id.menu_item_home) {
                    SharedPreferences user = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = user.edit();
                    editor.clear(); // Paylaşılan tercihleri temizle
                    editor.commit(); // Değişiklikleri kaydet
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoView.stopPlayback();
                            videoView.suspend();
                        }
                    });
                    ChangeFragment ch = new ChangeFragment();
                    if (versionName.equals("com.meldemex.afacsignNew") || versionName.equals("com.meldemex.afacsign.bisi")) {
                        ch.changeFragment("SettingsPage", "", 0, false);
                    } else if (versionName.equals("com.meldemex.afacsign.almila")) {
                        ch.changeFragment("LoginSelect", "", 0, false);
                    }

                    return true;
                } else if (selectedItem == R.id.menu_item_log) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView logStatus = v.findViewById(R.id.logStatusLoading);
                            logStatus.setVisibility(View.VISIBLE);
                            // Shows the entry that activeSource names over the loading view.
                            logStatus.setText(activeSource);
                        }
                    });
                    return true;
                } else if (selectedItem == R.id.menu_item_back) {
                    // Ends the whole process, so the return below is never reached.
                    System.exit(0);
                    return true;
                }
                return false;
            }
        });


        return create(v);
    }


    /**
     * Binds views and the four SharedPreferences files, sets the storage paths, loads the code and
     * server url, and places the firm logo. Connection, LogText and the list builders use what it
     * sets, so it must run before any of them.
     */
    public View create(View view) {
        setHasOptionsMenu(true);


        downloadStatus = view.findViewById(R.id.downloadStatus);
        user = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        sharedPref = activity.getSharedPreferences("videos", Context.MODE_PRIVATE);

        videosBytesPref = activity.getSharedPreferences("videosBytes", Context.MODE_PRIVATE);

        sourceSizer = activity.getSharedPreferences("sourceSizer", Context.MODE_PRIVATE);

        // Free external storage in megabytes of 10^6 bytes; the log line divides by 1000 again for
        // gigabytes.
        Long diskSpace = DeviceStorage();

        // A new buffer on every view creation, so earlier buffered log text is dropped.
        sb = new StringBuilder();
        TextView logMessage = view.findViewById(R.id.logScreen);

        logMessage.setMovementMethod(new ScrollingMovementMethod());


        LogText("remaining disk space(mb):" + diskSpace + " remaining disk space(gb):" + (diskSpace / 1000));


        // getExternalFilesDir gives folders private to the app, which isWithinFolder later uses as
        // the bounds for deleting.
        filepath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        filepathForImages = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();

        videoView = view.findViewById(R.id.videoView);
        videoView.setOnCompletionListener(this);
        videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        videoViewLayout = view.findViewById(R.id.videoViewLayout);

        loadingLogoView = view.findViewById(R.id.loadingLogo);
        signLoadingLogoView = view.findViewById(R.id.signLoadingLogo);
        logStatusLoading = view.findViewById(R.id.logStatusLoading);
        logStatusLoading.setText("");
        linear = view.findViewById(R.id.linear);

        SharedPreferences user = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Both values may be null when nothing was stored. Connection calls url.contains, so a
        // stored url is needed before the first request.
        urlCode = user.getString("code", null);
        url = user.getString("url", null);

        handler = new Handler();
        ImageView img = view.findViewById(R.id.bugibilogo);
        // The logo shows only when its path is known and a position is known; with a known path
        // but no position, the view is left as the layout set it.
        if (firmLogo.equals("")) {
            img.setVisibility(View.INVISIBLE);
        } else {
            if (logoPosition != null && !logoPosition.equals("")) {
                if (firmLogo != null && !firmLogo.equals("")) {
                    // Always reads firmLogo.png from the Pictures folder, the name DownloadLogo
                    // saves to.
                    Bitmap bm = BitmapFactory.decodeFile(filepathForImages + "/firmLogo.png");
                    img.setImageBitmap(bm);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img.getLayoutParams();
                    if (logoGravity == 0) {
                        // 0 means not set yet, so this defaults to top-left, the value
                        // changeFirmLogoPosition uses for "left|top".
                        logoGravity = Gravity.LEFT | Gravity.TOP;
                        params.gravity = logoGravity;
                    } else {
                        params.gravity = logoGravity;
                    }
                    img.setLayoutParams(params);

                }
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the news, image or web page, whose route flag is set, resumes the queue
        // at the next item. Otherwise the video resumes and, on the "main" route, a request starts
        // unless an hourly list plays; the "connectionError" route goes straight to the offline
        // rebuild.
        if (News.route) {
            News.route = false;
            PlayVideos();
        } else if (Image.route) {
            Image.route = false;
            PlayVideos();
        } else if (WebViewPage.route) {
            WebViewPage.route = false;
            PlayVideos();
        } else {
            try {
                if (videoView != null) {
                    videoView.resume();
                    videoView.start();
                }


                // Throws NullPointerException when MainActivity.route is null; the catch then adds
                // the News fragment on top instead.
                if (MainActivity.route.equals("main")) {
                    if (!isHourlyListExist) {
                        Connection();
                    }

                } else if (MainActivity.route.equals("connectionError")) {
                    pageLoadingStatusConnection();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                News getNews = new News();
                getParentFragmentManager().beginTransaction().add(R.id.main, getNews).addToBackStack(null).commit();
            }


            // Makes the root view visible again after any earlier hide.
            isVisible = true;
            updateVisibility();
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the fragment has been stopped once, which later lets the offline rebuild
        // start playback.
        backMode = true;

        if (videoView != null) {
            // Keeps the position and pauses, so that resume and start in onResume continue from
            // here.
            videoPosition = videoView.getCurrentPosition();
            videoView.pause();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the three-minute polling when the fragment goes away.
        if (timer != null) {
            timer.cancel();
        }

    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Advances to the next entry first and then checks the schedule, so a sleep window, a
        // YouTube item or an hourly list can take over before the next entry plays.
        playVideoQueue = playVideoQueue + 1;
        controlDateHourlyList();
        if (!youtubeStart) {
            // The hourly list has run out, for example two items with playVideoQueue now 2. The
            // code shows the loading view, rebuilds the main list, drops this hourly date and
            // refills the queue through mediaListReady.
            if (playVideoQueue >= videoPathsList.size() && isHourlyListExist) {
                final LinearLayout getLinearLayout = getView().findViewById(R.id.linear);
                final RelativeLayout surfaceView = v.findViewById(R.id.videoViewLayout);
                changeVisible(true);
                mainList();
                videoPathsList.clear();
                // Resumes the main list at the saved position; the postfix ++ then raises the
                // saved value itself by one.
                playVideoQueue = playVideoQueue2++;
                isHourlyListExist = false;
                hourlyList.remove(publishingDT1);
                mediaListReady();
            } else if (videoPathsList.size() != 0 && !sleepingTime) {
                PlayVideos();
            } else if (videoPathsList.size() == 0) {
                // An empty queue is rebuilt on the UI thread, in the same steps as the end of an
                // hourly list.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeVisible(true);
                        mainList();
                        videoPathsList.clear();
                        hourlyList.remove(publishingDT1);
                        playVideoQueue = playVideoQueue2++;
                        isHourlyListExist = false;
                        mediaListReady();
                    }
                });
            }
        }

    }

    /**
     * Free bytes are block size times available blocks on the external storage, divided by 10^6
     * and truncated. Example: 500000 free blocks of 4096 bytes is 2,048,000,000 bytes, so 2048.
     */
    private static Long DeviceStorage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        long megAvailable = (long) (bytesAvailable / Math.pow(10, 6));
        return megAvailable;

    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The separator added to the
     * base keeps a sibling such as ".../Download2" from matching ".../Download", and the base
     * folder itself does not count as inside. An IOException gives false, so nothing is deleted.
     */
    private static boolean isWithinFolder(String base, File file) {
        try {
            String basePath = new File(base).getCanonicalPath();
            return file.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Static and called from network and download threads as well as the UI thread.
     */
    public static void LogText(String logText) {
        if (logPageActive) {
            LogPage.addLogMessage(logText);
        } else {
            sb.append(logText + "\n");
            Log.d(TAG, logText);


        }
    }

    private void updateVisibility() {
        if (isVisible) {
            // getView is null before onCreateView or after the view is destroyed; this is only
            // called from onResume.
            this.getView().setVisibility(View.VISIBLE);
        } else {
            this.getView().setVisibility(View.GONE);
        }
    }

    /**
     * Builds a POST form with the key, device code, app version, play counts, memory and storage
     * text, battery temperature and activeSource, and queues it with OkHttp. Both callbacks run on
     * an OkHttp thread, so view work inside them goes through runOnUiThread.
     */
    public void Connection() {

        requestStart = true;
        // Editors are taken before the call so the callbacks can use them; edits only persist once
        // commit is called.
        final SharedPreferences.Editor editor = videosBytesPref.edit();
        final SharedPreferences.Editor userEditor = user.edit();
        final SharedPreferences.Editor sourceSizerEdit = sourceSizer.edit();
        sourcePlayCount = (HashMap<String, Integer>) sourceSizer.getAll();
        String memoryStatus = getMemoryInfo(activity);
        String tempratureSignage = tempratureSignage();
        OkHttpClient client = new OkHttpClient
                .Builder()
                .build();
        if (url.contains("http") || url.contains("https")) {
            Log.d(TAG, "url contains http/https");
        } else {
            Log.d(TAG, "url not contains http/https");
            url = "http://" + url;
        }

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("key", apikey);
        formBuilder.add("method", "videoList3");
        formBuilder.add("sign", urlCode);
        formBuilder.add("deviceappversion", MainActivity.versionCode + "");
        // Sent as the map's toString form, "{name=count, ...}".
        formBuilder.add("sourceSizer", sourcePlayCount.toString());
        formBuilder.add("memoryStatus", memoryStatus);
        formBuilder.add("tempratureSignage", tempratureSignage);
        formBuilder.add("activeSource", activeSource);

        FormBody formBody = formBuilder.build();
        Request request = new Request
                .Builder()
                .url(url + "/restapi?method=videoList3")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure reloads the saved news first, so the news page has content even when
                // no media can be rebuilt.
                OfflineNews();
                Log.d(TAG, "request connection error");

                File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());

                // Only the first failure of an offline spell rebuilds the lists; later ones only
                // make sure the timer runs.
                if (!offlinemode) {
                    LogText("offline mode start.");
                    SharedPreferences allmedia = activity.getSharedPreferences("allmedia", Context.MODE_PRIVATE);
                    SharedPreferences sourceSizer = activity.getSharedPreferences("sourceSizer", Context.MODE_PRIVATE);

                    // Restores the last saved list. Every item is marked unplayed, and items with
                    // status "4" are grouped by publishingDT into hourlyList.
                    String mediaList = allmedia.getString("mediaList", null);
                    if (mediaList != null) {
                        try {
                            if (!mediaList.equals("")) {
                                videos = new JSONArray(mediaList);
                                for (int i = 0; i < videos.length(); i++) {
                                    JSONObject obj = videos.getJSONObject(i);
                                    obj.put("played", "0");
                                    if (obj.get("itemStatusFK").equals("4")) {
                                        // computeIfAbsent needs API level 24, so on older devices
                                        // hourly items are not grouped here.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            hourlyList.computeIfAbsent(obj.get("publishingDT").toString(), k -> new ArrayList<String>()).add(obj.toString());
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    SharedPreferences settinghrf = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);

                    // The subtitle path and the weather path are chosen by the package name, as in
                    // the online answer handling.
                    if (!MainActivity.versionName.equals("com.meldemex.afacsignnew")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Restores the subtitle saved by the last answer and shows the
                                // subtitle frame, or hides the frame when the text is missing or
                                // empty. If parsing fails, subtitleObj keeps its earlier value.
                                String subtitleFK = settinghrf.getString("subtitleText", null);
                                if (subtitleFK != null) {
                                    if (!subtitleFK.equals("")) {
                                        try {

                                            subtitleObj = new JSONObject(subtitleFK);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (subtitleObj != null) {
                                            if (subtitleLogo.equals("")) {
                                                File file = new File(filepathForImages + "/subtitleLogo.png");
                                                if (file.exists()) {
                                                    subtitleLogo = filepathForImages + "/subtitleLogo.png";
                                                }
                                            }

                                            SubtitleFragment.changeText(subtitleObj);
                                            if (MainActivity.addFrame.getVisibility() != View.VISIBLE) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MainActivity.addFrame.setVisibility(View.VISIBLE);
                                                    }
                                                });

                                            }
                                        } else {
                                            Log.d(TAG, "Alt yazı boş geldiği için kaldırıldı. " + logPageActive);
                                            if (MainActivity.addFrame.getVisibility() != View.INVISIBLE) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MainActivity.addFrame.setVisibility(View.INVISIBLE);
                                                    }
                                                });
                                            }

                                        }
                                    } else {

                                        Log.d(TAG, "Alt yazı boş geldiği için kaldırıldı. " + logPageActive);
                                        if (MainActivity.addFrame.getVisibility() != View.INVISIBLE) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MainActivity.addFrame.setVisibility(View.INVISIBLE);
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    Log.d(TAG, "Alt yazı null geldiği için kaldırıldı. " + logPageActive);
                                    if (MainActivity.addFrame.getVisibility() != View.INVISIBLE) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MainActivity.addFrame.setVisibility(View.INVISIBLE);
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    } else {
                        // Weather and day weather saved by the last answer are parsed back; an
                        // empty or missing value leaves the field as it was.
                        String weather = allmedia.getString("weather", null);
                        String weatherDay = allmedia.getString("weatherDay", null);
                        try {
                            if (weather != null && !weather.equals("")) {
                                weatherList = new JSONObject(weather);
                            }
                            if (weatherDay != null && !weatherDay.equals("")) {
                                weatherDayList = new JSONObject(weatherDay);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                    sourcePlayCount.clear();
                    // Reloads the counts not yet reported, since they were not sent successfully.
                    sourcePlayCount = (HashMap<String, Integer>) sourceSizer.getAll();
                    if (logoPosition.equals("")) {
                        // "" is "not set", as the answer's handling reads it.
                        logoPosition = settinghrf.getString("logoPosition", "");
                        changeFirmLogoPosition();
                    }
                    // A firm logo png saved earlier is shown even though the server cannot be
                    // asked.
                    if (logoPosition != null && !logoPosition.equals("")) {

                        if (firmLogo.equals("")) {
                            File file = new File(filepathForImages + "/firmLogo.png");
                            if (file.exists()) {
                                firmLogo = filepathForImages + "/firmLogo.png";
                                changeFirmLogo();
                            }
                        }

                    }
                    // mainList rebuilds videosCheck from the restored list. Each entry then goes
                    // into the queue in the same way as in AppWithVideoList: missing files go to
                    // videoUrls, but no download is started here.
                    if (dir.exists() && dir.isDirectory()) {
                        mainList();
                        LogText("****OfflineModeStarting");
                        try {
                            for (int i = 0; i < videosCheck.size(); i++) {
                                if (videosCheck.get(i).equals("news")) {
                                    videoPathsList.remove(i);
                                    videoPathsList.put(i, "news");
                                } else if (videosCheck.get(i).startsWith("webview")) {

                                    videoPathsList.put(i, videosCheck.get(i));
                                } else if (videosCheck.get(i).startsWith("image")) {
                                    JSONObject obj = arrayVideos.getJSONObject(i);
                                    String imageName = videosCheck.get(i).split(" - ")[2];
                                    String imagefilepath = filepathForImages + "/" + imageName;
                                    File file = new File(imagefilepath);
                                    if (!file.exists()) {
                                        // Images keep the raw signageSourceFK, which Download
                                        // splits on " - ".
                                        videoUrls.put(i, obj.get("signageSourceFK").toString());
                                    } else {
                                        if (!imagefilepath.equals(nowDownloading)) {
                                            videoPathsList.remove(i);

                                            videoPathsList.put(i, videosCheck.get(i));

                                        }
                                    }
                                } else {
                                    JSONObject obj = arrayVideos.getJSONObject(i);

                                    String videofilepath = filepath + "/" + videosCheck.get(i);
                                    File file = new File(videofilepath);
                                    if (!file.exists()) {

                                        videoUrls.put(i, url + obj.get("signageSourceFK").toString());

                                    } else {
                                        if (!videofilepath.equals(nowDownloading)) {
                                            videoPathsList.remove(i);
                                            videoPathsList.put(i, videofilepath);

                                        }
                                    }
                                }
                                // When the queue holds more entries than videosCheck, keys taken
                                // from a snapshot of the key order at positions videosCheck.size()
                                // and beyond are removed.
                                if (videoPathsList.size() > videosCheck.size()) {
                                    ArrayList arrayKey = new ArrayList(videoPathsList.keySet());
                                    for (int a = videosCheck.size(); a < videoPathsList.size(); a++) {
                                        videoPathsList.remove(arrayKey.get(a));
                                    }

                                }

                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // Starts playback only when nothing plays, the fragment had been stopped
                        // before, no news or image page is up and the sleep window is not active.
                        if (!videoView.isPlaying() && backMode && !News.route && !Image.route && !sleepingTime) {
                            PlayVideos();
                        }


                        if (isHourlyListExist) {
                            // Records the queue length for the hourly list that is playing.
                            hourlyListSize = videoPathsList.size();
                        }

                        // With files in hand, DeleteFileOffline drops entries whose size no longer
                        // matches, and playback is started only on the very first start.
                        if (videoPathsList.size() != 0 && videoBytes.size() != 0) {
                            LogText("offline mode:found video file to play.");
                            Log.d(TAG, "offline mode:found video file to play");
                            DeleteFileOffline(videoPathsList);

                            if (startFirst) {
                                if (!sleepingTime) {
                                    startFirst = false;
                                    PlayVideos();
                                }
                            }
                        } else {
                            playVideoQueue = 0;
                            LogText("offline mode:not found video file to play");
                            Log.d(TAG, "offline mode:not found video file to play");
                        }
                    }
                    if (!MainActivity.versionName.equals("com.meldemex.afacsignnew")) {
                        // Restarts the subtitle text for the package names that use it.
                        SubtitleFragment.startText();
                    }

                }

                // Starts three-minute polling if it is not already running, so the request is
                // retried until the server answers.
                if (!taskIsRunning) {
                    LogText("offline mode:checking video starting...");
                    LogText("offline mode:the application was launched in offline mode when first opened");
                    CheckingVideo();
                }
                // Set after the rebuild, so the next failure skips it.
                offlinemode = true;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any other status is only closed: there is no offline switch and no UI change,
                // and the next timer tick tries again.
                if (response.code() == 200) {
                    LogText("online mode:response code :200");
                    if (startAppInfoMessage) {
                        if (!logPageActive) {
                            startAppInfoMessage = false;
                        }

                    }
                    videosCheck.clear();
                    videoBytes.clear();
                    downloadLogoList.clear();

                    if (offlinemode) {
                        LogText("offline mode:the application exit offline mode starting online mode");
                        offlinemode = false;
                    }

                    // The body can be read only once, so it is kept in this string.
                    String jsonObject = response.body().string();
                    System.out.println(jsonObject);
                    JSONObject myResponse;
                    try {


                        editor.clear();


                        myResponse = new JSONObject(jsonObject);
                        // A status of -99 means the code was rejected. The code shows a message,
                        // clears the stored code and url, stops playback and opens the settings or
                        // login page.
                        if (myResponse.get("status").equals(-99)) {
                            LogText("Girilen Kod Hatalı!");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TextView logStatus = activity.findViewById(R.id.logStatus);
                                    logStatus.setText("Girilen Kod Hatalı!");
                                }
                            });

                            userEditor.clear();
                            userEditor.commit();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoView.stopPlayback();
                                    videoView.suspend();
                                }
                            });
                            ChangeFragment ch = new ChangeFragment();
                            if (versionName.equals("com.meldemex.afacsignNew") || versionName.equals("com.meldemex.afacsign.bisi")) {
                                ch.changeFragment("SettingsPage", "", 0, false);
                            } else if (versionName.equals("com.meldemex.afacsign.almila")) {
                                ch.changeFragment("LoginSelect", "", 0, false);
                            }


                        } else {
                            // With an empty queue, a "content is being prepared" text is shown
                            // unless a download is writing right now; nowDownloading is null
                            // before the first download and "" after each.
                            if (videoPathsList.size() == 0) {
                                if (nowDownloading != null) {
                                    if (nowDownloading.equals("")) {
                                        if (!logPageActive) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TextView downloadStart = activity.findViewById(R.id.downloadStart);
                                                    downloadStart.setText("İçerik Hazırlanıyor...");
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    if (!logPageActive) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                TextView downloadStart = activity.findViewById(R.id.downloadStart);
                                                downloadStart.setText("İçerik Hazırlanıyor...");
                                            }
                                        });

                                    }
                                }
                            }
                            // The counts were delivered with this request, so they are cleared in
                            // the prefs and in memory.
                            sourceSizerEdit.clear();
                            sourceSizerEdit.commit();
                            sourcePlayCount.clear();
                            startFirst = false;


                            // A missing "customData" or "videoList" throws JSONException, caught
                            // at the end of this method, so nothing else from the answer is
                            // applied.
                            customData = (JSONObject) myResponse.get("customData");

                            videos = (JSONArray) customData.get("videoList");
                            if (customData.has("openingTime")) {
                                startTime = customData.getString("openingTime");

                            }
                            if (customData.has("closingTime")) {
                                endTime = customData.getString("closingTime");

                            }
                            if (customData.has("sleepingTime")) {
                                sleepTime = customData.getString("sleepingTime");

                            }
                            SharedPreferences allmedia = activity.getSharedPreferences("allmedia", Context.MODE_PRIVATE);
                            SharedPreferences.Editor allmediaEdit = allmedia.edit();
                            SharedPreferences settinghrf = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
                            SharedPreferences.Editor settinghrfedit = settinghrf.edit();
                            // The times are saved only when both are present; they are committed
                            // together with the logo position further down.
                            if (!startTime.equals("-") && !endTime.equals("-")) {
                                settinghrfedit.putString("startTime", startTime);
                                settinghrfedit.putString("endTime", endTime);
                                settinghrfedit.putString("sleepTime", sleepTime);
                            }


                            // Uses a firm logo png already on disk; otherwise the server path from
                            // "logoList" is queued for DownloadLogo.
                            if (firmLogo.equals("")) {
                                File file = new File(filepathForImages + "/firmLogo.png");
                                if (file.exists()) {
                                    firmLogo = filepathForImages + "/firmLogo.png";
                                }
                                if (firmLogo.equals("")) {
                                    JSONObject logoList = (JSONObject) customData.get("logoList");
                                    if (logoList != null) {
                                        downloadLogoList.put("firmLogo", logoList.getString("firmLogo"));
                                    }
                                } else {
                                    changeFirmLogo();
                                }
                            } else {
                                changeFirmLogo();
                            }
                            // The position is taken from the server only while none is known, then
                            // saved in "settings" for offline starts and applied to the view.
                            if (logoPosition.equals("")) {

                                logoPosition = ((JSONObject) customData.get("logoList")).getString("logoPosition");

                                settinghrfedit.putString("logoPosition", logoPosition);
                                settinghrfedit.commit();
                                changeFirmLogoPosition();
                            }
                            if (!MainActivity.versionName.equals("com.meldemex.afacsignnew")) {


                                // Same lookup for the subtitle logo. Calling changeFirmLogo here
                                // only refreshes the firm logo view.
                                if (subtitleLogo.equals("")) {
                                    File file = new File(filepathForImages + "/subtitleLogo.png");
                                    if (file.exists()) {
                                        subtitleLogo = filepathForImages + "/subtitleLogo.png";
                                    }
                                    if (subtitleLogo.equals("")) {
                                        JSONObject logoListSubtitle = (JSONObject) customData.get("logoList");
                                        if (logoListSubtitle != null) {
                                            downloadLogoList.put("subtitleLogo", logoListSubtitle.getString("subtitleLogo"));
                                        }
                                    } else {
                                        changeFirmLogo();
                                    }
                                } else {
                                    changeFirmLogo();
                                }

                                // The subtitle is shown only when present and not null, the log
                                // page is closed and the sleep window is not active. It is saved
                                // for offline starts, and otherwise the subtitle frame is hidden.
                                if (customData.has("subtitle") && !customData.isNull("subtitle")
                                        && !logPageActive && !sleepingTime) {
                                    Log.d(TAG, "Alt Yazı Ekleniyor.");

                                    if (SubtitleFragment.context == null) {
                                        SubtitleFragment.context = getContext();
                                    }
                                    subtitleObj = (JSONObject) customData.get("subtitle");
                                    settinghrfedit.putString("subtitleText", subtitleObj.toString());
                                    settinghrfedit.commit();
                                    SubtitleFragment.changeText(subtitleObj);
                                    if (MainActivity.addFrame.getVisibility() != View.VISIBLE) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MainActivity.addFrame.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                } else {
                                    Log.d(TAG, "Alt yazı boş geldiği için kaldırıldı. " + logPageActive);
                                    if (MainActivity.addFrame.getVisibility() != View.INVISIBLE) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MainActivity.addFrame.setVisibility(View.INVISIBLE);
                                            }
                                        });
                                    }
                                }
                            } else {
                                // For the other package name, news and weather come from the
                                // answer; News() stores the news and queues missing gallery
                                // images, and the weather is saved for offline use.
                                newsList = (JSONArray) customData.get("newsList");

                                News();
                                weatherDayList = (JSONObject) customData.get("weatherDay");
                                weatherList = (JSONObject) customData.get("weather");


                                allmediaEdit.putString("weatherDay", weatherDayList.toString());
                                allmediaEdit.putString("weather", weatherList.toString());
                                allmediaEdit.commit();
                            }


                            // Fetches any logo that is not on disk yet, in the background.
                            if (downloadLogoList.size() != 0) {
                                DownloadLogo downloadLogo = new DownloadLogo();
                                downloadLogo.execute();
                            }

                            // While an hourly list plays, videosCheck keeps describing it and the
                            // main list is rebuilt only when that list ends.
                            if (!isHourlyListExist) {
                                mainList();
                            }

                            // Saved so the offline path can rebuild this list.
                            allmediaEdit.putString("mediaList", videos.toString());
                            allmediaEdit.commit();
                            // Rebuilt from scratch on each answer, so every YouTube item starts
                            // again with youtubeStatus 0.
                            youtubeList.clear();
                            for (int i = 0; i < videos.length(); i++) {
                                JSONObject obj = videos.getJSONObject(i);
                                obj.put("played", "0");


                                // A status "4" item joins the hourly list for its publishingDT
                                // unless an item with the same signageSourceFK is already there,
                                // so repeated answers add nothing twice. New ones are also queued
                                // for download.
                                if (obj.get("itemStatusFK").equals("4")) {
                                    List<String> oldList = hourlyList.get(obj.get("publishingDT").toString());
                                    Boolean control = true;
                                    if (oldList != null) {
                                        for (int o = 0; o < oldList.size(); o++) {

                                            JSONObject saatlikListesigonderkiListem = new JSONObject(oldList.get(o));
                                            String signageSourceFK = saatlikListesigonderkiListem.get("signageSourceFK").toString();
                                            if (obj.get("signageSourceFK").equals(signageSourceFK)) {
                                                control = false;
                                            }

                                        }
                                    }
                                    if (control) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            hourlyList.computeIfAbsent(obj.get("publishingDT").toString(), k -> new ArrayList<String>()).add(obj.toString());

                                            videoUrlsForHourly.add(obj.get("signageSourceFK").toString());
                                        }
                                    }
                                } else if (obj.get("itemStatusFK").equals("6")) {
                                    // signageSourceFK splits on " - " into three parts: the second
                                    // is the duration and the third the link. For "x - 30 - y",
                                    // durationTime is 30 and youtubeLink is "y".
                                    String[] youtubeSourceFK = obj.get("signageSourceFK").toString().split(" - ");
                                    webviewYoutube youtube = new webviewYoutube();
                                    youtube.youtubeLink = youtubeSourceFK[2];
                                    youtube.youtubePublishDate = obj.get("publishingDT").toString();
                                    youtube.youtubeRemoveDate = obj.get("removingDT").toString();
                                    youtube.durationTime = Integer.valueOf(youtubeSourceFK[1]);
                                    youtube.youtubeStatus = 0;

                                    youtubeList.add(youtube);

                                }


                            }


                            // Hourly files are fetched at once unless a Download is running, which
                            // handles them itself in its first pass.
                            if (videoUrlsForHourly.size() > 0 && !downloadingStart) {
                                DownloadHourlyList downloadHourlyList = new DownloadHourlyList();
                                downloadHourlyList.execute();
                            }
                            if (!isHourlyListExist) {
                                // Fills the queue from the new list unless an hourly list is
                                // playing.
                                mediaListReady();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
                // Closes the response for every status code.
                response.close();
            }


        });
        // Runs right after the call is queued, so timer ticks are held off only while the request
        // is being built.
        requestStart = false;

    }

    /**
     * Prunes old files, then chooses by whether the queue and the new list are empty. Empty queue
     * with a non-empty list: first fill. Both non-empty: update in place. An empty list, with or
     * without a queue: clear and wait.
     */
    private void mediaListReady() {
        DeleteFile(videoPathsList);
        if (videoPathsList.size() == 0 && videosCheck.size() != 0) {
            StartingAppWithVideoList();

        } else if (videoPathsList.size() != 0 && videosCheck.size() == 0) {

            AppWithoutVideoList();
        } else if (videoPathsList.size() != 0 && videosCheck.size() != 0) {

            AppWithVideoList();
        } else if (videoPathsList.size() == 0 && videosCheck.size() == 0) {

            AppWithoutVideoList();

        }
    }

    /**
     * Rebuilds videosCheck and videoBytes from videos, leaving out hourly ("4") and YouTube ("6")
     * items. Positions are indices in the filtered arrayVideos, not in videos: for [video, hourly,
     * image], the video gets 0 and the image 1.
     */
    private void mainList() {
        try {

            if (videos != null) {
                System.out.println(videos.length());
                if (videos.length() != 0) {
                    videosCheck.clear();
                    videoBytes.clear();
                    SharedPreferences.Editor editor = videosBytesPref.edit();
                    SharedPreferences.Editor userEditor = user.edit();
                    arrayVideos = new JSONArray();
                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject videoObject = videos.getJSONObject(i);
                        if (videoObject != null) {
                            String status = videoObject.get("itemStatusFK").toString();
                            if (!status.equals("4") && !status.equals("6")) {
                                arrayVideos.put(videoObject);
                            }
                        }

                    }
                    for (int i = 0; i < arrayVideos.length(); i++) {
                        JSONObject obj = arrayVideos.getJSONObject(i);
                        String sourceFK = obj.get("signageSourceFK").toString();
                        String sourceId = obj.get("itemStatusFK").toString();

                        if (sourceFK.equals("news")) {
                            videosCheck.put(i, sourceFK);
                            // News needs no file, so its size is recorded as "0".
                            videoBytes.put(filepath + "/" + sourceFK, "0");
                            editor.putString(filepath + "/" + sourceFK, "0");
                            editor.commit();


                        } else if (sourceFK.startsWith("image")) {
                            // signageSourceFK splits on " - " into type, duration and name; the
                            // name keeps what follows its first nine characters. The entry text
                            // keeps the same three-part form for PlayVideos.
                            String[] imageSourceFK = sourceFK.split(" - ");
                            String imageSourceFK1 = imageSourceFK[2].substring(9);

                            videosCheck.put(i, imageSourceFK[0] + " - " + imageSourceFK[1] + " - " + imageSourceFK1);
                            // Image sizes are keyed by their Pictures path; video sizes are keyed
                            // by their Downloads path.
                            videoBytes.put(filepathForImages + "/" + imageSourceFK1, (String) obj.get("flag"));
                            editor.putString(filepathForImages + "/" + imageSourceFK1, (String) obj.get("flag"));
                            editor.commit();


                        } else if (sourceFK.startsWith("webview")) {
                            String[] webviewSourceFK = sourceFK.split(" - ");
                            String webviewSourceFK1 = webviewSourceFK[2];

                            // Web entries are kept as text with their duration and source; nothing
                            // is downloaded or saved for them.
                            videosCheck.put(i, webviewSourceFK[0] + " - " + webviewSourceFK[1] + " - " + webviewSourceFK1);
                            videoBytes.put(filepathForImages + "/" + webviewSourceFK1, (String) obj.get("flag"));
                            Log.d(TAG, "webview online listesine eklendi");
                        } else {
                            // For a video, the file name in Downloads is signageSourceFK after its
                            // first nine characters, and the full value is appended to url as its
                            // download source.
                            String videoSourceFK = sourceFK.substring(9);

                            videosCheck.put(i, videoSourceFK);
                            videoBytes.put(filepath + "/" + videoSourceFK, (String) obj.get("flag"));
                            editor.putString(filepath + "/" + videoSourceFK, (String) obj.get("flag"));
                            editor.commit();


                        }

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs after each video and after a PlayVideos failure. It loads the played hourly dates once,
     * checks the sleep window, launches due YouTube items, and starts at most the due hourly
     * lists. It returns false on every path.
     */
    public boolean controlDateHourlyList() {

        Calendar calendar = Calendar.getInstance();
        // One hour ago: a hourly list starts only if its publish time falls within the last hour.
        // Publish at 14:00: at 14:40 the bound is 13:40, so it starts; at 15:10 the bound is 14:10
        // and it is skipped but stays in hourlyList.
        calendar.add(Calendar.HOUR, -1);
        Date now = calendar.getTime();
        Date getDate = new Date();
        final SharedPreferences playedList = activity.getSharedPreferences("playedList", Context.MODE_PRIVATE);
        SharedPreferences.Editor playedListEdit = playedList.edit();
        if (playedVideos.size() == 0) {
            String playedListString = playedList.getString("playedList", null);
            if (playedListString != null) {
                try {
                    if (!playedListString.equals("")) {
                        // The stored text starts with " -- ", since each key is appended to it, so
                        // " -- A -- B" splits into "", "A" and "B".
                        String[] playedListArray = playedListString.split(" -- ");
                        for (int j = 0; j < playedListArray.length; j++) {

                            playedVideos.add(playedListArray[j]);
                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, "error sharedPreferences playedList " + e);
                }

            }
        }


        if (!startTime.equals("-") && !startTime.equals("")) {
            try {
                // Times are "H:mm". Both are set on today's date, and an end before the start is
                // moved to the next day, so 22:00–06:00 ends at 06:00 tomorrow and 23:00 today
                // falls inside.
                String[] startTimeS = startTime.split(":");
                String[] endTimeS = endTime.split(":");

                Calendar sleepingCal = Calendar.getInstance();
                sleepingCal.setTime(getDate);
                sleepingCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTimeS[0]));
                sleepingCal.set(Calendar.MINUTE, Integer.parseInt(startTimeS[1]));
                Date startDate = sleepingCal.getTime();
                sleepingCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTimeS[0]));
                sleepingCal.set(Calendar.MINUTE, Integer.parseInt(endTimeS[1]));
                Date endDate = sleepingCal.getTime();
                if (endDate.before(startDate)) {
                    // Eğer İkinci Tarih İlk Tarihten daha önceyse gün artımı yap
                    sleepingCal.add(Calendar.DATE, 1); // İkinci tarihe bir gün ekle
                    endDate = sleepingCal.getTime();
                }


                // Both bounds are exclusive, so exactly the start or the end time does not count
                // as inside.
                if (startDate.before(getDate) && getDate.before(endDate)) {

                    sleepingTime = true;
                    ChangeFragment sleepFragment = new ChangeFragment();
                    sleepFragment.changeFragment("Sleep", "", 0, false);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        try {
            // Publish and removal times use a month abbreviation, day, year and 12-hour time with
            // AM/PM in US form; text in any other form throws, and the outer catch ends the whole
            // check.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.US);
            if (youtubeList.size() != 0) {
                for (int i = 0; i < youtubeList.size(); i++) {
                    webviewYoutube youtube = youtubeList.get(i);
                    // A YouTube item is launched once its publish time has come and its status is
                    // still 0, for the milliseconds left until its removal time; 90 seconds left
                    // gives 90000.
                    if (!getDate.before(sdf.parse(youtube.youtubePublishDate))) {

                        if (youtube.youtubeStatus == 0) {
                            String youtubeURL = youtube.youtubeLink;
                            Date startYoutubesourcetoDate = sdf.parse(youtube.youtubeRemoveDate);
                            int youtubetime = (int) (startYoutubesourcetoDate.getTime() - getDate.getTime());
                            youtube.youtubeStatus = 1;
                            ChangeFragment webview = new ChangeFragment();
                            webview.changeFragment("WebViewYoutube", "youtube - " + youtubeURL, youtubetime, true);
                            youtubeStart = true;
                        }
                    }
                }

            }

            if (!youtubeStart) {
                // Hourly lists are checked only while no YouTube item has been launched.
                if (hourlyList.size() == 0) {
                    return false;
                } else {
                    List<String> playedListDelete = new ArrayList<>();
                    ArrayList arrayKeys = new ArrayList(hourlyList.keySet());
                    for (int i = 0; i < hourlyList.size(); i++) {


                        // Dates already played are gathered and removed after the loop, because
                        // the loop walks a snapshot of the keys by index.
                        if (playedVideos.contains(arrayKeys.get(i))) {
                            playedListDelete.add((String) arrayKeys.get(i));
                        } else {

                            List<String> oldHourlyListFromHasMap = hourlyList.get(arrayKeys.get(i));

                            for (int j = 0; j < oldHourlyListFromHasMap.size(); j++) {
                                JSONObject obj = new JSONObject(oldHourlyListFromHasMap.get(j));
                                String publishDT = obj.get("publishingDT").toString();

                                // Items of the list already playing are skipped.
                                if (!publishDT.equals(publishingDT1)) {
                                    Date startHourlySource = sdf.parse(publishDT);
                                    if (getDate.before(startHourlySource)) {
                                        System.out.println("tarih henüz gelmedi");
                                        activeList = "videoPathsList";
                                    } else if (startHourlySource.before(getDate) || startHourlySource.equals(getDate)) {
                                        // Starts this hourly list. Its date is recorded as played,
                                        // in memory and in prefs, mainListForHourly makes it the
                                        // current list, and the queue is cleared and refilled from
                                        // position 0 through mediaListReady, with the main-list
                                        // position saved first.
                                        if (now.before(startHourlySource)) {
                                            changeVisible(true);
                                            LogText("Hourly Start");
                                            activeList = "change";
                                            isHourlyListExist = true;
                                            publishingDT1 = publishDT;
                                            playedVideos.add((String) arrayKeys.get(i));

                                            playedListEdit.putString("playedList", playedList.getString("playedList", "") + " -- " + (String) arrayKeys.get(i));
                                            playedListEdit.commit();
                                            mainListForHourly(publishDT, oldHourlyListFromHasMap);
                                            videoPathsList.clear();

                                            playVideoQueue2 = playVideoQueue;

                                            playVideoQueue = 0;
                                            mediaListReady();
                                            hourlyListSize = videoPathsList.size();
                                        }
                                    }
                                }
                            }

                        }

                    }
                    for (int i = 0; i < playedListDelete.size(); i++) {
                        hourlyList.remove(playedListDelete.get(i));
                    }


                }
            }
        } catch (Exception e) {

            // Any failure in the YouTube or hourly part, date parsing included, ends the check
            // here with only a console line.
            System.out.println("Geçerli bir tarih formatı kullanmadınız veya bir hata oluştu.");
        }
        return false;
    }

    /**
     * Makes a stored hourly list the current one. The JSON texts are parsed into arrayVideos, and
     * videosCheck and videoBytes are filled for status "4" items from the name after the first
     * nine characters of signageSourceFK. Positions are indices in that list, and playVideoQueue
     * is saved as the main-list position.
     */
    public static void mainListForHourly(String publishDT, List<String> oldHourlyListFromHasMap) {
        SharedPreferences.Editor editor = videosBytesPref.edit();
        playVideoQueue2 = playVideoQueue;
        videosCheck.clear();
        videoBytes.clear();

        arrayVideos = new JSONArray();
        for (int j = 0; j < oldHourlyListFromHasMap.size(); j++) {

            try {


                // An unreadable entry is skipped, so the following items move up one position in
                // arrayVideos.
                JSONObject obj2 = new JSONObject(oldHourlyListFromHasMap.get(j));
                arrayVideos.put(obj2);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < arrayVideos.length(); i++) {
            try {
                JSONObject obj = arrayVideos.getJSONObject(i);
                String sourceFK = obj.get("signageSourceFK").toString();
                String sourceId = obj.get("itemStatusFK").toString();
                String pulishdate = obj.get("publishingDT").toString();
                if (sourceId.equals("4")) {
                    String videoSourceFK = sourceFK.substring(9);
                    videosCheck.put(i, videoSourceFK);
                    videoBytes.put(filepath + "/" + videoSourceFK, (String) obj.get("flag"));
                    editor.putString(filepath + "/" + videoSourceFK, (String) obj.get("flag"));
                    editor.commit();


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reloads the news maps from the prefs written by News(): titles and descriptions by index,
     * galleries by title. A stored count of 0, or none, loads nothing.
     */
    private void OfflineNews() {
        SharedPreferences title = activity.getSharedPreferences("title", Context.MODE_PRIVATE);
        SharedPreferences subtitle = activity.getSharedPreferences("subtitle", Context.MODE_PRIVATE);
        SharedPreferences gallery = activity.getSharedPreferences("gallery", Context.MODE_PRIVATE);

        SharedPreferences newsCount = activity.getSharedPreferences("newsCount", Context.MODE_PRIVATE);
        newsCountForSlider = newsCount.getInt("newsCount", 0);
        for (int i = 0; i < newsCountForSlider; i++) {
            String KEY_TITLE_LONG = String.valueOf(i);
            String valueTitle = title.getString(KEY_TITLE_LONG, "");
            String valueslider4 = gallery.getString(valueTitle, "");
            String valueSpot = subtitle.getString(KEY_TITLE_LONG, "");
            titleMap.put(i, valueTitle);
            subtitleMap.put(i, valueSpot);
            galleryMap.put(valueTitle, valueslider4);

        }

    }

    /**
     * Offline start for the "connectionError" route. It reloads news, then on the first call of an
     * offline spell rebuilds the queue from the "videos" prefs and starts polling, which retries
     * the server every three minutes.
     */
    public void pageLoadingStatusConnection() {
        OfflineNews();


        LogText("not found connection");
        SharedPreferences user = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences sharedPref = activity.getSharedPreferences("videos", Context.MODE_PRIVATE);
        SharedPreferences videosBytesPref = activity.getSharedPreferences("videosBytes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = videosBytesPref.edit();
        SharedPreferences.Editor userEditor = user.edit();
        Map<String, ?> allEntries;
        int videoCount = 0;
        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
        if (!offlinemode) {
            videoPathsList.clear();
            videoBytes.clear();
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();


                allEntries = sharedPref.getAll();
                videoCount = allEntries.size();


                // Entries are read under "0", "1", … and the loop stops at the first missing
                // index. With keys 0, 1 and 3, it reads 0 and 1, finds 2 empty and stops, so 3 is
                // not loaded.
                for (int i = 0; i < videoCount; i++) {
                    String s = String.valueOf(i);
                    String videoName = sharedPref.getString(s, null);
                    if (videoName == null) {
                        break;
                    } else {
                        String[] videoNameforControl = videoName.split("/");
                        // The last "/" segment tells a news entry and an image text apart from a
                        // video path.
                        String videoNameforControl1 = videoNameforControl[videoNameforControl.length - 1];
                        if (videoNameforControl1.equals("news")) {
                            videoPathsList.put(i, "news");
                            videoBytes.put(videoName, "");
                        } else if (videoNameforControl1.startsWith("image")) {
                            videoPathsList.put(i, videoName);

                            // Image sizes are kept under the image's path in Pictures, as mainList
                            // saves them and DeleteFileOffline reads them.
                            String imagePath = filepathForImages + "/" + videoName.split(" - ")[2];
                            videoBytes.put(imagePath, videosBytesPref.getString(imagePath, "0"));
                        } else {
                            videoPathsList.put(i, videoName);
                            // A video's expected size comes from the "videosBytes" prefs; "0" when
                            // none is stored.
                            videoBytes.put(videoName, videosBytesPref.getString(videoName, "0"));

                        }
                    }
                }


            }
            if (videoPathsList.size() != 0 && videoBytes.size() != 0) {
                LogText("offline mode:found video file to play.");
                Log.d(TAG, "offline mode:found video file to play");
                // The restored files are size-checked before the very first start plays them.
                DeleteFileOffline(videoPathsList);

                if (startFirst) {
                    if (!sleepingTime) {
                        startFirst = false;
                        PlayVideos();
                    }
                }
            } else {
                playVideoQueue = 0;
                LogText("offline mode:not found video file to play");
                Log.d(TAG, "offline mode:not found video file to play");
            }
        }

        if (!taskIsRunning) {
            CheckingVideo();

        }
        offlinemode = true;
    }

    private void CheckingVideo() {

        // Callers gate on taskIsRunning, which only turns true inside the first tick, three
        // minutes after the first call, so an earlier call replaces the Timer it started.
        if (timer != null) {
            // Stops an earlier Timer before a new one is made, so ticks from two timers never
            // overlap.
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer thread only posts to the main-thread handler, so Connection and view
                // work run on the UI thread.
                handler.post(new Runnable() {
                    public void run() {
                        // A tick is skipped while a request is being built, and Connection is
                        // skipped while an hourly list plays, though the tick still counts.
                        if (!requestStart) {
                            if (!isHourlyListExist) {
                                Connection();
                            }
                            Calendar calendar = Calendar.getInstance();
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int minute = calendar.get(Calendar.MINUTE);
                            Log.d(TAG, "3dk----------------------------------------------------" + hour + ":" + minute);
                            taskIsRunning = true;
                        }
                    }
                });

            }
        };
        // First run and period are both 180000 ms, that is three minutes.
        timer.schedule(timerTask, 180000, 180000);


    }

    /**
     * Plays the queue entry at playVideoQueue unless a video is already playing or the news or
     * image page is up. News, image and web entries open their fragment through ChangeFragment; a
     * video is checked against its expected size and then started in the VideoView; entries that
     * cannot play are skipped.
     */
    public void PlayVideos() {

        if (!(videoView.isPlaying()) && !News.route && !Image.route) {
            // Without a root view, the news page is opened after one 5-second delay.
            if (v == null) {

                if (handler == null) {
                    handler = new Handler();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (control) {
                                    control = false;
                                    ChangeFragment newsFragment = new ChangeFragment();
                                    newsFragment.changeFragment("News", "", 0, false);
                                } else {
                                    control = true;
                                    handler.postDelayed(this, 5000);
                                }
                            }

                        });


                    }
                });
            } else {
                final LinearLayout getLinearLayout = v.findViewById(R.id.linear);
                videoView = v.findViewById(R.id.videoView);
                // Made the completion listener again, since the VideoView is looked up again from
                // the current root view.
                videoView.setOnCompletionListener(this);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (appWithoutList) {
                            changeVisible(true);
                        } else {

                            try {
                                LogText("videopathlistsize:" + videoPathsList.size());

                                ArrayList arrayKey = new ArrayList(videoPathsList.keySet());
                                // Past the end of the main list, the queue wraps to 0. Past the
                                // end of an hourly list it does not, because the code that ends
                                // the hourly list handles that.
                                if (playVideoQueue >= videoPathsList.size() && !isHourlyListExist) {
                                    playVideoQueue = 0;
                                    if (videoPathsList.size() != 0 && hourlyListSize != 0) {
                                        LogText("HourlistSize = " + hourlyListSize);
                                    }
                                }

                                // An empty queue throws here. The catch below logs it and runs the
                                // schedule check.
                                int getKey = (int) arrayKey.get(playVideoQueue);

                                LogText("cnt: " + getKey);

                                LogText(videoPathsList.get(getKey));
                                // The news page opens only when no gallery images are waiting.
                                // Otherwise the entry falls through to the last branch, which
                                // skips it.
                                if ((videoPathsList.get(getKey)).equals("news") && downloadListForImages.size() == 0) {

                                    ChangeFragment newsFragment = new ChangeFragment();
                                    newsFragment.changeFragment("News", "", 0, true);

                                    // The queue advances now, since the news page returns through
                                    // onResume's route flag, which calls PlayVideos directly
                                    // without onCompletion.
                                    playVideoQueue++;
                                    nowPlaying = "news";

                                } else if (videoPathsList.get(getKey).startsWith("image")) {


                                    String imageItems = videoPathsList.get(getKey);
                                    System.out.println("-----------playvideosimage-------------");
                                    String[] items = imageItems.split(" - ");
                                    String videoName = items[2];
                                    String videofilepath = filepathForImages + "/" + videoName;


                                    File file = new File(videofilepath);
                                    System.out.println(videofilepath);
                                    // An image whose file is not there yet is skipped and the next
                                    // entry is tried at once.
                                    if (file.exists()) {

                                        ChangeFragment imageFragment = new ChangeFragment();
                                        imageFragment.changeFragment("Image", "", 0, true);


                                    } else {
                                        playVideoQueue++;
                                        PlayVideos();

                                    }
                                } else if (videoPathsList.get(getKey).startsWith("webview")) {
                                    String webViewItems = videoPathsList.get(getKey);
                                    String[] item = webViewItems.split(" - ");
                                    String source = item[2];
                                    String sourcetime = item[1];
                                    System.out.println(source);
                                    ChangeFragment webViewMainPage = new ChangeFragment();
                                    // The duration is the middle part of the entry text; a
                                    // non-numeric value throws and ends in the catch below.
                                    webViewMainPage.changeFragment("WebView", source, Integer.parseInt(sourcetime), true);
                                } else {


                                    // Reached only by a news entry held back by pending gallery
                                    // images. It advances the queue and retries after one
                                    // 1.5-second delay.
                                    if (videoPathsList.get(getKey).equals("news") || videoPathsList.get(getKey).startsWith("image") || videoPathsList.get(getKey).startsWith("webview")) {
                                        playVideoQueue++;
                                        if (!videoView.isPlaying()) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (control) {
                                                                control = false;
                                                                PlayVideos();
                                                            } else {
                                                                control = true;
                                                                handler.postDelayed(this, 1500);
                                                            }
                                                        }

                                                    });


                                                }
                                            });
                                        }

                                    } else {
                                        File file = new File(videoPathsList.get(getKey));
                                        // Plays only when the stored size text equals the file
                                        // length, for example "1048576" against a 1048576-byte
                                        // file.
                                        if (videoBytes.get(videoPathsList.get(getKey)) != null) {
                                            if (videoBytes.get(videoPathsList.get(getKey)).equals(String.valueOf(file.length()))) {
                                                if (videoPathsList.size() > 0) {
                                                    ChangeFragment.sourceSizer();

                                                    videoView.setVideoPath(videoPathsList.get(getKey)); // videoPathsList'den alınan filepath bilgisi
                                                    changeVisible(false);
                                                }

                                            } else {

                                                // A size mismatch deletes the file, only when it
                                                // lies inside Downloads, drops the entry and tries
                                                // again.
                                                if (file.exists() && isWithinFolder(filepath, file)) {
                                                    file.delete();
                                                    Log.d(TAG, "Silinen dosya: " + videoPathsList.get(getKey));
                                                }
                                                // The removal moves the next entry to this position,
                                                // so the queue stays where it is.
                                                videoPathsList.remove(getKey);
                                                ArrayList arrayKey1 = new ArrayList(videoPathsList.keySet());
                                                Log.d(TAG, String.valueOf(playVideoQueue));
                                                if (playVideoQueue >= videoPathsList.size()) {
                                                    playVideoQueue = 0;
                                                }
                                                // After the removal, the index wraps to 0 if it now
                                                // points past the end.
                                                getKey = (int) arrayKey1.get(playVideoQueue);
                                                PlayVideos();
                                            }
                                        } else {
                                            // No expected size is known for this path, so the
                                            // entry is skipped.
                                            playVideoQueue = playVideoQueue + 1;

                                            // Skipping the last entry of an hourly list returns to
                                            // the main list in the same way as onCompletion.
                                            if (isHourlyListExist && playVideoQueue == videoPathsList.size()) {
                                                LogText("Hourly End MainList Start");
                                                changeVisible(true);
                                                mainList();
                                                videoPathsList.clear();

                                                playVideoQueue = playVideoQueue2;

                                                isHourlyListExist = false;
                                                hourlyList.remove(publishingDT1);
                                                mediaListReady();
                                            } else {
                                                Log.d(TAG, String.valueOf(playVideoQueue));
                                                if (playVideoQueue == videoPathsList.size() && !isHourlyListExist) {
                                                    playVideoQueue = 0;
                                                }
                                                getKey = (int) arrayKey.get(playVideoQueue);
                                                PlayVideos();
                                            }
                                        }

                                        // Reached after every inner branch above, including those
                                        // that already called PlayVideos; shows the video view and
                                        // starts the VideoView.
                                        changeVisible(false);


                                        // One-based number of the entry, used in the log lines.
                                        int count = getKey + 1;
                                        LogText(count + ".video oynatılıyor***********");

                                        nowPlaying = videoPathsList.get(getKey);
                                        videoView.start();

                                        // Logs CPU and memory use and the failing entry. Returning
                                        // false leaves the error to the VideoView's own handling.
                                        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                            @Override
                                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                                MemoryUsageUtils.printCpuUsage();
                                                MemoryUsageUtils.printMemoryUsage();
                                                LogText("video playing error: " + count + ".videofile error");
                                                LogText("video playing error: " + videoPathsList.get(count - 1) + " .videofile error");
                                                return false;
                                            }

                                        });
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure here, such as an empty queue, is logged with the
                                // queue size and index, and the schedule check runs so that a due
                                // hourly list can fill the queue.
                                LogText(videoPathsList.size() + " - " + playVideoQueue + " - PlayVideos Exception - " + e);
                                controlDateHourlyList();
                            }

                        }

                    }
                });


            }
        }

    }

    /**
     * First fill of an empty queue. Each position in videosCheck whose file exists enters the
     * queue and the "videos" prefs for offline starts; missing files go to videoUrls and web
     * entries go to the queue only. Then playback starts, or the fragment is replaced, and
     * Download and the polling timer are started when needed.
     */
    private void StartingAppWithVideoList() {

        LogText("****StartingAppWithVideoList");
        appWithoutList = false;


        SharedPreferences videoPref = activity.getSharedPreferences("videos", Context.MODE_PRIVATE);
        SharedPreferences.Editor videoPrefEdit = videoPref.edit();
        try {
            for (int i = 0; i < videosCheck.size(); i++) {

                // arrayVideos and videosCheck come from the same builder, so position i refers to
                // the same item in both.
                JSONObject obj = arrayVideos.getJSONObject(i);
                String filepath1;
                if (videosCheck.get(i).startsWith("image")) {
                    String imageName1 = videosCheck.get(i).split(" - ")[2];
                    filepath1 = filepathForImages + "/" + imageName1;
                } else {
                    filepath1 = filepath + "/" + videosCheck.get(i);
                }

                File file = new File(filepath1);
                if (videosCheck.get(i).equals("news")) {
                    videoPathsList.put(i, "news");
                    videoPrefEdit.putString(String.valueOf(i), "news");
                    videoPrefEdit.commit();

                } else if (videosCheck.get(i).startsWith("webview")) {

                    videoPathsList.put(i, videosCheck.get(i));
                    continue;
                } else if (videosCheck.get(i).startsWith("image")) {

                    if (!file.exists()) {
                        System.out.println("StartingAppWithVideoList" + obj.get("signageSourceFK").toString());
                        videoUrls.put(i, obj.get("signageSourceFK").toString());
                    } else {
                        // A file that is being written right now is left out of the queue until
                        // its download finishes.
                        if (!filepath1.equals(nowDownloading)) {
                            videoPathsList.put(i, videosCheck.get(i));
                            videoPrefEdit.putString(String.valueOf(i), videosCheck.get(i));
                            videoPrefEdit.commit();

                        }
                    }
                } else {
                    if (!file.exists()) {


                        // Videos are downloaded from url + signageSourceFK. Images keep the raw
                        // signageSourceFK, which Download splits on " - ".
                        videoUrls.put(i, url + obj.get("signageSourceFK").toString());


                    } else {
                        if (!filepath1.equals(nowDownloading)) {
                            videoPathsList.put(i, filepath1);
                            videoPrefEdit.putString(String.valueOf(i), filepath1);
                            videoPrefEdit.commit();

                        }
                    }

                }

            }


            if (videoPathsList.size() > 0 && !videoView.isPlaying() && !logPageActive) {


                if (!sleepingTime) {
                    // After a period with no list, a fresh LoadingPage replaces this one instead
                    // of playing in place.
                    if (isAppWithoutListrun) {
                        LoadingPage loadingPage = new LoadingPage();
                        getParentFragmentManager().beginTransaction().replace(R.id.main, loadingPage).addToBackStack(null).commit();
                    } else {
                        PlayVideos();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TextView downloadStart = activity.findViewById(R.id.downloadStart);
                                downloadStart.setText("");
                            }
                        });
                    }
                }
            }

            // Missing files start a Download, which also fetches pending gallery images; with no
            // missing files, it is started for pending gallery images alone.
            if (videoUrls.size() != 0 && !downloadingStart) {
                Download downloadVideos = new Download();
                downloadVideos.execute();
                if (startAppInfoMessage) {
                    if (!logPageActive) {
                        startAppInfoMessage = false;
                    }

                }

            } else if (videoUrls.size() == 0 && !downloadingStart) {
                if (downloadListForImages.size() != 0) {
                    Download downloadVideos = new Download();
                    downloadVideos.execute();
                }
            }
            // Starts three-minute polling when it is not running yet.
            if (!taskIsRunning) {
                CheckingVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Updates a playing queue with a new list. The stored order and videoUrls are cleared, and
     * every current position is re-entered in the same way as in the first fill. Entries gone from
     * the list were already removed by DeleteFile, and downloads are not started while offline.
     */
    private void AppWithVideoList() {
        try {
            LogText("****AppWithVideoList");
            SharedPreferences videoPref = activity.getSharedPreferences("videos", Context.MODE_PRIVATE);
            SharedPreferences.Editor videoPrefEdit = videoPref.edit();
            appWithoutList = false;
            videoPrefEdit.clear();
            videoPrefEdit.commit();
            videoUrls.clear();
            for (int i = 0; i < videosCheck.size(); i++) {
                if (videosCheck.get(i).equals("news")) {
                    videoPathsList.remove(i);
                    videoPathsList.put(i, "news");
                    videoPrefEdit.putString(String.valueOf(i), "news");
                    videoPrefEdit.commit();
                } else if (videosCheck.get(i).startsWith("webview")) {

                    videoPathsList.put(i, videosCheck.get(i));
                } else if (videosCheck.get(i).startsWith("image")) {
                    JSONObject obj = arrayVideos.getJSONObject(i);
                    String imageName = videosCheck.get(i).split(" - ")[2];
                    String imagefilepath = filepathForImages + "/" + imageName;
                    File file = new File(imagefilepath);
                    if (!file.exists()) {
                        videoUrls.put(i, obj.get("signageSourceFK").toString());
                    } else {
                        if (!imagefilepath.equals(nowDownloading)) {
                            videoPathsList.remove(i);
                            videoPathsList.put(i, videosCheck.get(i));
                            videoPrefEdit.putString(String.valueOf(i), videosCheck.get(i));
                            videoPrefEdit.commit();

                        }
                    }
                } else {
                    JSONObject obj = arrayVideos.getJSONObject(i);

                    String videofilepath = filepath + "/" + videosCheck.get(i);
                    File file = new File(videofilepath);
                    if (!file.exists()) {

                        videoUrls.put(i, url + obj.get("signageSourceFK").toString());

                    } else {
                        if (!videofilepath.equals(nowDownloading)) {
                            videoPathsList.remove(i);
                            videoPathsList.put(i, videofilepath);
                            videoPrefEdit.putString(String.valueOf(i), videofilepath);
                            videoPrefEdit.commit();

                        }
                    }
                }
                // When the queue holds more entries than videosCheck, keys taken from a snapshot
                // of the key order at positions videosCheck.size() and beyond are removed.
                if (videoPathsList.size() > videosCheck.size()) {
                    ArrayList arrayKey = new ArrayList(videoPathsList.keySet());
                    for (int a = videosCheck.size(); a < videoPathsList.size(); a++) {
                        videoPathsList.remove(arrayKey.get(a));
                    }

                }

            }
            // Playback starts only if nothing plays, no news or image page is up and the sleep
            // window is not active.
            if (!videoView.isPlaying() && !News.route && !Image.route && !sleepingTime) {
                PlayVideos();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView downloadStart = activity.findViewById(R.id.downloadStart);
                        downloadStart.setText("");
                    }
                });
            }
            // Offline, missing files stay in videoUrls without a download.
            if (videoUrls.size() != 0 && !downloadingStart && !offlinemode) {
                Download downloadVideos = new Download();
                downloadVideos.execute();

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Empties the queue, the stored order and the download list for a list with nothing to play,
     * so PlayVideos shows only the loading view. It starts polling and marks that the next filled
     * list must replace this fragment.
     */
    private void AppWithoutVideoList() {
        SharedPreferences videoPref = activity.getSharedPreferences("videos", Context.MODE_PRIVATE);
        SharedPreferences.Editor videoPrefEdit = videoPref.edit();
        videoPrefEdit.clear();
        videoPrefEdit.commit();
        videoPathsList.clear();
        videoUrls.clear();
        appWithoutList = true;
        if (!taskIsRunning) {
            System.out.println("Request Başladı.");
            isAppWithoutListrun = true;
            CheckingVideo();
        }
    }

    /**
     * Offline check of a rebuilt queue. Web entries are dropped, since they need the network, and
     * images and videos whose size differs from videoBytes are deleted inside their own folder and
     * dropped. "a" counts dropped entries, and while it is not 0 the entry at key i is moved to
     * key i - a.
     */
    private void DeleteFileOffline(HashMap videoPathsList) {
        LogText("offline mode check file size");
        File videoPath = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
        File[] files = videoPath.listFiles();
        int a = 0;
        for (int i = 0; i < videoPathsList.size(); i++) {
            int getIntKey;
            if (a != 0) {
                getIntKey = i - a;
                videoPathsList.put(getIntKey, videoPathsList.get(i));
                videoPathsList.remove(i);
            } else {
                getIntKey = i;
            }
            ArrayList arrayKey = new ArrayList(videoPathsList.keySet());
            int key = (int) arrayKey.get(getIntKey);

            if ((videoPathsList.get(key)).equals("news")) {
                continue;
            } else if ((videoPathsList.get(key)).toString().startsWith("image")) {
                String[] imagePath = videoPathsList.get(key).toString().split(" - ");
                String imagePath1 = filepathForImages + "/" + imagePath[2];
                File file = new File(imagePath1);
                if (videoBytes.get(imagePath1).equals(String.valueOf(file.length()))) {


                } else {
                    if (isWithinFolder(filepathForImages, file)) {
                        file.delete();
                    }


                    LogText("Silinen Dosya:" + videoPathsList.remove(getIntKey).toString());
                    videoPathsList.remove(getIntKey);
                    a++;
                    continue;
                }
            } else if (videoPathsList.get(key).toString().startsWith("webview")) {
                LogText("Offline olduğu için webview kaldırıldı.");
                videoPathsList.remove(getIntKey);
                a++;
                continue;
            } else {
                String fileName = videoPathsList.get(key).toString();
                File file = new File(fileName);
                if (videoBytes.get(videoPathsList.get(key).toString()).equals(String.valueOf(file.length()))) {


                } else {

                    LogText("Silinen Dosya:" + videoPathsList.remove(getIntKey).toString());
                    if (isWithinFolder(filepath, file)) {
                        file.delete();
                    }
                    videoPathsList.remove(getIntKey);
                    a++;
                    continue;
                }
            }


        }
    }

    /**
     * Prunes files before the queue is filled. With an empty new list, every file in Downloads is
     * deleted. On the first fill after start, files whose size differs from videoBytes are
     * deleted. Otherwise queue entries missing from the new list are removed and their files
     * deleted.
     */
    private void DeleteFile(HashMap videoPathsList) {
        LogText("offline/online mode:checking files...");
        File videoPath = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
        File[] files = videoPath.listFiles();

        if (videosCheck.size() == 0) {
            for (File file : files) {
                // Logs the last hourly download path for each deleted file, not the name of the
                // file itself.
                LogText("Silinen Dosya: ****" + path + "******");
                file.delete();
            }
        } else if (videosCheck.size() != 0 && videoPathsList.size() == 0 && firstTimeOpen) {
            // Only files that exist inside their own folder and have the wrong size are deleted; a
            // missing file is left for the download step.
            for (int i = 0; i < videosCheck.size(); i++) {
                if (!videosCheck.get(i).equals("news")) {

                    if (videosCheck.get(i).startsWith("image")) {
                        String[] imagePath = videosCheck.get(i).split(" - ");
                        String imagePath1 = filepathForImages + "/" + imagePath[2];
                        File file = new File(imagePath1);

                        if (file.exists() && isWithinFolder(filepathForImages, file)) {
                            if (videoBytes.get(imagePath1).equals(String.valueOf(file.length()))) {
                            } else {
                                LogText("Silinen Dosya: ****" + imagePath1 + "******");
                                file.delete();
                            }
                        }
                    } else {

                        String fileName = filepath + "/" + videosCheck.get(i);

                        File file = new File(fileName);
                        if (file.exists() && isWithinFolder(filepath, file)) {
                            if (videoBytes.get(fileName).equals(String.valueOf(file.length()))) {
                            } else {
                                LogText("Silinen Dosya: ****" + fileName + "******");
                                file.delete();
                            }
                        }
                    }
                }


            }
            firstTimeOpen = false;
        } else {
            ArrayList arrayKey = new ArrayList(videoPathsList.keySet());
            if (videoPath.exists() && videoPath.isDirectory() && videoPathsList.size() != 0) {
                for (int i = 0; i < videoPathsList.size(); i++) {
                    boolean stillListed = true;
                    if (((String) videoPathsList.get(arrayKey.get(i))).startsWith("image")) {
                        stillListed = videosCheck.containsValue(videoPathsList.get(arrayKey.get(i)));
                    } else if (((String) videoPathsList.get(arrayKey.get(i))).equals("news")) {
                        continue;
                    } else if (((String) videoPathsList.get(arrayKey.get(i))).startsWith("webview")) {
                        stillListed = videosCheck.containsValue(videoPathsList.get(arrayKey.get(i)));
                    } else {
                        // Videos are matched by the file name after the last "/", so
                        // "…/Download/clip.mp4" is looked for as "clip.mp4" among the videosCheck
                        // values.
                        stillListed = videosCheck.containsValue(((String) videoPathsList.get(arrayKey.get(i))).substring(((String) videoPathsList.get(arrayKey.get(i))).lastIndexOf('/') + 1));
                    }

                    // The entry playing now is kept even if it has left the list; before the
                    // first play nowPlaying is null and matches none.
                    if (!stillListed && !videoPathsList.get(arrayKey.get(i)).equals(nowPlaying)) {

                        // Image and web entries are text rather than paths, so isWithinFolder
                        // rejects them and only their queue entry is removed.
                        String path = (String) videoPathsList.get(arrayKey.get(i));
                        videoPathsList.remove(arrayKey.get(i));
                        LogText("Silinen Dosya: ****" + path + "******");
                        File file = new File(path);
                        if (isWithinFolder(filepath, file)) {
                            file.delete();
                        }

                    }

                }
            }
        }

    }


    /**
     * True shows the loading overlay and logos and hides the video; false does the reverse and
     * also hides the status line. It posts to the UI thread, so any thread may call it once create
     * has run.
     */
    public static void changeVisible(Boolean showLoading) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showLoading) {
                    linear.setVisibility(View.VISIBLE);
                    loadingLogoView.setVisibility(View.VISIBLE);
                    signLoadingLogoView.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.INVISIBLE);
                    videoViewLayout.setVisibility(View.INVISIBLE);

                } else {
                    linear.setVisibility(View.INVISIBLE);
                    loadingLogoView.setVisibility(View.INVISIBLE);
                    signLoadingLogoView.setVisibility(View.INVISIBLE);
                    logStatusLoading.setVisibility(View.INVISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    videoViewLayout.setVisibility(View.VISIBLE);


                }
            }
        });
    }

    /**
     * Shows firmLogo.png from the Pictures folder whenever firmLogo is set, or hides the view when
     * it is "". This is the only logo view it touches.
     */
    public static void changeFirmLogo() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView img = v.findViewById(R.id.bugibilogo);
                if (firmLogo.equals("")) {
                    img.setVisibility(View.INVISIBLE);
                } else {
                    Bitmap bm = BitmapFactory.decodeFile(filepathForImages + "/firmLogo.png");
                    img.setImageBitmap(bm);
                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    img.setAdjustViewBounds(true);
                    img.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    /**
     * Shows loadingLogo.png once loadingLogo is set; if the file cannot be decoded, the view stays
     * as it was.
     */
    public static void changeLoadingLogo() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView img = v.findViewById(R.id.loadingLogo);
                if (!loadingLogo.equals("")) {
                    Bitmap bm = BitmapFactory.decodeFile(filepathForImages + "/loadingLogo.png");
                    if (bm != null) {
                        img.setImageBitmap(bm);
                        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        img.setAdjustViewBounds(true);
                        img.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

    }

    /**
     * Maps the position text to a gravity on the firm logo's FrameLayout parameters and keeps it
     * in logoGravity, which create applies again after a view is rebuilt. "" hides the logo
     * instead.
     */
    public static void changeFirmLogoPosition() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView img = v.findViewById(R.id.bugibilogo);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img.getLayoutParams();
                // Unknown strings and null fall back to top-left.
                if (logoPosition != null) {
                    if (logoPosition.equals("")) {
                        img.setVisibility(View.INVISIBLE);
                    } else if (logoPosition.equals("left|top")) {
                        logoGravity = Gravity.LEFT | Gravity.TOP;
                        params.gravity = logoGravity;
                    } else if (logoPosition.equals("left|bottom")) {
                        logoGravity = Gravity.LEFT | Gravity.BOTTOM;
                        params.gravity = logoGravity;
                    } else if (logoPosition.equals("right|top")) {
                        logoGravity = Gravity.RIGHT | Gravity.TOP;
                        params.gravity = logoGravity;
                    } else if (logoPosition.equals("right|bottom")) {
                        logoGravity = Gravity.RIGHT | Gravity.BOTTOM;
                        params.gravity = logoGravity;
                    } else {
                        logoGravity = Gravity.LEFT | Gravity.TOP;
                        params.gravity = logoGravity;
                    }
                } else {
                    logoGravity = Gravity.LEFT | Gravity.TOP;
                    params.gravity = logoGravity;
                }


                img.setLayoutParams(params);
            }
        });

    }

    /**
     * Stores the answer's news for the news page and for offline use: titles and descriptions by
     * index, galleries by title and the count. It also queues the missing images among the first
     * four of each gallery, records per item how many were queued, and notes per title the images
     * already on disk.
     */
    public void News() {
        filepathForImages = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        SharedPreferences title = activity.getSharedPreferences("title", Context.MODE_PRIVATE);
        SharedPreferences.Editor titleEditor = title.edit();
        SharedPreferences subtitle = activity.getSharedPreferences("subtitle", Context.MODE_PRIVATE);
        SharedPreferences.Editor subtitleEditor = subtitle.edit();
        SharedPreferences gallery = activity.getSharedPreferences("gallery", Context.MODE_PRIVATE);
        SharedPreferences.Editor galleryEditor = gallery.edit();
        SharedPreferences newsGalleryCount = activity.getSharedPreferences("newsGalleryCount", Context.MODE_PRIVATE);
        SharedPreferences.Editor newsGalleryCountEditor = newsGalleryCount.edit();
        SharedPreferences newsCount = activity.getSharedPreferences("newsCount", Context.MODE_PRIVATE);
        SharedPreferences.Editor newsCountEditor = newsCount.edit();
        // The count is saved before the items, so a failure halfway leaves a count larger than the
        // stored items, and OfflineNews reads "" for the missing ones.
        newsCountEditor.putInt("newsCount", newsList.length());
        newsCountEditor.commit();
        int downNewsImage = 0;
        int newsDownloadCount = 0;
        try {
            newsCountForSlider = newsList.length();
            for (int i = 0; i < newsList.length(); i++) {

                JSONObject obj = newsList.getJSONObject(i);
                titleMap.put(i, obj.get("Title").toString());
                titleEditor.putString(String.valueOf(i), (String) obj.get("Title"));
                titleEditor.commit();
                subtitleMap.put(i, obj.get("ShortDescription").toString());
                subtitleEditor.putString(String.valueOf(i), (String) obj.get("ShortDescription"));
                subtitleEditor.commit();
                galleryMap.put(obj.get("Title").toString(), obj.get("GalleryImages").toString());
                galleryEditor.putString((String) obj.get("Title"), obj.get("GalleryImages").toString());
                galleryEditor.commit();
                String gallarys = obj.get("GalleryImages").toString();
                JSONArray gallaryList = new JSONArray(gallarys);

                // at most four gallery images per news item
                int workL = 4;
                if (gallaryList.length() < 4) {
                    workL = gallaryList.length();
                }

                for (int a = 0; a < workL; a++) {
                    String galleryImage = gallaryList.getString(a);
                    // The local name is the last URL segment with hyphens removed, the same rule
                    // Download uses, so ".../a-b.jpg" is saved as "ab.jpg".
                    String fileName = galleryImage.substring(galleryImage.lastIndexOf('/') + 1).replace("-", "");
                    String imagefilepath = filepathForImages + "/" + fileName;
                    File xfile = new File(imagefilepath);
                    if (!xfile.exists()) {
                        // Lets Download find the title of an image by its URL with slashes
                        // removed.
                        galleryMapCount.put(galleryImage.replace("/", ""), obj.get("Title").toString());

                        downloadListForImages.add(galleryImage);
                        downNewsImage++;

                    } else {
                        // Overwritten for each image already present, so the value ends as one
                        // more than the index of the last present image: with 0 present, 1 missing
                        // and 2 present, it is 3.
                        newsGalleryCountEditor.putInt((String) obj.get("Title"), (newsDownloadCount + 1));
                        System.out.println((String) obj.get("Title") + " : " + newsDownloadCount);
                    }
                    newsDownloadCount++;
                }
                // Items with no missing image add no count, so the counts stay aligned with the
                // order of downloadListForImages.
                if (downNewsImage != 0) {
                    galleryReadyToSlider.add(downNewsImage);
                    downNewsImage = 0;
                }
                newsDownloadCount = 0;

            }
            // Gallery counts are committed once after all items; the other prefs are committed per
            // item.
            newsGalleryCountEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the "totalRam=…;cleanRam=…;totalInternalMemory=…;cleanInternalMemory=…;" text that
     * Connection sends as "memoryStatus", with each value formatted by getFormattedSize.
     */
    public static String getMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // RAM bilgisi
        long availableMemory = memoryInfo.availMem;
        long totalRam = memoryInfo.totalMem;
        String totalRamString = getFormattedSize(totalRam);
        String cleanRamString = getFormattedSize(availableMemory);

        // Dahili depolama alanı bilgisi
        StatFs internalStorageStats = new StatFs(Environment.getDataDirectory().getPath());
        // The int block counts are widened to long before multiplying, because storage larger than
        // 2 GB would overflow an int product.
        long totalInternalMemory = ((long) internalStorageStats.getBlockCount() * (long) internalStorageStats.getBlockSize());
        long availableInternalMemory = ((long) internalStorageStats.getAvailableBlocks() * (long) internalStorageStats.getBlockSize());
        String totalInternalRamString = getFormattedSize(totalInternalMemory);
        String cleanInternalRamString = getFormattedSize(availableInternalMemory);


        // Toplam RAM, Boş RAM, Toplam Dahili Depolama Alanı ve Boş Dahili Depolama Alanı bilgisini dön
        return "totalRam=" + totalRamString + ";"
                + "cleanRam=" + cleanRamString + ";"
                + "totalInternalMemory=" + totalInternalRamString + ";"
                + "cleanInternalMemory=" + cleanInternalRamString + ";";

    }

    /**
     * Divides by 1024 while the value is above 1024 and steps through the units. 1536 gives "1.5
     * KB", 3221225472 gives "3.0 GB", and exactly 1024 stays "1024.0 B".
     */
    private static String getFormattedSize(long sizeInBytes) {
        Double sizes = (double) sizeInBytes;
        String[] units = {"B", "KB", "MB", "GB", "TB"};

        int unitIndex = 0;
        while (sizes > 1024) {
            sizes /= 1024;
            unitIndex++;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String decimalFormatString = decimalFormat.format(sizes);
        // DecimalFormat follows the device locale and may write a comma as the decimal mark, so it
        // is swapped for a point before parsing; the result is printed by Double.toString.
        Double doubleValue = Double.parseDouble(decimalFormatString.replace(",", "."));
        return doubleValue + " " + units[unitIndex];
    }

    /**
     * Returns the battery temperature reading as text, or "0.0" when none is available; Connection
     * sends it as "tempratureSignage".
     */
    public static String tempratureSignage() {
        float batteryTemperature = getBatteryTemperature(activity);
        if (batteryTemperature != 0.0) {
            return batteryTemperature + "";
        }
        return "0.0";
    }

    private static float getBatteryTemperature(Context context) {
        // A null receiver only returns the last sticky battery broadcast without registering
        // anything.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent != null) {
            // BatteryManager reports this in tenths of a degree Celsius and it is passed on
            // unchanged, so 315 becomes "315.0".
            int temperature = intent.getIntExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 0);
            return temperature;
        }
        return 0.0f;
    }

    public void restartFragment() {
        // Detaching and attaching again destroys and recreates this fragment's view, so
        // onCreateView and create run again.
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.detach(this);
        transaction.attach(this);
        transaction.commit();
    }

    private void allFileDownload() {
        try {
            HashMap<Integer, String> allSources = new HashMap<>();
            videoBytes.clear();
            SharedPreferences.Editor editor = videosBytesPref.edit();
            SharedPreferences.Editor userEditor = user.edit();
            System.out.println(videos.length());
            if (videos.length() != 0) {
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject obj = videos.getJSONObject(i);
                    String sourceFK = obj.get("signageSourceFK").toString();
                    if (sourceFK.startsWith("image")) {
                        String[] imageSourceFK = sourceFK.split(" - ");
                        String imageSourceFK1 = imageSourceFK[2].substring(9);
                        allSources.put(i, imageSourceFK[0] + " - " + imageSourceFK[1] + " - " + imageSourceFK1);
                    } else {
                        String videoSourceFK = sourceFK.substring(9);
                        allSources.put(i, videoSourceFK);
                        videoBytes.put(filepath + "/" + videoSourceFK, (String) obj.get("flag"));
                        editor.putString(filepath + "/" + videoSourceFK, (String) obj.get("flag"));
                        editor.commit();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < videosCheck.size(); i++) {
            if (videosCheck.get(i).startsWith("image")) {
                try {
                    JSONObject obj = videos.getJSONObject(i);
                    String imageName = videosCheck.get(i).split(" - ")[2];
                    String imagefilepath = filepathForImages + "/" + imageName;
                    File file = new File(imagefilepath);
                    if (!file.exists()) {
                        videoUrls.put(i, obj.get("signageSourceFK").toString());
                    } else if (!imagefilepath.equals(nowDownloading)) {
                        videoPathsList.remove(i);
                        videoPathsList.put(i, videosCheck.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject obj = videos.getJSONObject(i);
                    String videofilepath = filepath + "/" + videosCheck.get(i);
                    File file = new File(videofilepath);
                    if (!file.exists()) {
                        videoUrls.put(i, url + obj.get("signageSourceFK").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean hourlyPlayListControl(JSONArray playList) {
        try {
            if (playList.length() > 0) {
                if ("4".equals(playList.getJSONObject(0).getString("itemStatusFK"))) {
                    return true;
                }
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Background download run. It starts playback and sets the status text, fetches the new hourly
     * files, then the files in videoUrls in key order, adding each finished one to the queue, then
     * the pending news gallery images. downloadingStart marks it as running so no second one
     * starts.
     */
    private class Download extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            filepathForImages = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            downloadingStart = true;
            if (videoPathsList.size() == 0 && !logPageActive) {
                // Playback may start before anything new is fetched, from whatever the queue
                // already holds.
                PlayVideos();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView downloadStart = activity.findViewById(R.id.downloadStart);
                        downloadStart.setText("İçerik İndiriliyor...");
                    }
                });
            } else {
                PlayVideos();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView downloadStart = activity.findViewById(R.id.downloadStart);
                        downloadStart.setText("");
                    }
                });
            }
            if (videoUrlsForHourly.size() > 0) {
                for (int i = 0; i < videoUrlsForHourly.size(); i++) {
                    String hourlyurl = videoUrlsForHourly.get(i);
                    // The hourly file is named after the last segment of its source and fetched
                    // from url + "/uploads/" + name; a file already on disk is skipped.
                    videoName = hourlyurl.substring(hourlyurl.lastIndexOf('/') + 1);
                    path = filepath + "/" + videoName;
                    nowDownloading = path;
                    File file = new File(path);
                    if (!file.exists()) {
                        String xurl = url + "/uploads/" + videoName;


                        if (xurl.contains("http") || xurl.contains("https")) {
                            Log.d(TAG, "url contains http/https");
                        } else {
                            Log.d(TAG, "url not contains http/https");
                            xurl = "http://" + xurl;
                        }


                        try {
                            URL url = new URL(xurl);
                            URLConnection ucon = url.openConnection();
                            InputStream is = ucon.getInputStream();
                            FileOutputStream outStream = new FileOutputStream(path);

                            int lenghtOfFile = ucon.getContentLength();
                            byte buff[] = new byte[1024];
                            int count;
                            while ((count = is.read(buff)) != -1) {
                                outStream.write(buff, 0, count);

                            }
                            // Waits three seconds after each file before marking the download as
                            // finished.
                            Thread.sleep(3000);
                            LogText("Saatlik video dosyası başarıyla indirildi.");
                            nowDownloading = "";

                            // Bağlantıyı kapat
                            outStream.close();
                            is.close();

                        } catch (FileNotFoundException e1) {
                            e1.printStackTrace();
                        } catch (InterruptedException | IOException e) {
                            e.printStackTrace();
                        }

                        // Starts playback when this file is the first and only entry of a playing
                        // hourly list.
                        if (isHourlyListExist && videoPathsList.size() == 1 && !logPageActive) {
                            PlayVideos();

                        }
                    }

                }
                // Cleared after the pass, so these files are not tried again by this run.
                videoUrlsForHourly.clear();
            }


            if (videoUrls.size() > 0) {
                for (int i = 0; i < videoUrls.size(); i++) {
                    // One-based number of this file for the "n/total" progress text.
                    int getVideoDownloadCount = videoDownloadCounter + 1;
                    LogText(videoUrls.size() + " tane videodan " + getVideoDownloadCount + ". url indirme kuyruğuna alındı.");


                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView status = activity.findViewById(R.id.logStatus);
                            status.setText(getVideoDownloadCount + "/" + videoUrls.size());
                        }
                    });
                    cal = Calendar.getInstance();
                    // Seconds since midnight at the start, used below for the speed.
                    totalSecondDownloadBegin = cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);
                    ArrayList arrayKey = new ArrayList(videoUrls.keySet());
                    // videoDownloadCounter indexes a fresh snapshot of the videoUrls keys, so the
                    // file handled is the next one in key order.
                    whichVideoDownloading = (int) arrayKey.get(videoDownloadCounter);
                    String url1 = videoUrls.get(whichVideoDownloading);
                    int duration = 0;
                    boolean isImage = false;
                    String path1 = "";
                    // Image sources split on " - " into type, duration and name. The path joins
                    // the Pictures folder and the name and then removes "uploads/", so a name of
                    // "/uploads/pic.png" gives ".../Pictures/pic.png".
                    if (url1.startsWith("image")) {
                        String[] imageSourceFK = url1.split(" - ");
                        duration = Integer.parseInt(imageSourceFK[1]);
                        isImage = true;
                        videoName = imageSourceFK[2];
                        path1 = (filepathForImages + videoName).replace("uploads/", "");
                    } else {
                        videoName = url1.substring(url1.lastIndexOf('/') + 1);
                        path1 = filepath + "/" + videoName;
                    }

                    // Marks the path as being written, so the list builders leave it out until it
                    // is done.
                    nowDownloading = path1;


                    File file = new File(path1);
                    // A file already on disk goes straight into the queue under its position, as a
                    // video path or as an image entry text.
                    if (file.exists()) {


                        LogText("The file in the " + getVideoDownloadCount + " .url has already been downloaded");

                        if (isImage) {

                            videoName = videoName.replace("/uploads/", "");
                            videoPathsList.put(whichVideoDownloading, "image - " + duration + " - " + videoName);
                        } else {
                            videoPathsList.put(whichVideoDownloading, path1);

                        }
                        videoDownloadCounter = videoDownloadCounter + 1;
                        // The first entry of an empty queue starts playback at once.
                        if (videoPathsList.size() == 1 && !logPageActive) {
                            PlayVideos();
                        }


                    } else {
                        InputStream is = null;
                        if (!isImage) {
                            try {
                                Log.d(TAG, "Uygulama indirme dosya yolu: " + path1);
                                if (url1.contains("http") || url1.contains("https")) {
                                    Log.d(TAG, "url contains http/https");
                                } else {
                                    Log.d(TAG, "url not contains http/https");
                                    url1 = "http://" + url1;
                                }
                                URL url = new URL(url1);
                                URLConnection ucon = url.openConnection();
                                is = ucon.getInputStream();
                                FileOutputStream outStream = new FileOutputStream(path1);

                                int lenghtOfFile = ucon.getContentLength();
                                byte buff[] = new byte[1024];
                                int count;
                                while ((count = is.read(buff)) != -1) {
                                    outStream.write(buff, 0, count);

                                }
                                Thread.sleep(3000);
                                // The queue entry is added only after the whole file is written.
                                videoPathsList.put(whichVideoDownloading, path1);
                                LogText("Dosya başarıyla indirildi.");
                                nowDownloading = "";

                                // Bağlantıyı kapat
                                outStream.close();
                                is.close();


                            } catch (IOException e) {
                                LogText("Dosya indirilemedi.");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TextView logStatus = activity.findViewById(R.id.logStatus);
                                        logStatus.setText("   -/-   ");
                                    }
                                });

                                nowDownloading = "";
                                e.printStackTrace();
                                // A failed download stops the remaining ones; the rest stay in
                                // videoUrls for a later run.
                                break;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            try {
                                long freeSpace = DeviceStorage();
                                LogText("remaining disk space(mb):" + freeSpace + " remaining disk space(gb):" + (freeSpace / 1000));

                                LogText("Dosya başarıyla indirildi.");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // Stores the path and its size as text in the "videos" prefs.
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString(path1, String.valueOf(file.length()));
                            editor.commit();
                        } else {
                            try {
                                Log.d(TAG, "Uygulama indirme dosya yolu: " + path1);
                                // The image path must stay inside the Pictures folder; otherwise
                                // it is handled as a failed download.
                                if (!isWithinFolder(filepathForImages, file)) {
                                    throw new IOException("Invalid file path: " + path1);
                                }
                                // Images are fetched from the server base plus their name.
                                String imageUrl = url + videoName;
                                if (imageUrl.contains("http") || imageUrl.contains("https")) {
                                    Log.d(TAG, "url contains http/https");
                                } else {
                                    Log.d(TAG, "url not contains http/https");
                                    imageUrl = "http://" + imageUrl;
                                }
                                URL url = new URL(imageUrl);
                                URLConnection ucon = url.openConnection();
                                is = ucon.getInputStream();
                                FileOutputStream outStream = new FileOutputStream(path1);

                                int lenghtOfFile = ucon.getContentLength();
                                byte buff[] = new byte[1024];
                                int count;
                                while ((count = is.read(buff)) != -1) {
                                    outStream.write(buff, 0, count);

                                }
                                Thread.sleep(3000);
                                videoName = videoName.replace("/uploads/", "");
                                videoPathsList.put(whichVideoDownloading, "image - " + duration + " - " + videoName);
                                LogText(getVideoDownloadCount + ". Dosya başarıyla indirildi.");
                                nowDownloading = "";

                                // Bağlantıyı kapat
                                outStream.close();
                                is.close();


                            } catch (IOException e) {
                                LogText("Dosya indirilemedi.");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TextView logStatus = activity.findViewById(R.id.logStatus);
                                        logStatus.setText("   -/-   ");
                                    }
                                });

                                nowDownloading = "";
                                e.printStackTrace();
                                break;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            try {
                                long freeSpace = DeviceStorage();
                                LogText("remaining disk space(mb):" + freeSpace + " remaining disk space(gb):" + (freeSpace / 1000));

                                LogText("Dosya başarıyla indirildi.");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString(path1, String.valueOf(file.length()));
                            editor.commit();
                        }


                        Calendar calendar = Calendar.getInstance();
                        int second = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
                        System.out.println(file.length());
                        // Bytes to megabits: bytes × 8 × 10^-6. Divided by elapsed seconds,
                        // 25,000,000 bytes in 40 s give 200 Mbit / 40 s = 5 Mbit/s.
                        double bits = file.length() * 8.0 * Math.pow(10, -6);
                        downloadSpeed = bits / (second - totalSecondDownloadBegin);
                        Log.d(TAG, "downloadspeed: " + String.valueOf(downloadSpeed) + " mbit/sn");
                        // The first image of an empty queue is shown by adding the Image fragment
                        // directly.
                        if (isImage) {
                            if (videoPathsList.size() == 1) {
                                Image getImage = new Image();
                                getParentFragmentManager().beginTransaction().add(R.id.main, getImage).addToBackStack(null).commit();
                            }
                        } else if (videoPathsList.size() == 1 && !logPageActive) {
                            PlayVideos();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TextView downloadStart = activity.findViewById(R.id.downloadStart);
                                    downloadStart.setText("");
                                }
                            });

                        }

                        videoDownloadCounter = videoDownloadCounter + 1;


                    }


                }
                // After the loop, nothing is marked as being written and the progress text is
                // cleared.
                nowDownloading = "";
                LogText("all  videos file downloaded");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView status = activity.findViewById(R.id.logStatus);
                        status.setText("");
                    }
                });
            }
            // Set back to 0 so the next run starts at the first key.
            videoDownloadCounter = 0;
            if (downloadListForImages.size() > 0) {
                boolean downloadNewsListClear = false;
                filepathForImages = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
                // Gallery images are fetched from the server base, with a scheme added if missing,
                // plus the stored relative path.
                String path = url;
                if (path.contains("http") || path.contains("https")) {
                    Log.d(TAG, "News Image Download url contains http/https");
                } else {
                    Log.d(TAG, "News Image Download url not contains http/https");
                    path = "http://" + path;
                }
                // Index into galleryReadyToSlider of the news item whose images are being fetched
                // now.
                int sonSlayt = 0;
                int closedImages = 0;
                for (int a = 0; a < downloadListForImages.size(); a++) {

                    int controlSlider = galleryReadyToSlider.get(sonSlayt);

                    String fileName = downloadListForImages.get(a).toString().substring(downloadListForImages.get(a).toString().lastIndexOf('/') + 1).replace("-", "");


                    String imagefilepath = filepathForImages + "/" + fileName;
                    File xfile = new File(imagefilepath);
                    // Images already on disk are skipped.
                    if (!xfile.exists()) {

                        try {

                            URL url = new URL(path + downloadListForImages.get(a));
                            URLConnection ucon = url.openConnection();
                            InputStream is = ucon.getInputStream();
                            FileOutputStream outStream = new FileOutputStream(imagefilepath);

                            byte buff[] = new byte[1024];
                            int count;
                            while ((count = is.read(buff)) != -1) {
                                outStream.write(buff, 0, count);
                            }
                            Thread.sleep(3000);
                            System.out.println("haber slaytı  başarıyla indirildi");
                            // controlSlider is the missing-image count of the news item in
                            // progress, and closedImages counts the images of the items already
                            // closed, so itemEnd is the list position where this item's images
                            // end. Example: counts [2, 3] close the first item at a = 1 (2 == 2);
                            // with closedImages = 2, the second closes at a = 4 (3 + 2 == 5).
                            int itemEnd = controlSlider + closedImages;
                            if (itemEnd == (a + 1)) {
                                String controlTitleName = galleryMapCount.get(downloadListForImages.get(a).toString().replace("/", ""));
                                SharedPreferences newsGalleryCount = activity.getSharedPreferences("newsGalleryCount", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = newsGalleryCount.edit();
                                int storedCount = newsGalleryCount.getInt(controlTitleName, 0);
                                System.out.println("Bu " + controlTitleName + "'da daha önceden " + storedCount + " tane dosya indirilmiş");
                                System.out.println("Bu " + controlTitleName + "'da  " + controlSlider + " tane dosya indirildi");
                                // Adds this item's newly fetched images to the count stored for
                                // its title.
                                editor.putInt(controlTitleName, controlSlider + storedCount);
                                System.out.println("Grup hazır.");


                                sonSlayt++;
                                editor.commit();
                                closedImages = itemEnd;
                                downloadNewsListClear = true;
                            }


                            outStream.close();
                            is.close();
                        } catch (InterruptedException | IOException e) {
                            // A failure stops the loop and keeps both lists for a later run.
                            downloadNewsListClear = false;
                            System.out.println("Dosya başarıyla indirilemedi. " + e);
                            break;


                        }
                    }

                }
                LogText("Haber indirme işlemleri tamamlandı.");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView status = activity.findViewById(R.id.logStatus);
                        status.setText("");
                    }
                });
                // Both lists are cleared only if at least one item was closed and the loop did not
                // stop on a failure.
                if (downloadNewsListClear) {

                    downloadListForImages.clear();
                    galleryReadyToSlider.clear();
                }

            }
            // Cleared last, so a new Download can start only after every pass has ended.
            downloadingStart = false;
            return "";
        }
    }

    /**
     * Fetches each logo queued in downloadLogoList from the server base plus its path and saves it
     * as <key>.png in Pictures. It sets the matching logo field and then refreshes the firm and
     * loading logo views if their files exist.
     */
    private class DownloadLogo extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            try {
                ArrayList arrayKey = new ArrayList(downloadLogoList.keySet());
                for (int i = 0; i < arrayKey.size(); i++) {

                    // url is used as it is; Connection has already added a scheme to it when
                    // missing.
                    URL url1 = new URL(url + downloadLogoList.get(arrayKey.get(i)));
                    URLConnection ucon = url1.openConnection();
                    InputStream is = ucon.getInputStream();
                    FileOutputStream outStream = new FileOutputStream(filepathForImages + "/" + arrayKey.get(i) + ".png");

                    byte buff[] = new byte[1024];
                    int count;
                    while ((count = is.read(buff)) != -1) {
                        outStream.write(buff, 0, count);
                    }


                    if (arrayKey.get(i).equals("firmLogo")) {
                        LogText("Firma Logo başarıyla indirildi.");
                        firmLogo = filepathForImages + "/firmLogo.png";

                    } else if (arrayKey.get(i).equals("subtitleLogo")) {
                        LogText("Altyazı Logo başarıyla indirildi.");

                        subtitleLogo = filepathForImages + "/subtitleLogo.png";
                    } else if (arrayKey.get(i).equals("loadingLogo")) {
                        LogText("Loading Logo başarıyla indirildi.");
                        loadingLogo = filepathForImages + "/loadingLogo.png";
                    }

                    outStream.close();
                    is.close();
                }
                // Reached only when every logo was saved. After an error the map stays as it is,
                // and the next successful answer clears it before queueing again.
                downloadLogoList.clear();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (firmLogo != null) {
                if (!firmLogo.equals("")) {
                    File file = new File(filepathForImages + "/firmLogo.png");
                    if (file.exists()) {
                        changeFirmLogo();
                    }
                }
            }
            if (loadingLogo != null) {
                if (!loadingLogo.equals("")) {
                    File file = new File(filepathForImages + "/loadingLogo.png");
                    if (file.exists()) {
                        changeLoadingLogo();
                    }
                }
            }


            return "";
        }
    }

    /**
     * One YouTube item from the list, built in Connection and launched by controlDateHourlyList.
     */
    class webviewYoutube {
        /**
         * Middle part of the item's signageSourceFK text.
         */
        int durationTime;
        /**
         * 0 until the item is launched, then 1, so it opens once per list.
         */
        int youtubeStatus;
        String youtubeLink;
        /**
         * Publish time text; the item opens once the current time is not before it.
         */
        String youtubePublishDate;
        /**
         * Removal time text; the milliseconds until it become the time given to the WebViewYoutube
         * page.
         */
        String youtubeRemoveDate;
    }

    /**
     * Fetches new hourly files right after an answer, in the same way as Download's first pass. It
     * does not set downloadingStart and leaves videoUrlsForHourly filled, so a later Download
     * skips the files that now exist and then clears the list.
     */
    private class DownloadHourlyList extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            if (videoUrlsForHourly.size() > 0) {
                for (int i = 0; i < videoUrlsForHourly.size(); i++) {
                    // Each file is named from its source's last segment, as Download's hourly pass
                    // names it.
                    String hourlyurl = videoUrlsForHourly.get(i);
                    videoName = hourlyurl.substring(hourlyurl.lastIndexOf('/') + 1);
                    path = filepath + "/" + videoName;
                    // Marks the path as being written, so the list builders leave it out until it
                    // is done.
                    nowDownloading = path;
                    File file = new File(path);
                    if (!file.exists()) {
                        String xurl = url + "/uploads/" + videoName;


                        if (xurl.contains("http") || xurl.contains("https")) {
                            Log.d(TAG, "url contains http/https");
                        } else {
                            Log.d(TAG, "url not contains http/https");
                            xurl = "http://" + xurl;
                        }


                        try {
                            URL url = new URL(xurl);
                            URLConnection ucon = url.openConnection();
                            InputStream is = ucon.getInputStream();
                            FileOutputStream outStream = new FileOutputStream(path);

                            int lenghtOfFile = ucon.getContentLength();
                            byte buff[] = new byte[1024];
                            int count;
                            while ((count = is.read(buff)) != -1) {
                                outStream.write(buff, 0, count);

                            }
                            // Waits three seconds after the file before marking it finished; a
                            // failed file is only printed and the next one is tried.
                            Thread.sleep(3000);
                            LogText("Dosya başarıyla indirildi.");
                            nowDownloading = "";

                            // Bağlantıyı kapat
                            outStream.close();
                            is.close();

                        } catch (FileNotFoundException e1) {
                            e1.printStackTrace();
                        } catch (InterruptedException | IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            return "";
        }
    }
}
