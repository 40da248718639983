/*
 * Supplies rows for a list view from a list of teacher rows, but every row uses one of two
 * layouts, chosen once by the constructor's num. A num of 0 gives a row holding a WebView that
 * loads a fixed page and handles its own link and back navigation. Any other num gives an inflated
 * item row with no data in it. getView hands off to bindView, which routes to convertViewToWeb or
 * convertViewToItem, and each stores its holder in the view's tag for reuse.
 */
package com.zaltetor.topmaster.ui.tencentlivevideo.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.member.TeacherBean;

import java.util.List;

public class KetangAdapter extends BaseAdapter {

    private List<TeacherBean.RowsBean> listdata;
    private Boolean isopen=false;
    Context context;
    /**
     * Chooses the row layout for the whole adapter. It is set only in the constructor, so every
     * row, and every recycled view handed back, carries the same holder type in its tag.
     */
    int num;

    public KetangAdapter(Context context, List<TeacherBean.RowsBean> listdata, int num) {
        this.context = context;
        this.listdata = listdata;
        this.num=num;
    }

    @Override
    public int getCount() {
        // The row count follows the list's size, even though rows show nothing taken from the
        // list.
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
        return bindView(position,convertView,parent);
    }

    public View bindView(int position, View view, ViewGroup parent) {
       // 视图类型由 num 决定，而不是由 position 决定
       int viewType= getItemViewType(num);
        switch (viewType) {
            case 0:
                view=convertViewToWeb(view,  parent);
                break;
            case 1:
                view=convertViewToItem(position,view,  parent);
                break;

        }


        return view;
    }

    public View convertViewToWeb(View view, ViewGroup parent){

              WebHolder  holder = null;

            // A view is inflated only when no recycled one is given. Otherwise the cast to
            // WebHolder relies on num being the same one that built the recycled view.
            if (view == null) {

                view = LayoutInflater.from(context).inflate(R.layout.web_item, null);

                holder = new WebHolder();

                holder.webView = (WebView) view.findViewById(R.id.webView);
                view.setTag(holder);

            } else {

                holder = (WebHolder) view.getTag();
            }

            // 设置支持js
            holder.webView.getSettings().setJavaScriptEnabled(true);
            // 获取焦点
            holder.webView.requestFocus();
            // 加载URL
            holder.webView.loadUrl("http://sina.cn/?from=www&ref=http%3A%2F%2Fwww.sina.com%2F");
           
            // 在当前WebView中打开链接
            holder.webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link here and returning true keeps navigation inside this
                    // WebView instead of passing the link elsewhere.
                    view.loadUrl(url);
                    return true;
                }
            });
            // 多层次页面监听
            final WebHolder finalHolder = holder;
            holder.webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back returns to the previous page while the WebView has history. On the
                    // first page it returns false, so the key passes on to the rest of the screen.
                    if (keyCode == KeyEvent.KEYCODE_BACK && finalHolder.webView.canGoBack()) {
                        // 返回上一页面
                        finalHolder.webView.goBack();
                        return true;
                    }
                    return false;
                }
            });
        return  view;
    }

    public View convertViewToItem(int position, View view, ViewGroup parent){
              ViewHolder  holder = null;

            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.item_ketang, null);
                // Binds annotated fields of the holder to the inflated view. The holder declares
                // none, so the row shows the layout as inflated and position is not used.
                ButterKnife.bind(holder,view);
                view.setTag(holder);

            } else {
               holder = (ViewHolder) view.getTag();
            }

        return view;
    }

    @Override
    public int getItemViewType(int position) {

        // Returns 0 only for 0 and 1 for every other value. Note that bindView passes num here,
        // not a row position.
        return position==0? 0 :1;


    }

    public class WebHolder {
        public WebView webView;
    }

    class ViewHolder {

    }

}
