/*
 * Shows the course list from Video.GetListNew (listType 2) with the toolbar hidden. request runs
 * on start and on every pull, and it replaces list only when the response has videos. clickItem
 * sends type 1 courses straight to ActVideoDetail. Other types first call the Jiguang_update
 * service, then log in to JMessageClient, and open ActLiving only in that login callback.
 * MyAdapter fills the title and lesson count and takes the cover from the cover URL or, for type 1
 * courses without one, from a thumbnail extracted off the UI thread.
 */
package com.ixrivia.tcm.ui.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrivia.http.RequestCallBack;
import com.ixrivia.http.RequestUtils;
import com.ixrivia.tcm.MyApplication;
import com.ixrivia.tcm.R;
import com.ixrivia.tcm.base.BaseFragment;
import com.ixrivia.tcm.base.ContextHandler;
import com.ixrivia.tcm.bean.ParmsBean;
import com.ixrivia.tcm.bean.VideoBean;
import com.ixrivia.tcm.listener.OnItemClickListener;
import com.ixrivia.tcm.ui.live.ActLiving;
import com.ixrivia.tcm.util.GlideUtil;
import com.ixrivia.tcm.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sing.BaseAdapter;
import sing.BaseViewHolder;
import sing.MaterialRefreshLayout;
import sing.MaterialRefreshListener;
import sing.butterknife.BindView;
import sing.util.ScreenUtil;
import sing.util.SharedPreferencesUtil;
import sing.util.StringUtil;

public class FragVideoListNew extends BaseFragment {

    private final String TAG = FragVideoListNew.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    LinearLayout noData;
    private List<VideoBean> list = new ArrayList<>();
    private MyAdapter adapter;

    @Override
    protected int getViewLayout() {
        return R.layout.base_layout;
    }


    @Override
    protected void init(View view) {
        // The toolbar from base_layout is hidden, so only the list and its empty view show.
        toolbar.setVisibility(View.GONE);
        setStatusViews(noData, recyclerView);
        // The cast is valid because MyAdapter reports each row's VideoBean as obj.
        adapter = new MyAdapter(getActivity(), list, R.layout.row_video_new,
                (position, obj, tag) -> clickItem((VideoBean) obj));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //下拉刷新
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                request();
            }
        });
        request();
    }


    private void request() {
        // The token comes from shared preferences, defaulting to an empty string.
        String token = (String) SharedPreferencesUtil.get("token", "");
        new RequestUtils(getActivity(), refreshLayout)
                .tag(TAG)
                .parms(new ParmsBean("token", token))
                .parms(new ParmsBean("listType", 2))
                .url("https://api.example/?service=Video.GetListNew").setCallBack(false, new RequestCallBack() {
            @Override
            public void onSuccess(JSONObject responseInfo) {
                List<VideoBean> videos = JSON.parseArray(responseInfo.get("videos").toString(), VideoBean.class);
                // The parsed videos stay local. When the result is empty, the current rows are
                // kept and only setHaveData(false) runs; otherwise the list is swapped in full and
                // redrawn.
                if (setHaveData(videos.size() > 0)) {
                    list.clear();
                    list.addAll(videos);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void clickItem(VideoBean data) {
        // Type 1 opens ActVideoDetail with the course as intent_value_a. Every other value takes
        // the live path below.
        if (data.type == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("intent_value_a", data);
            ContextHandler.toActivity(ActVideoDetail.class, bundle);
        } else {
            String token = MyApplication.getInstance().getToken();
            new RequestUtils(getActivity(), refreshLayout)
                    .tag(TAG).url(" https://api.example/?service=User.Jiguang_update")
                    .parms(new ParmsBean("token", token))
                    .setCallBack(false, new RequestCallBack() {
                        @Override
                        public void onSuccess(JSONObject responseInfo) {
                            // Runs only after Jiguang_update succeeds. The account name is a fixed
                            // prefix plus getUserId_2, and ActLiving starts once the login
                            // callback returns.
                            JMessageClient.login("keju" + MyApplication.getInstance().getUserId_2(), "password", new BasicCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("intent_value_a", data);
                                    ContextHandler.toActivity(ActLiving.class, bundle);
                                }
                            });
                        }
                    });
        }

    }

    /**
     * Static; the Activity it keeps is used both for Glide calls and for posting thumbnails back
     * to the UI thread.
     */
    static class MyAdapter extends BaseAdapter<VideoBean> {

        private Activity context;
        private OnItemClickListener listener;
        private int width = 0;
        private int height = 0;

        public MyAdapter(Activity context, List<VideoBean> data,
                         int layoutId, OnItemClickListener listener) {
            super(context, data, layoutId);
            this.listener = listener;
            this.context = context;
            // width leaves a dp_15_x margin on each side, and height is width/16*9. For a 720 px
            // screen with a 30 px margin, width is 660 and height is 41*9 = 369, because 660/16
            // truncates to 41.
            int dp_15 = context.getResources().getDimensionPixelSize(R.dimen.dp_15_x);
            width = ScreenUtil.getScreenWidth(context) - dp_15 * 2;
            height = width / 16 * 9;
        }

        @Override
        protected void bindData(BaseViewHolder holder, final VideoBean data, final int position) {
            ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
            // Resetting the tag makes any thumbnail still being extracted for this view's previous
            // item fail the check in loadCover.
            iv_icon.setTag(R.id.iv_icon, null);
            holder.setText(R.id.tv_title, data.name);
            holder.setText(R.id.tv_num, "本套课程共" + data.num + "堂课");
            // The click reports the position and course captured at this bind.
            holder.setOnItemClickListener(v -> listener.onItemClick(position, data, 0));
            // Type 1 uses cover when it is non-empty and falls back to a video frame; type 2
            // always loads cover.
            if (data.type == 1) {
                String cover = data.cover;
                if (StringUtil.isEmpty(cover)) {
                    loadCover(iv_icon, data.vaddr);
                } else {
                    GlideUtil.loadSquareNoline(context, cover, iv_icon);
                }
            } else if (data.type == 2) {
                GlideUtil.loadSquareNoline(context, data.cover, iv_icon);
            }
        }

        /**
         * Placeholder first, then the thumbnail is read from url on a new thread.
         */
        private void loadCover(final ImageView imageView, final String url) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.bg_f2f2f2);
            imageView.setTag(R.id.iv_icon, url);
            new Thread(() -> {
                final Bitmap bitmap = Utils.getVideoThumbnail(url);
                if (context != null)
                    context.runOnUiThread(() -> {
                        // Applied only if the view's tag still equals url, so a row rebound while
                        // the thread ran keeps its newer image.
                        if (Objects.equals(url, imageView.getTag(R.id.iv_icon)))
                            GlideUtil.loadBitmap(context, bitmap, imageView);
                    });
            }).start();
        }
    }

}
