/*
 * Feeds a question list screen from a list of question rows, one inflated list item per row. Each
 * item shows the author head, a teacher badge, the question text, the pictures and an answer
 * button. getView caches the item's child views in a ViewHolder stored as the view tag, so
 * recycled views skip the lookups. A position set through setResult shows the answered label once,
 * on that row's next bind, and is then cleared. Tapping the answer button opens AddAnswerActivity
 * with that row's summary, id and position.
 */
package com.zaltetor.topmaster.ui.question;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.NinePictureView;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.utils.EncodeUtils;

import java.util.List;

public class QuestionPlazaAdapter extends BaseAdapter {
    private Context context;
    /**
     * Position whose next bind shows the answered label; -1 means no row is marked.
     */
    private int _result = -1;
    private List<QuestionBean.RowsBean> _dataList;

    public QuestionPlazaAdapter(Context context, List<QuestionBean.RowsBean> dataList) {
        this.context = context;
        this._dataList = dataList;
    }

    /**
     * Replaces the backing list without notifying the list, so the caller has to refresh the list
     * view to show the new rows.
     */
    public void set_dataList(List<QuestionBean.RowsBean> dataList) {
        this._dataList = dataList;
    }

    /**
     * Takes effect only when getView next runs for this position, and it returns the stored
     * position unchanged.
     */
    public int setResult(int position) {
        _result = position;
        return _result;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are not called for it.
        return _dataList == null ? 0 : _dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return _dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.questionplaza_list_item, null);
            holder.tv_questionPlaza_content = (TextView) convertView.findViewById(R.id.tv_questionPlaza_content);
            holder.price = (TextView) convertView.findViewById(R.id.tv_questionPlaza_price);
            holder.tv_answer = (TextView) convertView.findViewById(R.id.tv_answer);
            holder.head = (UserHead) convertView.findViewById(R.id.iv_userHead);
            holder.ninePictureView = (NinePictureView) convertView.findViewById(R.id.ninePicture);
            holder.iv_isTeacher = (ImageView) convertView.findViewById(R.id.isVerification);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder in the tag, so the findViewById lookups
            // run once per inflated view.
            holder = (ViewHolder) convertView.getTag();
        }
        final QuestionBean.RowsBean questionPlazaBean = _dataList.get(position);
        // Any non-null value shows the badge, including a value such as "0".
        if (questionPlazaBean.getAuthorIsTeacher() == null) {
            holder.iv_isTeacher.setVisibility(View.GONE);
        } else {
            holder.iv_isTeacher.setVisibility(View.VISIBLE);
        }
        String iconUrl = "http://www.media-host.example/" + questionPlazaBean.getAuthorIcon();
        holder.head.setData(context, iconUrl, questionPlazaBean.getAuthorName(), EncodeUtils.formatTimeByDayTwo(questionPlazaBean.getAskTime()));
        holder.tv_questionPlaza_content.setText(questionPlazaBean.getQuestionContent());
        holder.ninePictureView.showPicture(questionPlazaBean.getImages());
        // The mark is consumed here. If position 3 was set, the first bind of row 3 shows the
        // answered label and resets _result to -1, so a later redraw of row 3 shows the plain
        // answer label again.
        if (_result == position) {
            holder.tv_answer.setText("已回答");
            _result = -1;
        } else {
            holder.tv_answer.setText("回答");
        }
        // The listener is set on every bind because views are recycled, and it captures this row's
        // bean and position so the click reports the row now shown.
        holder.tv_answer.setOnClickListener(v -> {
            Intent intentAnswer = new Intent(context, AddAnswerActivity.class);
            intentAnswer.putExtra("Summary", questionPlazaBean.getSummary());
            intentAnswer.putExtra("contentId", questionPlazaBean.getId());
            intentAnswer.putExtra("flag", "questionPlaza");
            intentAnswer.putExtra("position",  position);
            context.startActivity(intentAnswer);
        });
        return convertView;
    }

    private class ViewHolder {
        public TextView tv_questionPlaza_content, price, tv_answer;
        public UserHead head;
        public NinePictureView ninePictureView;
        public ImageView iv_isTeacher;
    }
}
