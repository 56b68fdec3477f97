package com.dorronor.waimaibiz.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.BaseResponse;
import com.common.listener.BaseListener;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.ComTitleAdapter;
import com.dorronor.waimaibiz.adapter.WechatMsgAdapter;
import com.dorronor.waimaibiz.fragment.CustomerBaseFragment;
import com.dorronor.waimaibiz.fragment.MessageComplainFragment;
import com.dorronor.waimaibiz.fragment.MessageEvaluationFragment;
import com.dorronor.waimaibiz.fragment.MessageOrderFragment;
import com.dorronor.waimaibiz.fragment.MessageSystemFragment;
import com.dorronor.waimaibiz.model.MessageBean;
import com.dorronor.waimaibiz.model.MessageListBean;
import com.dorronor.waimaibiz.utils.HttpUtils;
import com.dorronor.waimaibiz.utils.OnRequestSuccess;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message screen with two tabs. The title tab shows four category pages in a pager; the chat tab
 * shows a paged, pull-to-refresh message list.
 */
public class MessageManagerActivity extends BaseActivity {
    private static final String TAG = "jyw";
    ImageView titleBack;
    TextView titleName;
    TextView mTvChatTitle;
    TextView mTvRightTitle;
    TextView orderInfoMsg;
    LinearLayout orderInfo;
    TextView evaluateInfoMsg;
    LinearLayout evaluateInfo;
    TextView complaintInfoMsg;
    LinearLayout complaintInfo;
    LinearLayout llQun;
    LinearLayout llDef;
    TextView systemInfoMsg;
    LinearLayout systemInfo;
    NoSlideViewPager viewPager;
    SmartRefreshLayout srlRefresh;
    RecyclerView rvChatMessage;
    private List<Fragment> fragments = new ArrayList<>();
    private ComTitleAdapter comTitleAdapter;
    /**
     * Pager index shown first; 0 is the order page.
     */
    private int num = 0;//初始显示的item
    private WechatMsgAdapter chatAdapter;
    private boolean mIsWechatShow = false;
    /**
     * 1-based page of the chat list. It is reset to 1 on refresh and on a tab switch, and
     * incremented on load-more.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must happen before initView, which reads every bound view.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Wires the listeners, builds the four pages, and ends by selecting the chat tab, which
     * triggers the first load.
     */
    private void initView() {
        titleName.setText(R.string.消息管理);
        titleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTitleStatus(1);
            }
        });
        mTvChatTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTitleStatus(2);
            }
        });
        mTvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readAllMsg();
            }
        });

        chatAdapter = new WechatMsgAdapter(this);
        rvChatMessage.setLayoutManager(new LinearLayoutManager(this));
        rvChatMessage.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new BaseListener<MessageBean>() {
            @Override
            public void onItemClick(int position, MessageBean itemData) {
                Utils.goChatPage(MessageManagerActivity.this, itemData);
            }
        });
        // These indices must match the order the fragments are added below: 0 order, 1 evaluation,
        // 2 complaint, 3 system.
        orderInfo.setOnClickListener(new OnTitleClickListener(0));
        evaluateInfo.setOnClickListener(new OnTitleClickListener(1));
        complaintInfo.setOnClickListener(new OnTitleClickListener(2));
        systemInfo.setOnClickListener(new OnTitleClickListener(3));
        fragments.add(new MessageOrderFragment());
        fragments.add(new MessageEvaluationFragment());
        fragments.add(new MessageComplainFragment());
        fragments.add(new MessageSystemFragment());

        comTitleAdapter = new ComTitleAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(comTitleAdapter);
        // A limit of 3 with four pages keeps every page alive, so switching tabs never recreates a
        // fragment.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(num, false);

        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so onSuccess clears the list before adding items.
                currentPage = 1;
                Log.d(TAG, "onRefresh: 请求数据" + currentPage);
                requestData();
            }
        });

        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page, and its items are appended to the list.
                currentPage++;
                Log.d(TAG, "onRefresh: 请求数据" + currentPage);
                requestData();
            }
        });

        // Must run after the refresh listeners are set, because changeTitleStatus calls
        // autoRefresh.
        changeTitleStatus(2);
    }

    /**
     * Acts on whichever category page is current. Every fragment in the list must be a
     * CustomerBaseFragment, or the cast throws.
     */
    public void readAllMsg() {
        int currentItem = viewPager.getCurrentItem();
        ((CustomerBaseFragment) fragments.get(currentItem)).readAllMsg();
    }

    /**
     * Posts the current page number; the response fills the chat list.
     */
    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrlWithBaseResponse(this,
                "biz/waimai/msg/getmsgstatic",
                jsonObject.toString(),
                true,
                new OnRequestSuccess<BaseResponse<MessageListBean>>() {

                    @Override
                    public void onSuccess(String url, BaseResponse<MessageListBean> data) {
                        super.onSuccess(url, data);
                        // Page 1 replaces the list; later pages append to it.
                        if (currentPage == 1) {
                            chatAdapter.clearData();
                        }
                        List<MessageBean> items = data.data.items;
                        if (null != items && items.size() > 0) {
                            chatAdapter.addData(items);
                        } else {
                            if (currentPage == 1) {

                            }
                        }
                        chatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();
                    }
                });
    }

    /**
     * A value of 1 selects the title tab, which shows the category pager. Any other value selects
     * the chat tab. Both reset to page 1 and auto-refresh.
     */
    private void changeTitleStatus(int titleIndex) {
        Drawable drawable = getDrawable(R.drawable.msgtitle_bottom_line);
        // A compound drawable is drawn only once its bounds are set; this uses the drawable's
        // natural size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (titleIndex == 1) {
            titleName.setCompoundDrawables(null, null, null, drawable);
            mTvChatTitle.setCompoundDrawables(null, null, null, null);
            // The selected tab gets 17sp and white; the other gets 16sp and the unselected color.
            titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTvChatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            titleName.setTextColor(ContextCompat.getColor(this, R.color.white));
            mTvChatTitle.setTextColor(ContextCompat.getColor(this, R.color.msglist_unselected_textcolor));
            llDef.setVisibility(View.VISIBLE);
            llQun.setVisibility(View.GONE);
            mIsWechatShow = false;
        } else {
            titleName.setCompoundDrawables(null, null, null, null);
            mTvChatTitle.setCompoundDrawables(null, null, null, drawable);
            titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvChatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            titleName.setTextColor(ContextCompat.getColor(this, R.color.msglist_unselected_textcolor));
            mTvChatTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            llDef.setVisibility(View.GONE);
            llQun.setVisibility(View.VISIBLE);
            mIsWechatShow = true;
        }
        currentPage = 1;
        srlRefresh.autoRefresh();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }

    /**
     * Each count is a decimal string. A value below 1 hides the badge, a value above 99 shows
     * "99+", and anything else shows as given. For example, "0" hides, "42" shows "42", and "150"
     * shows "99+". A non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    public void showMessageNum(String orderNum, String evaluationNum, String complNum, String sysNum) {

        if (Integer.parseInt(orderNum) < 1) {
            orderInfoMsg.setVisibility(View.GONE);
        } else {
            orderInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(orderNum) > 99) {
                orderInfoMsg.setText("99+");
            } else {
                orderInfoMsg.setText(orderNum);
            }
        }

        if (Integer.parseInt(evaluationNum) < 1) {
            evaluateInfoMsg.setVisibility(View.GONE);
        } else {
            evaluateInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(evaluationNum) > 99) {
                evaluateInfoMsg.setText("99+");
            } else {
                evaluateInfoMsg.setText(evaluationNum);
            }
        }

        if (Integer.parseInt(complNum) < 1) {
            complaintInfoMsg.setVisibility(View.GONE);
        } else {
            complaintInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(complNum) > 99) {
                complaintInfoMsg.setText("99+");
            } else {
                complaintInfoMsg.setText(complNum);
            }
        }

        if (Integer.parseInt(sysNum) < 1) {
            systemInfoMsg.setVisibility(View.GONE);
        } else {
            systemInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(sysNum) > 99) {
                systemInfoMsg.setText("99+");
            } else {
                systemInfoMsg.setText(sysNum);
            }
        }
    }

    /**
     * Switches the pager to a fixed page without animation.
     */
    public class OnTitleClickListener implements View.OnClickListener {

        private int index = 0;

        public OnTitleClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index, false);
        }
    }

}
