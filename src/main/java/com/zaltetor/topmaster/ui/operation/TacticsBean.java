package com.zaltetor.topmaster.ui.operation;

import java.util.List;

/**
 * Answer of api getTactics / getTacticsDetails: one row per operation (投顾策略) account.
 */
public class TacticsBean {

    private int error;
    private String message;
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Each element is an inner RowsBean that adds no fields, so it carries exactly
     * OperationViewModel's fields.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One operation; its fields and display helpers are those of OperationViewModel, which the
     * item and details layouts bind.
     */
    public class RowsBean extends OperationViewModel {
    }
}
