package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView/GridView adapters: holds the rows' data; subclasses make the rows.
 */
public abstract class BaseAdp extends BaseAdapter {
    protected Context context;
    protected LayoutInflater mInflater;
    private List datas = new ArrayList();

    public BaseAdp(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public List getDatas() {
        return datas;
    }

    /** Replaces the rows (null means none); call notifyDataSetChanged afterwards. */
    public void setDatas(List datas) {
        this.datas = datas != null ? datas : new ArrayList();
    }

    /** Adds rows after the present ones (a next page); call notifyDataSetChanged afterwards. */
    @SuppressWarnings("unchecked")
    public void appendDatas(List more) {
        if (more != null) {
            datas = new ArrayList(datas);
            datas.addAll(more);
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
