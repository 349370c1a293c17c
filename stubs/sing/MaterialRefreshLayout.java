// Stand-in for the outside `sing` library, which can't be had: pull-to-refresh on the support SwipeRefreshLayout.
package sing;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class MaterialRefreshLayout extends SwipeRefreshLayout {

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
