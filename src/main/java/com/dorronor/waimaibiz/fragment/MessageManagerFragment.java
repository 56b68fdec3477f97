/*
 * Drives a message screen with four top tabs picked through changeTitleStatus 1 to 4, each
 * highlighting its tab and showing exactly one of llDef, llQun, llMeituan or llEleme. A
 * NoSlideViewPager holds four child fragments, switched by the category rows, which report unread
 * counts back through showMessageNum and receive read-all requests through readAllMsg. Tabs 2 to 4
 * each own a SmartRefreshLayout, RecyclerView and adapter filled page by page from a POST request,
 * all sharing the one currentPage counter. onCreateView must bind the views before onViewCreated
 * runs initView, and String events from EventBus trigger list refreshes.
 */
package com.dorronor.waimaibiz.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.BaseResponse;
import com.common.listener.BaseListener;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.ComTitleAdapter;
import com.dorronor.waimaibiz.adapter.ElemeMsgAdapter;
import com.dorronor.waimaibiz.adapter.MeituanMsgAdapter;
import com.dorronor.waimaibiz.adapter.WechatMsgAdapter;
import com.dorronor.waimaibiz.model.ElemeMessageBean;
import com.dorronor.waimaibiz.model.MeituanMessageBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 消息管理类
 */

public class MessageManagerFragment extends Fragment {

    /**
     * Log tag for the paging messages written by srlRefresh's listeners.
     */
    private static final String TAG = "jyw";
    @BindView(R.id.back_iv)
    ImageView titleBack;
    @BindView(R.id.tv_meituan)
    TextView tvMeituan;
    @BindView(R.id.tv_eleme)
    TextView tvEleme;
    @BindView(R.id.title_tv)
    TextView titleName;
    @BindView(R.id.tv_chat_title)
    TextView mTvChatTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.orderInfo_msg)
    TextView orderInfoMsg;
    @BindView(R.id.orderInfo)
    LinearLayout orderInfo;
    @BindView(R.id.evaluateInfo_msg)
    TextView evaluateInfoMsg;
    @BindView(R.id.evaluateInfo)
    LinearLayout evaluateInfo;
    @BindView(R.id.complaintInfo_msg)
    TextView complaintInfoMsg;
    @BindView(R.id.complaintInfo)
    LinearLayout complaintInfo;
    @BindView(R.id.ll_meituan)
    LinearLayout llMeituan;
    @BindView(R.id.ll_eleme)
    LinearLayout llEleme;
    @BindView(R.id.ll_qun)
    LinearLayout llQun;
    @BindView(R.id.ll_def)
    LinearLayout llDef;
    @BindView(R.id.systemInfo_msg)
    TextView systemInfoMsg;
    @BindView(R.id.systemInfo)
    LinearLayout systemInfo;
    @BindView(R.id.info_viewpager)
    NoSlideViewPager viewPager;
    /**
     * Pager pages in fixed order: 0 order, 1 evaluation, 2 complaint, 3 system; the
     * OnTitleClickListener indexes and the cast in readAllMsg depend on this order and on every
     * entry being a CustomerBaseFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Page the pager opens on in initView; 0 selects the order page.
     */
    private int num = 0;
    private ComTitleAdapter comTitleAdapter;
    @BindView(com.qingquwm.waimaibiz.R.id.srlRefresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rvChatMessage)
    RecyclerView rvChatMessage;
    @BindView(R.id.srlRefreshMeituan)
    SmartRefreshLayout srlRefreshMeituan;
    @BindView(R.id.rvChatMessageMeituan)
    RecyclerView rvChatMessageMeituan;
    @BindView(R.id.srlRefreshEleme)
    SmartRefreshLayout srlRefreshEleme;
    @BindView(R.id.rvChatMessageEleme)
    RecyclerView rvChatMessageEleme;
    /**
     * 适配器
     */
    private WechatMsgAdapter chatAdapter;
    /**
     * One adapter per chat list: chatAdapter feeds rvChatMessage, meituanMsgAdapter feeds
     * rvChatMessageMeituan and elemeMsgAdapter feeds rvChatMessageEleme; each is created in
     * initView and cleared or extended only by its own request method.
     */
    private MeituanMsgAdapter meituanMsgAdapter;
    private ElemeMsgAdapter elemeMsgAdapter;
    /**
     * 当前是否显示微信聊天列表
     */
    private boolean mIsWechatShow = false;
    /**
     * 当前页数
     */
    private int currentPage = 1;

    /**
     * 设置显示消息数量的地方
     */
    public interface ShowOrderNumberListener {
        /**
         * 显示相关页面消息数量
         */
        void showMessageNum(String order, String evaluation, String compl, String
                system);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_manager_layout, null);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Sets up the screen and then subscribes to the default EventBus; the isRegistered check
     * matters because EventBus throws when the same subscriber registers twice, which a recreated
     * view would otherwise cause.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onViewCreated; after this no notification string reaches
        // onGetMessage.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Configures the whole screen in one pass: tab clicks, the three chat lists with their click
     * handlers, the four-page pager and the refresh listeners, then selects tab 3;
     * changeTitleStatus must come last because it calls autoRefresh, which relies on the listeners
     * set just above.
     */
    private void initView() {
        // INVISIBLE rather than GONE hides the back icon while keeping its space in the title bar.
        titleBack.setVisibility(View.INVISIBLE);
        titleName.setText(R.string.系统消息);
        titleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTitleStatus(1);
            }
        });
        mTvChatTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTitleStatus(2);
            }
        });
        tvMeituan.setOnClickListener(v -> changeTitleStatus(3));
        tvEleme.setOnClickListener(v -> changeTitleStatus(4));
        mTvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readAllMsg();
            }
        });
        // requireContext throws IllegalStateException when the fragment is detached; by
        // onViewCreated it is attached.
        chatAdapter = new WechatMsgAdapter(requireContext());
        meituanMsgAdapter = new MeituanMsgAdapter(requireContext());
        elemeMsgAdapter = new ElemeMsgAdapter(requireContext());
        rvChatMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChatMessage.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new BaseListener<MessageBean>() {
            @Override
            public void onItemClick(int position, MessageBean item) {
                // Each list opens the chat page for the tapped item through Utils.goChatPage,
                // which takes that list's bean type.
                Utils.goChatPage(getContext(), item);
            }
        });
        rvChatMessageMeituan.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChatMessageMeituan.setAdapter(meituanMsgAdapter);
        meituanMsgAdapter.setOnItemClickListener(new BaseListener<MeituanMessageBean>() {
            @Override
            public void onItemClick(int position, MeituanMessageBean item) {
                Utils.goChatPage(getContext(), item);
            }
        });
        rvChatMessageEleme.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChatMessageEleme.setAdapter(elemeMsgAdapter);
        elemeMsgAdapter.setOnItemClickListener(new BaseListener<ElemeMessageBean>() {
            @Override
            public void onItemClick(int position, ElemeMessageBean item) {
                Utils.goChatPage(getContext(), item);
            }
        });


        // The index given to each row is the position of its child in fragments: order 0,
        // evaluation 1, complaint 2, system 3.
        orderInfo.setOnClickListener(new OnTitleClickListener(0));
        evaluateInfo.setOnClickListener(new OnTitleClickListener(1));
        complaintInfo.setOnClickListener(new OnTitleClickListener(2));
        systemInfo.setOnClickListener(new OnTitleClickListener(3));

        MessageOrderFragment orderFragment = new MessageOrderFragment();
        // Each child gets showMessageNum as its ShowOrderNumberListener, so any of them can update
        // all four badge counts at once.
        orderFragment.setShowOrderNumberListener(this::showMessageNum);
        MessageEvaluationFragment evaluateFragment = new MessageEvaluationFragment();
        evaluateFragment.setShowOrderNumberListener(this::showMessageNum);
        MessageComplainFragment complainFragment = new MessageComplainFragment();
        complainFragment.setShowOrderNumberListener(this::showMessageNum);
        MessageSystemFragment systemFragment = new MessageSystemFragment();
        systemFragment.setShowOrderNumberListener(this::showMessageNum);

        fragments.add(orderFragment);
        fragments.add(evaluateFragment);
        fragments.add(complainFragment);
        fragments.add(systemFragment);
        comTitleAdapter = new ComTitleAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(comTitleAdapter);
        // With four pages, a limit of 3 covers all the other pages from any current one, so
        // switching rows does not tear down a child.
        viewPager.setOffscreenPageLimit(3);
        // false jumps to page num without a scroll animation.
        viewPager.setCurrentItem(num, false);

        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts paging at 1 so requestData's onSuccess clears chatAdapter
                // before adding; load-more instead advances the page, for example from 1 to 2, and
                // the new items are appended.
                currentPage = 1;
                Log.d(TAG, "onRefresh: 请求数据" + currentPage);
                requestData();
            }
        });
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                Log.d(TAG, "onRefresh: 请求数据" + currentPage);
                requestData();
            }
        });
        // The other two lists follow the same page rules with their own request methods, and each
        // still writes the one shared currentPage.
        srlRefreshMeituan.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            requestDataMeituan();
        });
        srlRefreshEleme.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            requestDataEleme();
        });
        srlRefreshMeituan.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;
            requestDataMeituan();
        });
        // Starts on tab 3, whose autoRefresh fires the srlRefreshMeituan refresh listener above
        // and so loads its page 1.
        changeTitleStatus(3);
    }

    /**
     * Forwards to whichever child the pager is showing; mTvRightTitle, its caller in this class,
     * is visible only in status 1. A child that is not a CustomerBaseFragment would throw
     * ClassCastException at the cast.
     */
    public void readAllMsg() {
        int currentItem = viewPager.getCurrentItem();
        ((CustomerBaseFragment) fragments.get(currentItem)).readAllMsg();
    }

    /**
     * Posts {"page": currentPage} to the message path and feeds chatAdapter; this response wraps
     * the list in data.items, while the other two requests receive the list itself as data.
     */
    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a literal key and an int does not reach the catch in practice; if it
        // did, the body would be sent as an empty object without a page.
        try {
            jsonObject.put("page", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "biz/waimai/msg/getmsgstatic";
        HttpUtils.postUrlWithBaseResponse(getContext(), url, jsonObject.toString(),     true,
                new OnRequestSuccess<BaseResponse<MessageListBean>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<MessageListBean> response) {
                        super.onSuccess(url, response);
                        // currentPage is read when the reply arrives, not when the request was
                        // sent. Page 1 replaces the list: a refresh returning 10 items shows 10, a
                        // load-more of page 2 returning 10 more shows 20, and an empty or null
                        // page leaves the list as it was.
                        if (currentPage == 1) {
                            chatAdapter.clearData();
                        }
                        List<MessageBean> data = response.data.items;
                        if (data != null && data.size() > 0) {
                            chatAdapter.addData(data);
                        } else {
                            if (currentPage > 1) {
                                //数据加载完
                            }
                        }
                        // Notifies the whole list after every reply, including an empty one, since
                        // a page-1 clear must also reach the view.
                        chatAdapter.notifyDataSetChanged();
                    }

                    // Finishes both indicators, so the same code ends either a pull-down or a
                    // load-more, whichever started this request.
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();
                    }
                });
    }

    /**
     * Same page handling as requestData, but the reply's data is the list itself and the results
     * go to meituanMsgAdapter and srlRefreshMeituan.
     */
    private void requestDataMeituan() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "biz/waimai/msg/getmsg_meituan";
        HttpUtils.postUrlWithBaseResponse(getContext(), url, jsonObject.toString(), true,
                new OnRequestSuccess<BaseResponse<List<MeituanMessageBean>>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<List<MeituanMessageBean>>
                            response) {
                        super.onSuccess(url, response);
                        if (currentPage == 1) {
                            meituanMsgAdapter.clearData();
                        }
                        List<MeituanMessageBean> data = response.data;
                        if (data != null && data.size() > 0) {
                            meituanMsgAdapter.addData(data);
                        } else {
                            if (currentPage > 1) {
                                //数据加载完
                            }
                        }
                        meituanMsgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        srlRefreshMeituan.finishLoadMore();
                        srlRefreshMeituan.finishRefresh();
                    }
                });
    }

    /**
     * Same handling for elemeMsgAdapter and srlRefreshEleme; its only caller is the
     * srlRefreshEleme refresh listener, which sets currentPage to 1 first, so on that path
     * onSuccess clears before adding.
     */
    private void requestDataEleme() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "biz/waimai/msg/getmsg_elm";
        HttpUtils.postUrlWithBaseResponse(getContext(), url, jsonObject.toString(),     true,
                new OnRequestSuccess<BaseResponse<List<ElemeMessageBean>>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<List<ElemeMessageBean>>
                            response) {
                        super.onSuccess(url, response);
                        if (currentPage == 1) {
                            elemeMsgAdapter.clearData();
                        }
                        List<ElemeMessageBean> data = response.data;
                        if (data != null && data.size() > 0) {
                            elemeMsgAdapter.addData(data);
                        } else {
                            if (currentPage > 1) {
                                //数据加载完
                            }
                        }
                        elemeMsgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        srlRefreshEleme.finishLoadMore();
                        srlRefreshEleme.finishRefresh();
                    }
                });
    }

    /**
     * Receives every String posted to the default EventBus on the main thread, where it may touch
     * views; the two notification strings autoRefresh their list, which runs its refresh listener
     * with page 1, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        if (message.equals("event_meituan_notification")) {
            srlRefreshMeituan.autoRefresh();
        } else if (message.equals("event_eleme_notification")) {
            srlRefreshEleme.autoRefresh();
        }
    }


    /**
     * Selects tab 1 to 4 and resets currentPage; any other value only loads the drawable and
     * resets the page. Tabs 2 to 4 also call autoRefresh on their list, while tab 1 shows the
     * read-all control instead.
     */
    private void changeTitleStatus(int status) {
        Drawable drawableTemp = getContext().getDrawable(R.drawable.msgtitle_bottom_line);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its minimum size first; with unset, zero-size bounds the underline would not show.
        drawableTemp.setBounds(0, 0, drawableTemp.getMinimumWidth(),
                drawableTemp.getMinimumHeight());
        // Reset before the branches so the autoRefresh below, and any later load-more, start from
        // page 1.
        currentPage = 1;
        // Each branch applies the same pattern: the chosen tab gets the underline, 17sp and black,
        // and the other three get no drawable, 16sp and the unselected color.
        if (status == 1) {
            titleName.setCompoundDrawables(null, null, null, drawableTemp);
            mTvChatTitle.setCompoundDrawables(null, null, null, null);
            tvMeituan.setCompoundDrawables(null, null, null, null);
            tvEleme.setCompoundDrawables(null, null, null, null);

            titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTvChatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvMeituan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvEleme.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            titleName.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            mTvChatTitle.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            tvMeituan.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            tvEleme.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            llDef.setVisibility(View.VISIBLE);
            llQun.setVisibility(View.GONE);
            llMeituan.setVisibility(View.GONE);
            llEleme.setVisibility(View.GONE);
            // mIsWechatShow becomes true only on tab 2; tabs 3 and 4 leave it as it was.
            mIsWechatShow = false;
            // Read-all is offered only here, since readAllMsg acts on the pager's child pages.
            mTvRightTitle.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            titleName.setCompoundDrawables(null, null, null, null);
            mTvChatTitle.setCompoundDrawables(null, null, null, drawableTemp);
            tvMeituan.setCompoundDrawables(null, null, null, null);
            tvEleme.setCompoundDrawables(null, null, null, null);

            titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvChatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvMeituan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvEleme.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            titleName.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            mTvChatTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tvMeituan.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            tvEleme.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            llDef.setVisibility(View.GONE);
            llQun.setVisibility(View.VISIBLE);
            llMeituan.setVisibility(View.GONE);
            llEleme.setVisibility(View.GONE);
            mIsWechatShow = true;
            // Shows the spinner and fires srlRefresh's refresh listener, which requests page 1 of
            // the chat list.
            srlRefresh.autoRefresh();
            mTvRightTitle.setVisibility(View.GONE);
        } else if (status == 3) {
            titleName.setCompoundDrawables(null, null, null, null);
            mTvChatTitle.setCompoundDrawables(null, null, null, null);
            tvMeituan.setCompoundDrawables(null, null, null, drawableTemp);
            tvEleme.setCompoundDrawables(null, null, null, null);

            titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvChatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvMeituan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvEleme.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            titleName.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            mTvChatTitle.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            tvMeituan.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tvEleme.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            llDef.setVisibility(View.GONE);
            llQun.setVisibility(View.GONE);
            llMeituan.setVisibility(View.VISIBLE);
            llEleme.setVisibility(View.GONE);
            // Like tab 2, this reloads its list from page 1 through srlRefreshMeituan's refresh
            // listener.
            srlRefreshMeituan.autoRefresh();
            mTvRightTitle.setVisibility(View.GONE);
        } else if (status == 4) {
            titleName.setCompoundDrawables(null, null, null, null);
            mTvChatTitle.setCompoundDrawables(null, null, null, null);
            tvMeituan.setCompoundDrawables(null, null, null, null);
            tvEleme.setCompoundDrawables(null, null, null, drawableTemp);

            titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvChatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvMeituan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvEleme.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            titleName.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            mTvChatTitle.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            tvMeituan.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .msglist_unselected_textcolor));
            tvEleme.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            llDef.setVisibility(View.GONE);
            llQun.setVisibility(View.GONE);
            llMeituan.setVisibility(View.GONE);
            llEleme.setVisibility(View.VISIBLE);
            srlRefreshEleme.autoRefresh();
            mTvRightTitle.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the four category badges from decimal count strings: below 1 hides a badge, above 99
     * shows "99+", and anything else shows the string as given. For example "0" hides the badge,
     * "7" shows 7 and "150" shows 99+. Each argument must parse as an int, since Integer.parseInt
     * throws NumberFormatException on null or non-numeric text before the later badges are
     * updated.
     */
    public void showMessageNum(String order, String evaluation, String compl, String
            system) {
        if (Integer.parseInt(order) < 1) {
            orderInfoMsg.setVisibility(View.GONE);
        } else {
            orderInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(order) > 99) {
                orderInfoMsg.setText("99+");
            } else {
                orderInfoMsg.setText(order);
            }
        }

        if (Integer.parseInt(evaluation) < 1) {
            evaluateInfoMsg.setVisibility(View.GONE);
        } else {
            evaluateInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(evaluation) > 99) {
                evaluateInfoMsg.setText("99+");
            } else {
                evaluateInfoMsg.setText(evaluation);
            }
        }

        if (Integer.parseInt(compl) < 1) {
            complaintInfoMsg.setVisibility(View.GONE);
        } else {
            complaintInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(compl) > 99) {
                complaintInfoMsg.setText("99+");
            } else {
                complaintInfoMsg.setText(compl);
            }
        }

        if (Integer.parseInt(system) < 1) {
            systemInfoMsg.setVisibility(View.GONE);
        } else {
            systemInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(system) > 99) {
                systemInfoMsg.setText("99+");
            } else {
                systemInfoMsg.setText(system);
            }
        }

    }

    /**
     * Inner rather than static so it can reach viewPager; it jumps to its stored page without
     * animation, and indexes 0 to 3 name the four pages.
     */
    public class OnTitleClickListener implements View.OnClickListener {
        private int index = 0;

        public OnTitleClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index, false);
        }
    }


}
