/*
 * List adapter for the user's questions to teachers, using the ViewHolder pattern. A row view is
 * inflated once and its child views are cached in a tag; later calls only rebind data. A null list
 * counts as empty. Each bind sets every field again, so a recycled row never keeps the last
 * question's data. The teacher icon loads from a path joined to the API base URL.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.manage.Constants_api;
import com.zaltetor.topmaster.ui.member.Bean.BuyoutAskBean;
import com.zaltetor.topmaster.utils.GlideUtils;

import java.util.List;

/**
 * Rows of the user's own questions to teachers (高手问答): the teacher, the question, its price and
 * the answer once given.
 */
public class MasterAskAnswerAdapter extends BaseAdapter {
    private Context context;
    private List<BuyoutAskBean.Answerbean> list;

    public MasterAskAnswerAdapter(Context context, List<BuyoutAskBean.Answerbean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public BuyoutAskBean.Answerbean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent; the ListView sets the row's layout params when it adds it.
            convertView = View.inflate(context, R.layout.item_master_ask_answer, null);
            holder = new ViewHolder();
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_ask_teacher_icon);
            holder.tv_teacher = (TextView) convertView.findViewById(R.id.tv_ask_teacher_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_ask_price);
            holder.tv_question = (TextView) convertView.findViewById(R.id.tv_ask_question);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_ask_time);
            holder.tv_answer = (TextView) convertView.findViewById(R.id.tv_ask_answer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BuyoutAskBean.Answerbean bean = list.get(position);
        // The bean holds a path relative to the server, so the base URL is put in front before
        // Glide loads it into the recycled ImageView.
        GlideUtils.loadImage(context, Constants_api.BASE_URL + bean.getTeacherIcon(), holder.img_icon);
        holder.tv_teacher.setText(bean.getTeacherName());
        // The price is shown followed by "元".
        holder.tv_price.setText(bean.getPrice() + "元");
        holder.tv_question.setText(bean.getQuestionContent());
        holder.tv_time.setText(bean.getAskTime());
        // A question without an answer yet shows that it is waiting.
        if (TextUtils.isEmpty(bean.getAnswerContent())) {
            holder.tv_answer.setText("等待老师回答");
        } else {
            // An answered question shows the teacher's name, a full-width colon, then the answer.
            holder.tv_answer.setText(bean.getTeacherName() + "：" + bean.getAnswerContent());
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView img_icon;
        TextView tv_teacher;
        TextView tv_price;
        TextView tv_question;
        TextView tv_time;
        TextView tv_answer;
    }
}
