package com.zaltetor.topmaster;

/**
 * Ids of the data-binding variables of the layouts (what the data-binding compiler would
 * generate); written by hand.
 */
public class BR {
    /**
     * Id 0 stands for all variables at once. The other ids must stay distinct, since they are
     * switch cases.
     */
    public static final int _all = 0;
    public static final int oldOperation = 1;
    public static final int operation = 2;
    public static final int stock = 3;
}
