/*
 * Shows a two-column grid of courses from the Video.GetList service, filtered by video type
 * through a drop-down opened from the title bar. request downloads everything into temp. setList
 * then copies into list either all of temp or only the items whose vtype matches, and the adapter
 * displays list. The chosen type is kept in the type field, so a refresh reapplies it. Tapping any
 * course opens ActVideoDetail, and MyAdapter draws square covers taken from each video's address.
 */
package com.ixrivia.tcm.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrivia.http.RequestCallBack;
import com.ixrivia.http.RequestUtils;
import com.ixrivia.tcm.R;
import com.ixrivia.tcm.base.BaseFragment;
import com.ixrivia.tcm.base.ContextHandler;
import com.ixrivia.tcm.bean.ParmsBean;
import com.ixrivia.tcm.bean.VideoBean;
import com.ixrivia.tcm.common.CustomPopWindow;
import com.ixrivia.tcm.listener.OnItemClickListener;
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

public class FragVideoList extends BaseFragment {

    private final String TAG = FragVideoList.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.no_data)
    LinearLayout noData;
    /**
     * Current filter: 3 shows every course, while 1 and 2 keep only items with that vtype. The
     * screen starts unfiltered.
     */
    private int type = 3;//3 显示全部
    private List<VideoBean> list = new ArrayList<>();
    /**
     * The unfiltered server result; list is always rebuilt from it by setList, so switching types
     * needs no new request.
     */
    private List<VideoBean> temp = new ArrayList<>();
    private MyAdapter adapter;

    @Override
    protected int getViewLayout() {
        return R.layout.act_video_list;
    }


    @Override
    protected void init(View view) {
        setStatusViews(noData, recyclerView);
        // Every row, whatever its type, ends in onItemClick with the row's VideoBean.
        adapter = new MyAdapter(getActivity(), list, R.layout.row_video_list1,
                (position, obj, tag) -> onItemClick(position, (VideoBean) obj));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Set before any row is bound, so getLayoutId picks row_video_list2 and bindData applies
        // the square cover sizing.
        adapter.setShow(true);
        // Two columns, matching the (screen − 3 gaps) / 2 cover width computed in MyAdapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        //下拉刷新
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                request();
            }
        });
        // Tapping the title area opens the type picker.
        top.setOnClickListener(v -> showTypes());
        request();
    }

    //点击标题弹出类型列表，选中后筛选
    private void showTypes() {
        // The picker is rebuilt on each open, with one TextView per type in the order 3, 1, 2,
        // labelled by Utils.getVideoType.
        LinearLayout types = new LinearLayout(getActivity());
        types.setOrientation(LinearLayout.VERTICAL);
        types.setBackgroundColor(Color.WHITE);
        // The callback given to CustomPopWindow turns the title arrow back to 90 degrees; it is
        // -90 while the picker is showing.
        CustomPopWindow popWindow = new CustomPopWindow(types, () -> ivTitle.setRotation(90));
        for (int vtype : new int[]{3, 1, 2}) {
            TextView item = new TextView(getActivity());
            item.setText(Utils.getVideoType(vtype));
            item.setPadding(40, 30, 40, 30);
            // Each entry captures its own vtype and passes the popup, so setList can dismiss it.
            item.setOnClickListener(v -> setList(popWindow, vtype));
            types.addView(item);
        }
        popWindow.showAsDropDown(top);
        ivTitle.setRotation(-90);
    }

    //按类型筛选列表，3为全部
    private void setList(CustomPopWindow popWindow, int type) {
        this.type = type;
        // popWindow is null when setList is called from request, since no picker is open then.
        if (popWindow != null) {
            popWindow.dismiss();
        }
        list.clear();
        // With temp holding vtypes [1, 2, 1], type 3 copies all three, type 1 keeps the first and
        // third, and type 2 keeps only the second.
        if (type == 3) {
            list.addAll(temp);
        } else {
            for (int i = 0; i < temp.size(); i++) {
                if (temp.get(i).vtype.equals(type)) {
                    list.add(temp.get(i));
                }
            }
        }
        // The adapter is notified only when setHaveData is given true, that is, when the filter
        // left at least one item.
        if (setHaveData(list.size() > 0))
            adapter.notifyDataSetChanged();
        // Both the title text and the arrow follow the chosen type, even when the list is empty.
        tvTitle.setText(Utils.getVideoType(type));
        ivTitle.setRotation(90);
    }


    //点击视频item
    private void onItemClick(int position, VideoBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_value_a", data);
        ContextHandler.toActivity(ActVideoDetail.class, bundle);
    }


    private void request() {
        // Requests Video.GetList with listType 1 and the saved token.
        String token = (String) SharedPreferencesUtil.get("token", "");
        new RequestUtils(getActivity(), refreshLayout)
                .tag(TAG)
                .parms(new ParmsBean("token", token))
                .parms(new ParmsBean("listType", 1))
                .url("https://api.example/?service=Video.GetList").setCallBack(false, new RequestCallBack() {
            @Override
            public void onSuccess(JSONObject responseInfo) {
                String str = responseInfo.get("videos").toString();
                temp.clear();
                // temp is replaced by the newly parsed list; setList then reapplies the current
                // type filter and refreshes the grid.
                temp = JSON.parseArray(str, VideoBean.class);
                setList(null, type);
            }
        });
    }


    /**
     * An inner class, not static, because it reads the fragment's resources and calls getActivity
     * when posting thumbnails.
     */
    class MyAdapter extends BaseAdapter<VideoBean> implements BaseAdapter.MultiTypeSupport<VideoBean> {

        private OnItemClickListener listener;
        /**
         * The same list object the fragment filters, used only to detect the last position.
         */
        private List<VideoBean> list;
        /**
         * Taken from the first bound cover image and resized once to a width-by-width square. That
         * same object is then set on every row's image.
         */
        private FrameLayout.LayoutParams params;
        private boolean isShow = false;
        private int width = 0;
        private int space = 0;

        public void setShow(boolean show) {
            isShow = show;
        }

        public MyAdapter(Context context, List<VideoBean> data, int layoutId, OnItemClickListener
                listener) {
            super(context, data, layoutId);
            this.multiTypeSupport = this;
            this.list = data;
            this.listener = listener;
            // The three gaps are left, middle and right. With a 1080 px screen and a 45 px gap,
            // width is (1080 − 135) / 2 = 945 / 2 = 472 after integer division.
            space = FragVideoList.this.getResources().getDimensionPixelSize(R.dimen.dp_15_x);
            width = (ScreenUtil.getScreenWidth(context) - space * 3) / 2;
        }


        @Override
        protected void bindData(BaseViewHolder holder, final VideoBean data, final int position) {
            ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
            if (isShow) {
                if (params == null) {
                    params = (FrameLayout.LayoutParams) iv_icon.getLayoutParams();
                    params.height = params.width = width;
                }
                iv_icon.setLayoutParams(params);

                // Only the item at the last position gets bottom padding of one gap on its price
                // text. Other rows are reset to zero, because views are recycled.
                if (position == list.size() - 1) {
                    holder.getView(R.id.tv_price).setPadding(0, 0, 0, space);
                } else {
                    holder.getView(R.id.tv_price).setPadding(0, 0, 0, 0);
                }

            }

            holder.setText(R.id.tv_title, data.name);
            holder.setText(R.id.tv_num, "本套课程共" + data.num + "堂课");
            holder.setText(R.id.tv_type, data.ptypename);
            holder.setText(R.id.tv_price, "￥" + data.price + "元");
            holder.setOnChildClickListener(R.id.parent, v -> listener.onItemClick(position, data, 0));
            // Covers here always come from the video address through loadCover, not from the cover
            // field.
            loadCover(iv_icon, data.vaddr);
        }

        private void loadCover(final ImageView imageView, final String url) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.bg_f2f2f2);
            imageView.setTag(R.id.iv_icon, url);
            // Shows the placeholder, tags the view with url, then extracts the thumbnail off the
            // UI thread. The result is applied only if the tag still equals url, so a recycled row
            // never shows a stale frame.
            new Thread(() -> {
                final Bitmap bitmap = Utils.getVideoThumbnail(url);
                // getActivity is null once the fragment is detached; the result is then dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (Objects.equals(url, imageView.getTag(R.id.iv_icon)))
                            GlideUtil.loadBitmap(getActivity(), bitmap, imageView);
                    });
                }
            }).start();
        }

        @Override
        public int getLayoutId(VideoBean item, int position) {
            // The constructor receives row_video_list1, but while isShow is true every item uses
            // row_video_list2.
            if (isShow) {
                return R.layout.row_video_list2;
            } else {
                return R.layout.row_video_list1;
            }
        }
    }

}
