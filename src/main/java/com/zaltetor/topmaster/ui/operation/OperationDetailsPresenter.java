/*
 * Fetches one tactics record by id for the operation details view. The request runs on an IO
 * thread, the result returns on the main thread, and the first row is passed to the view's
 * setData. A nonzero error code shows the server message as a toast. The constructor registers
 * this presenter on the view, and getFragmentManager only stores the manager it is given.
 */
package com.zaltetor.topmaster.ui.operation;

import android.support.v4.app.FragmentManager;

import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OperationDetailsPresenter implements OperationDetailsContract.OperationDetailsPresenter {
    OperationDetailsContract.OperationView view;
    FragmentManager fragmentManager;

    public OperationDetailsPresenter(OperationDetailsContract.OperationView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadData(String id) {
        ApiManager.getService()
                .getTacticsDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TacticsBean>() {
                    @Override
                    public void onSuccess(TacticsBean tacticsBean) {

                        if(tacticsBean.getError()==0){
                            // Only the first row is used. A response with error 0 must carry at
                            // least one row, or get(0) throws IndexOutOfBoundsException.
                            view.setData(tacticsBean.getRows().get(0));
                        }else{
                            UIHelper.ToastUtil(tacticsBean.getMessage());
                        }

                    }
                });

    }

    @Override
    public void start() {

    }

    @Override
    public void getFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


}
