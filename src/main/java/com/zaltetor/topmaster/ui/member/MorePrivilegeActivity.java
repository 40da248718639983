/*
 * Shows two groups of paid teacher privileges: a horizontally scrolling list of privileges the
 * user already has, and four fixed slots for teachers the user has not yet subscribed to. Two
 * RxJava requests feed these, each running on the io scheduler and delivering to the main thread,
 * where the callback clears and refills the backing list before touching views. The opened list is
 * requested from initView, onStart and onResume, so it reflects purchases made in screens launched
 * from here; the unopened slots load only from initView. A slot click leads either to phone
 * binding or to the monthly payment page for that slot's teacher, and the arrows step a shared
 * index through the opened list.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.home.BindPhoneActivity;
import com.zaltetor.topmaster.ui.home.bean.MyPrivileged;
import com.zaltetor.topmaster.ui.member.Bean.NotOpenPrivilegedBean;
import com.zaltetor.topmaster.ui.member.BuyAdapter.OutprivilegedAdapter;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the click listener of every view wired in initView; onClick dispatches on the view
 * id, so a view given this listener but absent from the switch does nothing.
 */
public class MorePrivilegeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Horizontal list of already-opened privileges, backed by remarks through recyclerAdapter.
     */
    @BindView(R.id.recycler_vip_teacher)
    RecyclerView recyclerView;
    @BindView(R.id.opentitle)
    TextView opentitle;//已开通特权
    @BindView(R.id.rl_back)
    RelativeLayout back;
    @BindView(R.id.more_privileged)
    TextView more_privileged;
    /**
     * Slots one to four each pair an avatar, name, description and monthly price view, filled from
     * list indexes 0 to 3 in the same order.
     */
    @BindView(R.id.icon_user_one)
    ImageView icon_user_one;
    @BindView(R.id.tearname_one)
    TextView teachername_one;
    @BindView(R.id.teacher_msg_one)
    TextView teacher_msg_one;
    @BindView(R.id.mormoney_one)
    TextView mormoney_one;//老师包月金额

    @BindView(R.id.icon_user_two)
    ImageView icon_user_two;
    @BindView(R.id.tearname_two)
    TextView teachername_two;
    @BindView(R.id.teacher_msg_two)
    TextView teacher_msg_two;
    @BindView(R.id.mormoney_two)
    TextView mormoney_two;


    @BindView(R.id.icon_user_three)
    ImageView icon_user_three;
    @BindView(R.id.tearname_three)
    TextView teachername_three;
    @BindView(R.id.teacher_msg_three)
    TextView teacher_msg_three;
    @BindView(R.id.mormoney_three)
    TextView mormoney_three;


    @BindView(R.id.icon_user_four)
    ImageView icon_user_four;
    @BindView(R.id.tearname_four)
    TextView teachername_four;
    @BindView(R.id.teacher_msg_four)
    TextView teacher_msg_four;
    @BindView(R.id.mormoney_four)
    TextView mormoney_four;
    /**
     * Arrow buttons that move position through remarks and scroll the list to it.
     */
    @BindView(R.id.img_left)
    ImageView img_left;
    @BindView(R.id.img_right)
    ImageView img_right;
    /**
     * Container for the arrows; hidden together with the title when there is no user id or no
     * opened rows.
     */
    @BindView(R.id.lin_arrow)
    LinearLayout lin_arrow;
    @BindView(R.id.lin_right)
    LinearLayout lin_right;
    @BindView(R.id.lin_left)
    LinearLayout lin_left;
    /**
     * Created in initView over remarks, so it must be notified after any change to that list.
     */
    private OutprivilegedAdapter recyclerAdapter;
    /**
     * Rows of opened privileges; cleared and refilled in place because the adapter holds this same
     * list object.
     */
    private List<MyPrivileged.Message> remarks = new ArrayList<>();
    /**
     * Holds the unopened rows; the first four fill the slots, and the click handlers read teacher
     * ids from it by slot index.
     */
    private List<NotOpenPrivilegedBean.Notopermsg> list = new ArrayList<>();
    /**
     * Index into remarks used by the arrow clicks; it is not reset when remarks is reloaded.
     */
    int position = 0;//会员的位置
    /**
     * Page sent with the unopened-privilege request; nothing in this class assigns it, so the int
     * default 0 is sent.
     */
    int pager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_privilege;
    }

    @Override
    protected void initView() {
        // HORIZONTAL without reverse layout, so index 0 is the leftmost item, which the left arrow
        // treats as the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before either request can complete, since the opened-privilege
        // callback calls notifyDataSetChanged on it.
        recyclerAdapter = new OutprivilegedAdapter(this, remarks);
        recyclerView.setAdapter(recyclerAdapter);
        more_privileged.setOnClickListener(this);
        icon_user_one.setOnClickListener(this);
        icon_user_two.setOnClickListener(this);
        icon_user_three.setOnClickListener(this);
        icon_user_four.setOnClickListener(this);
        img_left.setOnClickListener(this);
        img_right.setOnClickListener(this);
        back.setOnClickListener(this);
        // Both requests start here; their callbacks run later on the main thread, after the
        // user-id check below has already run.
        getPrivilegedmsg();
        getPrivilegemoremsg();

        // A null user id hides the opened-privilege section, its title and the arrows; nothing in
        // this class makes them visible again.
        if (UserUtils.readUserId()==null){

            recyclerView.setVisibility(View.GONE);
            opentitle.setVisibility(View.GONE);
            lin_arrow.setVisibility(View.GONE);
        }
    }

    /**
     * 获取已发开通的会员特权
     */
    private void getPrivilegedmsg() {
        // Sends the stored user id as read, including when it is null.
        ApiManager.getService().getprivilegedmsg(UserUtils.readUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<MyPrivileged>() {
                    @Override
                    protected void onSuccess(MyPrivileged myPrivileged) {
                        // Only error code 0 updates the list; any other code leaves the previous
                        // rows and views unchanged and shows no message.
                        if (myPrivileged.getError() == 0) {
                            // Clearing before adding keeps the repeated calls from onStart and
                            // onResume from stacking duplicates; a null rows field leaves the list
                            // empty.
                            remarks.clear();
                            if (myPrivileged.getRows() != null) {
                                remarks.addAll(myPrivileged.getRows());
                            }
                            // An empty result hides the title and arrows but leaves the recycler
                            // itself visible, now with no items.
                            if (remarks.size()<1){
                                opentitle.setVisibility(View.GONE);
                                lin_arrow.setVisibility(View.GONE);
                            }
                            recyclerAdapter.notifyDataSetChanged();

                        }
                    }
                });

    }
    /**
     * 获取未发开通会员特权
     */
    private void getPrivilegemoremsg() {
        // Fetches teachers the user has not opened, using the page value in pager.
        ApiManager.getService().getmoreprivilegedmsg(pager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<NotOpenPrivilegedBean>() {
                    @Override
                    protected void onSuccess(NotOpenPrivilegedBean notOpenPrivilegedBean) {
                        if (notOpenPrivilegedBean.getError() == 0) {
                            // Cleared and refilled in place, so a null rows field leaves no slot
                            // data and the click handlers then ignore every slot.
                            list.clear();
                            if (notOpenPrivilegedBean.getRows() != null) {
                                list.addAll(notOpenPrivilegedBean.getRows());
                            }
                            // Slots are filled in index order and the method returns as soon as
                            // the list runs out, so with two rows slots three and four keep
                            // whatever the layout gives them.
                            if (list != null && list.size() > 0) {
                                // The row's avatar path is appended to a fixed host prefix and
                                // loaded with the application context rather than the activity.
                                GlideUtils.loadImage(MorePrivilegeActivity.this.getApplicationContext(), "http://www.app-host.example/" + list.get(0).getFavicon(), icon_user_one);
                                teachername_one.setText(list.get(0).getNickName());
                                // Four role codes each select a label prefixed to the
                                // introduction; any other code leaves the description view
                                // untouched. The same chain repeats for each slot.
                                if ("3".equals(list.get(0).getRoleName())) {
                                    teacher_msg_one.setText("普通老师 " + list.get(0).getIntroduction());
                                } else if ("7".equals(list.get(0).getRoleName())) {
                                    teacher_msg_one.setText("认证高手 " + list.get(0).getIntroduction());
                                } else if ("8".equals(list.get(0).getRoleName())) {
                                    teacher_msg_one.setText("投资大人 " + list.get(0).getIntroduction());
                                } else if ("9".equals(list.get(0).getRoleName())) {
                                    teacher_msg_one.setText("专职顾问 " + list.get(0).getIntroduction());
                                }
                                // The price text is set exactly as returned and coloured red
                                // through the resource-only getColor overload.
                                mormoney_one.setText(list.get(0).getMonthlyPrice());
                                mormoney_one.setTextColor(getResources().getColor(R.color.red));
                                // Stops before reading an index the list does not have; for
                                // example, a list of size 1 returns here after filling slot one
                                // only.
                                if (list.size() < 2) return;
                                GlideUtils.loadImage(MorePrivilegeActivity.this.getApplicationContext(), "http://www.app-host.example/" + list.get(1).getFavicon(), icon_user_two);
                                teachername_two.setText(list.get(1).getNickName());
                                if ("3".equals(list.get(1).getRoleName())) {
                                    teacher_msg_two.setText("普通老师 " + list.get(1).getIntroduction());
                                } else if ("7".equals(list.get(1).getRoleName())) {
                                    teacher_msg_two.setText("认证高手 " + list.get(1).getIntroduction());
                                } else if ("8".equals(list.get(1).getRoleName())) {
                                    teacher_msg_two.setText("投资大人 " + list.get(1).getIntroduction());
                                } else if ("9".equals(list.get(1).getRoleName())) {
                                    teacher_msg_two.setText("专职顾问 " + list.get(1).getIntroduction());
                                }
                                mormoney_two.setText(list.get(1).getMonthlyPrice());
                                mormoney_two.setTextColor(getResources().getColor(R.color.red));
                                if (list.size() < 3) return;
                                GlideUtils.loadImage(MorePrivilegeActivity.this.getApplicationContext(), "http://www.app-host.example/" + list.get(2).getFavicon(), icon_user_three);
                                teachername_three.setText(list.get(2).getNickName());
                                if ("3".equals(list.get(2).getRoleName())) {
                                    teacher_msg_three.setText("普通老师 " + list.get(2).getIntroduction());
                                } else if ("7".equals(list.get(2).getRoleName())) {
                                    teacher_msg_three.setText("认证高手 " + list.get(2).getIntroduction());
                                } else if ("8".equals(list.get(2).getRoleName())) {
                                    teacher_msg_three.setText("投资大人 " + list.get(2).getIntroduction());
                                } else if ("9".equals(list.get(2).getRoleName())) {
                                    teacher_msg_three.setText("专职顾问 " + list.get(2).getIntroduction());
                                }
                                mormoney_three.setText(list.get(2).getMonthlyPrice());
                                mormoney_three.setTextColor(getResources().getColor(R.color.red));
                                if (list.size() < 4) return;
                                GlideUtils.loadImage(MorePrivilegeActivity.this.getApplicationContext(), "http://www.app-host.example/" + list.get(3).getFavicon(), icon_user_four);
                                teachername_four.setText(list.get(3).getNickName());
                                if ("3".equals(list.get(3).getRoleName())) {
                                    teacher_msg_four.setText("普通老师 " + list.get(3).getIntroduction());
                                } else if ("7".equals(list.get(3).getRoleName())) {
                                    teacher_msg_four.setText("认证高手 " + list.get(3).getIntroduction());
                                } else if ("8".equals(list.get(3).getRoleName())) {
                                    teacher_msg_four.setText("投资大人 " + list.get(3).getIntroduction());
                                } else if ("9".equals(list.get(3).getRoleName())) {
                                    teacher_msg_four.setText("专职顾问 " + list.get(3).getIntroduction());
                                }
                                mormoney_four.setText(list.get(3).getMonthlyPrice());
                                mormoney_four.setTextColor(getResources().getColor(R.color.red));
                            }
                        } else {
                            // A non-zero error shows the bean's toString as a toast, unlike the
                            // opened-list request, which stays silent on errors.
                            UIHelper.ToastUtil(notOpenPrivilegedBean.toString());
                        }
                    }
                });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Together with the calls from initView and onResume, the opened-privilege request may run
        // several times as the activity appears; each reply clears the list first, so whichever
        // arrives last decides the rows shown.
        getPrivilegedmsg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also reloads when returning from the payment or phone-binding screens, which resume this
        // activity without restarting it from onStart in every case.
        getPrivilegedmsg();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_left:
                // Decrement stops at 0, and being at 0 after the step shows the end-of-list toast.
                // Example: position 1 becomes 0 and toasts; clicking again keeps 0 and toasts
                // again.
                if (position > 0) {
                    position--;
                }
                if (position == 0) {
                    UIHelper.ToastUtil1("不要再点了,已经到头了");
                }
                recyclerView.scrollToPosition(position);
                break;
            case R.id.img_right:
                // Increment stops at the last index; with three rows, position 1 becomes 2, which
                // equals size - 1, so the toast shows. With no rows size - 1 is -1, neither branch
                // runs and the list scrolls to the current position.
                if (position < remarks.size() - 1) {
                    position++;
                }
                if (position == remarks.size() - 1) {
                    UIHelper.ToastUtil1("不要再点了,已经到头了");
                }
                recyclerView.scrollToPosition(position);
                break;
            // Opens the recommendation screen with no extras.
            case R.id.more_privileged:
                Intent intent = new Intent(this, RecommendMaster_handActivity.class);
                startActivity(intent);
                break;
            case R.id.icon_user_one:
                // A slot with no loaded teacher ignores the click.
                if (list.size() < 1) break;
                // A stored phone number equal to "0" sends the user to bind a phone first and
                // returns without opening payment.
                if ("0".equals(UserUtils.readPhoneNumber())){
                    Intent it = new Intent(this, BindPhoneActivity.class);
                    startActivity(it);
                    return;
                }
                // The payment page receives the teacher id twice, in the query of its url extra
                // and as a separate extra, plus a fixed title.
                Intent payintent = new Intent(this,PayMonthActivity.class);
                payintent.putExtra("url","https://www.app-host.example/h5/notice/paymonth?teacherId="+list.get(0).getTeacherId());
                payintent.putExtra("title","老师包月");
                payintent.putExtra("teacherId",list.get(0).getTeacherId());
                startActivity(payintent);
                break;
            case R.id.icon_user_two:
                // Same flow as slot one, guarded by a size of at least 2 and reading list index 1.
                if (list.size() < 2) break;
                if ("0".equals(UserUtils.readPhoneNumber())){
                    Intent it = new Intent(this, BindPhoneActivity.class);
                    startActivity(it);
                    return;
                }
                Intent payintent2 = new Intent(this,PayMonthActivity.class);
                payintent2.putExtra("url","https://www.app-host.example/h5/notice/paymonth?teacherId="+list.get(1).getTeacherId());
                payintent2.putExtra("title","老师包月");
                payintent2.putExtra("teacherId",list.get(1).getTeacherId());
                startActivity(payintent2);
                break;
            case R.id.icon_user_three:
                // Same flow, needing at least three rows and reading list index 2.
                if (list.size() < 3) break;
                if ("0".equals(UserUtils.readPhoneNumber())){
                    Intent it = new Intent(this, BindPhoneActivity.class);
                    startActivity(it);
                    return;
                }
                Intent payintent3 = new Intent(this,PayMonthActivity.class);
                payintent3.putExtra("url","https://www.app-host.example/h5/notice/paymonth?teacherId="+list.get(2).getTeacherId());
                payintent3.putExtra("title","老师包月");
                payintent3.putExtra("teacherId",list.get(2).getTeacherId());
                startActivity(payintent3);
                break;
            case R.id.icon_user_four:
                // Same flow, needing at least four rows and reading list index 3.
                if (list.size() < 4) break;
                if ("0".equals(UserUtils.readPhoneNumber())){
                    Intent it = new Intent(this, BindPhoneActivity.class);
                    startActivity(it);
                    return;
                }
                Intent payintent4 = new Intent(this,PayMonthActivity.class);
                payintent4.putExtra("url","https://www.app-host.example/h5/notice/paymonth?teacherId="+list.get(3).getTeacherId());
                payintent4.putExtra("title","老师包月");
                payintent4.putExtra("teacherId",list.get(3).getTeacherId());
                startActivity(payintent4);
                break;
        }
    }
}
