/*
 * Supplies the rows of a reward ranking list from a list of row beans passed in at construction.
 * getView builds a row layout only when no recycled view is offered, binds a holder to it with
 * ButterKnife and keeps the holder in the view's tag. Every call then refills the row: a medal
 * icon for the first three positions, an avatar loaded through GlideUtils, and the user's
 * nickname, reward count and reward amount. getCount and getItem read the list live, so the list
 * the caller passed in is the adapter's only data.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.member.Bean.RewardRankBean;
import com.zaltetor.topmaster.utils.GlideUtils;

import java.util.List;

public class RewardRankAdapter extends BaseAdapter {
    private Context context;
    private List<RewardRankBean.RowsBean> list;
    private RewardRankBean.RowsBean rowsBean;

    /**
     * Medal drawables indexed by list position: position 0 takes the first, 1 the second and 2 the
     * third.
     */
    private int[] imgs = {R.drawable.icon_guanjun, R.drawable.icon_yajun, R.drawable.icon_jijun};

    public RewardRankAdapter(Context context, List<RewardRankBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setposition(RewardRankBean.RowsBean rowsBean) {
        this.rowsBean = rowsBean;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holer = null;
        // A null view means there is nothing to recycle, so a new layout is inflated and its
        // holder stored as the tag. Otherwise the holder saved by the earlier inflate is read
        // back.
        if (view == null) {
            holer = new ViewHolder();
            view = View.inflate(context, R.layout.item_rewardrank, null);
            ButterKnife.bind(holer, view);
            view.setTag(holer);
        } else {
            holer = (ViewHolder) view.getTag();
        }
        if (position == 0) {
            holer.img_number.setImageResource(imgs[0]);
        } else if (1 == position) {
            holer.img_number.setImageResource(imgs[1]);
        } else if (2 == position) {
            holer.img_number.setImageResource(imgs[2]);
        } else {
            // Resource id 0 clears the icon, so a recycled row that showed a medal does not keep
            // it at position 3 or later.
            holer.img_number.setImageResource(0);
        }
        RewardRankBean.RowsBean data = list.get(position);
        // The avatar address is the fixed host prefix with the bean's favicon path appended
        // unchanged.
        GlideUtils.loadImage(context, "http://www.stockapp.example/" + data.getFavicon(), holer.img_usernametouxiang);
        holer.tv_rewardnum.setText("打赏了" + data.getRewardNum() + "次");
        holer.tv_username.setText(data.getNickName());
        holer.tv_rewardmoney.setText("打赏了" + data.getFee() + "元");
        return view;
    }

    @Override
    public long getItemId(int i) {
        return list.size();
    }

    class ViewHolder {
        @BindView(R.id.img_number) ImageView img_number;
        @BindView(R.id.img_usernametouxiang) ImageView img_usernametouxiang;
        @BindView(R.id.tv_username) TextView tv_username;
        @BindView(R.id.tv_rewardnum) TextView tv_rewardnum;
        @BindView(R.id.tv_rewardmoney) TextView tv_rewardmoney;
    }
}
