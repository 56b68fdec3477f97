/*
 * Shows a paged list of type-1 messages with pull-to-refresh and automatic load-more, and marks
 * messages read on the server. onActivityCreated runs initData, which wires the adapter, the row
 * clicks and the refresh listeners, then calls lazyLoad to start the first refresh once the
 * fragment is prepared and visible. Refresh and load-more both go through requestData, which
 * tracks the current page in pageNum and drops replies for other pages. requestRead marks one
 * message or all of them read, then starts a new refresh. Unread counts from the last reply go to
 * the host activity and the optional listener through showMessageNum.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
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

public class MessageOrderFragment extends CustomerBaseFragment {


    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Optional; showMessageNum checks it for null before calling it.
     */
    private MessageManagerFragment.ShowOrderNumberListener showOrderNumberListener;


    public void setShowOrderNumberListener(MessageManagerFragment.ShowOrderNumberListener showOrderNumberListener) {
        this.showOrderNumberListener = showOrderNumberListener;
    }

    private MessageManagerActivity activity;
    private MessageAdapter adapter;
    /**
     * Becomes true only at the end of initData, so a lazyLoad that runs before the views and
     * adapter are set up returns early.
     */
    private boolean isPrepared = false;
    /**
     * Set by the first reply for the current page; after that, lazyLoad no longer starts a
     * refresh.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * The current 1-based page. It is reset to 1 on refresh, raised on load-more, and lowered
     * again when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Last successful reply. It stays null until one arrives; requestRead's success handler reuses
     * its other three counts.
     */
    Data data;
    /**
     * Position of the last clicked row; requestRead's success handler flips that row to read.
     */
    private int p = 0;
    /**
     * Unread count parsed from odrmsg_count and lowered by one after each successful read request.
     */
    private int count = 0;

    @Override
    public void readAllMsg() {
        // An empty msg_id makes requestRead add is_all=1 and type=1, so the request covers every
        // message of this type.
        requestRead("biz/shop/msg/read", "");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }




    private void initData() {
        // activity stays null for any other host, and showMessageNum then only notifies the
        // listener.
        if (getActivity() instanceof MessageManagerActivity) {
            activity = (MessageManagerActivity) getActivity();
        }
        adapter = new MessageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                p = position;
                Item item = (Item) adapter.getDatas().get(position);
                if (item.is_read.equals("0")) {//未读消息，但是阅读了之后要变成已读
                    requestRead("biz/shop/msg/read", item.msg_id);
                }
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
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // pageNum is set before the request so that requestData's reply can be matched
                // against it.
                pageNum = 1;
                requestData("biz/shop/msg/items", 1, pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum++;
                requestData("biz/shop/msg/items", 1, pageNum);
            }
        });
        // Scrolling to the bottom triggers onLoadMore without an explicit pull.
        refreshLayout.setAutoLoadMore(true);
        isPrepared = true;
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        //如果没有准备好或者已加载 则不进行加载
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Even before any load has succeeded, a refresh is only started while the list is on its
        // first page.
        if (!isPrepared || !isVisible || !(pageNum == 1)) {
            return;
        }
        refreshLayout.startRefresh();
    }

    /**
     * Marks one message read, or all of them when msg_id is empty, behind a progress dialog that
     * both callbacks dismiss.
     */
    public void requestRead(String api, String msg_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg_id", msg_id);
            if (TextUtils.isEmpty(msg_id)) {
                jsonObject.put("is_all", "1");
                jsonObject.put("type", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Context context = getContext();
        // With the fragment detached, this returns before the dialog is shown, so no request is
        // sent.
        if (context == null) {
            return;
        }
        String jsonData = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(context);
        HttpRequestUtil.httpRequest(api, jsonData, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                List<Item> datas = adapter.getDatas();
                // The list may have shrunk since the click. For example, with p=5 and 3 items, the
                // row update is skipped while the counts are still refreshed.
                if (p < datas.size()) {
                    Item item = datas.get(p);
                    item.is_read = "1";
                    datas.set(p, item);
                    adapter.setDatas(datas);
                }
                adapter.notifyDataSetChanged();
                count--;
                if (data != null) {
                    showMessageNum(count + "", data.pijmsg_count, data.tsumsg_count, data.sysmsg_count);
                }
                // Reloads page 1 so the server's read state and counts replace the local edits.
                refreshLayout.startRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
                if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The pageNum parameter is captured by the callbacks and compared with the field, which may
     * have changed while the request was in flight.
     */
    public void requestData(String api, int model, final int pageNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", pageNum);
            jsonObject.put("type", model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Drops stale replies. For example, if a refresh sets the field to 1 while a
                // page-3 load is pending, the page-3 reply is ignored.
                if (pageNum != MessageOrderFragment.this.pageNum) {
                    return;
                }
                mHasLoadedOnce = true;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                data = response.data;
                // Replies for a page other than the current one are dropped above, so whether to
                // replace or append follows the page this reply was for.
                if (MessageOrderFragment.this.pageNum == 1) {
                    adapter.setDatas(data.items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(data.items);
                    adapter.notifyDataSetChanged();
                }
                count = Integer.parseInt(data.odrmsg_count);
                showMessageNum(data.odrmsg_count, data.pijmsg_count, data.tsumsg_count, data.sysmsg_count);
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Rolls back a failed load-more so the next one retries the same page. For
                // example, page 3 fails, pageNum goes back to 2, and the next onLoadMore asks for
                // 3 again. This happens only if no newer refresh or load-more has changed pageNum.
                if (pageNum > 1 && MessageOrderFragment.this.pageNum == pageNum) {
                    MessageOrderFragment.this.pageNum--;
                }
            }
        });


    }

    /**
     * Forwards the four counts to the host activity and the listener, each only if it is set.
     */
    public void showMessageNum(String orderNnm, String evaluationNum, String complNum, String sysNum) {
        if (activity != null) {
            activity.showMessageNum(orderNnm, evaluationNum, complNum, sysNum);
        }
        if (showOrderNumberListener != null) {
            showOrderNumberListener.showMessageNum(orderNnm, evaluationNum, complNum, sysNum);
        }
    }
}
