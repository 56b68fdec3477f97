package com.dorronor.waimaibiz.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.MessageManagerActivity;
import com.dorronor.waimaibiz.adapter.MessageAdapter;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the shop's messages requested with type 2, paged through a pull-to-refresh layout, and
 * passes the unread counts of every message kind to the host. The evaluation count is kept in
 * count so a single read can lower it without waiting for a reload.
 */
public class MessageEvaluationFragment extends CustomerBaseFragment {

    ListView listView;
    TwinklingRefreshLayout refreshLayout;

    private MessageAdapter adapter;
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;
    private int pageNum = 1;
    /**
     * Position of the last tapped row; the requestRead success handler marks this row as read.
     */
    private int p = 0;
    private int count = 0;
    private MessageManagerFragment.ShowOrderNumberListener showOrderNumberListener;

    Data data;

    public void setShowOrderNumberListener(MessageManagerFragment.ShowOrderNumberListener showOrderNumberListener) {
        this.showOrderNumberListener = showOrderNumberListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        // initData needs the views bound here, so this must run before onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void readAllMsg() {
        // An empty msg_id makes requestRead add is_all and the type, so every message of this kind
        // is marked read.
        requestRead("biz/shop/msg/read", "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }


    private void initData() {
        adapter = new MessageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                p = position;
                // Only unread rows ("0") send a request; is_read must not be null here.
                Item item = (Item) adapter.getDatas().get(position);
                if (item.is_read.equals("0"))
                requestRead("biz/shop/msg/read", item.msg_id);
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Back to page 1 so the success handler replaces the list instead of appending.
                pageNum = 1;
                requestData("biz/shop/msg/items", 2, pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Incremented before the call; the success handler uses the page sent to choose
                // append over replace.
                pageNum++;
                requestData("biz/shop/msg/items", 2, pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
        // Set only after the listeners exist, so lazyLoad cannot start a refresh nobody handles.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The first refresh fires only while visible, after initData, before any successful load
        // and while on page 1.
        if (!isVisible || mHasLoadedOnce || !isPrepared || pageNum != 1) {
            return;
        }
        refreshLayout.startRefresh();
    }

    public void requestRead(String url, String msg_id) {

        JSONObject jsonObject = new JSONObject();
        try {
            // TextUtils.isEmpty treats null and "" alike, so both mean mark all.
            jsonObject.put("msg_id", msg_id);
            if (TextUtils.isEmpty(msg_id)) {
                jsonObject.put("is_all", "1");
                jsonObject.put("type", "2");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog needs an activity; when detached nothing is sent.
        if (getActivity()==null)
            return;
        String json = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {

                    @Override
                    public void onSuccess(BizResponse response) {
                        ProgressDialogUtil.dismiss();
                        try {
                            // Exceptions here, such as p beyond the current list, are swallowed so
                            // the count update and reload still run.
                            List items = adapter.getDatas();
                            Item item = (Item) items.get(p);
                            item.is_read = "1";
                            items.set(p, item);
                            adapter.setDatas(items);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        // Never goes below zero.
                        if (count > 0)
                            count -= 1;
                        // Only the evaluation slot uses the local count; the others reuse the last
                        // list response, so data is set only after a list has loaded.
                        if (data != null)
                            showMessageNum(data.odrmsg_count, count + "", data.tsumsg_count, data.sysmsg_count);
                        // Reloads page 1 so the list matches the server; after mark-all only row p
                        // is changed above.
                        refreshLayout.startRefresh();
                    }

                    @Override
                    public void onFailure(int status, String message) {
                        ProgressDialogUtil.dismiss();
                    }
                }
        );
    }


    public void requestData(String url, int type, final int page) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {

                    @Override
                    public void onSuccess(BizResponse response) {
                        mHasLoadedOnce = true;
                        // One callback serves both refresh and load more, so both indicators are
                        // stopped.
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        data = response.data;
                        if (page == 1) {
                            adapter.setDatas(data.items);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.appendDatas(data.items);
                            adapter.notifyDataSetChanged();
                        }
                        // pijmsg_count must be a decimal integer string; Integer.parseInt throws
                        // NumberFormatException otherwise.
                        count = (Integer.parseInt(data.pijmsg_count));
                        showMessageNum(data.odrmsg_count, data.pijmsg_count, data.tsumsg_count, data.sysmsg_count);
                    }

                    @Override
                    public void onFailure(int status, String message) {
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        if (page > 1 && pageNum == page)
                            pageNum--;
                    }
                }
        );
    }

    /**
     * Counts go to a host MessageManagerActivity if there is one, else to the listener; with
     * neither they are dropped.
     */
    public void showMessageNum(String orderNum, String evaluationNum, String complNum, String sysNum) {
        if (getActivity() instanceof MessageManagerActivity)
            ((MessageManagerActivity) getActivity()).showMessageNum(orderNum, evaluationNum, complNum, sysNum);
        else if (showOrderNumberListener != null) {
            showOrderNumberListener.showMessageNum(orderNum, evaluationNum, complNum, sysNum);
        }
    }
}
