/*
 * Tests the operation screens with Robolectric against the StandIn server's seeded State, whose
 * operations, signatures and orders are read through OperationPaths and State. Helpers log a
 * seeded account in, look an operation up by title, grant a plan by adding a privilege that lasts
 * 30 days, open the details screen, and open the monthly purchase fragment. Tests then tap, wait
 * with StandIn.await for asynchronous replies, and read adapters, the current fragment, popups,
 * toasts and server State under its lock. Most tests move from guest to logged-in user to plan
 * holder inside one method, so later steps depend on the earlier logins. reset puts the static
 * UIHelper.isContract and ImageLoader's "question" field back.
 */
package com.zaltetor.topmaster.ui.operation;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.ImageTextView;
import com.zaltetor.topmaster.ui.base.PaintActivity;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.LoginBean;
import com.zaltetor.topmaster.ui.member.Members;
import com.zaltetor.topmaster.ui.member.MyContentActivity;
import com.zaltetor.topmaster.ui.member.MyOldContentActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.ImageLoader;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import stubserver.OperationPaths;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Operations from the user centre's rows (MyContentActivity "operation", "myOperation") to
 * the details, the position history, the monthly purchase with its contract and signature, a
 * teacher's new operation from the list's 发布 and the old-style screens (MyOldContentActivity),
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationJobsTest {
    /**
     * Seeded login names that log in with password "123456": DEMO as an ordinary user and TEACHER
     * as the account whose id the published operation gets as teacherId.
     */
    static final String DEMO = "13800000000";
    static final String TEACHER = "13900000000";

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Both fields are static and some tests change them, so they go back to their starting values
     * after every test.
     */
    @After
    public void reset() {
        UIHelper.isContract = false;
        ReflectionHelpers.setStaticField(ImageLoader.class, "question", "");
    }

    /**
     * Callers synchronize on this same object, which is what the app's request threads also
     * change.
     */
    private State state() {
        return standIn.server.state();
    }

    /** A session as LoginFragment leaves it (cookies and the stored user). */
    private State.User login(String loginName) {
        // Unlike Members.login this stores only the cookie and not the coin count or investor
        // type, which these screens do not use.
        HashMap<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("password", State.md5("123456"));
        map.put("type", "android");
        LoginBean bean = ApiManager.getService().login(map).blockingFirst();
        assertEquals(0, bean.getError());
        UserUtils.storeCookie(bean);
        synchronized (state()) {
            return state().userByLoginName(loginName);
        }
    }

    /** The seeded operations by title. */
    private OperationPaths.Operation operation(String title) {
        // Scans the seeded operations under the lock and fails with the missing title as the
        // message if none has it.
        synchronized (state()) {
            for (OperationPaths.Operation o : state().operations) {
                if (o.title.equals(title)) {
                    return o;
                }
            }
        }
        throw new AssertionError(title);
    }

    private void givePlan(State.User user, OperationPaths.Operation operation) {
        synchronized (state()) {
            // 30 * 86400000L is 2,592,000,000 ms, 30 days; the L keeps the product in long, since
            // in int it would pass 2,147,483,647 and wrap. The privilege is keyed by the
            // operation's teacherId, so it covers every operation of that teacher.
            user.privileges.put(operation.teacherId, new Date(System.currentTimeMillis() + 30 * 86400000L));
        }
    }

    private static void tap(View view) {
        // The fake clock moves two seconds before each click, and the looper runs after it so the
        // work the click posted is done before any check.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static OperationDetailsActivity details(String id) {
        // The id goes both into UserUtils and into the intent's operationId extra before the
        // screen is built.
        UserUtils.storeContract(id);
        Intent intent = new Intent().putExtra("operationId", id);
        OperationDetailsActivity activity = Robolectric.buildActivity(OperationDetailsActivity.class, intent)
                .setup().get();
        TextView title = activity.findViewById(R.id.tv_operation_title);
        // The title is empty until the details reply arrives, so a non-empty title means the
        // screen has loaded.
        StandIn.await(() -> title.getText().length() > 0);
        return activity;
    }

    private static void loadMore(SwipeRefreshLayout layout) {
        // Reads the private onLoadListener field by name and calls onLoad directly, as the
        // load-more gesture would; renaming the field breaks this helper.
        SwipeRefreshLayout.OnLoadListener listener = ReflectionHelpers.getField(layout, "onLoadListener");
        listener.onLoad();
    }

    @Test
    public void operationListPagesAndOpensDetails() {
        // Opened as a guest, so the publish button must be hidden.
        MyContentActivity activity = Members.open(Members.tap(Members.userCentre(), R.id.operation), MyContentActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.submitText).getVisibility());   // 发布: teachers only
        RecyclerView list = activity.findViewById(R.id.operation_recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
        // Newest end first: the first teacher's two operations, then the third teacher's.
        List<TacticsBean.RowsBean> rows = ((OperationAdapter) list.getAdapter())._dataList;
        assertEquals("稳健价值组合", rows.get(0).getTitle());
        assertEquals("趋势跟踪一号", rows.get(2).getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_operation_is_buy).getVisibility());

        // Loading the next page must report that all data is loaded and leave the three rows as
        // they were.
        SwipeRefreshLayout layout = activity.findViewById(R.id.swipeLayout);
        loadMore(layout);
        StandIn.await(() -> "数据加载完毕".equals(toast()));
        assertEquals(3, list.getAdapter().getItemCount());

        // RecyclerView has no child views until it is measured and laid out, so a fixed 480×800
        // pass comes before getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The second row opens the details of that row's content id and stores the same id as the
        // current operation id.
        tap(list.getChildAt(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OperationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rows.get(1).getContentId(), next.getStringExtra("operationId"));
        assertEquals(rows.get(1).getContentId(), UserUtils.readOperationId());
    }

    @Test
    public void myOperationsAreThoseOfPlannedTeachers() {
        // With no plan yet, "my operations" shows the empty-state view.
        State.User demo = login(DEMO);
        HomeActivity home = Members.userCentre();
        MyContentActivity empty = Members.open(Members.tap(home, R.id.my_operation), MyContentActivity.class);
        StandIn.await(() -> empty.findViewById(R.id.tv_operation_is_buy).getVisibility() == View.VISIBLE);

        // A plan for that operation's teacher must give exactly two rows.
        OperationPaths.Operation bought = operation("短线强势股");
        givePlan(demo, bought);
        MyContentActivity activity = Members.open(Members.tap(home, R.id.my_operation), MyContentActivity.class);
        RecyclerView list = activity.findViewById(R.id.operation_recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Row 0's time must be visible, and row 1's time must be the first ten characters of the
        // server's end time of the bought operation.
        TextView time = list.getChildAt(0).findViewById(R.id.tv_operation_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(State.time(bought.endTime).substring(0, 10),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_operation_time)).getText().toString());
    }

    @Test
    public void detailsMaskHoldingsAndSetThePayButton() {
        OperationPaths.Operation operation = operation("稳健价值组合");
        // As a guest the holdings and trades read "购买后查看", their lists are hidden, and the pay
        // button shows without the renewal text.
        OperationDetailsActivity guest = details(operation.id);
        TextView stocks = guest.findViewById(R.id.tv_stock_data);
        TextView trades = guest.findViewById(R.id.tv_purchase_data);
        StandIn.await(() -> "购买后查看".equals(stocks.getText().toString())
                && "购买后查看".equals(trades.getText().toString()));
        assertEquals(View.GONE, guest.findViewById(R.id.rL_operation).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.lv_purchase).getVisibility());
        TextView pay = guest.findViewById(R.id.tv_operation_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertFalse("续费".equals(pay.getText().toString()));

        // As a plan holder the holdings list gets 3 rows and the recent trades 4, and the pay
        // button turns into renewal.
        State.User demo = login(DEMO);
        givePlan(demo, operation);
        OperationDetailsActivity member = details(operation.id);
        ListView holdings = member.findViewById(R.id.rL_operation);
        ListView recent = member.findViewById(R.id.lv_purchase);
        StandIn.await(() -> holdings.getAdapter() != null && holdings.getAdapter().getCount() == 3
                && recent.getAdapter().getCount() == 4);
        assertEquals("续费", ((TextView) member.findViewById(R.id.tv_operation_pay)).getText().toString());
        assertEquals(View.GONE, member.findViewById(R.id.tv_purchase_data).getVisibility());
        // The first recent trade is a sale, shown in green with "20.00%" in its first value
        // column.
        View sell = recent.getAdapter().getView(0, null, recent);
        assertEquals("卖出", ((TextView) sell.findViewById(R.id.tv_ware_house_isBuy)).getText().toString());
        assertEquals(Color.GREEN, ((TextView) sell.findViewById(R.id.tv_ware_house_isBuy)).getCurrentTextColor());
        assertEquals("20.00%", ((TextView) sell.findViewById(R.id.tv_ware_house_one)).getText().toString());

        // The teacher viewing his own operation gets a grey pay button.
        login(TEACHER);
        OperationDetailsActivity own = details(operation.id);
        assertEquals(Color.GRAY, ((TextView) own.findViewById(R.id.tv_operation_pay)).getCurrentTextColor());

        // This operation hides the pay button entirely.
        OperationDetailsActivity free = details(operation("趋势跟踪一号").id);
        assertEquals(View.GONE, free.findViewById(R.id.tv_operation_pay).getVisibility());

        // An unknown account: the requests report the server's message.
        ShadowToast.reset();
        Robolectric.buildActivity(OperationDetailsActivity.class, new Intent().putExtra("operationId", "1"))
                .setup();
        StandIn.await(() -> "操盘不存在".equals(toast()));
    }

    @Test
    public void positionHistoryOnlyForTheTeacherOrAPlanHolder() {
        OperationPaths.Operation operation = operation("短线强势股");
        // As a guest, the position-history tab starts the user centre, whose login button starts
        // the login screen with type 1.
        OperationDetailsActivity guest = details(operation.id);
        tap(guest.findViewById(R.id.tv_operation_second_history));
        // Logged out, 调仓历史 opens the user centre, whose 登录 opens the login screen.
        UserCenterActivity centre = Members.open(shadowOf(guest).getNextStartedActivity(), UserCenterActivity.class);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.lin_notlogin).getVisibility());
        assertEquals(1, Members.tap(centre, R.id.btn_login).getIntExtra("type", 0));

        // Logged in without a plan, the tab only shows a toast and the container keeps its
        // fragment.
        State.User demo = login(DEMO);
        OperationDetailsActivity user = details(operation.id);
        tap(user.findViewById(R.id.tv_operation_second_history));
        assertEquals("购买后查看", toast());
        assertFalse(current(user) instanceof WarehouseFragment);

        // With a plan the tab swaps in WarehouseFragment, which loads 5 rows; loading more adds
        // none, and the wait ends once the layout is no longer loading.
        givePlan(demo, operation);
        OperationDetailsActivity member = details(operation.id);
        tap(member.findViewById(R.id.tv_operation_second_history));
        assertTrue(current(member) instanceof WarehouseFragment);
        ListView history = member.findViewById(R.id.rc_ware_house);
        StandIn.await(() -> history.getAdapter().getCount() == 5);
        loadMore(member.findViewById(R.id.swipeLayout));
        ShadowLooper.idleMainLooper();
        StandIn.await(() -> !((SwipeRefreshLayout) member.findViewById(R.id.swipeLayout)).isLoading());
        assertEquals(5, history.getAdapter().getCount());
        // Back shows the details again; back there closes the screen.
        assertFalse(member.isFinishing());
        // The first back press pops the history fragment back to the details; only the second
        // closes the activity.
        back(member);
        assertTrue(current(member) instanceof OperationDetailsFragment);
        back(member);
        assertTrue(member.isFinishing());
    }

    private static void back(FragmentActivity activity) {
        // A press is sent as a key-down and a key-up pair, so code that acts on either event sees
        // it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Fragment current(FragmentActivity activity) {
        // The looper runs first so pending fragment transactions are committed before the
        // container is read.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Details, then the pay button: BuyMonthOperationFragment with its price loaded. */
    private ActivityController<OperationDetailsActivity> buyMonth(OperationPaths.Operation operation) {
        // Same set-up as details, but it returns the controller so tests can pause and resume the
        // screen later.
        UserUtils.storeContract(operation.id);
        ActivityController<OperationDetailsActivity> controller = Robolectric.buildActivity(
                OperationDetailsActivity.class, new Intent().putExtra("operationId", operation.id)).setup();
        OperationDetailsActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tv_operation_title);
        StandIn.await(() -> title.getText().length() > 0);
        // The pay button replaces the details with BuyMonthOperationFragment, and the wait ends
        // once its name shows the operation's title, so the price reply has arrived.
        tap(activity.findViewById(R.id.tv_operation_pay));
        assertTrue(current(activity) instanceof BuyMonthOperationFragment);
        TextView name = activity.findViewById(R.id.tv_buy_operation_name);
        StandIn.await(() -> operation.title.equals(name.getText().toString()));
        return controller;
    }

    private static View payPicker() {
        // Returns null when there is no popup or it is hidden, so it works both as a check and as
        // a wait condition.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    @Test
    public void monthlyPurchaseAsksForTheContractThenSignatureBringsThePickerBack() throws Exception {
        State.User demo = login(DEMO);
        OperationPaths.Operation operation = operation("稳健价值组合");
        ActivityController<OperationDetailsActivity> controller = buyMonth(operation);
        OperationDetailsActivity activity = controller.get();
        TextView total = activity.findViewById(R.id.tv_all_price);
        // The default choice shows the one-month price 99; grid item 3 gives 1188, which is 99 ×
        // 12.
        assertEquals("99", total.getText().toString());
        GridView grid = activity.findViewById(R.id.gv_choose_month);
        grid.performItemClick(null, 3, 3);
        assertEquals("1188", total.getText().toString());

        // Without a signature, subscribing starts ContractActivity for this content id and shows
        // no pay picker.
        tap(activity.findViewById(R.id.rl_buyMonth_subscribe));
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent contractIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractActivity.class.getName(), contractIntent.getComponent().getClassName());
        assertEquals(operation.id, contractIntent.getStringExtra("contentId"));
        assertNull(payPicker());

        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, contractIntent).setup().get();
        // The contract page loads asynchronously, and it must point at the operation's contract
        // id.
        StandIn.await(() -> shadowOf((android.webkit.WebView) contract.findViewById(R.id.web_contract))
                .getLastLoadedUrl() != null);
        assertTrue(shadowOf((android.webkit.WebView) contract.findViewById(R.id.web_contract)).getLastLoadedUrl()
                .endsWith("h5/contract?id=" + operation.contractId));
        // Agreeing starts PaintActivity, built here from that intent.
        tap(contract.findViewById(R.id.rl_agree_contract));
        Intent paintIntent = shadowOf(contract).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), paintIntent.getComponent().getClassName());
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, paintIntent).setup().get();

        // Submitting a blank canvas is refused; so is a canvas that was drawn on and then cleared,
        // and that refusal is a new toast because of the reset. The server must hold no signature
        // with an image.
        tap(paint.findViewById(R.id.tv_paint_submit));
        StandIn.await(() -> "请先签名".equals(toast()));
        View canvas = paint.findViewById(R.id.paint);
        draw(canvas);
        tap(paint.findViewById(R.id.tv_paint_clear));
        ShadowToast.reset();
        tap(paint.findViewById(R.id.tv_paint_submit));
        StandIn.await(() -> "请先签名".equals(toast()));
        synchronized (state()) {
            assertEquals(0, state().signatures.stream().filter(s -> s.image != null).count());
        }

        // After a real stroke the submit closes both the signature and the contract screens, and
        // the server stores an image for this user and content.
        draw(canvas);
        tap(paint.findViewById(R.id.tv_paint_submit));
        StandIn.await(() -> paint.isFinishing() && contract.isFinishing());
        synchronized (state()) {
            assertTrue(state().signatures.stream().anyMatch(s -> s.image != null && s.userId.equals(demo.id)
                    && s.contentId.equals(operation.id)));
        }
        // The server must now report the contract as signed.
        assertEquals("已签订", ApiManager.getService().getContract(operation.id).blockingFirst().getMessage());

        // Resuming the details screen brings the pay picker back and clears UIHelper.isContract.
        controller.pause().resume();
        assertNotNull(payPicker());
        assertFalse(UIHelper.isContract);
    }

    private static void draw(View canvas) {
        long t = ShadowSystemClock.currentTimeMillis();
        // One stroke: down at (10,10), then a move to (40,30) 10 ms later and an up 20 ms after
        // the down, so the canvas has a line to submit.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 30, 0));
    }

    @Test
    public void signedUserPaysByAlipayUnpaidThenPaidAndHoldsThePlan() {
        // A signature with an image is seeded on the server for this user and operation, so
        // subscribing skips the contract and goes straight to the pay picker.
        State.User demo = login(DEMO);
        OperationPaths.Operation operation = operation("短线强势股");
        synchronized (state()) {
            OperationPaths.Signature signature = new OperationPaths.Signature();
            signature.id = state().newId();
            signature.userId = demo.id;
            signature.contentId = operation.id;
            signature.contractId = operation.contractId;
            signature.image = "upload/contract/sign.jpg";
            state().signatures.add(signature);
        }
        OperationDetailsActivity activity = buyMonth(operation).get();
        tap(activity.findViewById(R.id.rl_buyMonth_subscribe));
        StandIn.await(() -> payPicker() != null);
        tap(payPicker().findViewById(R.id.btn_take_pay));
        // Unapproved, Alipay fails, and the newest order is left unpaid.
        StandIn.await(() -> "支付失败".equals(toast()));
        synchronized (state()) {
            State.Order order = state().orders.get(state().orders.size() - 1);
            // The fee may come back with trailing zeros: "99.00" becomes "99" once ".00" is
            // stripped.
            assertEquals("99", order.fee.replaceAll("\\.0+$", ""));
            assertFalse(order.paid);
        }

        // Approved, the purchase closes the screen and reopens the details for the same operation,
        // which must now offer renewal and hide the masked trades text.
        PayTask.approveNextPay();
        tap(activity.findViewById(R.id.rl_buyMonth_subscribe));
        StandIn.await(() -> payPicker() != null);
        tap(payPicker().findViewById(R.id.btn_take_pay));
        StandIn.await(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OperationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(operation.id, next.getStringExtra("operationId"));
        OperationDetailsActivity reopened = Robolectric.buildActivity(OperationDetailsActivity.class, next).setup().get();
        StandIn.await(() -> "续费".equals(((TextView) reopened.findViewById(R.id.tv_operation_pay)).getText().toString()));
        assertEquals(View.GONE, reopened.findViewById(R.id.tv_purchase_data).getVisibility());
    }

    @Test
    public void teacherPublishesAnOperationFromTheListAfterTheChecks() throws Exception {
        // Logged in as the teacher, the list shows the publish button, which opens
        // AddOperationActivity.
        login(TEACHER);
        ActivityController<MyContentActivity> controller = Robolectric.buildActivity(MyContentActivity.class,
                Members.tap(Members.userCentre(), R.id.operation)).setup();
        MyContentActivity operations = controller.get();
        assertEquals(View.VISIBLE, operations.findViewById(R.id.submitText).getVisibility());
        AddOperationActivity activity = Members.open(Members.tap(operations, R.id.submitText), AddOperationActivity.class);
        View submit = activity.findViewById(R.id.submitText);
        ImageTextView text = activity.findViewById(R.id.imageText);
        // Each step fills one field (the first fills none), taps submit and expects the next error
        // toast, so the rows follow the screen's check order: content, code, duration, buy price,
        // take-profit, stop-loss, with a zero value refused for each number.
        Object[][] steps = {
                {null, null, "内容不能为空"},
                {text.getEditView(), "低吸白酒龙头", "代码不能为空"},
                {activity.findViewById(R.id.edit_teacher_operationLabel), "sh600519", "有效时长不能为空"},
                {activity.findViewById(R.id.edit_teacher_endTime), "0", "有效时长不能为0"},
                {activity.findViewById(R.id.edit_teacher_endTime), "30", "买入价格不能为空"},
                {activity.findViewById(R.id.edit_teacher_buyPrice), "0", "买入价格不能为0"},
                {activity.findViewById(R.id.edit_teacher_buyPrice), "1650", "止盈价不能为空"},
                {activity.findViewById(R.id.edit_teacher_upperPrice), "0", "止盈价不能为0"},
                {activity.findViewById(R.id.edit_teacher_upperPrice), "1800", "止损价不能为空"},
                {activity.findViewById(R.id.edit_teacher_limitPrice), "0", "止损价不能为0"},
        };
        for (Object[] step : steps) {
            if (step[0] != null) {
                ((EditText) step[0]).setText((String) step[1]);
            }
            tap(submit);
            assertEquals(step[2], toast());
        }
        ((EditText) activity.findViewById(R.id.edit_teacher_limitPrice)).setText("1580");
        File photo = File.createTempFile("chart", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        text.setPath(Collections.singletonList(photo.getPath()));
        tap(submit);
        StandIn.await(activity::isFinishing);

        // The new operation is found by the title the server stores for it.
        OperationPaths.Operation added = operation("贵州茅台 SH600519");
        synchronized (state()) {
            assertEquals(state().userByLoginName(TEACHER).id, added.teacherId);
            // The first trade holds the buy price 1650, and its remark carries the take-profit
            // 1800 and the stop-loss 1580; the content has the one uploaded image.
            assertEquals(1650, added.trades.get(0).price, 0.001);
            assertEquals("止盈价1800，止损价1580", added.trades.get(0).remark);
            assertEquals(1, state().contents.stream().filter(c -> c.id.equals(added.id))
                    .findFirst().get().images.size());
        }
        // Back on the list, which loads again on start, the new operation is listed.
        controller.pause().stop().restart().resume();
        // Waits until the reloaded list holds the new operation's content id.
        RecyclerView list = operations.findViewById(R.id.operation_recyclerView);
        StandIn.await(() -> ((OperationAdapter) list.getAdapter())._dataList.stream()
                .anyMatch(r -> r.getContentId().equals(added.id)));
    }

    @Test
    public void oldStyleScreensOpenWithoutLoading() {
        // The old-style details screen is built without an intent and takes its id from what
        // storeOldContract stored.
        UserUtils.storeOldContract(operation("稳健价值组合").id, TEACHER);
        OperationDetailsOldActivity details = Robolectric.buildActivity(OperationDetailsOldActivity.class)
                .setup().get();
        assertNotNull(details.findViewById(R.id.comment_view_operation));
        assertEquals(UserUtils.readOperationId(), details.getId());

        // Opened for a subscriber's own operations, the old host shows OperationOldFragment with
        // its top list visible and an empty recycler view.
        MyOldContentActivity host = Robolectric.buildActivity(MyOldContentActivity.class,
                new Intent().putExtra("flag", "subscriber").putExtra("type", "myOperation")).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(current(host) instanceof OperationOldFragment);
        assertEquals(View.VISIBLE, host.findViewById(R.id.operation_listView_top).getVisibility());
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.operation_recyclerView)).getAdapter().getItemCount());
    }
}
