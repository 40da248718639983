/*
 * Shows an operation detail page through data binding, with its comment list in
 * commentViewOperation inside a swipe layout. The presenter drives it through the contract.
 * setData binds the model and shows comments for the current page index. initRefresh wires
 * pull-to-refresh and load-more to the shared page counter. finishView closes the host activity,
 * and onResume reloads comments for the last bound model.
 */
package com.zaltetor.topmaster.ui.operation.oldoperation;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.databinding.FragmentOperationOldDetailsBinding;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.SetSwipeModeInterface;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.comment.CommentAddView;
import com.zaltetor.topmaster.ui.operation.OperationDetailsOldContract;
import com.zaltetor.topmaster.ui.operation.OperationViewOldModel;
import com.zaltetor.topmaster.utils.UserUtils;

/**
 * 运营详情
 */
public class OperationDetailsOldFragment extends BaseFragment implements OperationDetailsOldContract.OperationView, SetSwipeModeInterface {
    private FragmentOperationOldDetailsBinding dataBind;//绑定视图
    private OperationDetailsOldContract.OperationDetailsOldPresenter presenter;
    private CommentAddView commentAddView;//添加评论view
    /**
     * Last model bound by setData. It starts as an empty model from onCreateView, so onResume can
     * read an id before real data arrives.
     */
    private OperationViewOldModel bean;
    /**
     * Shared by setData, refresh and load-more: refresh resets it to 0, load-more increments it,
     * and setData shows whichever page it currently holds.
     */
    private int page = 0;//评论分页页码
    public OperationDetailsOldFragment() {
        // Required empty public constructor
    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Created before any setData call so bean is not null when onResume first runs; its id is
        // whatever a fresh model holds.
        bean = new OperationViewOldModel();

        commentAddView = new CommentAddView();

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        dataBind = DataBindingUtil.inflate(inflater, R.layout.fragment_operation_old_details, container, false);
        return dataBind.getRoot();
    }

    @Override
    public void lazyLoad() {


    }

    @Override
    public void setPullFromStart(boolean canPullFromStart) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (bean != null) {
            // Reloads the comment list for the current bean each time the fragment resumes, so the
            // list reflects changes made while it was in the background.
            dataBind.commentViewOperation.notifyDataSetChanged(bean.getId());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying this fragment also finishes its host activity.
        getActivity().finish();
    }


    @Override
    public void setData(OperationViewOldModel operationViewModel) {
        dataBind.setOldOperation(operationViewModel);
        bean = operationViewModel;
        dataBind.commentViewOperation.setOperation();

        // The comment area llOperationComment is hidden unless the operation's author id equals
        // the stored user id.
        if (!operationViewModel.getAuthorId().equals(UserUtils.readUserId())){
            dataBind.llOperationComment.setVisibility(View.GONE);
        }


        // Uses the current page, so a setData that comes after a load-more asks for that later
        // page rather than page 0.
        dataBind.commentViewOperation.showComment(operationViewModel.getId(), page);
    }

    @Override
    public void initRefresh(final OperationViewOldModel operationViewModel) {
        // Both listeners capture the model passed to initRefresh rather than bean, so reloads keep
        // using this model's id even if setData later binds another.
        dataBind.slOperationDetails.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at 0 and reloads through notifyDataSetChanged instead of
                // showComment; the spinner is cleared straight after that call returns.
                page = 0;
                dataBind.commentViewOperation.notifyDataSetChanged(operationViewModel.getId());
                dataBind.slOperationDetails.setRefreshing(false);
            }
        });

        dataBind.slOperationDetails.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Moves to the next page and loads it.
                page++;
                // After one load-more from a fresh refresh, page goes from 0 to 1. The loading
                // flag is cleared right after the request call returns.
                dataBind.commentViewOperation.showComment(operationViewModel.getId(), page);
                dataBind.slOperationDetails.setLoading(false);
            }
        });
    }

    @Override
    public void setPresenter(OperationDetailsOldContract.OperationDetailsOldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finishView() {
        // Called by the presenter to close the screen.
        getActivity().finish();
    }

}
