/*
 * Shows the user's coin balance and a list of account records, and opens the top-up screen. On
 * each resume it first shows the balance cached by UserUtils. If the network check passes, it then
 * starts two requests: one for the current balance and one for the first page of records. Both
 * replies arrive on the main thread, so their callbacks can touch views directly. A good balance
 * reply overwrites both the cache and the label, and a good records reply rebuilds the records
 * list that backs the ArrayAdapter.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.member.Bean.AccountBalanceBean;
import com.zaltetor.topmaster.ui.member.Bean.AccountBean;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户 (My account): coin balance, top-up, and the account details (first page of
 * api/mine/orderlist).
 */
public class AccountActivity extends BaseSwipeActivity implements View.OnClickListener {

    TextView tv_balance;
    TextView tv_recharge;
    ListView lv_account;
    TextView tv_account_none;
    /**
     * The adapter is built over this same list, so getRecords changes it in place and calls
     * notifyDataSetChanged instead of making a new adapter.
     */
    private List<String> records = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        setSwipeAnyWhere(true);
        findViewById(R.id.back).setOnClickListener(this);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_recharge = (TextView) findViewById(R.id.tv_recharge);
        lv_account = (ListView) findViewById(R.id.lv_account);
        tv_account_none = (TextView) findViewById(R.id.tv_account_none);
        tv_recharge.setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, records);
        lv_account.setAdapter(adapter);
        // With tv_account_none as the empty view, the ListView shows that label whenever records
        // has no entries, for example before the first reply or after a reply with no rows.
        lv_account.setEmptyView(tv_account_none);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached value keeps the label filled while offline or while the request runs; a good
        // reply below replaces it.
        tv_balance.setText(UserUtils.getvirtualbalancenumber());
        if (NetUtil.checkNetWork()) {
            getBalance();
            getRecords();
        }
    }

    /**
     * Only a reply with error 0 and at least one row changes anything: the first row's coin text
     * goes to both the cache and the label. Any other reply is ignored, so the cached value stays
     * on screen.
     */
    private void getBalance() {
        ApiManager.getService().getvirtualBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<AccountBalanceBean>() {
                    @Override
                    protected void onSuccess(AccountBalanceBean bean) {
                        if (bean.getError() == 0 && bean.getRows() != null && bean.getRows().size() > 0) {
                            String coin = bean.getRows().get(0).getCoin();
                            UserUtils.setVirtualbalancenumber(coin);
                            tv_balance.setText(coin);
                        }
                    }
                });
    }

    private void getRecords() {
        // Asks for page 0 of type "all" for the current user id, so only the first page is ever
        // shown here.
        ApiManager.getService().getOrderlist(UserUtils.readUserId(), "all", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<AccountBean>() {
                    @Override
                    protected void onSuccess(AccountBean bean) {
                        if (bean.getError() == 0) {
                            // Clearing before adding makes each resume replace the list rather
                            // than append to it; a reply with null rows leaves it empty, which
                            // shows tv_account_none.
                            records.clear();
                            if (bean.getRows() != null) {
                                for (AccountBean.RowsBean row : bean.getRows()) {
                                    // Example: a row with type "2" and total_fee "30" reads as its
                                    // time, 包月, its pay tool and 30元, joined by two spaces.
                                    records.add(row.getTime() + "  " + typeName(row.getType()) + "  "
                                            + row.getPayTool() + "  " + row.getTotal_fee() + "元");
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a nonzero error the old records stay on screen and the server's
                            // message is toasted.
                            UIHelper.ToastUtil1(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Same type codes as the purchase records: 1 content, 2 monthly subscription, 3 Q&A, 4
     * strategy, 5 tip; anything else counts as a top-up.
     */
    private static String typeName(String type) {
        // The literal is on the left, so a null type never throws; null, or a code such as "9",
        // falls through to 充值.
        if ("1".equals(type)) {
            return "购买内容";
        } else if ("2".equals(type)) {
            return "包月";
        } else if ("3".equals(type)) {
            return "问答";
        } else if ("4".equals(type)) {
            return "购买策略";
        } else if ("5".equals(type)) {
            return "打赏";
        }
        return "充值";
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the top-up label are registered with this listener, so other
        // ids do nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, PurseAccountActivity.class));
                break;
            default:
                break;
        }
    }
}
