/*
 * Builds square ImageViews of photo_size pixels in code rather than from a layout, and loads the
 * url at each position into them through Utils.setImg.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dorronor.waimaibiz.utils.Utils;

/**
 * Grid of photo thumbnails from their addresses (setDatas with the list of urls).
 */
public class PhotoAdapter extends BaseAdp {

    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is always one of the ImageViews built below, so the cast holds.
        // On the first call it is null, and a new one is built.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // The same dimension is used for width and height to keep every cell square.
            // AbsListView.LayoutParams is the parameter type that list and grid children take.
            int size = context.getResources().getDimensionPixelSize(com.dorronor.waimaibiz.R.dimen.photo_size);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Utils.setImg(context, imageView, (String) getItem(position));
        return imageView;
    }
}
