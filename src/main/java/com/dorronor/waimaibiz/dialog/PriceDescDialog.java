/*
 * Shows price breakdown groups full screen, with one vertical RecyclerView per group and a thin
 * gray divider between groups. Groups are appended with setData and read only in onCreate, so they
 * must be supplied before the dialog is first shown. The last group's items are recolored before
 * their adapter is built. The close icon dismisses the dialog.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.biz.httputils.mode.PriceItemModel;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.PriceDescAdapter;

import java.util.ArrayList;
import java.util.List;

public class PriceDescDialog extends Dialog {
    private Unbinder unbinder;
    LinearLayout llContainerVertical;
    private Context context ;
    private List<List<PriceItemModel>> data;
    /**
     * These are the pixel sizes for 1dp and 16dp at the device density; at density 3.0 they are 3
     * and 48.
     */
    private int dividerHeight;
    private int margin;
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss() ;
    }

    public PriceDescDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context ;
        data = new ArrayList<>(10);
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getContext().getResources().getDisplayMetrics());
        margin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f , getContext().getResources().getDisplayMetrics());
    }

    /**
     * This appends rather than replaces, so two calls show the groups of both lists, and null or
     * empty input is ignored. The outer list is copied, but the item objects stay shared with the
     * caller.
     */
    public PriceDescDialog setData(List<List<PriceItemModel>> data ){
        if(data != null && data.size()>0){
            this.data.addAll(data);
        }
        return this ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_price_desc_layout);
        unbinder= ButterKnife.bind(this, this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With three groups the container gets RecyclerView, divider, RecyclerView, divider,
        // RecyclerView; with no data it stays empty.
        for(int i= 0 ;i<data.size();i++){
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(getLayoutParamsForRv());
            llContainerVertical.addView(recyclerView);
            if(i<data.size()-1)
                llContainerVertical.addView(getDividerView());
            if(i==data.size()-1){
                // The colour is set on the caller's own model objects, so they keep it after the
                // dialog closes.
                for (PriceItemModel priceItemModel : data.get(data.size() - 1)) {
                    priceItemModel.setColorStr("#F15533");
                }
            }
            // Each group gets its own manager and adapter, because a layout manager cannot serve
            // two RecyclerViews.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            PriceDescAdapter adapter = new PriceDescAdapter(context, data.get(i));
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }

    }

    private View getDividerView(){
        View view = new View(getContext());
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F6F6F6));
        view.setLayoutParams(getLayoutParamsForDivider());
        return view;
    }

    private LinearLayout.LayoutParams getLayoutParamsForRv(){
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private LinearLayout.LayoutParams getLayoutParamsForDivider(){
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
        // Adds 16dp of spacing above and below the 1dp line.
        linearLayoutParams.bottomMargin=margin;
        linearLayoutParams.topMargin=margin;
        return linearLayoutParams;
    }

}
