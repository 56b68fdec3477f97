/*
 * Shows subcategory titles in a list, with an optional checkbox and an edit icon on each row. On
 * every bind, the flage switch set by setCheckboxStatus decides whether the checkbox is shown.
 * Taps on the edit icon are passed to the host as "repair" together with the row position.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;

public class SubclassCategoryManagerAdapter extends BaseAdp {
    OnChangeListener changeListener;
    public String father;
    /**
     * Takes effect only for rows bound after it changes. setCheckboxStatus does not refresh the
     * list, so callers must call notifyDataSetChanged to update rows already on screen.
     */
    private boolean flage = false;


    public SubclassCategoryManagerAdapter(Context context) {
        super(context);


    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_subclass_category, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind in both directions, because a recycled row may still
        // carry the other state.
        if (flage) {
            viewHolder.checkbox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkbox.setVisibility(View.GONE);
        }
        final Item item = (Item) getDatas().get(position);
        viewHolder.tvCategory.setText(item.title);

        // The listener is reattached on each bind so the captured position matches the Item now
        // shown. changeListener must be set before any tap, since it is called without a null
        // check.
        viewHolder.ivRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeListener.change("repair", position);
            }
        });

        return convertView;
    }

    public void setfater(String father) {
        this.father = father;
    }

    /**
     * Only stores the flag; see the note on flage.
     */
    public void setCheckboxStatus(boolean flage) {
        this.flage = flage;
    }

    public interface OnChangeListener {
        void change(String type, int position);
    }


    static
    class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.iv_repair)
        ImageView ivRepair;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
