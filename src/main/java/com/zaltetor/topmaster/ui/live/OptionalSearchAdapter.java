/*
 * Shows stock search results in a RecyclerView, each row with name, label, latest price and a
 * checkbox. Ticked labels are kept in one list shared by all rows, and binding reads it to restore
 * each checkbox, since row views are reused across positions. Each bind installs a fresh checkbox
 * listener. Ticking a label not yet stored adds it and sends one add-to-optional request, whose
 * reply is handled on the main thread with a toast.
 */
package com.zaltetor.topmaster.ui.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.live.Bean.Addoptionalstock;
import com.zaltetor.topmaster.ui.live.Bean.SearchResultBean;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的自选页搜索适配器
 */

public class OptionalSearchAdapter extends RecyclerView.Adapter<OptionalSearchAdapter.ViewHolder> {

    /**
     * Caller's list, held by reference, so changes made to it appear here once the adapter is
     * notified.
     */
    List<SearchResultBean> list;
    Context context;

    /**
     * Labels currently ticked, shared by every row; a label is stored at most once because each
     * addition checks membership first.
     */
    List<String> checkPositionlist=new ArrayList<String>();
    public OptionalSearchAdapter(Context context, List<SearchResultBean> list) {
        this.list = list;
        this.context=context;
    }

    @Override
    public OptionalSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches holders itself.
        ViewHolder viewholder=new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_optional_search_item,parent,false));

        return viewholder;
    }

    @Override
    public void onBindViewHolder(final OptionalSearchAdapter.ViewHolder holder, final int position) {
        holder.tv_stock_name.setText(list.get(position).getName());
        holder.tv_stock_code.setText(list.get(position).getLabel());
        holder.tv_newprice.setText(String.valueOf(list.get(position).getNewPrice()));
        //防止多次复用，先设置tag，再判断是否存在list来决定是否点亮多选框
        holder.checkBox.setTag(list.get(position).getLabel());
        if(checkPositionlist!=null){
            // A row is ticked only if its label is in the shared list; for example, a recycled
            // view last ticked for another label comes back unticked.
            holder.checkBox.setChecked(checkPositionlist.contains(list.get(position).getLabel()));
        }else{
            holder.checkBox.setChecked(false);
        }
        // Called after setChecked so the listener installed here does not fire for this bind's own
        // state change; it replaces the holder's earlier listener.
        onCleck(holder,position);

    }

    /**
     * Ticking adds the row's label and then sends an add request for that label only; unticking
     * only drops the label locally.
     */
    private void onCleck(final OptionalSearchAdapter.ViewHolder viewholder, final int position) {


        viewholder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // The tag holds this row's label, so a tick on a label already stored, such as
                    // one restored during binding, adds nothing and sends no request.
                    if(!checkPositionlist.contains(viewholder.checkBox.getTag())){
                        checkPositionlist.add(list.get(position).getLabel());

                        // Only the label just ticked is sent, so each tick sends one request.
                        for (int i = checkPositionlist.size() - 1; i < checkPositionlist.size(); i++) {
                            // Captured per request so each success toast names the label that was
                            // sent, whatever the list holds when the reply arrives.
                            final String finalLabel = checkPositionlist.get(i);
                            // The request runs on an IO thread and its result is delivered on the
                            // main thread, where the toast is shown.
                            ApiManager.getService().getaddOptional(checkPositionlist.get(i))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new NetSubscriber<Addoptionalstock>() {
                                        @Override
                                        protected void onSuccess(Addoptionalstock addoptionalstock) {
                                            //回调中获取该回调而接受到的条目的位置
                                            LogUtil.i("position",finalLabel);
                                            UIHelper.ToastUtil("代码为"+finalLabel+"的股票添加自选");
                                        }
                                    });
                        }
                    }
                }else {
                    // Unticking a label that is not stored does nothing, so no toast appears.
                    if(checkPositionlist.contains(viewholder.checkBox.getTag())){
                        UIHelper.ToastUtil("取消了代码为"+list.get(position).getLabel()+"的股票");
                        checkPositionlist.remove(list.get(position).getLabel());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return  list==null?0:list.size();
    }



    class ViewHolder extends  RecyclerView.ViewHolder{
        View itemView;
        CheckBox checkBox;
        TextView tv_stock_code;
        TextView tv_stock_name;
        TextView tv_newprice;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            checkBox=(CheckBox) itemView.findViewById(R.id.tv_add);
            tv_stock_code=(TextView) itemView.findViewById(R.id.tv_stock_code);
            tv_stock_name=(TextView) itemView.findViewById(R.id.tv_stock_name);
            tv_newprice=(TextView) itemView.findViewById(R.id.tv_newprice);
        }
    }
}
