package com.zaltetor.topmaster.ui.member;

/**
 * One row of a subscription list, the Gson target of JsonParser.parserSubscriberList. Nothing
 * reads its fields yet, so it declares none.
 */
public class SubscribeBean {
}
