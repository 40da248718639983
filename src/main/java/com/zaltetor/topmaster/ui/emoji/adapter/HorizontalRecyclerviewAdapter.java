/*
 * Binds each ImageModel to one tab: its icon, its flag as the content description, and a
 * background color chosen by isSelected. Clicks and long clicks go to one optional listener
 * together with the live data list. The adapter never changes isSelected itself, so a new
 * highlight appears only after the models change and the item is bound again.
 */
package com.zaltetor.topmaster.ui.emoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.emoji.model.ImageModel;

import java.util.List;

/**
 * The tab strip under the emoji panel: one icon per emoji set, the shown one highlighted.
 */
public class HorizontalRecyclerviewAdapter extends RecyclerView.Adapter<HorizontalRecyclerviewAdapter.ViewHolder> {
    private final List<ImageModel> datas;
    private final LayoutInflater mInflater;
    /**
     * This may stay null, in which case taps do nothing but long presses are still consumed.
     */
    private OnClickItemListener onClickItemListener;

    public HorizontalRecyclerviewAdapter(Context context, List<ImageModel> datas) {
        this.datas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_horizontal_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ImageModel model = datas.get(position);
        holder.iv_icon.setImageDrawable(model.icon);
        holder.iv_icon.setContentDescription(model.flag);
        // The background is set on every bind in both branches, so a recycled view never keeps the
        // previous tab's highlight.
        holder.itemView.setBackgroundResource(model.isSelected
                ? R.color.emotion_tab_selected : R.color.emotion_tab_normal);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // The position is read at tap time rather than bind time, because items may
                    // have moved since binding. It is RecyclerView.NO_POSITION (-1) while a layout
                    // change is pending.
                    onClickItemListener.onItemClick(holder.itemView, holder.getAdapterPosition(), datas);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onItemLongClick(holder.itemView, holder.getAdapterPosition(), datas);
                }
                // Returning true consumes the long press, so no click is also delivered for the
                // same touch.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder, which assumes datas is non-null, is
        // never called in that case.
        return datas == null ? 0 : datas.size();
    }

    public interface OnClickItemListener {
        void onItemClick(View view, int position, List<ImageModel> datas);

        void onItemLongClick(View view, int position, List<ImageModel> datas);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;

        ViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
