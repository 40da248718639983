/*
 * Topic list built on ContentFragment's adapter and rows, where a tap opens the topic for editing
 * or for reading, depending on isScrolled. Reading goes through IntegralUtils.openContent with the
 * author, price and subscription state, and its callback starts the details screen.
 */
package com.zaltetor.topmaster.ui.topic;

import android.content.Intent;
import android.view.View;

import com.zaltetor.topmaster.ui.base.SetSwipeModeInterface;
import com.zaltetor.topmaster.ui.content.ContentFragment;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.utils.IntegralUtils;

public class TeacherTopicFragmentBase extends ContentFragment implements SetSwipeModeInterface {

    /**
     * When true, taps open AddTopicActivity to edit the topic. When false, they open the topic's
     * details.
     */
    public Boolean isScrolled = false;

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void setPullFromStart(boolean isSwipe) {

    }

    @Override
    protected void initListViewClick() {
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            NewContentBean.RowsBean tb = lists.get(position);
            if (isScrolled) {
                Intent intent = new Intent(getActivity(), AddTopicActivity.class);
                // The id is sent as an int because AddTopicActivity reads it with getIntExtra. A
                // non-numeric id makes parseInt throw.
                intent.putExtra("id", Integer.parseInt(tb.getId()));
                startActivity(intent);
            } else {
                // Price and subscription state are passed as strings, so a price of 5 becomes "5".
                String price = "" + tb.getPrice();
                String isSubscribe = "" + tb.getIsSubscribe();
                IntegralUtils.openContent(getActivity(), tb.getAuthorId(), price, isSubscribe, new IntegralUtils.OpenIntent() {
                    @Override
                    public void openIntent() {
                        Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                        // The row is read again when the callback runs. The details screen gets
                        // the id as a string, with type topic.
                        NewContentBean.RowsBean tb = lists.get(position);
                        intent.putExtra("type", "topic");
                        intent.putExtra("id", tb.getId());
                        startActivity(intent);
                    }
                }, tb.getId() + "");
            }
        });
    }

}
