package com.zaltetor.topmaster.ui.live.model;

/**
 * The eighteen columns of one optional stock in the scrolling right part of the list, in the order
 * of the header: 最新, 涨幅, 涨跌, 涨速, 净额, 总手, 换手, 量比, 现手, 今开, 昨收, 最高, 最低, 市盈, 市净, 委比,
 * 振幅, 总市值.
 */
public class RightModel {

    private String[] columns;

    /**
     * The parameter order fixes the column order. It must stay in line with the header and with
     * COLUMN_IDS in OptionFragmentRightAdapter.
     */
    public RightModel(String newPrice, String increase, String change, String higherSpeed, String netAmount,
                      String totalHand, String changeHand, String amountOfHand, String nowHand, String open,
                      String yesterdayClose, String highest, String lowest, String priceToEarnings, String pb,
                      String appointThan, String amplitude, String totalValue) {
        columns = new String[]{newPrice, increase, change, higherSpeed, netAmount, totalHand, changeHand,
                amountOfHand, nowHand, open, yesterdayClose, highest, lowest, priceToEarnings, pb, appointThan,
                amplitude, totalValue};
    }

    /**
     * This returns the stored array itself. Writing into it changes what the adapter shows.
     */
    public String[] getColumns() {
        return columns;
    }
}
