/*
 * Base for fragments: onCreateView inflates the subclass layout, picks up its toolbar, binds views
 * with ButterKnife and only then calls init, so bound fields are ready inside init. Subclasses
 * register a no-data view and a content view once, then switch between them with setHaveData.
 */
package com.ixrivia.tcm.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.ixrivia.tcm.R;

import sing.butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected Toolbar toolbar;
    private View noData;
    private View content;

    protected abstract int getViewLayout();

    protected abstract void init(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getViewLayout(), container, false);
        toolbar = view.findViewById(R.id.toolbar);
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    protected void _setTitle(String title) {
        // Needs the layout to hold R.id.toolbar, or toolbar is null here.
        toolbar.setTitle(title);
    }

    protected void _setHideBack() {
        toolbar.setNavigationIcon(null);
    }

    //无数据时显示 noData，有数据时显示 content
    protected void setStatusViews(View noData, View content) {
        this.noData = noData;
        this.content = content;
    }

    protected boolean setHaveData(boolean haveData) {
        // setStatusViews must have run first. Returning the flag lets a caller test and switch in
        // one expression.
        noData.setVisibility(haveData ? View.GONE : View.VISIBLE);
        content.setVisibility(haveData ? View.VISIBLE : View.GONE);
        return haveData;
    }
}
