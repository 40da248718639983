/*
 * Adapter for purchased questions with their answers, built over a list owned by the caller. Rows
 * come from item_buyout_ask and are recycled through AskViewHolder, which BuyoutQuestionAdapter
 * reuses for the same layout. An unanswered question shows a placeholder, and the time shown is
 * the answer time when present, otherwise the ask time.
 */
package com.zaltetor.topmaster.ui.member.BuyAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.member.Bean.BuyoutAskBean;

import java.util.List;

/**
 * 已购问答 (purchased Q&A): the question, the teacher who answered, the answer and the price.
 */
public class BuyoutAskAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference, so the caller's additions appear after notifyDataSetChanged; it must not
     * be null.
     */
    private List<BuyoutAskBean.Answerbean> listdata;

    public BuyoutAskAdapter(Context context, List<BuyoutAskBean.Answerbean> listdata) {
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
        // The position serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AskViewHolder holder;
        // A recycled row already has its holder in the tag, so the view lookups in the holder's
        // constructor run only when a row is first inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_buyout_ask, null);
            holder = new AskViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AskViewHolder) convertView.getTag();
        }
        BuyoutAskBean.Answerbean bean = listdata.get(position);
        holder.tv_question.setText("问：" + bean.getQuestionContent());
        holder.tv_teacher.setText(bean.getTeacherName());
        // Both null and empty answers count as unanswered and show 老师还未回答.
        holder.tv_answer.setText(TextUtils.isEmpty(bean.getAnswerContent()) ? "老师还未回答" : "答：" + bean.getAnswerContent());
        // Only a null answer time falls back to the ask time; an empty answer time is shown as
        // empty.
        holder.tv_time.setText(bean.getAnswerTime() != null ? bean.getAnswerTime() : bean.getAskTime());
        holder.tv_price.setText(bean.getPrice() + "元");
        return convertView;
    }

    /**
     * Views of a row; BuyoutQuestionAdapter shares item_buyout_ask with this class.
     */
    static class AskViewHolder {
        /**
         * This holder has package access, so any adapter in this package that inflates
         * item_buyout_ask can use it.
         */
        TextView tv_question;
        TextView tv_teacher;
        TextView tv_answer;
        TextView tv_time;
        TextView tv_price;

        /**
         * The ids must exist in item_buyout_ask, or the matching field stays null and setText
         * throws later.
         */
        AskViewHolder(View view) {
            tv_question = (TextView) view.findViewById(R.id.tv_question);
            tv_teacher = (TextView) view.findViewById(R.id.tv_teacher);
            tv_answer = (TextView) view.findViewById(R.id.tv_answer);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
