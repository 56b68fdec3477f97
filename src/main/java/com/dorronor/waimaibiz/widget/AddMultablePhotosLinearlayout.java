/*
 * Shows a four-column grid of photo thumbnails followed by an add tile, holding up to 20 photos,
 * or 6 when showPhotos gets isJianjie true. The host passes paths or URLs to showPhotos, which
 * copies them into localUrl and hands that same list object to the adapter, so a delete made in
 * the grid also changes localUrl. Tapping the add tile calls OnAddViewActionListener, and tapping
 * a photo's delete icon removes that photo and then calls OnPhotoActionListener. limitNum is
 * shared by the outer view and the adapter, and it decides both the item count and which position
 * holds the add tile.
 */
package com.dorronor.waimaibiz.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.GoodsInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddMultablePhotosLinearlayout extends LinearLayout {

    private static final String TAG = "AddMultablePhotosLinear";
    private RecyclerView              mRvPhotos;
    private Context                   mContext;
    /**
     * After the first setData this is the same object as the adapter's data list, so removals done
     * by the adapter also show up here.
     */
    private List<String>              localUrl;
    private MyRecyclerViewAdapter     mRvAdapter;
    private OnAddViewActionListener   onAddViewActionListener;
    private OnPhotoActionListener     onPhotoActionListener;
    /**
     * getItemCount and getItemViewType both read this, and showPhotos sets it before calling
     * setData so that the refresh already uses the new limit.
     */
    private int limitNum = 20; //图片数量限制，默认为20张
    private boolean isNeedShowAdd; //是否需要显示加号条目

    public AddMultablePhotosLinearlayout(Context context) {
        super(context);
        init(context, null);
    }

    public AddMultablePhotosLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AddMultablePhotosLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AddMultablePhotosLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setOnAddViewActionListener(OnAddViewActionListener onAddViewActionListener) {
        this.onAddViewActionListener = onAddViewActionListener;
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        localUrl = new ArrayList<>();
        //显示图片
        mRvPhotos = new RecyclerView(context);
        // These params have to be set before MyGridRvDecoration is built, because its constructor
        // reads them, casts them and edits them; with no params set there would be nothing to
        // edit.
        mRvPhotos.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRvPhotos.setLayoutManager(new GridLayoutManager(context, 4));
        // The same pixel size is used for the decoration's gaps and is also given to the adapter.
        int space = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
        MyGridRvDecoration decoration = new MyGridRvDecoration(space, mRvPhotos);
        mRvAdapter = new MyRecyclerViewAdapter(context, space);
        mRvPhotos.addItemDecoration(decoration);
        mRvPhotos.setAdapter(mRvAdapter);
        addView(mRvPhotos);
        // Starts with an empty list and the limit of 20, so the grid first shows only the add tile
        // (0 photos + 1 item).
        showPhotos(null, null, false);
    }


    /**
     * A null allPhotos keeps the current list, so the call only re-applies the limit and the goods
     * bean; a non-null list replaces the old contents. Example: 3 photos with isJianjie false give
     * limitNum 20 and 4 grid items, the last being the add tile; 6 photos with isJianjie true give
     * 6 items and no add tile.
     */
    public void showPhotos(List<String> allPhotos, GoodsInfoBean receivedGoodsBean, boolean isJianjie) {
        if (allPhotos != null) {
            localUrl.clear();
            localUrl.addAll(allPhotos);
        }
        //需要显示加号
        if (localUrl.size() >= 0 && localUrl.size() < 20)
            isNeedShowAdd = true;
        else
            isNeedShowAdd = false;

        if (isJianjie) {
            if (localUrl.size() >= 0 && localUrl.size() < 6)
                isNeedShowAdd = true;
            else
                isNeedShowAdd = false;
        }
        // The add tile shows below this many photos, 6 for intro photos (as isNeedShowAdd says).
        limitNum = isJianjie ? 6 : 20;
        // localUrl itself is passed here, not a copy, and a null receivedGoodsBean leaves the
        // adapter's earlier bean in place.
        mRvAdapter.setData(localUrl, receivedGoodsBean);
    }

    public void setOnPhotoActionListener(OnPhotoActionListener onPhotoActionListener) {
        this.onPhotoActionListener = onPhotoActionListener;
    }

    /**
     * Puts a gap of size on the left and top of every item and adds a right margin of size to the
     * RecyclerView itself, so the last column also gets a gap on its outer side.
     */
    class MyGridRvDecoration extends RecyclerView.ItemDecoration {
        int size;
        View  parentView;

        public MyGridRvDecoration(int size, View parentView) {
            this.size = size;
            this.parentView = parentView;
            getRecyclerViewOffsets(parentView);
        }

        private void getRecyclerViewOffsets(View parentView) {
            // Casts to LinearLayout.LayoutParams, so the RecyclerView must already carry params of
            // that type when the decoration is built.
            LayoutParams layoutParams = (LayoutParams) parentView.getLayoutParams();
            layoutParams.rightMargin = size;
            parentView.setLayoutParams(layoutParams);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = size;
            outRect.top = size;
        }
    }

    /**
     * The items are the photos in data and then, while data has fewer than limitNum entries, one
     * add tile; both kinds inflate photo_show_item and differ only in how they are bound.
     */
    class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {
        private       Context            context;  //上下文
        private       List<String>       data;     //数据
        private int space;

        public static final int TYPE_MY_ADDVIEW  = 16;
        public static final int TYPE_MY_PHOTOVIEW = 17;
        private GoodsInfoBean receivedGoods;

        public MyRecyclerViewAdapter(Context context, int space) {
            this.context = context;
            data = new ArrayList<>();
            this.space = space;
        }


        @NonNull @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.photo_show_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Log.d(TAG, "onBindViewHolder: 绑定视图..." + position);
            final ImageView ivWHEquals = holder.ivWHEquals;
            if (getItemViewType(position) == TYPE_MY_PHOTOVIEW) {
                Log.d(TAG, "onBindViewHolder: 加载了图片");
                //显示已选好的照片
                final String url = data.get(position);
                if (TextUtils.isEmpty(url)) return;
                // Any entry containing http is loaded as a URL through Glide, and anything else is
                // treated as a local file path.
                if (url.contains("http"))
                    //加载网络图片
                    Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .into(ivWHEquals);
                else {
                    //加载文件
                    File file = new File(url);
                    Glide.with(context)
                            .asBitmap()
                            .load(file)
                            .into(ivWHEquals);
                }

                holder.ivDelete.setVisibility(VISIBLE);
                holder.ivDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Removes the first entry equal to url. Because data is localUrl, the
                        // outer list shrinks as well, and the full refresh brings the add tile
                        // back once the count drops below limitNum.
                        data.remove(url);
                        notifyDataSetChanged();
                        if (onPhotoActionListener != null)
                            onPhotoActionListener.onPhotoDelete(position, url);
                    }
                });
            } else {
                Log.d(TAG, "onBindViewHolder: 加载了加号");
                //显示加号
                Glide.with(context)
                        .asBitmap()
                        .load(R.mipmap.add_pic_goods)
                        .into(ivWHEquals);
                // Tapping the add icon does nothing itself; it only notifies the listener, if one
                // is set.
                ivWHEquals.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onAddViewActionListener != null)
                            onAddViewActionListener.onAddClicked();
                    }
                });
                holder.ivDelete.setVisibility(GONE);
            }
        }

        /**
         * Example with limitNum 20: 19 photos give 20 items (19 photos + the add tile), and 20
         * photos give 20 items with no add tile.
         */
        @Override
        public int getItemCount() {
            //未达到数量限制时多出一个加号条目
            if (data != null && data.size() < limitNum) return data.size() + 1;
            if (data == null) return 1;
            return data.size();
        }


        private void setIvPhotoHeight(ImageView ivPhotos) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            if (screenWidth == 0) return;
            int width = screenWidth / 4 - space * 5;
            if (width < 0) return;
            Log.d(TAG, "setIvPhotoHeight: photo width = " + width);
            ViewGroup.LayoutParams layoutParams = ivPhotos.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                //设置宽高
                LinearLayout.LayoutParams ly = (LinearLayout.LayoutParams) ivPhotos.getLayoutParams();
                ly.width = width;
                ly.height = width;
                ivPhotos.setLayoutParams(ly);
            } else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams gridLayoutParams = (GridLayoutManager.LayoutParams) ivPhotos.getLayoutParams();
                gridLayoutParams.width = width;
                gridLayoutParams.height = width;
                ivPhotos.setLayoutParams(gridLayoutParams);
            }
        }


        /**
         * ivWHEquals shows either the photo or the add icon, and ivDelete is the delete button,
         * shown only on photo items.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ivWHEquals, ivDelete;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ivWHEquals = itemView.findViewById(R.id.ivWHEquals);
                ivDelete = itemView.findViewById(R.id.ivDelete);
            }
        }

        /**
         * This must agree with getItemCount: while the add tile is shown, it sits at position
         * data.size(), just after the last photo.
         */
        @Override
        public int getItemViewType(int position) {
            super.getItemViewType(position);
            //返回对应索引的类型常量
            if (data != null && data.size() < limitNum)
                return position == data.size() ? TYPE_MY_ADDVIEW : TYPE_MY_PHOTOVIEW;
            if (data == null) return TYPE_MY_ADDVIEW;
            return TYPE_MY_PHOTOVIEW;
        }

        //设置数据
        public void setData(List<String> data, GoodsInfoBean receivedGoodsBean) {

            // A null list keeps the previous one; otherwise the given list is stored by reference,
            // which is how the adapter shares localUrl.
            if (data != null)
                this.data = data;
            if (receivedGoodsBean != null) {
                this.receivedGoods = receivedGoodsBean;
            }
            // Every item is redrawn, since both the count and the position of the add tile may
            // change.
            notifyDataSetChanged();
        }

    }

    public interface OnAddViewActionListener {

        void onAddClicked();
    }

    public interface OnPhotoActionListener {


        void onPhotoDelete(int position, String url);
    }


}
