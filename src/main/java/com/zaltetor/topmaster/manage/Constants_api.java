/*
 * Collects the server endpoints the app calls as string constants: three absolute base URLs and
 * many relative paths, grouped by feature such as accounts, subscriptions, questions and answers,
 * payments, messages and market quotes. The relative paths carry no host, so a caller joins each
 * one to a base; most have no leading slash, while a few begin with one. Quote paths use the
 * capitalised Api/Tcfw and Api/Hk prefixes, page paths use h5/, and the rest use api/. The one
 * static method builds a complete customer-service chat link, packing user details into its info
 * query parameter.
 */
package com.zaltetor.topmaster.manage;

import java.net.URLEncoder;

/**
 * 正式网络
 */
public class Constants_api {

    /**
     * 主核心模板url
     *
     * @constant BASE_URL
     */
    public static final String BASE_URL = "http://www.stockapp.example/";

    /**
     * 主核心模板行情
     *
     * @constant BASE_QUOTE_URL
     */
    public static final String BASE_QUOTE_URL = "http://quote.stockapp.example/";
    /**
     * h5链接连接
     */
    public static final String EGT_IMG_URL = "http://img.h5app.example/";

    /**
     * 开启TopMaster服务
     *
     * @constant ADD_SUBSCRIBE_URL
     */
    public static final String ADD_SUBSCRIBE_URL = "api/subscribe/index";
    /**
     * 取消 老师服务
     *
     * @constant REMOVE_SUBSCRIBE_URL
     */
    public static final String REMOVE_SUBSCRIBE_URL = "api/subscribe/remove";
    /**
     * S用户的TopMaster老服务
     *
     * @constant SUBSCRIBE_TEACHER_REMARK_URL
     */
    public static final String SUBSCRIBE_TEACHER_REMARK_URL = "api/user/myTeacher";

    /**
     * 登录
     *
     * @constant LOGIN_URL
     */
    public static final String LOGIN_URL = "api/user/login";
    /**
     * 第三方登录
     *
     * @constant LOGIN_THREE_URL
     */
    public static final String LOGIN_THREE_URL = "/api/user/loginThree";
    /**
     * 退 出
     *
     * @constant LOGOUT_URL
     */
    public static final String LOGOUT_URL = "api/user/logout";
    /**
     * 注 册
     *
     * @constant USER_REGISTER_URL
     */
    public static final String USER_REGISTER_URL = "api/user/register";
    /**
     * 重置密码
     *
     * @constant RESET_PASSWORD_URL
     */
    public static final String RESET_PASSWORD_URL = "api/user/resetPassword";

    /**
     * 修改密码
     *
     * @constant UPDATE_PASSWORD_URL
     */
    public static final String UPDATE_PASSWORD_URL = "api/user/updatePassword";

    /**
     * 更新用户信息-上传头像
     *
     * @constant UPDATE_USER_ICON_URL
     */
    public static final String UPDATE_USER_ICON_URL = "api/file/uploadUserIcon";
    /**
     * 更新用户信息-修改用户名
     *
     * @constant UPDATE_USER_NAME_URL
     */
    public static final String UPDATE_USER_NAME_URL = "api/user/updateUser";
    /**
     * 获取短信验证码
     *
     * @constant SMS_REGISTER_URL
     */
    public static final String SMS_REGISTER_URL = "api/sms/register";
    /**
     * 绑定手机号码，绑定成功后才能登录
     *
     * @constant BIND_PHONE_URL
     */
    public static final String BIND_PHONE_URL = "api/user/updatePhone";

    /**
     * 获取用户信息
     *
     * @constant USER_INFO_URL
     */
    public static final String USER_INFO_URL = "api/user/userInfo";

    /**
     * 个人中心----    我的提问
     */
    public static final String MY_REVERT_URL = "api/mine/huifu?";
    /**
     * 我的提问具体的回复详情、追问
     */
    public static final String REVERT_DETAILS_URL = "api/mine/details";

    /**
     * Read side of the contract endpoints; ADD_CONTRACT_URL below shares the same api/contract
     * prefix.
     */
    public static final String CONTRACT_UTL = "api/contract/getContract";

    /**
     * Writes a contract; CONTRACT_UTL above is the only other path under api/contract.
     */
    public static final String ADD_CONTRACT_URL = "api/contract/addContract";

    /**
     *  获取收藏
     */
    public static final String GET_COLLECT = "api/mine/shoucang";
    /**
     * Cancel, check and add paths sit beside GET_COLLECT under api/mine, and each is a bare path
     * with no query string.
     */
    public static final String REMOVE_COLLECT="api/mine/cancel";
    public static final String IS_COLLECT="api/mine/isCollect";
    public static final String ADD_COLLECT="api/mine/collect";
    /**
     * Posts an answer; unlike its api/mine neighbours, this path is under api/content.
     */
    public static final String ADD_ANSWER="api/content/answer";
    /**
     *  关注并评论
     */
    public static final String MINE_COMMENT="api/mine/comment";
    /**
     *  分页获取用户跟进详情
     */
    public static final String REVERT_DETAILS_TWO_URL = "api/mine/detailsShow";

    /**
     * 查询行情
     *
     * @constant SRARCHRESULT_URL
     */
    public static final String SRARCHRESULT_URL = "api/stock/searchStock";
    /**
     * 自选股添加
     *
     * @constant ADD_STOCK_OPTIONAL_URL
     */
    public static final String ADD_STOCK_OPTIONAL_URL = "api/stock/addOptionalStock";
    /**
     * 自选股展示
     *
     * @constant GET_MYSELF_OPTIONAL_URL
     */
    public static final String GET_MYSELF_OPTIONAL_URL = "api/stock/getOptionalStock";
    /**
     * 沪深分时加载接口  开始
     */
    public static final String HS_WEEK_QUOTA = "Api/Tcfw/hs_week_quota";
    /**
     * Day, month and minute siblings of HS_WEEK_QUOTA. URL paths are case-sensitive, so the
     * capital A in Api/Tcfw must stay as written and is distinct from the lower-case api/ paths.
     */
    public static final String HS_DAY_QUOTA = "Api/Tcfw/hs_day_quota";
    public static final String HS_MONTH_QUOTA = "Api/Tcfw/hs_month_quota";
    public static final String GET_MIN_QUOTA = "Api/Tcfw/get_min_quota";
    /**
     * 沪深分时加载接口  结束
     * 指数、创业、分时
     */
    public static final String GET_SZCZ_YUE_K = "Api/Tcfw/get_szcz_yue_k";
    /**
     * Monthly K paths for the other indexes, built the same way as GET_SZCZ_YUE_K.
     */
    public static final String GET_CY_YUE_K = "Api/Tcfw/get_cy_yue_k";
    public static final String GET_SZ_YUE_K = "Api/Tcfw/get_sz_yue_k";
    /**
     * Minute data for the indexes, the index counterpart of GET_MIN_QUOTA.
     */
    public static final String GET_MIN_ZS_QUOTA="Api/Tcfw/get_min_zs_quota";
    public static final String GET_SZ_DAY_K = "Api/Tcfw/get_sz_day_k";//上证日K
    public static final String GE_SZ_WEEK_K = "Api/Tcfw/ge_sz_week_k";//上证周K
    public static final String GE_SZCZ_WEEK_K = "Api/Tcfw/ge_szcz_week_k";//深圳成指周K
    public static final String GET_CY_DAY_K = "Api/Tcfw/get_cy_day_k";//创
    public static final String GE_CY_WEEK_K = "Api/Tcfw/ge_cy_week_k";//创
    public static final String GET_CZ_DAY_K = "Api/Tcfw/get_cz_day_k";//沪
    /**
    * 指数、创业、分时
    *
    * 港股
    * */
    public static final String GET_WEEK_K = "Api/Hk/get_week_k";
    /**
     * Month and day counterparts of GET_WEEK_K; every path from here to GET_HS_YUE_K shares the
     * Api/Hk prefix.
     */
    public static final String GET_YUE_K = "Api/Hk/get_yue_k";
    public static final String GG_DAY_K = "Api/Hk/gg_day_k";
    public static final String GE_GQ_WEEK_K = "Api/Hk/ge_gq_week_k";//港股
    public static final String GE_HC_WEEK_K = "Api/Hk/ge_hc_week_k";//恒生中国
    public static final String GE_HS_WEEK_K = "Api/Hk/ge_hs_week_k";//恒生
    public static final String GET_GQ_DAY_K = "Api/Hk/get_gq_day_k";//港股
    public static final String GET_GQ_YUE_K = "Api/Hk/get_gq_yue_k";//港股
    public static final String GET_HC_DAY_K = "Api/Hk/get_hc_day_k";//恒生中国日k
    public static final String GET_HC_YUE_K = "Api/Hk/get_hc_yue_k";//恒生中国月k
    public static final String GET_HS_DAY_K = "Api/Hk/get_hs_day_k";//恒生日k
    public static final String GET_HS_YUE_K = "Api/Hk/get_hs_yue_k";//恒生月k
    /**
     *添加内容
     */
    public static final String ADD_CONTENT="api/content/add";
    /**
     *修改内容
     */
    public static final String MODIFY_CONTENT="api/content/modify";
    /**
     *上传图片
     */
    public static final String ADD_IMG="api/file/addImg";

    /**
     * 版本信息
     */
    public static final String CURRENT_VERSION_URL = "api/update/getCurrentVersion";

    /**
     * NOTICE_WX and PAY_MONTH_H5 share the h5/notice prefix with GET_SELECT_DETAILS_URL further
     * down, rather than using api/.
     */
    public static final String NOTICE_WX = "h5/notice/wx";

    /**
     * Monthly payment page, kept under h5/notice beside NOTICE_WX.
     */
    public static final String PAY_MONTH_H5 = "h5/notice/paymonth";

    /**
     * 购买VIP
     */
    public static final String BUY_VIP_MSG = "api/mine/buyvip";
    /**
     * 获取特权直播参数
     */
    public static final String GET_PRIVILEGED_MSG = "api/mine/privilege";
    /**
     * 获取更多特权直播
     */
    public static final String Get_PRIVILEGED_MORE_MSG = "api/mine/privilegeMore";

    /**
     * Order list path under api/mine, next to the other purchase-related paths such as
     * BUY_VIP_MSG.
     */
    public static final String BUY_ORDERLIST = "api/mine/orderlist";
    /**
     * Separate from shareUrl further down, which points to api/mine/share instead of
     * api/mine/shareFront.
     */
    public static final String SHAREUSERUrl="api/mine/shareFront";


    /**
     * PUSH_SETTING and PUSH_TYPE are two distinct api/mine paths, updatePush and push, so one
     * cannot stand in for the other.
     */
    public static final String PUSH_SETTING = "api/mine/updatePush";
    public static final String PUSH_TYPE = "api/mine/push";

    /**
     * Despite the H5 suffix in its name, this path sits under api/mine, not h5/.
     */
    public static final String RISK_ASSESSMENT_H5 = "api/mine/assess";

    /**
     * Help page path under h5/hot, the same prefix as HOT_POINT_URL and HOT_SHOW_URL below.
     */
    public static final String H5_HELP_URL = "h5/hot/help";

    /**
     * Another api/mine path; it has no leading slash, so it joins a base that ends in a slash the
     * same way as its neighbours.
     */
    public static final String BUY_OUT_ASK = "api/mine/mybuy";

    /**
     * Relative chat path under api/mine, separate from the absolute chat link that OnLineLink
     * builds.
     */
    public static final String ON_LINE = "api/mine/chat";
    /**
     * 分享图片url和文字
     */
    public static final String shareUrl = "api/mine/share";
    /**
     * 在线课堂liveWay
     */
    public static final String ZAIXIANKETANG_URL = "api/cloud/liveWay";
    /**
     * 删除回复
     */
    public static final String ONE_LIVE_URL="api/comment/oneLive";
    /**
     * 在线课堂Top
     */
    public static final String LIVETOP_URL = "api/content/liveTop";

    /**
     * 充值金币
     *
     * @constant RECHARGE_JINBI_URL
     */
    public static final String RECHARGE_JINBI_URL = "api/virtual/recharge";

    /**
     * 购买服务/用户预存款/购买等
     *
     * @constant VIRTUALPAY_URL
     */
    public static final String VIRTUALPAY_URL = "api/virtual/virtual";

    /**
     * 虚拟余额/金币余额
     *
     * @constant VIRTUALBALANCE_URL
     */
    public static final String VIRTUALBALANCE_URL = "api/virtual/userInfo";
    /**
     * 在线课堂个数
     */
    public static final String LIVE_SUBSCRIBE_NUMBER_URL = "api/social/myLiveCount";

    /**
     * 支付宝支付下单
     */
    public static final String PAY_ONE_URL = "api/pay/aliSign";
    /**
     * 微信下单
     */
    public static final String WX_PAY_ONE_URL = "api/wxpay/wxsign";

    /**
     * 发表（追加）老师打赏回复
     */
    public static final String TEACHER_REWARD_URL = "api/social/teacherReward";

    /**
     * 购买月购买老师课堂接口
     */
    public static final String PAY_MONTH_TEACHER_URL = "api/teacher/monthlyPayTeacher";

    /**
     * 获取老师信息接口
     */
    public static final String TEACHER_INFO_URL = "api/user/teacherInfo";

    /**
     * 发表文章
     */
    public static final String ADD_COMMENT_URL = "api/comment/add";
    /**
     * 新聘老师
     */
    public static final String TEACHER_REMARK_HOME_URL = "api/user/teacherPai";
    /**
     * 老师练建议列表
     */
    public static final String TEACHER_REMARK_URL = "api/user/teacherRemark";

    /**
     * 提问频率
     */
    public static final String QUERYFREEOFCHARGETIME_URL = "api/virtual/askNum";


    /**
     * 问答、精彩问答、问我自选股
     */
    public static final String CONTENT_URL = "api/content/query";

    /**
     * 问答文章回复打赏
     */
    public static final String REWARD_URL = "api/social/reward";

    /**
     * 文章内容详情
     */
    public static final String CONTENT_DETAILS_URL = "api/content/details";


    /**
     * 问答文章点赞
     */
    public static final String COMMENT__LIKE_URL = "api/social/like";

    /**
     * 问答文章取消点赞
     */
    public static final String COMMENT_REMOVE_LIKE_URL = "api/social/unLike";

    /**
     * 问答文章查询评论列表
     */
    public static final String QUERY_COMMENT_URL = "api/comment/query";

    /**
     * 锁定老师回复
     *
     * @constant LOCK_QUESTION_URL
     */
    public static final String LOCK_QUESTION_URL = "api/content/lockQuestion";

    /**
     * 解锁老师回复
     *
     * @constant UNLOCK_QUESTION_URL
     */
    public static final String UNLOCK_QUESTION_URL = "api/content/unlockQuestion";

    /**
     * 标记问题
     *
     * @constant MARK_QUESTION_URL
     */
    public static final String MARK_QUESTION_URL = "api/content/markQuestion";

    /**
     * 设置提问价格
     *
     * @constant SET_QUESTION_PRICE_URL
     */
    public static final String SET_QUESTION_PRICE_URL = "api/teacher";

    /**
     * 查询发布记录
     *
     * @constant GET_RECORDLIST_URL
     */
    public static final String GET_RECORDLIST_URL = "api/search/noticelist";
    /**
     * 查询记录详情 具体数据信息
     *
     * @constant GET_SELECT_DETAILS_URL
     */
    public static final String GET_SELECT_DETAILS_URL = "h5/notice/show";

    /**
     * 搜索热词
     *
     * @constant SEARCH_HOT_TEXT_URL
     */
    public static final String SEARCH_HOT_TEXT_URL = "api/search/index";


    /**
     * 查询方法
     *
     * @constant GET_SELECT_URL
     */
    public static final String GET_SELECT_URL = "api/search/notice";


    /**
     * 得到存储七大分类数据的全局
     *
     * @constant GET_LABEL_INFO
     */
    public static final String GET_LABEL_INFO = "getLabelInfo";


    /**
     * 资讯标题点赞排行
     *
     * @constant HOT_CONTENT_URL
     */
    public static final String HOT_CONTENT_URL = "api/content/fineLive";


    /**
     * 推送消息改变
     *
     * @constant MESSAGECHANGE_URL
     */
    public static final String MESSAGECHANGE_URL = "api/message/change";


    /**
     * 系统记录
     *
     * @constant SYSTEMNOTIFICATION_URL
     */
    public static final String SYSTEMNOTIFICATION_URL = "api/message/notify";

    /**
     * 会员提醒
     *
     * @constant VIPPREMIND_URL
     */
    public static final String VIPPREMIND_URL = "api/message/memberNotify";

    /**
     * 未读消息
     *
     * @constant UNREAD_MESSAGE_URL
     */
    public static final String UNREAD_MESSAGE_URL = "api/message/message";


    /**
     * 观点点击文字进入详情
     *
     * @constant VIEW_POINT_URL
     */
    public static final String VIEW_POINT_URL = "h5/point/list";
    /**
     * A second view point page path that differs from VIEW_POINT_URL only by the trailing 1.
     */
    public static final String VIEW_POINT_URLONE = "h5/point/list1";


    /**
     * 观点钻取
     *
     * @constant HOT_POINT_URL
     */
    public static final String HOT_POINT_URL = "h5/hot/list";


    /**
     * 热点钻取
     *
     * @constant HOT_SHOW_URL
     */
    public static final String HOT_SHOW_URL = "h5/hot/show";


    /**
     * 老师打赏明细
     *
     * @constant REWARD_DETAILS_URL
     */
    public static final String REWARD_DETAILS_URL = "api/search/rewardDetails";

    /**
     * 我打赏排名
     *
     * @constant REWARDRANK
     */
    public static final String REWARDRANK = "api/search/rewardRank";
    /**
     * 通过个股 获取个股相关老师排行榜
     */
    public static final String STOCK_PAR_CHART_URL = "api/operation/getStockRateRankByAccountId";

    /**
     * 投资标的接口
     */
    public static final String STOCK_QUERY = "api/operation/stocksQuery";

    /**
     * 投资系数接口
     */
    public static final String TATICS_LINE_CHART_URL = "api/operation/getChartsDataSource";
    /**
     * 投资策略接口
     */
    public static final String TACTICS_URL = "api/operation/queryTactics";

    /**
     * 发布策略接口
     */
    public static final String TACTICS_DETAIL_URL = "api/operation/contentTactics";


    /**
     * This path and the two servlet paths below have no api/ or h5/ directory, only a bare servlet
     * name.
     */
    public static final String GET_TRANS_DETAILS_URL = "GetTransDetailServlet";

    /**
     * 获取某只股票最新个摸数据
     */
    public static final String GET_FIVE_SPEED_URL = "GetStockPriceInfoServlet";

    /**
     * 获取某只股票分时数据
     */
    public static final String GET_MINUTE_URL = "TimeChartsServlet";

    /**
     * 获取购买列表
     */

    public static final String PURCHASE_HISTORY_URL = "api/operation/purchaseHistory  ";


    /**
     * Begins with a slash and ends with an open type= parameter, so the caller appends the type
     * value directly: appending a value v gives /stock/list?type=v. SHARE_TITLE below also begins
     * with a slash.
     */
    public static final String STOCK_LIST_URL = "/stock/list?type=";
    /**
     * 分享老师的标题等信息
     */
    public static final String SHARE_TITLE = "/api/search/share";

    /**
     * 申请入驻
     */
    public static final String APPLY_FOR_ENTER_URL = "api/ruzhu/ruzhu";

    /**
     * 在线客服链接
     */
    public static String OnLineLink(String userCode,String useName,String miMa){
        // The three values are joined into one query string and URL-encoded as a whole, so the
        // inner & and = characters travel inside the single info parameter. For example, userCode
        // 42, useName Li and miMa m give info=userId%3D42%26name%3DLi%26memo%3Dm. A null argument
        // is concatenated as the text null. The one-argument URLEncoder.encode uses the platform's
        // default charset.
        return  "http://chat8.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&skillId=YOUR_SKILL_ID&info=" +
                URLEncoder.encode("userId="+userCode+"&name="+useName+"&memo="+miMa);
    }
}
