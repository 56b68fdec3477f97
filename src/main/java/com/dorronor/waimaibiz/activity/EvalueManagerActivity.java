/*
 * Lists the shop's evaluations page by page in a pull-to-refresh list. The refresh and load-more
 * gestures only set pageNum. requestData sends that page, replaces the rows for page 1 and appends
 * them for later pages. Both of its callbacks end the refresh and load-more spinners.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.ShopEvaluationAdapter;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop's evaluations (biz/waimai/comment/items), paged, through ShopEvaluationAdapter, whose
 * rows open EvaluationReplyActivity. Page 1 reloads each time the screen shows, so a reply just
 * sent appears in its row.
 */
public class EvalueManagerActivity extends BaseActivity {
    private ShopEvaluationAdapter adapter;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * The page to fetch next. It goes back by one when a later page fails, so the next load-more
     * asks for the same page again.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalue_manager);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.评价管理);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        adapter = new ShopEvaluationAdapter(this);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum++;
                requestData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLayout.startRefresh();
    }

    private void requestData() {
        // The page is captured before the call because pageNum may change while the request runs;
        // the callbacks compare the two.
        final int page = pageNum;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/waimai/comment/items", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both spinners are ended, whichever gesture started the request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (!"0".equals(response.error)) {
                    // Rolls back only if no newer gesture changed pageNum in the meantime. For
                    // example, a failed page 3 sets pageNum back to 2, but a refresh that has
                    // reset it to 1 is left alone.
                    if (page > 1 && pageNum == page) pageNum--;
                    ToastUtil.show(EvalueManagerActivity.this, response.message);
                    return;
                }
                if (page == 1) {
                    // Page 1 replaces the rows, so a refresh drops what earlier pages added.
                    adapter.setDatas(response.data.items);
                } else {
                    adapter.appendDatas(response.data.items);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (page > 1 && pageNum == page) pageNum--;
                ToastUtil.show(EvalueManagerActivity.this, msg);
            }
        });
    }
}
