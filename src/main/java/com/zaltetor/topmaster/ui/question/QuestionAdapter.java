/*
 * Binds a list of question rows into RecyclerView items: the teacher header, the question summary,
 * the ask time and an answer line whose text and color depend on whether the question is answered,
 * priced and visible to the current user. The host passes one pending change at a time through
 * setStatus or setMark. onBindViewHolder writes that change into the row at the stored position
 * the next time that position is bound, so the host must trigger a rebind for it to show. Taps
 * open the teacher's home screen or the answer screen, or go to the listener set through
 * setOnItemClickListener.
 */
package com.zaltetor.topmaster.ui.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.OnItemClickListener;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;
import com.zaltetor.topmaster.ui.emoji.utils.SpanStringUtils;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {
    /**
     * Row of the most recent bind. It is overwritten on every bind, so the click lambdas capture
     * the local rowBean instead of reading this field.
     */
    QuestionBean.RowsBean bean;
    private List<QuestionBean.RowsBean> _dataList;
    private Context context;
    private Activity activity;
    /**
     * Only opens the answer button when the row's teacher is also the current user, the row is
     * unanswered and the host is not HomeActivity.
     */
    private boolean isTeacherCenter;

    public void setTeacherCenter(boolean teacherCenter) {
        isTeacherCenter = teacherCenter;
    }

    /**
     * Only swaps the backing list; the caller still has to call a notify method so the
     * RecyclerView redraws.
     */
    public void set_dataList(List<QuestionBean.RowsBean> _dataList) {
        this._dataList = _dataList;
    }

    /**
     * Queues an answer summary for one row, and the flag makes the next bind of that position
     * write a summary rather than a mark. Only one pending change is held, so a second call before
     * that bind replaces the first.
     */
    public void setStatus(int position, String answerSummary) {
        addAnswer = true;
        this.position = position;
        this.answerSummary = answerSummary;
    }

    /**
     * Queues a mark for one row, using the same single pending slot as setStatus. The flag is left
     * as it is, and the bind reads it to choose between summary and mark.
     */
    public void setMark(int position, String mark) {
        this.position = position;
        this.mark = mark;
    }

    /**
     * Position whose pending change is still waiting, or -1 when nothing is queued. It is reset to
     * -1 once the change is applied.
     */
    private int position = -1;
    private String mark;

    private String answerSummary = "";
    private boolean addAnswer = false;


    /**
     * The context must be an Activity or this cast throws; the answer button later also casts it
     * to FragmentActivity.
     */
    public QuestionAdapter(Context context, List<QuestionBean.RowsBean> dataList) {
        this.context = context;
        this._dataList = dataList;
        activity = (Activity) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each child view is looked up once here and kept in the holder, so later binds reuse the
        // references.
        View convertView = View.inflate(context, R.layout.answer_listview_item, null);
        ViewHolder holder = new ViewHolder(convertView);
        holder.head = (UserHead) convertView.findViewById(R.id.userHead);
        holder.ask_teacher = (TextView) convertView.findViewById(R.id.ask_teacher);
        holder.summary = (TextView) convertView.findViewById(R.id.summary);
        holder.ask_time = (TextView) convertView.findViewById(R.id.tv_ask_time);
        holder.tv_answer_content = (TextView) convertView.findViewById(R.id.tv_answer_content);

        return holder;
    }

    /**
     * A no-op default, so an item tap before setOnItemClickListener is called does nothing.
     */
    private OnItemClickListener listener = new OnItemClickListener() {
        @Override
        public void onClickListener(View parent, View view, int position, int id) {

        }
    };

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        bean = _dataList.get(position);
        final QuestionBean.RowsBean rowBean = bean;
        LogUtil.i("RowsBean", bean.toString());

        String teacherIcon = "http://www.host.example/" + bean.getTeacherIcon();

        // Applies the queued change. Example: after setStatus(3, "text"), binding position 3
        // stores "text" as that row's raw answer summary, clears addAnswer and sets position back
        // to -1, so later binds of row 3 leave it alone.
        if (this.position == position) {
            if (addAnswer) {
                addAnswer = false;
                bean.setAnswerSummary(answerSummary);
            } else {
                bean.setMark(mark);
            }
            this.position = -1;
        }

        // Uses rowBean because by the time of the tap the bean field points at whichever row was
        // bound last.
        holder.head.setOnClickListener(view -> {
            Intent intentTeacher = new Intent(context, TeacherHomeActivity.class);
            intentTeacher.putExtra("teacherId", rowBean.getTeacherId());
            intentTeacher.putExtra("monthOperation", "question");
            context.startActivity(intentTeacher);
        });
        // The avatar, teacher name and formatted answer time show only when the row has a
        // non-empty teacher id; otherwise the whole header is hidden.
        if (!"".equals(bean.getTeacherId()) && bean.getTeacherId() != null) {
            holder.head.setVisibility(View.VISIBLE);
            holder.head.setData(context, teacherIcon, bean.getTeacherName(), EncodeUtils.formatTimeByDayTwo(bean.getAnswerTime()));

        } else {
            holder.head.setVisibility(View.GONE);
        }

        //是否回答，显示不同颜色
        if ("未回答".equals(bean.getAnswerSummary())) {
            // getAnswerSummary returns this marker when the stored summary is null or "0", and any
            // price is ignored in that case.
            holder.tv_answer_content.setText("未回答");
            holder.tv_answer_content.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            //是否付费，显示不同颜色
            if (!"".equals(bean.getDeprice()) && bean.getDeprice() != null&&!"0".equals(bean.getDeprice())) {
                // A priced answer stays behind a red price prompt unless the current user is its
                // author or teacher, or isvip or isPay is "1". For example, deprice "5" seen by
                // any other user shows "(5元查看回答)".
                if (!bean.getAuthorId().equals(UserUtils.readUserId()) && !bean.getTeacherId().equals(UserUtils.readUserId()) &&
                        !"1".equals(bean.getIsvip()) && !"1".equals(bean.getIsPay())) {
                    holder.tv_answer_content.setText("(" + bean.getDeprice() + "元查看回答)");
                    holder.tv_answer_content.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    LogUtil.i("question",UserUtils.readUserId()+"  "+bean.getIsvip()+"    "+bean.getIsPay());
                    // The text comes from getAnswerSummary, which has already added its prefix or
                    // price wording, and it is rendered with classic emoji spans.
                    holder.tv_answer_content.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE,context, holder.tv_answer_content, bean.getAnswerSummary()));
                    holder.tv_answer_content.setTextColor(context.getResources().getColor(R.color.black));
                }
            } else {
                holder.tv_answer_content.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, holder.tv_answer_content, bean.getAnswerSummary()));
                holder.tv_answer_content.setTextColor(context.getResources().getColor(R.color.black));
            }

        }
        holder.ask_time.setText(EncodeUtils.formatTimeByDayThree(bean.getAskTime()));
        holder.summary.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, holder.summary, bean.getSummary()));

        if (bean.getPrice() != null && !"0".equals(bean.getPrice()) && bean.getIsSubscribe() == null
                || bean.getIsSubscribe() == null || !"0".equals(bean.getPrice())) {

        }
        // On HomeActivity the answer button is always hidden, and the font-size switch below runs
        // only on other hosts.
        if (activity instanceof HomeActivity) {
            holder.ask_teacher.setVisibility(View.GONE);
        } else {
            if (bean.getTeacherId() != null && bean.getTeacherId().equals(UserUtils.readUserId())) {
                if (bean.getTeacherId() == null || bean.getTeacherId().equals(UserUtils.readUserId())) {
                    // isDoubleClick filters rapid repeat taps, and users in role 4 get a login
                    // toast instead of the answer screen.
                    if (isTeacherCenter && (bean.getAnswerSummary().equals("未回答"))) {
                        holder.ask_teacher.setVisibility(View.VISIBLE);
                        holder.ask_teacher.setText("回答");
                        holder.ask_teacher.setOnClickListener(view -> {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                if (UserUtils.isUserInRole(4)) {
                                    UIHelper.ToastUtil("请先登录");
                                    return;
                                }

                                Intent intent = new Intent(context, AddAnswerActivity.class);
                                intent.putExtra("Summary", rowBean.getSummary());
                                intent.putExtra("contentId", rowBean.getId());
                                // The row position travels to AddAnswerActivity, which is started
                                // for a result with request code 0 on the hosting
                                // FragmentActivity.
                                intent.putExtra("position", position);
                                ((FragmentActivity) context).startActivityForResult(intent, 0);
                            }
                        });
                    } else {
                        holder.ask_teacher.setVisibility(View.GONE);
                    }
                } else {
                    holder.ask_teacher.setVisibility(View.GONE);
                }
            } else {
                holder.ask_teacher.setVisibility(View.GONE);
            }
            // Tags 1, 2 and 3 map to 12, 14 and 16 sp. Any other tag leaves the size unchanged, so
            // a recycled holder keeps whatever size an earlier row gave it.
            switch (UserUtils.getFontSizeTag()) {
                case 1:
                    holder.tv_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                    break;
                case 2:
                    holder.tv_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    break;
                case 3:
                    holder.tv_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                    break;
                default:
                    break;
            }
        }

        //整体的点击事件
        holder.itemView.setOnClickListener(view -> {
            // The listener receives a null parent and the bound position as both position and id.
            listener.onClickListener(null, holder.itemView, position, position);
        });
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id follows the slot, not the row's data.
        return position;
    }

    @Override
    public int getItemCount() {
        return _dataList.size();
    }

    /**
     * Keeps references to one item's child views, filled in by onCreateViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public UserHead head;
        public TextView ask_time;
        public TextView tv_answer_content;
        public TextView ask_teacher;
        public TextView summary;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
