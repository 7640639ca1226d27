/*
 * Launches MainActivity when the device reports that booting has completed; every other broadcast
 * action is ignored.
 */
package com.meldemex.afacsign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AutoStart extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Log.d("BootReceiver","Başlıyacak inşallah");
            Intent i = new Intent(context, MainActivity.class);
            Log.d("BootReceiver","Başlıyacak inşallahhh1");
            // Starting an activity from a receiver context requires NEW_TASK; together with
            // CLEAR_TASK it also discards any existing task of the activity, so it launches fresh.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Log.d("BootReceiver","i dolu");
            Log.d("BootReceiver","Başlıyacak inşallahhh222");
            if (context!=null){
                Log.d("BootReceiver" , "context dolu");
            }else {
                Log.d("BootReceiver", "context boş");
            }
            context.startActivity(i);
        }
    }
}
