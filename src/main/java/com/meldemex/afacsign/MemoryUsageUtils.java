package com.meldemex.afacsign;

import android.os.Process;
import android.util.Log;

/**
 * Writes the process's CPU time and memory use to the log, e.g. when a video fails to play.
 */
public class MemoryUsageUtils {

    public static void printCpuUsage() {
        Log.d(LoadingPage.TAG, "cpu time(ms):" + Process.getElapsedCpuTime());
    }

    public static void printMemoryUsage() {
        Runtime runtime = Runtime.getRuntime();
        long usedMb = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
        Log.d(LoadingPage.TAG, "memory in use(mb):" + usedMb + " of max(mb):" + runtime.maxMemory() / (1024 * 1024));
    }
}
