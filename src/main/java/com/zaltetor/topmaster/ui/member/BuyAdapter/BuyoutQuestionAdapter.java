/*
 * Adapter for the questions the user asked, built over a list owned by the caller. It borrows
 * item_buyout_ask and BuyoutAskAdapter's AskViewHolder, so both lists look alike. Unlike that
 * adapter, it prefixes the teacher with 提问老师, shows 等待回答 for unanswered questions and always shows
 * the ask time.
 */
package com.zaltetor.topmaster.ui.member.BuyAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.member.Bean.BuyoutAskBean;

import java.util.List;

/**
 * 我的提问 (my questions): the question I asked, the teacher I asked, whether it is answered, when it
 * was asked and the reward amount.
 */
public class BuyoutQuestionAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference, so the caller's changes appear after notifyDataSetChanged; it must not be
     * null.
     */
    private List<BuyoutAskBean.Answerbean> listdata;

    public BuyoutQuestionAdapter(Context context, List<BuyoutAskBean.Answerbean> listdata) {
        this.context = context;
        this.listdata = listdata;
    }

    @Override
    public int getCount() {
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Sharing the holder ties this class to the view ids that AskViewHolder looks up; if
        // item_buyout_ask changes, both adapters are affected.
        BuyoutAskAdapter.AskViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_buyout_ask, null);
            holder = new BuyoutAskAdapter.AskViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BuyoutAskAdapter.AskViewHolder) convertView.getTag();
        }
        BuyoutAskBean.Answerbean bean = listdata.get(position);
        holder.tv_question.setText("问：" + bean.getQuestionContent());
        holder.tv_teacher.setText("提问老师：" + bean.getTeacherName());
        // TextUtils.isEmpty treats both null and an empty string as not yet answered.
        if (TextUtils.isEmpty(bean.getAnswerContent())) {
            holder.tv_answer.setText("等待回答");
        } else {
            holder.tv_answer.setText("答：" + bean.getAnswerContent());
        }
        // Unlike BuyoutAskAdapter, the answer time is never shown, even after an answer arrives.
        holder.tv_time.setText(bean.getAskTime());
        holder.tv_price.setText(bean.getPrice() + "元");
        return convertView;
    }
}
