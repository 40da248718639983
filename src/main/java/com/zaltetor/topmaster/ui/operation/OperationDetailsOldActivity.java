/*
 * Hosts OperationDetailsOldFragment in the base layout's container, wires it to an
 * OperationDetailsOldPresenter and gives that presenter the support fragment manager. Each onStart
 * reads the operation id and teacher id from UserUtils and asks the presenter to load by id. getId
 * and getTeacherId return those stored values, which are null until the first onStart.
 */
package com.zaltetor.topmaster.ui.operation;

import android.os.Bundle;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BasicSwipeActivity;
import com.zaltetor.topmaster.ui.operation.oldoperation.OperationDetailsOldFragment;
import com.zaltetor.topmaster.utils.ActivityUtils;
import com.zaltetor.topmaster.utils.UserUtils;

public class OperationDetailsOldActivity extends BasicSwipeActivity {
    private OperationDetailsOldContract.OperationDetailsOldPresenter operationPresenter;
    String id;
    String teacherId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeAnyWhere(true);
        setContentView(R.layout.base_layout);
        OperationDetailsOldFragment fragment = new OperationDetailsOldFragment();
        // The presenter's constructor registers itself on the fragment through setPresenter, so
        // the link exists before the fragment is attached.
        operationPresenter = new OperationDetailsOldPresenter(fragment);
        ActivityUtils.ReplaceFragment(getSupportFragmentManager(), R.id.container, fragment);
        operationPresenter.getFragmentManager(getSupportFragmentManager());

    }

    private void initData() {
        id = UserUtils.readOperationId();
        teacherId = UserUtils.readTeacherId();
        operationPresenter.loadData(id);

    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }


    public String getId() {
        return id;
    }

    public String getTeacherId() {
        return teacherId;
    }
}
