// Stand-in for the IM SDK, a sign-in service that can't be had: logs the sign-in and answers success.
package cn.jpush.im.android.api;

import android.util.Log;

import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    public static void login(String userName, String password, BasicCallback callback) {
        Log.i("JMessageClient", "login " + userName);
        callback.gotResult(0, "Success");
    }
}
