/*
 * Runs the search screen: on start it builds the category tabs, attaches the hot-word grid and
 * history list to in-memory lists, and fetches hot words from the server. Enter in the field, or a
 * tap on a hot word or history item, records the word in history, newest first and without
 * duplicates. A TextWatcher swaps between the word panel (lin_onelayout) and the tab panel
 * (lin_twolayout) whenever the field turns empty or non-empty. History is kept only in the history
 * field.
 */
package com.zaltetor.topmaster.ui.live;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseAppcompatActivity;
import com.zaltetor.topmaster.ui.live.Bean.SearchHotBean;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Search page before a word is typed: hot search words (热门搜索) and the words searched before
 * (搜索历史); with text in the field it shows the category tabs instead.
 */
public class OptionalSearchActivity_view extends BaseAppcompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView cancel;
    @BindView(R.id.et_search)
    EditText et_search;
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
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.lin_onelayout)
    LinearLayout lin_onelayout;
    @BindView(R.id.lin_twolayout)
    LinearLayout lin_twolayout;
    @BindView(R.id.lin_search_hot)
    LinearLayout lin_search_hot;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.lin_clear)
    LinearLayout lin_clear;
    @BindView(R.id.lin_histoy)
    LinearLayout lin_histoy;
    @BindView(R.id.img_clear)
    ImageView img_clear;

    /**
     * Both lists are the backing lists of the ArrayAdapters below, so the code changes them in
     * place and then calls notifyDataSetChanged rather than replacing them.
     */
    private List<String> hotWords = new ArrayList<>();
    private List<String> history = new ArrayList<>();
    private ArrayAdapter<String> hotAdapter;
    private ArrayAdapter<String> historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optional_search_view;
    }

    @Override
    protected void initView() {
        cancel.setOnClickListener(this);
        lin_clear.setOnClickListener(this);
        img_clear.setOnClickListener(this);
        // Tab titles are copied from the seven category TextViews' text at this moment; later
        // changes to those views do not reach the tabs.
        TextView[] categories = {tv_gupiao, tv_live, tv_gaoshou, tv_user, tv_dongtai, tv_neican, tv_yaowen};
        for (TextView category : categories) {
            tablayout.addTab(tablayout.newTab().setText(category.getText()));
        }
        hotAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, hotWords);
        gridview.setAdapter(hotAdapter);
        gridview.setOnItemClickListener((parent, view, position, id) -> search(hotWords.get(position)));
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history);
        listview.setAdapter(historyAdapter);
        listview.setOnItemClickListener((parent, view, position, id) -> search(history.get(position)));
        // Returning false lets the key event go on to the EditText's normal handling after the
        // word is recorded; the ACTION_DOWN check records one entry per Enter press instead of one
        // for the down and one for the up event.
        et_search.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                addHistory(et_search.getText().toString().trim());
            }
            return false;
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, e.g. "  " keeps the word panel visible.
                boolean empty = s.toString().trim().length() == 0;
                lin_onelayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                lin_twolayout.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        });
        // Must come after historyAdapter is created, since showHistory calls notifyDataSetChanged
        // on it.
        showHistory();
        loadHotWords();
    }

    private void loadHotWords() {
        // Without a network the hot-word section is hidden and no request is made.
        if (!NetUtil.checkNetWork()) {
            lin_search_hot.setVisibility(View.GONE);
            return;
        }
        ApiManager.getService().search_hottext()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SearchHotBean>() {
                    @Override
                    protected void onSuccess(SearchHotBean bean) {
                        // Rows replace the previous words wholesale; an error code other than 0,
                        // or null rows, leaves the old words and shows the server's message as a
                        // toast.
                        if (bean.getError() == 0 && bean.getRows() != null) {
                            hotWords.clear();
                            hotWords.addAll(bean.getRows());
                            hotAdapter.notifyDataSetChanged();
                            lin_search_hot.setVisibility(hotWords.isEmpty() ? View.GONE : View.VISIBLE);
                        } else {
                            UIHelper.ToastUtil(bean.getMessage());
                        }
                    }
                });
    }

    private void search(String word) {
        // setText triggers afterTextChanged, so tapping a word also switches to the tab panel; the
        // cursor is then placed after the last character.
        et_search.setText(word);
        et_search.setSelection(word.length());
        addHistory(word);
    }

    /**
     * Puts the word first in the history, once.
     */
    private void addHistory(String word) {
        // Enter on an empty or blank field gives "" after trim, and nothing is recorded.
        if ("".equals(word)) {
            return;
        }
        // Removing first keeps each word once: with history [a, b], adding b gives [b, a], and
        // adding c then gives [c, b, a].
        history.remove(word);
        history.add(0, word);
        showHistory();
    }

    private void showHistory() {
        historyAdapter.notifyDataSetChanged();
        lin_histoy.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.lin_clear:
            // Both the clear row and its icon empty the whole history, which also hides the
            // history section.
            case R.id.img_clear:
                history.clear();
                showHistory();
                break;
        }
    }
}
