/*
 * Shows the fragment_view_point layout with its ButterKnife bindings but loads no data, since
 * lazyLoad is empty.
 */
package com.zaltetor.topmaster.ui.member.collectFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseFragment;

public class Collect_internalMsg_Fragment extends BaseFragment {
    @Override
    public void lazyLoad() {

    }

    protected int getLayoutId() {
        return R.layout.fragment_view_point;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
