// Stand-in for the Banner library (the served one is built on androidx, which this app can't host):
// a plain view, as the app only binds it.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
