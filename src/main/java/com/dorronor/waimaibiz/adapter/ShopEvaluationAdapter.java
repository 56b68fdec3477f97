/*
 * Renders one shop review per list row: the reviewer's avatar and nickname, the star score, the
 * text, a photo grid, the review time, and either the shop's reply or a reply button. getView
 * reuses the row's ViewHolder through the view tag and reads the Item at that position from
 * getDatas. It rebinds every widget and listener, because a recycled row still carries the review
 * shown before. Taps on a photo, the reply button and the order link each start another activity
 * with values taken from the Item.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.Member;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.EvaluationReplyActivity;
import com.dorronor.waimaibiz.activity.EvalueManagerActivity;
import com.dorronor.waimaibiz.activity.LookImageActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.GridViewForScrollView;
import com.dorronor.waimaibiz.widget.RoundImageView;

import java.util.ArrayList;

public class ShopEvaluationAdapter extends BaseAdp {

    /**
     * Used to load images and to start activities. Photo taps also cast it to
     * EvalueManagerActivity, so photo taps only work when the adapter is built with that activity
     * as its context.
     */
    private Context context;
    /**
     * Replaced by a new PhotoAdapter on every getView call, so it refers only to the grid adapter
     * of the row bound last.
     */
    private PhotoAdapter adapter;

    public ShopEvaluationAdapter(Context context) {
        super(context);
        this.context = context;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. The code inflates a fresh row and
        // attaches its holder as the tag, so later passes can fetch the views without looking them
        // up again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_shop_evaluation, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Item items = (Item) getDatas().get(position);

        Member member = items.member;

        // A review without a member still clears the avatar and the name; without the else branch
        // a recycled row would keep showing the previous reviewer.
        if (member != null) {
            Utils.setImg(context, viewHolder.ivHead, member.face + "");
            viewHolder.tvMobile.setText(member.nickname);
        } else {
            viewHolder.ivHead.setImageDrawable(null);
            viewHolder.tvMobile.setText("");
        }

        // score must be a numeric string such as "4.5"; Float.parseFloat throws on null or on
        // non-numeric text.
        viewHolder.rbStar.setRating(Float.parseFloat(items.score));
        viewHolder.tvEvaContent.setText(items.content);

        // Each bind builds its own photo adapter and loads it with this review's photo_list, so
        // the grid never shows the photos of the review a recycled row held before.
        adapter = new PhotoAdapter(context);
        viewHolder.gvPhoto.setAdapter(adapter);
        adapter.setDatas(items.photo_list);
        adapter.notifyDataSetChanged();

        // Opens the image viewer on the tapped photo, with the whole list under "pics" and the
        // tapped index under "page". The cast needs photo_list to be an ArrayList at runtime, and
        // the fade transition needs context to be an EvalueManagerActivity.
        viewHolder.gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, LookImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("pics", (ArrayList<String>) items.photo_list);
                intent.putExtras(bundle);
                intent.putExtra("page", position);
                context.startActivity(intent);
                ((EvalueManagerActivity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // dateline is formatted with the pattern yyyy-MM-dd HH:mm; reply_time below uses the same
        // pattern.
        String s = Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm");
        viewHolder.tvEvaTime.setText(s);
        // When there is no reply yet, the reply block is hidden and the reply button is shown; the
        // button opens the reply screen for this comment_id. When a reply exists the button is
        // hidden, so a listener left on it by an earlier bind cannot fire.
        if (TextUtils.isEmpty(items.reply)) {
            viewHolder.llReply.setVisibility(View.GONE);
            viewHolder.tvReply.setVisibility(View.VISIBLE);
            viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluationReplyActivity.class);
                    intent.putExtra("comment_id", items.comment_id);
                    context.startActivity(intent);
                }
            });

        } else {
            viewHolder.llReply.setVisibility(View.VISIBLE);
            viewHolder.tvReplyContent.setText(items.reply);
            String s1= Utils.convertDate(items.reply_time, "yyyy-MM-dd HH:mm");
            viewHolder.tvReplyTime.setText(s1);
            viewHolder.tvReply.setVisibility(View.GONE);

        }
        // Opens the detail screen of the order this review belongs to, using the Item's order_id.
        viewHolder.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(OrderDetailActivity.buildIntent(context, items.order_id));
            }
        });

        return convertView;
    }

    /**
     * Holds the row's widgets; ButterKnife fills the annotated fields from the row view in the
     * constructor.
     */
    static
    class ViewHolder {
        @BindView(com.qingquwm.waimaibiz.R.id.iv_head)
        RoundImageView ivHead;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.rb_star)
        RatingBar rbStar;
        @BindView(R.id.tv_eva_content)
        TextView tvEvaContent;
        @BindView(R.id.gv_photo)
        GridViewForScrollView gvPhoto;
        @BindView(R.id.tv_eva_time)
        TextView tvEvaTime;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;
        @BindView(R.id.tv_reply_time)
        TextView tvReplyTime;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;
        @BindView(R.id.tv_look)
        TextView tvLook;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
