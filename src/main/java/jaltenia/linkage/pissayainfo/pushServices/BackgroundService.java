/*
 * An IntentService whose only work, on each start command and each handled intent, is to log and
 * start PissayaFirebaseMessagingService.
 */
package jaltenia.linkage.pissayainfo.pushServices;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.util.Log;

public class BackgroundService extends IntentService {

    public BackgroundService(){
        super("MyBackgroundService");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("start service ", "---------------------- noti");
        startService(new Intent(this, PissayaFirebaseMessagingService.class));
        // The super call queues the intent for onHandleIntent. Returning START_STICKY asks the
        // system to recreate the service after it is killed.
        super.onStartCommand(intent, flags, startId);
        return Service.START_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("handle intent ","---------------------- handle intent noti");
        startService(new Intent(this, PissayaFirebaseMessagingService.class));


    }
}
