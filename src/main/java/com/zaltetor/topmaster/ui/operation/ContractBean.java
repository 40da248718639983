package com.zaltetor.topmaster.ui.operation;

import java.util.List;

/**
 * Answer of api getContract: message "已签订" once the user has signed; rows hold the contract page.
 */
public class ContractBean {

    private int error;
    private String message;
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Fields have no setters and are filled from the JSON by name, so renaming one stops it being
     * read.
     */
    public static class RowsBean {
        private String id;
        /**
         * Path of the contract page, relative to the host.
         */
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
