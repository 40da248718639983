/*
 * Search screen for stocks: each edit of the search box sends the trimmed text to getSearchresult
 * and shows the returned rows in a RecyclerView. afterTextChanged records the query in editstr
 * before requesting, and each response compares its own query with editstr, so only results for
 * the latest text are shown. An empty box clears the list and hides the results view. The Enter
 * key only hides the soft keyboard, and tv_cancel closes the screen.
 */
package com.zaltetor.topmaster.ui.live;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseAppcompatActivity;
import com.zaltetor.topmaster.ui.chart.enity.ReturnListValue;
import com.zaltetor.topmaster.ui.live.Bean.SearchResultBean;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索
 */
public class OptionalSearchActivity extends BaseAppcompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView cancel;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView listview;
    @BindView(R.id.tv_gupiao)
    TextView tv_gupiao;
    @BindView(R.id.tv_live)
    TextView tv_live;
    @BindView(R.id.tv_gaoshou)
    TextView tv_gaoshou;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.tv_neican)
    TextView tv_neican;
    @BindView(R.id.tv_yaowen)
    TextView tv_yaowen;
    /**
     * Rows of the current results; cleared on each edit and replaced by the data of each accepted
     * response.
     */
    List<SearchResultBean> list = new ArrayList<>();
    OptionalSearchAdapter adapter;
    Context context;
    /**
     * Latest trimmed query. afterTextChanged sets it on the main thread, and each response reads
     * it there to detect that it is out of date.
     */
    String editstr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optional_search;
    }

    @Override
    protected void initView() {
        context = this;
        Intent intent = getIntent();
        intent.getExtras();
        // Every tab text is given this activity as its click listener, but onClick acts only on
        // tv_cancel.
        cancel.setOnClickListener(this);
        tv_gupiao.setOnClickListener(this);
        tv_live.setOnClickListener(this);
        tv_gaoshou.setOnClickListener(this);
        tv_user.setOnClickListener(this);
        tv_dongtai.setOnClickListener(this);
        tv_neican.setOnClickListener(this);
        tv_yaowen.setOnClickListener(this);
        listview = (RecyclerView) findViewById(R.id.recyclerView);
        initSearch();
    }

    /**
     * Re-reads et_search from the layout, then attaches the Enter handler and the text watcher; it
     * runs once, from initView.
     */
    private void initSearch() {
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 先隐藏键盘
                    ((InputMethodManager) OptionalSearchActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    OptionalSearchActivity.this
                                            .getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter after the keyboard is hidden.
                return false;
            }

        });
        //添加TextChangedListener监听器
        et_search.addTextChangedListener(new MyTextChangedListener());
    }

    public class MyTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a truly empty box takes this branch. Example: two spaces give length 2, so the
            // results view is shown, editstr becomes empty, initData sends nothing, and the
            // cleared list leaves the view blank.
            if (s.length() == 0) {
                list.clear();
                listview.setVisibility(View.GONE);
            } else {
                listview.setVisibility(View.VISIBLE);
                editstr = et_search.getText().toString().trim();
                initData(editstr);
                // The request above is asynchronous, so this clear runs before any response
                // arrives and old rows are dropped from list while the new query is pending.
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
    }

    private void initData(final String editstr) {
        if (NetUtil.checkNetWork()) {
            // A query that trims to empty sends no request.
            if ("".equals(editstr)) {
            } else {
                ApiManager.getService().getSearchresult(editstr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<ReturnListValue<SearchResultBean>>() {
                            @Override
                            protected void onSuccess(ReturnListValue<SearchResultBean> returnListValue) {
                                if (!editstr.equals(OptionalSearchActivity.this.editstr)) {
                                    return;
                                }
                                // Error 0 replaces list with the returned data and builds a new
                                // adapter around it; any other code only shows the server message
                                // as a toast.
                                if (returnListValue.getError() == 0) {
                                    list = returnListValue.getData();
                                    adapter = new OptionalSearchAdapter(context, list);
                                    // Responses to earlier keystrokes are not cancelled, but a
                                    // response whose query no longer matches the current text is
                                    // ignored above.
                                    listview.setLayoutManager(new LinearLayoutManager(context));
                                    listview.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    UIHelper.ToastUtil(returnListValue.getMsg());
                                }

                            }
                        });
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
