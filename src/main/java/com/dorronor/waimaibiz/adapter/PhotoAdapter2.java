/*
 * Shows the report's photo urls followed by an add tile while there are fewer than MAX (5). Every
 * tap goes to one listener as a type string from ReportServiceActivity plus a position. The
 * adapter never adds or removes photos itself; any change to the photos comes back in through
 * setData.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.ReportServiceActivity;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;

/**
 * The report's photos in a row, each with a delete mark, and an add tile after them while there are
 * fewer than MAX; taps report PREVIEW or DELETE with the photo's position, or NODATA for the add tile.
 */
public class PhotoAdapter2 extends RecyclerView.Adapter<PhotoAdapter2.ViewHolder> {
    private static final int MAX = 5;

    public interface OnItemClickListener {
        void onItemClick(String type, int position);
    }

    private final Context context;
    /**
     * setData replaces this reference, so the caller's own list is the one shown.
     */
    private ArrayList<String> data = new ArrayList<>();
    private OnItemClickListener listener;

    public PhotoAdapter2(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The add tile sits at the position just past the photos. It exists only while
        // getItemCount counts it, that is, while there are fewer than MAX photos.
        boolean add = position == data.size();
        holder.delete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            holder.photo.setImageResource(R.mipmap.add_pic_goods);
        } else {
            Utils.setImg(context, holder.photo, data.get(position));
        }
        // For the add tile the position equals data.size(), which is 3 when there are three
        // photos.
        holder.photo.setOnClickListener(v -> click(add ? ReportServiceActivity.NODATA : ReportServiceActivity.PREVIEW, position));
        // The delete mark is hidden on the add tile, so DELETE only ever comes with a photo's
        // position.
        holder.delete.setOnClickListener(v -> click(ReportServiceActivity.DELETE, position));
    }

    private void click(String type, int position) {
        if (listener != null) {
            listener.onItemClick(type, position);
        }
    }

    @Override
    public int getItemCount() {
        // 3 photos give 4 tiles, the last being the add tile. 5 photos give 5 tiles and no add
        // tile.
        return data.size() < MAX ? data.size() + 1 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            delete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
