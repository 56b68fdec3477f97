/*
 * Holds the photo list apart from BaseAdp's data and always shows one extra cell after it for
 * adding a photo. Whether check marks show depends on checkboxStatus. setCheckboxStatus does not
 * refresh the grid, so the caller must call notifyDataSetChanged after it.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's grid (EviAlbumActivity): the photos, then one add slot. In edit mode each photo
 * shows a check mark that follows the grid's checked positions (the row's activated state).
 */
public class AlbumAdapter extends BaseAdp {
    /**
     * Never null: setPhotoData replaces null with an empty list, so getCount is at least 1.
     */
    private List<Item> photos = new ArrayList<>();
    private boolean checkboxStatus;

    public AlbumAdapter(Context context) {
        super(context);
    }

    public void setPhotoData(List<Item> photos) {
        this.photos = photos != null ? photos : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setCheckboxStatus(boolean checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    @Override
    public int getCount() {
        // One more than the number of photos, for the add slot. With 4 photos there are 5 cells:
        // positions 0–3 are photos and 4 is the slot.
        return photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add slot has no item and yields null.
        return position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.item_album, parent, false);
        ImageView photo = view.findViewById(R.id.iv_photo);
        boolean addSlot = position == photos.size();
        if (addSlot) {
            Utils.setLocalImg(context, photo, R.mipmap.ic_shop_add);
        } else {
            Utils.setImg(context, photo, photos.get(position).photo);
        }
        // Views are recycled, so visibility is set on every call. The add slot never shows a
        // check, even in edit mode.
        view.findViewById(R.id.iv_check).setVisibility(checkboxStatus && !addSlot ? View.VISIBLE : View.GONE);
        return view;
    }
}
