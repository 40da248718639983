/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps one endpoint path and HTTP
 * verb, and its annotated parameters become query-string entries, form fields or multipart parts.
 * Every call returns an RxJava Flowable, so no request is sent until something subscribes, and
 * each new subscription sends the request again. Many endpoints are declared more than once with
 * different parameters or result beans, so the caller's choice of method decides how a reply is
 * parsed, not the reply itself. Most paths are relative to the Retrofit base URL, but the two
 * paths that begin with a slash resolve from the host root. The chart and quote calls use servlet
 * paths outside the api/ prefix.
 */
package com.zaltetor.topmaster.manage;

import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.UpdateBean;
import com.zaltetor.topmaster.ui.base.WXPayBean;
import com.zaltetor.topmaster.ui.chart.bean.FiveSpeedBean;
import com.zaltetor.topmaster.ui.chart.bean.LabelInfoBean;
import com.zaltetor.topmaster.ui.chart.bean.MinuteBean;
import com.zaltetor.topmaster.ui.chart.bean.MinuteKlineBean;
import com.zaltetor.topmaster.ui.chart.bean.MinuteNewBean;
import com.zaltetor.topmaster.ui.chart.bean.TransDetailsBean;
import com.zaltetor.topmaster.ui.chart.enity.ReturnListValue;
import com.zaltetor.topmaster.ui.comment.CommentBean;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.dynamic.MineCommentBean;
import com.zaltetor.topmaster.ui.dynamic.RevertBean;
import com.zaltetor.topmaster.ui.dynamic.RevertDetailsBean;
import com.zaltetor.topmaster.ui.home.bean.MyPrivileged;
import com.zaltetor.topmaster.ui.home.bean.QueryfreeofchargetimeBean;
import com.zaltetor.topmaster.ui.home.bean.RecordListBean;
import com.zaltetor.topmaster.ui.home.bean.SelectBean;
import com.zaltetor.topmaster.ui.home.bean.SystemNotificationBean;
import com.zaltetor.topmaster.ui.home.bean.UnreadMessageBean;
import com.zaltetor.topmaster.ui.home.bean.VipPremindBean;
import com.zaltetor.topmaster.ui.live.Bean.Addoptionalstock;
import com.zaltetor.topmaster.ui.live.Bean.MychoiceBean;
import com.zaltetor.topmaster.ui.live.Bean.SearchHotBean;
import com.zaltetor.topmaster.ui.live.Bean.SearchResultBean;
import com.zaltetor.topmaster.ui.map.bean.AssetMarketBean;
import com.zaltetor.topmaster.ui.map.bean.ParChartBean;
import com.zaltetor.topmaster.ui.member.Bean.AccountBalanceBean;
import com.zaltetor.topmaster.ui.member.Bean.AccountBean;
import com.zaltetor.topmaster.ui.member.Bean.BuyVipBean;
import com.zaltetor.topmaster.ui.member.Bean.BuyoutAskBean;
import com.zaltetor.topmaster.ui.member.Bean.MyBuyMsgBean;
import com.zaltetor.topmaster.ui.member.Bean.NotOpenPrivilegedBean;
import com.zaltetor.topmaster.ui.member.Bean.PurseAccountAlipayBean;
import com.zaltetor.topmaster.ui.member.Bean.PurseAccountWXpayBean;
import com.zaltetor.topmaster.ui.member.Bean.PushSettingBean;
import com.zaltetor.topmaster.ui.member.Bean.PushTypeBean;
import com.zaltetor.topmaster.ui.member.Bean.RewardRankBean;
import com.zaltetor.topmaster.ui.member.Bean.VirtualpayAskBean;
import com.zaltetor.topmaster.ui.member.Bean.VirtualpayBean;
import com.zaltetor.topmaster.ui.member.LoginBean;
import com.zaltetor.topmaster.ui.member.LoginThreeBean;
import com.zaltetor.topmaster.ui.member.OneTeacherBean;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.member.UserBean;
import com.zaltetor.topmaster.ui.operation.ContractBean;
import com.zaltetor.topmaster.ui.operation.PurchaseBean;
import com.zaltetor.topmaster.ui.operation.StockBean;
import com.zaltetor.topmaster.ui.operation.TacticsBean;
import com.zaltetor.topmaster.ui.question.QuestionBean;
import com.zaltetor.topmaster.ui.research.ResearchBean;
import com.zaltetor.topmaster.ui.reward.RewardBean;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Password reset goes out as a GET, so every map entry is appended to the URL query string;
     * the server's answer is read as the generic InfoBean.
     */
    @GET("api/user/resetPassword")
    Flowable<InfoBean> resetPassWord(@QueryMap Map<String, String> option);

    /**
     * First of four declarations that call api/content/query. This one forwards an arbitrary map
     * and parses the reply as QuestionBean, while the overloads below parse the same endpoint as
     * ResearchBean or NewContentBean.
     */
    @GET("api/content/query")
    Flowable<QuestionBean> getQuestion(@QueryMap HashMap<String,String> option);

    /**
     * Sends only type and page, so type=x with page 2 becomes ?type=x&page=2; the reply is parsed
     * as ResearchBean.
     */
    @GET("api/content/query")
    Flowable<ResearchBean> queryNews(@Query("type") String type,@Query("page")int page);

    /**
     * Same query with an added hot flag. Passing null for hot drops it, which leaves a request
     * identical to queryNews but read as NewContentBean.
     */
    @GET("api/content/query")
    Flowable<NewContentBean> queryHotLive(@Query("type") String type, @Query("page") int page, @Query("hot") String hot);

    /**
     * Map form of the content query for callers that need keys beyond type, page and hot; it
     * parses into the same bean as queryHotLive.
     */
    @GET("api/content/query")
    Flowable<NewContentBean> queryContent(@QueryMap HashMap<String, String> option);

    /**
     * Shares api/content/details with getContentDetails below and adds teacherId. A null teacherId
     * gives the same URL as that method, parsed as QuestionBean instead of NewContentBean.
     */
    @GET("api/content/details")
    Flowable<QuestionBean> getQuestionDetails(@Query("id") String contentId, @Query("type") String type, @Query("teacherId") String teacherId);

    //直播详情
    @GET("api/content/details")
    Flowable<NewContentBean> getContentDetails(@Query("id") String contentId, @Query("type") String type);

    /**
     * Overload without paging: no page key reaches the server at all. The next overload always
     * sends one, because an int cannot be null.
     */
    @GET("api/comment/query")
    Flowable<CommentBean> getComment(@Query("contentId") String contentId, @Query("type") String type);

    /**
     * Paged variant of the comment list. The page is written as given, with no offset or base
     * applied here, so a caller passing 3 sends page=3.
     */
    @GET("api/comment/query")
    Flowable<CommentBean> getComment(@Query("contentId") String contentId, @Query("type") String type, @Query("page") int page);

    /**
     * Looks up by commentId rather than contentId, yet returns the same CommentBean shape as the
     * list queries above.
     */
    @GET("api/comment/oneLive")
    Flowable<CommentBean> getOneLive(@Query("commentId") String commentId);

    //问答点赞
    @GET("api/social/like")
    Flowable<InfoBean> commentLike(@Query("id") String id, @Query("type") String type);

    //问答取消点赞
    @GET("api/social/unLike")
    Flowable<InfoBean> commentRemoveLike(@Query("id") String id, @Query("type") String type);

    /**
     * Sends the teacher id as its only parameter and parses the reply as
     * QueryfreeofchargetimeBean.
     */
    @GET("api/virtual/askNum")
    Flowable<QueryfreeofchargetimeBean> getfreeofchargetime(@Query("teacherId") String teacherId);

    //设置问讯价格
    @GET("api/teacher")
    Flowable<InfoBean> setQusetionPrice(@Query("a") String a, @Query("price") String price);
    //问答提问标记
    @FormUrlEncoded
    @POST("api/content/markQuestion")
    Flowable<InfoBean> markQuestion(@Field("id") String id, @Field("mark") String mark);
    //问答锁定
    @GET("api/content/lockQuestion")
    Flowable<InfoBean> lock_Question(@Query("id") String id);
    //问答取消锁定
    @GET("api/content/unlockQuestion")
    Flowable<InfoBean> unLock_Question(@Query("id") String id);

    //问答回答
    @FormUrlEncoded
    @POST("api/content/answer")
    Flowable<InfoBean> addAnswer(@Field("contentId") String id, @Field("answer") String answer);

    //获取 订阅老师 主播
    @GET("api/user/myTeacher")
    Flowable<TeacherBean> getSubScribeRemark(@Query("page") int page);

    //发布问题/直播
    @FormUrlEncoded
    @POST("api/content/add")
    Flowable<InfoBean> addQuestion(@Field("type") String type, @Field("content") String content, @Field("price") String price, @Field("endTime") String endTime);

    //编辑问题
    @FormUrlEncoded
    @POST("api/content/modify")
    Flowable<InfoBean> modifyContent(@FieldMap Map<String, String> option);

    //更新用户头像
    @Multipart
    @POST("api/file/uploadUserIcon")
    Flowable<InfoBean> updateUserIcon(@Part MultipartBody.Part file);

    //上传图片
    @Multipart
    @POST("api/file/addImg")
    Flowable<InfoBean> addImg(@Query("id") String id, @Query("type") String Type, @Part List<MultipartBody.Part> list);

    //更新用户姓名
    @FormUrlEncoded
    @POST("api/user/updateUser")
    Flowable<InfoBean> updateUserName(@Field("userName") String userName);

    //更新用户简介
    @FormUrlEncoded
    @POST("api/user/updateUser")
    Flowable<InfoBean> updateUserIntroduction(@Field("introduction") String introduction);

    //修改密码
    @GET("api/user/updatePassword")
    Flowable<InfoBean> updatePassword(@Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword);

    //发布/修改评论
    @FormUrlEncoded
    @POST("api/comment/add")
    Flowable<InfoBean> addComment(@FieldMap HashMap<String, String> option);

    //用户信息
    @GET("api/user/userInfo")
    Flowable<UserBean> getUserBean(@Query("userId") String userId);

    //虚拟币账户信息
    @GET("api/virtual/userInfo")
    Flowable<AccountBalanceBean> getvirtualBalance();

    //账户余额 请求详细帐户记录
    @GET("api/mine/orderlist")
    Flowable<AccountBean> getOrderlist(@Query("loginName") String loginName, @Query("type") String type, @Query("page") int page);

    //阿里支付宝充值
    @GET("api/virtual/recharge")
    Flowable<PurseAccountAlipayBean> getALipayJinBimes(@Query("price") String price, @Query("payTool") String payTool);

    //微信充值
    @GET("api/virtual/recharge")
    Flowable<PurseAccountWXpayBean> getWXpayJinBimes(@Query("price") String price, @Query("payTool") String payTool);

    //免费会员权限
    @GET("api/mine/privilege")
    Flowable<MyPrivileged> getprivilegedmsg(@Query("loginName") String loginName);

    //免费会员权限更多
    @GET("api/mine/privilegeMore")
    Flowable<NotOpenPrivilegedBean> getmoreprivilegedmsg(@Query("page") int page);

    //内容打赏
    @FormUrlEncoded
    @POST("api/social/reward")
    Flowable<InfoBean> getReward(@FieldMap HashMap<String, String> option);

    //老师页面打赏
    @FormUrlEncoded
    @POST("api/social/teacherReward")
    Flowable<InfoBean> getTeacherReward(@FieldMap HashMap<String, String> option);

    //发布内容
    @FormUrlEncoded
    @POST("api/content/add")
    Flowable<InfoBean> addContent(@FieldMap HashMap<String, String> option);

    //提交分享地址
    @FormUrlEncoded
    @POST("api/mine/share")
    Flowable<InfoBean> postShareUrl(@Field("url") String url);

    //阿里支付
    @FormUrlEncoded
    @POST("api/pay/aliSign")
    Flowable<InfoBean> aliOnePaySign(@FieldMap HashMap<String, String> option);

    //阿里支付包月
    @GET("api/teacher/monthlyPayTeacher")
    Flowable<InfoBean> getAliPayInfo(@QueryMap HashMap<String, String> option);

    //微信支付包月
    @GET("api/teacher/monthlyPayTeacher")
    Flowable<WXPayBean> getAliPayInfoWx(@QueryMap HashMap<String, String> option);

    //微信支付
    @GET("api/wxpay/wxsign")
    Flowable<WXPayBean> wxOnePay(@Query("contentId") String contentId);

    /**
     * The only path under h5/ instead of api/. It takes no parameters and is parsed as the generic
     * InfoBean.
     */
    @GET("h5/notice/wx")
    Flowable<InfoBean> getNoticeWx();

    //绑定手机号
    @GET("api/user/updatePhone")
    Flowable<InfoBean> bindPhone(@QueryMap HashMap<String, String> option);

    //微信打赏
    @FormUrlEncoded
    @POST("api/social/reward")
    Flowable<WXPayBean> wxOnePayReward(@FieldMap HashMap<String, String> option);

    //微信打赏老师
    @FormUrlEncoded
    @POST("api/social/teacherReward")
    Flowable<WXPayBean> wxTeacherPayReward(@FieldMap HashMap<String, String> option);

    //是否收藏
    @GET("api/mine/isCollect")
    Flowable<InfoBean> isCollect(@Query("contentId") String contentId);

    //收藏
    @GET("api/mine/collect")
    Flowable<InfoBean> addCollect(@Query("contentId") String contentId);

    //删除 收藏
    @GET("api/mine/cancel")
    Flowable<InfoBean> removeCollect(@Query("contentId") String contentId);

    //添加 订阅老师/ 课程
    @GET("api/subscribe/index")
    Flowable<InfoBean> addSubScribe(@QueryMap HashMap<String, String> option);
    //直播分享标题
    @GET("/api/search/share")
    Flowable<InfoBean> getShareTitle(@Query("id") String id);
    //热门老师列表排行
    @GET("api/user/teacherRemark")
    Flowable<TeacherBean> getTeacherRemark2(@Query("page") int page, @Query("order") String order);

    //热门老师列表点赞排行
    @GET("api/user/teacherRemark")
    Flowable<TeacherBean> getTeacherRemark(@Query("page") int page);


    //主播老师详情
    @GET("api/user/teacherInfo")
    Flowable<OneTeacherBean> getTeacherInfo(@Query("teacherId") String teacherId);

    //老师排行榜
    @GET("api/user/teacherPai")
    Flowable<TeacherBean> getTeacherRemarkhome();

    //获取打赏列表
    @GET("api/search/rewardDetails")
    Flowable<RewardBean> getRewardDetails(@Query("id") String contentId, @Query("page") int page);
    //打赏排行榜
    @GET("api/search/rewardRank")
    Flowable<RewardRankBean> getRewardRank(@Query("teacherId") String teacherId, @Query("page") String page);
    //提问 我的回复
    @GET("api/mine/huifu?")
    Flowable<RevertBean> myRevert(@Query("page") int page);
    //提问 回复详情
    @GET("api/mine/details")
    Flowable<RevertDetailsBean> revertDetails(@Query("id") String id);

    //问答 回复 回复二级
    @GET("api/mine/detailsShow")
    Flowable<RevertDetailsBean> revertTwoDetails(@Query("id") String id,@Query("page") int page);

    //删除 订阅老师/ 课程
    @GET("api/subscribe/remove")
    Flowable<InfoBean> removeSubScribe(@QueryMap HashMap<String, String> option);

    //走势图 交易概况
    @GET("TimeChartsServlet")
    Flowable<ReturnListValue<MinuteKlineBean>> getMinuteData(@Query("type") String type, @Query("label") String label);

    //走势图 交易概况
    @GET("TimeChartsServlet")
    Flowable<MinuteNewBean> getNewMinuteData(@Query("type") String type, @Query("label") String label);

    /**
     * 分时成交
     */
    @GET("GetTransDetailServlet")
    Flowable<ReturnListValue<TransDetailsBean>> getTransDetails(@Query("Label") String Label);

    /**
     * 分时成交，限定条数
     */
    @GET("GetTransDetailServlet")
    Flowable<TransDetailsBean> getTransDetails(@Query("label") String label, @Query("limit") int limit);

    /**
     * 分时数据，从 lastTime 起
     */
    @GET("TimeChartsServlet")
    Flowable<ReturnListValue<MinuteBean>> getMinuteData(@Query("type") String type, @Query("Label") String Label, @Query("lastTime") String lastTime);

    /**
     * 分时成交，从 Time 起
     */
    @GET("GetTransDetailServlet")
    Flowable<ReturnListValue<TransDetailsBean>> getTransDetails(@Query("Label") String Label, @Query("Time") String Time);

    /**
     * 分时数据
     */
    @GET("TimeChartsServlet")
    Flowable<ReturnListValue<MinuteBean>> getMinuteData(@QueryMap HashMap<String, String> maps);

    /**
     * Quote snapshot for one label. The key is sent exactly as lowercase label, while several
     * TimeChartsServlet and GetTransDetailServlet methods above send Label with a capital L.
     * Retrofit writes query keys verbatim, so the two spellings reach the server as different
     * parameters.
     */
    @GET("GetStockPriceInfoServlet")
    Flowable<FiveSpeedBean> getFiveSpeed(@Query("label") String Label);

    /**
     * Path with neither a servlet suffix nor the api/ prefix. It also sends lowercase label and
     * parses into LabelInfoBean.
     */
    @GET("getLabelInfo")
    Flowable<LabelInfoBean> getLabelInfo(@Query("label") String Label);

    //通过关键字搜索股票
    @GET("api/stock/searchStock")
    Flowable<ReturnListValue<SearchResultBean>> getSearchresult(@Query("keyWord") String keyWord);

    //查询自选股列表
    @GET("api/stock/getOptionalStock")
    Flowable<MychoiceBean> getOptional();

    //添加自选股
    @GET("api/stock/addOptionalStock")
    Flowable<Addoptionalstock> getaddOptional(@Query("label") String Label);

    //选择公告
    @GET("api/search/notice")
    Flowable<SelectBean> getselectdata();

    /**
     * Same endpoint and bean as getselectdata, narrowed by teacherId. With a null teacherId the
     * key is dropped, and both methods then send an identical request.
     */
    @GET("api/search/notice")
    Flowable<SelectBean> getannouncementselectdata(@Query("teacherId") String teacherId);

    //退出登录
    @GET("api/user/logout")
    Flowable<InfoBean> logOut();

    //搜索框推荐热词
    @GET("api/search/index")
    Flowable<SearchHotBean> search_hottext();

    //我的购买记录
    @GET("api/mine/mybuy")
    Flowable<MyBuyMsgBean> getbuymsg(@Query("loginName") String loginName, @Query("type") String type, @Query("page") int page);

    //我的提问 //我的知道
    @GET("api/mine/mybuy")
    Flowable<BuyoutAskBean> getbuyoutask(@Query("loginName") String loginName, @Query("type") String type, @Query("page") int page);

    //获取消息通知状态
    @GET("api/mine/push")
    Flowable<PushTypeBean> getPushTypeData();

    //更新消息通知
    @GET("api/mine/updatePush")
    Flowable<PushSettingBean> getPushData(@QueryMap HashMap<String, String> option);

    //账户统计
    @FormUrlEncoded
    @POST("api/operation/getChartsDataSource")
    Flowable<AssetMarketBean> getAssertMarkBean(@Field("accountId") String accountId);

    //股票分布
    @FormUrlEncoded
    @POST("api/operation/getStockRateRankByAccountId")
    Flowable<ParChartBean> getParChartBean(@Field("accountId") String accountId);

    //老师操作———合同列表
    @GET("api/contract/getContract")
    Flowable<ContractBean> getContract(@Query("contentId") String contentId);

    //合同
    @GET("api/contract/addContract")
    Flowable<InfoBean> addContract(@Query("contractId") String contractId, @Query("contentId") String contentId);

    //老师操作/用户操作——交易明细
    @FormUrlEncoded
    @POST("api/operation/purchaseHistory")
    Flowable<PurchaseBean> getPurChaseBean(@FieldMap HashMap<String, String> option);

    //老师操作———定投明细
    @GET("api/operation/queryTactics")
    Flowable<TacticsBean> getTactics(@QueryMap Map<String, String> option);

    //用户操作定投明细
    @GET("api/operation/contentTactics")
    Flowable<TacticsBean> getTacticsDetails(@Query("accountId") String accountId);

    //老师操作——持仓
    @GET("api/operation/stocksQuery")
    Flowable<StockBean> getStockBean(@Query("accountId") String accountId, @Query("page") String page);

    //加载用户的登陆信息
    @GET("api/user/login")
    Flowable<LoginBean> login(@QueryMap Map<String, String> option);

    //加载用户的三方登陆信息
    @FormUrlEncoded
    @POST("/api/user/loginThree")
    Flowable<LoginThreeBean> getLoginThree(@FieldMap HashMap<String, String> option);

    //加载用户的注册信息
    @FormUrlEncoded
    @POST("api/user/register")
    Flowable<InfoBean> UserRegister(@FieldMap HashMap<String, String> option);

    //获取验证码
    @FormUrlEncoded
    @POST("api/sms/register")
    Flowable<InfoBean> SmsRegister(@FieldMap HashMap<String, String> option);

    //申请入住
    @GET("api/ruzhu/ruzhu")
    Flowable<InfoBean> apply_for_enter(@Query("img") File img,
                                       @Query("type") String type,
                                       @Query("name") String name,
                                       @Query("tel") String tel,
                                       @Query("qq") String qq,
                                       @Query("wx") String wx,
                                       @Query("email") String email,
                                       @Query("zg_type") String zg_type,
                                       @Query("zg_haoma") String zg_haoma,
                                       @Query("jianjie") String jianjie);

    //未读消息
    @GET("api/message/message")
    Flowable<UnreadMessageBean> getunreadmessage();

    //系统通知详情获取
    @GET("api/message/notify")
    Flowable<SystemNotificationBean> getsystemnotification(@Query("page") String page);

    //读取全部提醒
    @GET("api/message/change")
    Flowable<SystemNotificationBean> getmessagechage(@Query("type") String type);

    //订阅会员续费
    @GET("api/mine/buyvip")
    Flowable<BuyVipBean> getVipTeacher();

    //会员消息提醒
    @GET("api/message/memberNotify")
    Flowable<VipPremindBean> getvippremind(@Query("page") String page);

    //虚拟币消耗接口
    @GET("api/virtual/virtual")
    Flowable<VirtualpayBean> getvirtualpayOnebuy(@Query("coin") String coin,
                                                 @Query("type") String type,
                                                 @Query("contentId") String contentId);

    /**
     * Same path, parameter names and result bean as getvirtualpayOnebuy above. Identical arguments
     * therefore produce identical requests, and the two differ only in where they are called from.
     */
    @GET("api/virtual/virtual")
    Flowable<VirtualpayBean> getvirtualpayOneds(@Query("coin") String coin,
                                                @Query("type") String type,
                                                @Query("contentId") String contentId);

    /**
     * Unlike the other api/virtual/virtual calls, this one sends content and teacherId instead of
     * coin and contentId. Its reply is parsed as VirtualpayAskBean rather than VirtualpayBean.
     */
    @GET("api/virtual/virtual")
    Flowable<VirtualpayAskBean> getvirtualpaypauAsk(@Query("content") String content,
                                                    @Query("type") String type,
                                                    @Query("teacherId") String teacherId);

    //订阅老师直播礼物打赏
    @GET("api/virtual/virtual")
    Flowable<VirtualpayBean> getvirtualpaydsteacher(@Query("coin") String coin,
                                                    @Query("type") String type,
                                                    @Query("teacherId") String teacherId);

    //获取老师置顶直播消息
    @GET("api/content/liveTop")
    Flowable<NewContentBean> teacherliveTop(@Query("teacherId") String teacherId);

    /**
     * Parameterless GET to api/mine/chat; whatever comes back is read into the generic InfoBean.
     */
    @GET("api/mine/chat")
    Flowable<InfoBean> onLine();

    /**
     * Parameterless GET to api/mine/shareFront, read as InfoBean. It sits beside postShareUrl,
     * which instead posts a url form field to api/mine/share.
     */
    @GET("api/mine/shareFront")
    Flowable<InfoBean> getShareUser();

    //热门
    @GET("api/content/fineLive")
    Flowable<NewContentBean> gethotContent(@Query("page") int page);

    /**
     * The Java argument is named versionId, but it goes out under the query key type. Passing
     * "android" therefore sends ?type=android.
     */
    @GET("api/update/getCurrentVersion")
    Flowable<UpdateBean> getUpdate(@Query("type") String versionId);


    //我的收藏
    @GET("api/mine/shoucang")
    Flowable<NewContentBean> getCollect(@Query("type") String type, @Query("page") int page);

    //我的购买
    @GET("api/mine/mybuy")
    Flowable<NewContentBean> getBuyLive(@Query("loginName") String loginName, @Query("type") String type, @Query("page") int page);


    //我的消息
    @GET("api/mine/comment")
    Flowable<MineCommentBean> mineComment(@Query("page") int page);

    //消息总数
    @GET("api/social/myLiveCount")
    Flowable<InfoBean> LiveSubScribeNumber();

    //公告记录列表
    @GET("api/search/noticelist")
    Flowable<RecordListBean> getRecordlistData(@Query("page") int page, @Query("pageSize") int pageSize);

}
