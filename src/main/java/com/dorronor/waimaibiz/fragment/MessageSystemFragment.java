package com.dorronor.waimaibiz.fragment;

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
import com.dorronor.waimaibiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows system messages (type 4) in a list with paging, and reports unread counts to the host
 * activity or the listener.
 */
public class MessageSystemFragment extends CustomerBaseFragment {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    private MessageAdapter adapter;
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;
    private int pageNum = 1;
    private int p = 0;
    Data data;
    private MessageManagerFragment.ShowOrderNumberListener showOrderNumberListener;
    /**
     * Unread system-message count. It is set from sysmsg_count on each load.
     */
    private int count = 0;

    @Override
    public void readAllMsg() {
        // An empty msg_id makes requestRead add is_all and type 4, so the request covers all
        // system messages.
        requestRead("biz/shop/msg/read", "");
    }

    public void setShowOrderNumberListener(MessageManagerFragment.ShowOrderNumberListener showOrderNumberListener) {
        this.showOrderNumberListener = showOrderNumberListener;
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
                pageNum = 1;
                // Going back to page 1 makes the success callback replace the list instead of
                // appending to it.
                requestData("biz/shop/msg/items", 4, pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum++;
                requestData("biz/shop/msg/items", 4, pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
        // This is set only after the adapter and refresh listener are wired, so lazyLoad never
        // starts a refresh on a bare layout.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        //如果没有准备好或者已加载 则不进行加载
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Also skips when a later page is current, so the automatic start only ever loads page 1.
        if (!isPrepared || !isVisible || !(pageNum == 1)) {
            return;
        }
        refreshLayout.startRefresh();
    }


    public void requestRead(String api, String msg_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg_id", msg_id);
            // is_all and type are sent only for read-all. A single read sends just msg_id.
            if (TextUtils.isEmpty(msg_id)) {
                jsonObject.put("is_all", "1");
                jsonObject.put("type", "4");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns before the progress dialog is shown, so a detached fragment leaves no dialog
        // open.
        if (getActivity() == null) {
            return;
        }
        String jsonData = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(api, jsonData, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // An exception while marking the row, such as p outside the list, is logged, and
                // the count update and refresh still run.
                try {
                    List<Item> datas = adapter.getDatas();
                    Item item = datas.get(p);
                    item.is_read = "1";
                    datas.set(p, item);
                    adapter.setDatas(datas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                // Keeps count from going below zero.
                if (count > 0) {
                    count--;
                }
                // The system count goes in the fourth slot. The other three counts come from the
                // last loaded page.
                if (data != null) {
                    showMessageNum(data.odrmsg_count, data.pijmsg_count, data.tsumsg_count, count + "");
                }
                refreshLayout.startRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
                if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void goLogin() {
                // Hands the login request to Utils.goLogin with the current activity.
                Utils.goLogin(getActivity());
            }
        });

    }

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
                if (pageNum != MessageSystemFragment.this.pageNum) {
                    return;
                }
                mHasLoadedOnce = true;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                data = response.data;
                // Replies for a page other than the current one are dropped above, so whether to
                // replace or append follows the page this reply was for.
                if (MessageSystemFragment.this.pageNum == 1) {
                    adapter.setDatas(data.items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(data.items);
                    adapter.notifyDataSetChanged();
                }
                // Integer.parseInt throws NumberFormatException unless sysmsg_count is a plain
                // integer string.
                count = Integer.parseInt(data.sysmsg_count);
                showMessageNum(data.odrmsg_count, data.pijmsg_count, data.tsumsg_count, data.sysmsg_count);
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (pageNum > 1 && MessageSystemFragment.this.pageNum == pageNum) {
                    MessageSystemFragment.this.pageNum--;
                }
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });

    }

    public void showMessageNum(String orderNum, String evaluationNum, String complNum, String sysNum) {
        // The activity takes precedence. The listener is called only when the host is not a
        // MessageManagerActivity.
        if (getActivity() instanceof MessageManagerActivity) {
            ((MessageManagerActivity) getActivity()).showMessageNum(orderNum, evaluationNum, complNum, sysNum);
        }else if (showOrderNumberListener != null) {
            showOrderNumberListener.showMessageNum(orderNum, evaluationNum, complNum, sysNum);
        }
    }
}
