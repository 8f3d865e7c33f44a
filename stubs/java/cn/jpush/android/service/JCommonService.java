// Stand-in for JPush's cn.jpush.android.service.JCommonService (the JPush SDK is not served): the
// service JPush binds to; with no push service nothing binds.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
