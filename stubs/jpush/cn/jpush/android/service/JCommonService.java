// Stand-in for JCommonService of the JPush SDK (cn.jpush.android): the push core's service, which the app declares
// through a subclass; here it has no connection to keep.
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
