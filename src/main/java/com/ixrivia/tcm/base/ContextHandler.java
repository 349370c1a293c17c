/*
 * Opens an activity with the given extras from the application context, which is why NEW_TASK is
 * added: no calling activity is at hand.
 */
package com.ixrivia.tcm.base;

import android.content.Intent;
import android.os.Bundle;

import com.ixrivia.tcm.MyApplication;

public class ContextHandler {

    public static void toActivity(Class<?> cls, Bundle bundle) {
        MyApplication app = MyApplication.getInstance();
        app.startActivity(new Intent(app, cls).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
