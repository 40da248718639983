package com.zaltetor.topmaster.ui.live.Bean;

import java.util.List;

/**
 * Answer of api getOptional: the user's optional stocks (自选).
 */
public class MychoiceBean {

    private int error;
    private String message;
    private List<RowsBean> rows;

    /**
     * Null unless rows was filled when the answer was read; there is no setter.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * Stock code with its exchange, e.g. "SZ300033".
         */
        private String label;
        private String name;

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }
    }
}
