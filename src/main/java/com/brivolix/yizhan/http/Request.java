/*
 * Declares the Retrofit contract for the app's backend. Each abstract method binds one relative
 * path and one HTTP verb, and Retrofit builds the implementation at runtime from the annotations.
 * Arguments reach the server in three ways: @Path values replace the braces in the path, @QueryMap
 * entries become query parameters, and @Body or @Part values are serialized as the request body.
 * Every method returns an RxJava Observable of a Response envelope, and its type argument tells
 * the converter how to decode the payload. The methods share no state, so calls may be made in any
 * order; with the RxJava call adapter, nothing is sent until the Observable is subscribed.
 */
package com.brivolix.yizhan.http;

import com.brivolix.yizhan.activity.bean.YzActivity;
import com.brivolix.yizhan.ai.bean.CommentBean;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.ai.bean.CourseClassify;
import com.brivolix.yizhan.ai.bean.CourseResponse;
import com.brivolix.yizhan.ai.bean.CourseVideo;
import com.brivolix.yizhan.ai.bean.VideoComment;
import com.brivolix.yizhan.ai.journal.Journal;
import com.brivolix.yizhan.equip.bean.YzEquip;
import com.brivolix.yizhan.equip.bean.YzEquipClassfiy;
import com.brivolix.yizhan.equip.bean.YzEquipTop;
import com.brivolix.yizhan.expert.bean.ConsultInfo;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertClassify;
import com.brivolix.yizhan.expert.bean.ExpertQuestion;
import com.brivolix.yizhan.expert.bean.MessageRecord;
import com.brivolix.yizhan.home.data.bean.AppChannelSetting;
import com.brivolix.yizhan.home.data.bean.AppVersion;
import com.brivolix.yizhan.home.data.bean.Book;
import com.brivolix.yizhan.home.data.bean.GoodsListVo;
import com.brivolix.yizhan.home.data.bean.HomeInfoVO;
import com.brivolix.yizhan.home.data.bean.JPushUser;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.home.data.bean.Popup;
import com.brivolix.yizhan.home.data.bean.PublisherConf;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.home.data.bean.QuestionClassify;
import com.brivolix.yizhan.home.data.bean.QuestionComment;
import com.brivolix.yizhan.home.data.bean.QuestionInfo;
import com.brivolix.yizhan.home.data.bean.Recommend;
import com.brivolix.yizhan.home.data.bean.YzSubject;
import com.brivolix.yizhan.home.search.data.bean.SearchResultBean;
import com.brivolix.yizhan.invitation.bean.InvitationBean;
import com.brivolix.yizhan.message.bean.CommentMessage;
import com.brivolix.yizhan.message.bean.MsgCountBean;
import com.brivolix.yizhan.message.bean.Notice;
import com.brivolix.yizhan.message.bean.SysMessage;
import com.brivolix.yizhan.my.bean.Consult;
import com.brivolix.yizhan.my.bean.CoursePayLog;
import com.brivolix.yizhan.my.bean.FavBean;
import com.brivolix.yizhan.my.bean.Footprint;
import com.brivolix.yizhan.my.bean.IntegralDetail;
import com.brivolix.yizhan.my.bean.UserInfo;
import com.brivolix.yizhan.order.bean.Address;
import com.brivolix.yizhan.order.bean.MoneyApply;
import com.brivolix.yizhan.order.bean.MoneyHistory;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.order.bean.OrderRefund;
import com.brivolix.yizhan.order.bean.PayRequest;
import com.brivolix.yizhan.order.bean.QueryTrackResp;
import com.brivolix.yizhan.order.bean.UserMoney;
import com.brivolix.yizhan.order.bean.WxPayResult;
import com.brivolix.yizhan.order.sales.MonthSaleResponse;
import com.brivolix.yizhan.personal.bean.UserInfoBean;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.post.bean.PostAds;
import com.brivolix.yizhan.post.bean.PostTopMessage;
import com.brivolix.yizhan.publisher.bean.Publisher;
import com.brivolix.yizhan.publisher.bean.PublisherClassify;
import com.brivolix.yizhan.publisher.bean.PublisherGoods;
import com.brivolix.yizhan.reading.bean.DefaultTemplate;
import com.brivolix.yizhan.reading.bean.ReadingVideo;
import com.brivolix.yizhan.register.bean.TagBean;
import com.brivolix.yizhan.search.data.bean.SearchBean;
import com.brivolix.yizhan.signin.bean.BBCPointRecordVo;
import com.brivolix.yizhan.signin.bean.UserSignVo;
import com.brivolix.yizhan.signin.bean.YzSignConfig;
import com.brivolix.yizhan.splash.bean.AppAd;
import com.brivolix.yizhan.store.bean.BannerInfo;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.bean.GoodClassify;
import com.brivolix.yizhan.store.bean.GoodsSubjectClassify;
import com.brivolix.yizhan.store.bean.MallChannel;
import com.brivolix.yizhan.store.bean.Station;
import com.brivolix.yizhan.story.bean.ApplyStatusVo;
import com.brivolix.yizhan.story.bean.StoriesAccount;
import com.brivolix.yizhan.story.bean.StoriesAccountVo;
import com.brivolix.yizhan.story.bean.StoriesComment;
import com.brivolix.yizhan.story.bean.StoriesContent;
import com.brivolix.yizhan.wxapi.WxPayBean;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface Request {

    /**
     * None of the paths below has a leading slash. When this string is the Retrofit base URL, each
     * path is appended after the prod-api/ segment, so v1/user/detail resolves to the host
     * followed by prod-api/v1/user/detail. Retrofit rejects a base URL that does not end in a
     * slash, because the last segment would otherwise be replaced during resolution.
     */
    String HOST = "https://server.example/prod-api/";  // 正式服

    /// 图书详情
    @GET("resources/books/phone/{id}")
    Observable<Response<Book>> getBookDetail(@Path("id") int id);

    /// 图书收藏
    @GET("bookUser/likeBook/{bookId}")
    Observable<Response<Book>> addToCollect(@Path("bookId") int id);

    /// 图书取消收藏
    @GET("bookUser/cancelLikeBook/{bookId}")
    Observable<Response<Book>> removeFromCollect(@Path("bookId") int id);

    /// 图书添加到书架
    @GET("bookUser/likeBookShelf/{bookId}")
    Observable<Response<Book>> addToShelf(@Path("bookId") int id);

    /// 图书移除书架
    @GET("bookUser/cancelLikeBookShelf/{bookId}")
    Observable<Response<Book>> removeFromShelf(@Path("bookId") int id);

    /// 主页banner
    @GET("resources/recommend/banner")
    Observable<Response<List<Recommend>>> getBannerInfo();

    /// 图书搜索
    @POST("resources/books/searchBooks")
    Observable<Response<List<Book>>> searchBooks(@Body Map map);

    /// bbc搜索
    @GET("search/query")
    Observable<Response<SearchBean>> search(@QueryMap Map<String, String> params);

    /// 商品积分兑换
    @POST("createOrder")
    Observable<Response<WxPayResult>> getWxPay(@Body PayRequest payRequest);

    /// 根据书籍id获取推荐图书
    @POST("resources/recommend/recommendBooks")
    Observable<Response<List<Recommend>>> getRecommendBooks(@Body Map<String, String> params);

    /// 获取商品列表
    @GET("v1/mall/list")
    Observable<Response<List<Good>>> getGoods();

    /// 编辑昵称
    @POST("v1/user/update")
    Observable<Response<Map>> editNickName(@Body Map<String, String> params);

    /// 获取商品信息
    @GET("v1/mall/{goodId}")
    Observable<Response<Good>> getGoodInfo(@Path("goodId") Long goodId);

    /// 刷新token
    @POST("bookUser/refreshToken")
    Observable<Response<Map>> refreshToken();

    ///  动态评论一览
    @GET("v1/post/comment/{postId}")
    Observable<Response<List<CommentBean>>> getCommentList(@Path("postId") Long postId);

    ///  问题评论一览
    @GET("v1/question/comment/{questionId}")
    Observable<Response<List<QuestionComment>>> getQuestionCommentList(@Path("questionId") Long questionId);

    /// 商城banner
    @GET("v1/mall/banner")
    Observable<Response<List<BannerInfo>>> getMallBanner();

    ///  用户详情
    @GET("v1/user/detail")
    Observable<Response<UserInfo>> getUserDetail();

    ///  用户详情
    @GET("v1/user/detail/{id}")
    Observable<Response<UserInfo>> getUserDetailById(@Path("id") Long id);

    ///  注册用户信息
    @GET("userInfo")
    Observable<Response<UserInfoBean>> getUserInfo();

    /**
     * Takes no arguments and sends no body. The payload is decoded as a raw Map, so callers must
     * read its entries by key themselves.
     */
    @GET("byebye")
    Observable<Response<Map>> byeBye();

    ///  问题详情
    @GET("v1/question/{questionId}")
    Observable<Response<QuestionInfo>> requestQuestionInfo(@Path("questionId") Long questionId, @QueryMap Map<String, Boolean> params);

    ///  登录成功上传
    @POST("wxLogin")
    Observable<Response<Map>> requestWxLogin(@Body Map<String, String> params);

    ///  推送
    @POST("jpush/jpushUser/bindJPushUser")
    Observable<Response<Map>> requestBindPush(@Body JPushUser jPushUser);

    /// 问题分类列表
    @GET("v1/question/classifyList")
    Observable<Response<List<QuestionClassify>>> requestQuestionClassify();

    ///  问题分类下的问题列表
    @GET("v1/question/listByClassify/{classifyId}")
    Observable<Response<List<Question>>> getQuestionsByClassifyId(@Path("classifyId") String classifyId);

    ///  问题分类下的问题列表
    @GET("v1/question/listByClassify/{classifyId}/{pageIndex}/{pageSize}")
    Observable<Response<List<Question>>> requestQuestionsByClassifyId(@Path("classifyId") String classifyId, @Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize);

    ///  我的问题
    @GET("v1/question/my")
    Observable<Response<List<Question>>> requestMyQuestion();

    ///  问题评论
    @POST("v1/question/addComment")
    Observable<Response<Map>> requestQuestionComment(@Body QuestionComment questionComment);

    ///  删除问题评论
    @GET("v1/question/comment/delete/{commentId}")
    Observable<Response<Map>> requestQuestionDeleteComment(@Path("commentId") Long commentId);

    /// 专家分类
    @GET("v1/expert/classifies")
    Observable<Response<List<ExpertClassify>>> requestExpertClassify();

    ///  咨询热词
    @GET("v1/expert/hotWord")
    Observable<Response<List<String>>> requestExpertHotWord();

    ///  问题热词
    @GET("v1/question/hotWord")
    Observable<Response<List<String>>> requestQuestionHotWord();

    ///  根据分类id查询专家
    @POST("v1/expert/expertByClassifyId")
    Observable<Response<List<Expert>>> requestExpertListByClassifyId(@Body Map<String, String> params);

    ///  根据关键字查询专家
    @POST("v1/expert/search")
    Observable<Response<List<Expert>>> requestExpertListByKeyword(@Body Map<String, String> params);

    ///  问题点赞
    @GET("v1/question/like/{questionId}")
    Observable<Response<Integer>> requestLikeQuestion(@Path("questionId") Long questionId);

    /// 专家信息
    @GET("v1/expert/{expertId}")
    Observable<Response<Expert>> requestExpertInfo(@Path("expertId") Long expertId);

    ///  专家问题列表
    @GET("v1/expert/questions/{expertId}")
    Observable<Response<List<ExpertQuestion>>> requestExpertQuestion(@Path("expertId") Long expertId);

    ///  案例库
    @GET("v1/post/top")
    Observable<Response<List<PostTopMessage>>> requestTopPost();

    ///  我的帖子
    @GET("v1/post/my")
    Observable<Response<List<Post>>> requestMyPost();

    ///  热门帖子
    @GET("v1/post/hot")
    Observable<Response<List<Post>>> requestHotPost();

    ///  关注用户
    @GET("v1/user/like/{userId}")
    Observable<Response<Integer>> requestFollowUser(@Path("userId") Long userId);

    ///  关注专家
    @GET("v1/expert/follow/{expertId}")
    Observable<Response<Map>> requestFollowExpert(@Path("expertId") Long expertId);

    ///  取消关注专家
    @GET("v1/expert/cancelFollow/{expertId}")
    Observable<Response<Map>> requestCancelFollowExpert(@Path("expertId") Long expertId);

    ///  收藏
    @GET("v1/post/fav/{postId}")
    Observable<Response<Integer>> requestFavPost(@Path("postId") Long postId);

    ///  点赞
    @GET("v1/post/like/{postId}")
    Observable<Response<Integer>> requestLikePost(@Path("postId") Long postId);

    ///  评论点赞
    @GET("v1/post/commentLike/{commentId}")
    Observable<Response<Integer>> requestCommentLike(@Path("commentId") Long commentId);

    ///  评论点赞
    @GET("v1/question/commentLike/{commentId}")
    Observable<Response<Integer>> requestQuestionCommentLike(@Path("commentId") Long commentId);

    ///  用户帖子
    @GET("v1/post/my/{userId}")
    Observable<Response<List<Post>>> requestUserPost(@Path("userId") Long userId);

    ///  问题收藏
    @GET("v1/question/fav/{questionId}")
    Observable<Response<Integer>> requestFavQuestion(@Path("questionId") Long questionId);

    ///  咨询专家
    @POST("v1/expert/dialogue")
    Observable<Response<Long>> requestAddQuestion(@Body Map<String, String> params);

    ///  发帖
    @Multipart
    @POST("v2/post/add")
    Observable<Response<Post>> requestAddPost(@Part List<MultipartBody.Part> parts);

    // 上传头像
    @Multipart
    @POST("v1/user/updateAvatar")
    Observable<Response<String>> uploadAvatar(@Part MultipartBody.Part file);

    ///  获取标签
    @GET("v1/user/allTag")
    Observable<Response<List<TagBean>>> requestAllTags();

    ///  注册标签
    @GET("v1/user/tag")
    Observable<Response<List<TagBean>>> requestRegTags();

    ///  用户标签
    @GET("v1/user/userTag")
    Observable<Response<List<TagBean>>> requestUserTags();

    ///  保存标签
    @POST("v1/user/putTag")
    Observable<Response<Map>> requestPutUserTag(@Body Long[] tagIds);

    ///  是否需要设置标签
    @GET("v1/user/needTag")
    Observable<Response<Boolean>> requestNeedTag();

    ///  保存性别
    @GET("v1/user/sex/{sex}")
    Observable<Response<Map>> requestPutUserSex(@Path("sex") String sex);

    ///  咨询信息
    @GET("v1/expert/consult/{dialogueId}")
    Observable<Response<ConsultInfo>> requestConsultInfo(@Path("dialogueId") Long dialogueId);

    ///  我的咨询
    @GET("v1/expert/myConsult")
    Observable<Response<List<Consult>>> requestMyConsult();

    ///  删除咨询
    @GET("v1/expert/consult/delete/{dialogueId}")
    Observable<Response<Map>> requestDeleteConsult(@Path("dialogueId") Long dialogueId);

    ///  咨询小红点
    @GET("v1/message/consult/ready")
    Observable<Response<Map>> requestConsultReady();

    ///  咨询信息
    @GET("v1/message/consult")
    Observable<Response<List<MessageRecord>>> requestConsultMessage();

    ///  通知小红点
    @GET("v1/message/sys/ready/{msgId}")
    Observable<Response<Map>> requestSysMsgReady(@Path("msgId") Long msgId);

    ///  评论小红点
    @GET("v1/message/comment/ready")
    Observable<Response<Map>> requestAllCommentReady();

    ///  未读消息数
    @GET("v1/message/unread")
    Observable<Response<MsgCountBean>> requestUnReadMsgCount();

    ///  系统消息
    @GET("v1/message/sys")
    Observable<Response<List<SysMessage>>> requestSysMsg();

    ///  系统通知
    @GET("v1/message/sys_notice/{noticeId}")
    Observable<Response<Notice>> requestSysNoticeInfo(@Path("noticeId") Long noticeId);

    ///  有益通知
    @GET("v1/message/yz_notice/{noticeId}")
    Observable<Response<Notice>> requestYzNoticeInfo(@Path("noticeId") Long noticeId);

    ///  评论通知
    @GET("v1/message/comment")
    Observable<Response<List<CommentMessage>>> requestCommentMsg();

    ///  咨询消息记录
    @GET("v1/expert/message/{dialogueId}")
    Observable<Response<List<MessageRecord>>> requestMessageRecord(@Path("dialogueId") Long dialogueId);

    ///  获取专家未读
    @GET("v1/expert/consult/ready/{dialogueId}")
    Observable<Response<Map>> requestConsultReady(@Path("dialogueId") Long dialogueId);

    ///  专家回复
    @POST("v1/expert/consult/reply")
    Observable<Response<Map>> requestReplyConsult(@Body Map<String, String> params);

    ///  专家回复
    @Multipart
    @POST("v1/expert/consult/replyImage/{dialogueId}")
    Observable<Response<Map>> requestReplyImage(@Path("dialogueId") Long dialogueId, @Part MultipartBody.Part file);

    ///  收藏咨询
    @GET("v1/expert/fav/{dialogueId}")
    Observable<Response<Integer>> requestFavDialogue(@Path("dialogueId") Long dialogueId);

    ///  我的关注
    @GET("v1/expert/myFollow")
    Observable<Response<List<Expert>>> requestMyFollowExpert();

    ///  获取热门专家
    @GET("v1/expert/hot")
    Observable<Response<List<Expert>>> requestHotExperts();

    ///获取商品分类
    @GET("v1/mall/classifies")
    Observable<Response<List<GoodClassify>>> selectGoodClassifies();

    ///获取子分类
    @GET("v1/mall/classify/child/{id}")
    Observable<Response<List<GoodClassify>>> requestChildClassify(@Path("id") Long classifyId);

    ///获取商品列表
    @GET("v1/mall/list/{id}/{pageIndex}/{pageSize}")
    Observable<Response<List<Good>>> selectGoodsByClassifyId(@Path("id") Long id, @Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize);


    ///获取课程分类
    @GET("v1/course/classify/{id}")
    Observable<Response<CourseResponse>> selectCourseByClassifyId(@Path("id") Long id);

    ///获取最新发布信息
    @GET("v1/post/new/{pageIndex}/{pageSize}")
    Observable<Response<List<Post>>> requestNewestPost(@Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize);

    //########################商城相关
    @GET("v1/mall/footprint/{goodId}")
    Observable<Response<Map>> requestAddFootPrint(@Path("goodId") Long goodId);

    /**
     * The type argument becomes one path segment: a type of "a" requests v1/footprint/a. Retrofit
     * percent-encodes the value, so a slash inside it turns into %2F and cannot add path levels.
     */
    @GET("v1/footprint/{type}")
    Observable<Response<List<Footprint>>> requestFootPrint(@Path("type") String type);

    /**
     * Takes no identifier. The whole favourites payload is decoded into one FavBean object rather
     * than a list.
     */
    @GET("v1/user/fav")
    Observable<Response<FavBean>> requestMyFav();

    /**
     * Shares the MallBanner element type with the station, AI, home, home-ads and my banner calls.
     * Only the path decides which set of banners comes back.
     */
    @GET("v1/banner/store")
    Observable<Response<List<MallBanner>>> requestStoreBanner();

    /**
     * Takes no arguments and returns the store channel entries as a list.
     */
    @GET("v1/mall/channel")
    Observable<Response<List<MallChannel>>> requestStoreChannel();

    /**
     * Page number and page size both travel in the path, so (2, 10) requests v1/mall/home/2/10.
     * Being primitive ints, they cannot be null, unlike the boxed Long ids used elsewhere.
     */
    @GET("v1/mall/home/{pageIndex}/{pageSize}")
    Observable<Response<List<Good>>> selectStoreGood(@Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize);

    /**
     * The id is a boxed Long. A null classifyId makes Retrofit throw IllegalArgumentException
     * while building the request, because path values must not be null.
     */
    @GET("v1/mall/classify/recommend/{classifyId}")
    Observable<Response<List<Good>>> requestClassifyRecommend(@Path("classifyId")Long classifyId);

    /**
     * Same MallBanner list shape as the store banners, read from the station banner path.
     */
    @GET("v1/banner/station")
    Observable<Response<List<MallBanner>>> requestStationBanner();

    /**
     * Takes four segments in the order id, page, size, sort, so (5L, 1, 20, 2) gives
     * v1/mall/station/5/1/20/2. Nothing in this interface defines what each sortType number means;
     * the server interprets it.
     */
    @GET("v1/mall/station/{id}/{pageIndex}/{pageSize}/{sortType}")
    Observable<Response<List<Good>>> requestStationGoodBySort(@Path("id")Long stationId,@Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize, @Path("sortType")int sortType);

    /**
     * The no-argument overload requests the station list without any coordinates.
     */
    @GET("v1/station/list")
    Observable<Response<List<Station>>> requestStationList();

    /**
     * Retrofit binds by placeholder name, not by argument position. The first argument (latitude)
     * fills {lat}, which is the second segment, so (30.5, 114.3) requests
     * v1/station/list/114.3/30.5. Doubles are formatted with toString by default, so 0.0001 would
     * appear as 1.0E-4.
     */
    @GET("v1/station/list/{lng}/{lat}")
    Observable<Response<List<Station>>> requestStationList(@Path("lat") double latitude, @Path("lng") double longitude);

    /**
     * Uses the same path and the same name-based binding as the two-argument requestStationList.
     * Identical arguments therefore produce identical requests from either method.
     */
    @GET("v1/station/list/{lng}/{lat}")
    Observable<Response<List<Station>>> requestStationListByPosition(@Path("lat") double latitude, @Path("lng") double longitude);

    /**
     * Binds the same way as the list lookups: longitude appears first in the URL even though
     * latitude is the first argument. Only the nearer path segment differs from them.
     */
    @GET("v1/station/nearer/{lng}/{lat}")
    Observable<Response<List<Station>>> requestNearestStationList(@Path("lat") double latitude, @Path("lng") double longitude);

    /**
     * Sends the position as a string map in the body rather than as path segments, unlike the
     * station lookups. The interface leaves the key names to the caller.
     */
    @POST("mall/item/findRecommendMallItemListByPosition")
    Observable<Response<List<Good>>> requestNearestGood(@Body Map<String,String> params);

    /**
     * Same MallBanner list type as the other banner calls, read from the AI banner path.
     */
    @GET("v1/banner/ai")
    Observable<Response<List<MallBanner>>> requestAIBanner();

    /**
     * The area name comes first, then the coordinates, and again longitude precedes latitude in
     * the URL. The name is percent-encoded, so spaces become %20.
     */
    @GET("v1/station/{areaName}/{lng}/{lat}")
    Observable<Response<List<Station>>> requestCityStationByLocation(@Path("areaName") String areaName,@Path("lat") double latitude, @Path("lng") double longitude);

    /**
     * Looks up stations by area name alone. A null name throws before the request is sent.
     */
    @GET("v1/station/{areaName}")
    Observable<Response<List<Station>>> requestStationByCityName(@Path("areaName") String areaName);

    /**
     * Returns a single Station rather than a list. The lookup uses a mall path keyed by the
     * station id.
     */
    @GET("v1/mall/yz/{stationId}")
    Observable<Response<Station>> requestYzInfo(@Path("stationId") Long stationId);

    /**
     * Area entries are decoded as Station elements; no separate area type is used.
     */
    @GET("v1/station/areas")
    Observable<Response<List<Station>>> requestAreaList();

    /**
     * Sends a string map body like requestNearestGood, posted to a different path. The result is
     * decoded as a list of Good.
     */
    @POST("mall/item/nearest/recommend")
    Observable<Response<List<Good>>> requestNearestRecommendGood(@Body Map<String,String> params);

    /**
     * The order number is a String, so non-numeric values pass through after percent-encoding. The
     * result is decoded as a single Order.
     */
    @GET("v1/order/{orderNo}")
    Observable<Response<Order>> requestOrderInfo(@Path("orderNo") String orderNo);

    /**
     * Takes no arguments and returns the address list as Address elements.
     */
    @GET("v1/address/my")
    Observable<Response<List<Address>>> requestMyAddress();

    /**
     * Returns one Address rather than a list. The entry is the one served from the user default
     * path.
     */
    @GET("v1/address/userDefault")
    Observable<Response<Address>> requestUserDefaultAddress();

    /**
     * Deletion is requested with a GET that carries only the id in the path. The reply is decoded
     * as a raw Map.
     */
    @GET("v1/address/delete/{id}")
    Observable<Response<Map>> requestDeleteAddress(@Path("id") Long addressId);

    /**
     * The Address object is serialized as the body, and the payload is decoded as a Long.
     */
    @POST("v1/address/add")
    Observable<Response<Long>> requestUploadAddress(@Body Address address);

    /**
     * Uses the same body and payload types as add and edit. Only the path tells the server which
     * action to take.
     */
    @POST("v1/address/default")
    Observable<Response<Long>> requestDefaultAddress(@Body Address address);

    /**
     * Edits an address by posting the full Address body. The payload is decoded as a Long, as for
     * add.
     */
    @POST("v1/address/edit")
    Observable<Response<Long>> requestEditAddress(@Body Address address);

    /**
     * Order type and status are boxed Long segments, so a null in either throws before sending. As
     * an example, (1L, 0L, 1, 10) requests v1/order/list/1/0/1/10.
     */
    @GET("v1/order/list/{orderType}/{status}/{pageIndex}/{pageSize}")
    Observable<Response<List<Order>>> requestOrderList(@Path("orderType") Long orderType,@Path("status") Long status,
                                                       @Path("pageIndex") int pageIndex,
                                                       @Path("pageSize") int pageSize);

    /**
     * Takes no arguments and returns Order elements read from the zz path.
     */
    @GET("v1/order/zz/all")
    Observable<Response<List<Order>>> requestZZOrders();

    /**
     * Same Order list type as requestZZOrders, read from the unfiltered all path.
     */
    @GET("v1/order/all")
    Observable<Response<List<Order>>> requestAllOrders();

    /**
     * The QR content is sent in a string map body, and the reply is decoded as a single Order.
     */
    @POST("mall/order/parseQR")
    Observable<Response<Order>> requestParseQR(@Body Map<String,String> params);

    //#########商品检索

    @GET("v1/publisher/list")
    Observable<Response<List<Publisher>>> requestPublisherList();

    /**
     * Returns one Publisher for the id in the path, while requestPublisherList returns them all.
     */
    @GET("v1/publisher/{id}")
    Observable<Response<Publisher>> requestPublishInfo(@Path("id") Long publisherId);

    /**
     * The keyword is one percent-encoded segment, so "a b" is sent as a%20b. A keyword containing
     * a slash stays inside the one segment.
     */
    @GET("v1/mall/search/{keyword}")
    Observable<Response<List<Good>>> requestGoodSearch(@Path("keyword") String keyword);

    /**
     * Extends the v1/mall/list/{id}/{pageIndex}/{pageSize} shape used by selectGoodsByClassifyId
     * with a fourth sortType segment. The two methods therefore never hit the same URL.
     */
    @GET("v1/mall/list/{id}/{pageIndex}/{pageSize}/{sortType}")
    Observable<Response<List<Good>>> requestClassifyGoodBySort(@Path("id") Long classifyId, @Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize, @Path("sortType") int sortType);

    /**
     * Same four-segment shape as requestClassifyGoodBySort, but under the object path instead of
     * list.
     */
    @GET("v1/mall/object/{id}/{pageIndex}/{pageSize}/{sortType}")
    Observable<Response<List<Good>>> requestObjectGoodBySort(@Path("id") Long classifyId, @Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize, @Path("sortType") int sortType);

    //#############短视频
    ///获取课程分类
    @GET("v1/course/classifies")
    Observable<Response<List<CourseClassify>>> requestCourseClassify();

    ///根据分类获取课程
    @GET("v1/course/listByClassify/{classifyId}")
    Observable<Response<List<Course>>> requestCourseByClassifyId(@Path("classifyId") Long classifyId);

    ///获取热门课程
    @GET("v1/course/hot")
    Observable<Response<List<Course>>> requestHotCourse();

    ///获取最新课程
    @GET("v1/course/new")
    Observable<Response<List<Course>>> requestNewestCourse();

    ///课程详情
    @GET("v1/course/{courseId}")
    Observable<Response<Course>> requestCourseInfo(@Path("courseId") Long courseId);

    ///视频详情
    @GET("v1/course/video/{videoId}")
    Observable<Response<CourseVideo>> requestVideoInfo(@Path("videoId") Long videoId);

    /// 视频热词
    @GET("v1/course/hotWord")
    Observable<Response<List<String>>> requestVideoHotWord();

    ///  根据关键字查询课程
    @GET("v1/course/search/{keyword}")
    Observable<Response<List<Course>>> requestVideoSearch(@Path("keyword") String keyword);

    ///课程视频
    @GET("v1/course/videos/{courseId}")
    Observable<Response<List<CourseVideo>>> requestCourseVideo(@Path("courseId") Long courseId);

    ///课程期刊
    @GET("v1/course/journals/{courseId}")
    Observable<Response<List<Journal>>> requestJournals(@Path("courseId") Long courseId);

    /**
     * Sends only the video id in a GET path with no body. The reply is decoded as a raw Map.
     */
    @GET("v1/course/addPlay/{videoId}")
    Observable<Response<Map>> requestAddPlayCount(@Path("videoId") Long videoId);

    /**
     * This overloaded name is a POST that takes a VideoComment body. The variant taking a Long
     * videoId is a GET that lists comments. Java picks the variant by the argument's static type.
     */
    @POST("v1/course/addComment")
    Observable<Response<Map>> requestVideoComment(@Body VideoComment videoComment);

    /**
     * Deletes a comment by its id in a GET path, matching the delete style of the post, question
     * and story comments.
     */
    @GET("v1/course/comment/delete/{commentId}")
    Observable<Response<Map>> requestDeleteVideoComment(@Path("commentId") Long commentId);

    ///  视频评论列表
    @GET("v1/course/comment/{videoId}")
    Observable<Response<List<VideoComment>>> requestVideoComment(@Path("videoId") Long videoId);

    ///  视频评论点赞
    @GET("v1/course/commentLike/{commentId}")
    Observable<Response<Integer>> requestVideoCommentLike(@Path("commentId") Long commentId);

    ///  课程收藏
    @GET("v1/course/fav/{courseId}")
    Observable<Response<Integer>> requestFavCourse(@Path("courseId") Long courseId);

    ///  视频收藏
    @GET("v1/course/fav/{videoId}")
    Observable<Response<Integer>> requestFavVideo(@Path("videoId") Long videoId);

    /**
     * Sends a string map body and decodes the payload as WxPayBean. This interface does not fix
     * the map keys, so callers must supply whatever the server expects.
     */
    @POST("course/pay/courseOrder")
    Observable<Response<WxPayBean>> requestCourseOrder(@Body Map<String,String> params);

    /**
     * Same body and payload shape as requestCourseOrder, posted to the video order path.
     */
    @POST("course/pay/videoOrder")
    Observable<Response<WxPayBean>> requestVideoOrder(@Body Map<String,String> params);

    /**
     * Same body and payload shape as the course and video orders, posted to the journal order
     * path.
     */
    @POST("course/pay/journalOrder")
    Observable<Response<WxPayBean>> requestJournalOrder(@Body Map<String,String> params);

    /**
     * Returns the course purchase records as CoursePayLog elements.
     */
    @GET("v1/course/orderList")
    Observable<Response<List<CoursePayLog>>> requestCourseOrderList();

    /**
     * Both the course id and cdk go into the path. The cdk is percent-encoded, so characters such
     * as a slash or question mark cannot change the route.
     */
    @GET("v1/course/active/{courseId}/{cdk}")
    Observable<Response<Map>> requestExchangeCourse(@Path("courseId") Long courseId,@Path("cdk") String cdk);

    //########登陆注册忘记密码#####

    @POST("mobileLogin")
    Observable<Response<Map>> loginByPwd(@Body Map<String,String> params);

    /**
     * Posts a string map body for the SMS login path, and the reply is read as a raw Map, as with
     * loginByPwd.
     */
    @POST("sms/login")
    Observable<Response<Map>> loginBySms(@Body Map<String,String> params);

    /**
     * Puts the phone number into the path after the fixed reset segment.
     */
    @GET("sms/reset/{tel}")
    Observable<Response<Map>> smsForResetPwd(@Path("tel") String tel);

    /**
     * The caller chooses the type segment. smsForRegister("login", tel) builds the same path as
     * smsForLogin(tel), and "reset" matches smsForResetPwd.
     */
    @GET("sms/{type}/{tel}")
    Observable<Response<Map>> smsForRegister(@Path("type") String type,@Path("tel") String tel);

    /**
     * Uses the fixed login segment; the phone number is the only argument.
     */
    @GET("sms/login/{tel}")
    Observable<Response<Map>> smsForLogin(@Path("tel") String tel);

    /**
     * Unlike the login calls, the payload is decoded as a String rather than a Map.
     */
    @POST("register")
    Observable<Response<String>> register(@Body Map<String,String> params);

    /**
     * Posts the string map body to a path outside the v1 prefix, and the reply is a raw Map.
     */
    @POST("yzUser/user/forgetPwd")
    Observable<Response<Map>> requestForgetPwd(@Body Map<String,String> params);

    //########活动营
    @GET("v1/activity/list")
    Observable<Response<List<YzActivity>>> requestActivityList();

    /**
     * This overload takes a String id appended as one segment. The no-argument version requests
     * plain v1/activity/list.
     */
    @GET("v1/activity/list/{id}")
    Observable<Response<List<YzActivity>>> requestActivityList(@Path("id") String id);

    /**
     * Takes a Long id, so a null value throws while the request is built.
     */
    @GET("v1/activity/{id}")
    Observable<Response<YzActivity>> requestActivityInfo(@Path("id") Long activityId);

    //########资讯
    @GET("v2/post/listByClassify/{classifyId}/{pageIndex}/{pageSize}")
    Observable<Response<List<Post>>> requestPostByClassifyId(@Path("classifyId") String classifyId,@Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize);

    /**
     * Returns a single Post for the id given in the path.
     */
    @GET("v1/post/{postId}")
    Observable<Response<Post>> requestPostInfo(@Path("postId") Long postId);

    /**
     * Post classifications are decoded into QuestionClassify elements, the same element type used
     * by requestQuestionClassify and requestStoryClassify.
     */
    @GET("v2/post/classifyList")
    Observable<Response<List<QuestionClassify>>> requestPostClassify();

    /**
     * Posts one CommentBean, and the payload is decoded as a list of CommentBean rather than a
     * Map.
     */
    @POST("v1/post/addComment")
    Observable<Response<List<CommentBean>>> requestPostComment(@Body CommentBean commentMessage);

    /**
     * Deletes a post through a GET that carries only the id, and the reply is a raw Map.
     */
    @GET("v1/post/delete/{postId}")
    Observable<Response<Map>> requestDeletePost(@Path("postId") Long postId);

    /**
     * Takes no arguments and returns PostAds elements.
     */
    @GET("v1/post/ads")
    Observable<Response<List<PostAds>>> requestPostAds();

    /**
     * Deletes a post comment by its id in the path, and the reply is a raw Map.
     */
    @GET("v1/post/comment/delete/{commentId}")
    Observable<Response<Map>> requestDeletePostComment(@Path("commentId") Long commentId);

    /**
     * Deletes a question by its id in the path, and the reply is a raw Map.
     */
    @GET("v1/question/delete/{questionId}")
    Observable<Response<Map>> requestDeleteQuestion(@Path("questionId") Long questionId);

    //#########问答
    @GET("v1/question/search/{keyword}")
    Observable<Response<SearchResultBean>> requestQuestionSearch(@Path("keyword") String keyword);

    /**
     * The Java parameter names page and pageNum do not matter for the URL. The annotations map
     * them to pageIndex and pageSize, so (1, 20) requests v1/post/follow/1/20.
     */
    @GET("v1/post/follow/{pageIndex}/{pageSize}")
    Observable<Response<List<Post>>> requestFollowPost(@Path("pageIndex") int page, @Path("pageSize") int pageNum);

    //#########有参活动营

    @GET("v1/user/integral")
    Observable<Response<Long>> requestIntegral();

    /**
     * Requests the same path as requestIntegral but types the payload as String, so the converter
     * decodes that endpoint's data as a String here.
     */
    @GET("v1/user/integral")
    Observable<Response<String>> requestJfRuleInfo();

    /**
     * Returns IntegralDetail elements read from the order integral path.
     */
    @GET("v1/order/integral")
    Observable<Response<List<IntegralDetail>>> selectIntegralInfo();

    /**
     * Returns one YzSignConfig object rather than a list.
     */
    @GET("v1/sign/config")
    Observable<Response<YzSignConfig>> requestSignConfig();

    /**
     * Takes no arguments, and the reply is a raw Map.
     */
    @GET("v1/sign/day")
    Observable<Response<Map>> requestSignForDay();

    /**
     * Takes a Long id placed in the path, and the reply is a raw Map.
     */
    @GET("v1/sign/draw/{id}")
    Observable<Response<Map>> requestSignForDraw(@Path("id") Long id);

    /**
     * Returns one UserSignVo object.
     */
    @GET("v1/sign/user")
    Observable<Response<UserSignVo>> requestUserSignInfo();

    /**
     * Paging uses boxed Integer arguments, so null values throw. The payload is a single
     * BBCPointRecordVo object, not a list.
     */
    @GET("v1/sign/point/record/{pageIndex}/{pageSize}")
    Observable<Response<BBCPointRecordVo>> requestPointRecord(@Path("pageIndex") Integer pageIndex, @Path("pageSize") Integer pageSize);

    /**
     * Returns one AppAd object read from the global ad path.
     */
    @GET("v1/global/ad")
    Observable<Response<AppAd>> requestSplashAd();

    /**
     * 查询用户积分列表
     */
    @POST("v1/code/getUserScoreList")
    Observable<Response<InvitationBean>> getUserScoreList();

    /**
     * 添加用户积分
     */
    @POST("v1/code/addUserScore")
    Observable<Response<Map>> addUserScore(@Body Map params);

    /**
     * 观看视频增加积分。
     */
    @GET("v1/activityIntegral/addScoreVideo/{score}")
    Observable<Response<Map>> addScoreVideo(@Path("score") Integer score);

    /**
     * Takes no arguments, unlike addScoreVideo, which carries a score segment. The reply is a raw
     * Map.
     */
    @GET("v1/activityIntegral/addScoreLogin")
    Observable<Response<Map>> addScoreLogin();

    /**
     * Same shape as addScoreLogin, read from the share path.
     */
    @GET("v1/activityIntegral/addScoreShare")
    Observable<Response<Map>> addScoreShare();

    ///#########故事荟

    @POST("v1/stories/applyStory")
    Observable<Response<Map>> requestApply(@Body MultipartBody map);

    /**
     * Returns one ApplyStatusVo object.
     */
    @GET("v1/stories/apply/status")
    Observable<Response<ApplyStatusVo>> requestApplyStatus();

    /**
     * The stories id precedes the page segments, so (3L, 1, 10) requests v1/stories/3/1/10.
     */
    @GET("v1/stories/{storiesId}/{pageIndex}/{pageSize}")
    Observable<Response<List<StoriesContent>>> requestStoriesContent(@Path("storiesId") Long storiesId, @Path("pageIndex") int page, @Path("pageSize") int pageNum);

    /**
     * Paging is by the two path segments only; no filtering id is sent.
     */
    @GET("v1/stories/content/recommend/{pageIndex}/{pageSize}")
    Observable<Response<List<StoriesContent>>> requestRecommendContent(@Path("pageIndex") int page, @Path("pageSize") int pageNum);

    /**
     * Same paging shape as requestRecommendContent, read from the follow path.
     */
    @GET("v1/stories/content/follow/{pageIndex}/{pageSize}")
    Observable<Response<List<StoriesContent>>> requestFollowContent(@Path("pageIndex") int page, @Path("pageSize") int pageNum);

    /**
     * The classify id is a String segment, matching requestPostByClassifyId.
     */
    @GET("v1/stories/listByClassify/{classifyId}/{pageIndex}/{pageSize}")
    Observable<Response<List<StoriesContent>>> requestStoryByClassifyId(@Path("classifyId") String classifyId, @Path("pageIndex") int page, @Path("pageSize") int pageNum);

    /**
     * Story classifications reuse the QuestionClassify element type.
     */
    @GET("v1/stories/classifyList")
    Observable<Response<List<QuestionClassify>>> requestStoryClassify();

    /**
     * Returns one StoriesAccount object for the id in the path.
     */
    @GET("v1/stories/{storiesId}")
    Observable<Response<StoriesAccount>> requestStoriesInfo(@Path("storiesId") Long storiesId);

    /**
     * Returns one StoriesContent object for the content id in the path.
     */
    @GET("v1/stories/content/{contentId}")
    Observable<Response<StoriesContent>> requestContentId(@Path("contentId") Long contentId);

    /**
     * The payload is decoded as an Integer, like the other like and follow calls.
     */
    @GET("v1/stories/like/{contentId}")
    Observable<Response<Integer>> requestLikeContent(@Path("contentId") Long contentId);

    /**
     * Returns StoriesAccountVo elements for all stories accounts.
     */
    @GET("v1/stories/all")
    Observable<Response<List<StoriesAccountVo>>> requestAllStories();

    /**
     * Same element type as requestAllStories, read from the recommend path.
     */
    @GET("v1/stories/recommend")
    Observable<Response<List<StoriesAccountVo>>> requestRecommendStories();

    /**
     * The payload is decoded as an Integer.
     */
    @GET("v1/stories/follow/{storiesId}")
    Observable<Response<Integer>> requestFollowStories(@Path("storiesId") Long storiesId);

    /**
     * Posts a StoriesComment to a path without the v1 prefix, and the reply is a raw Map.
     */
    @POST("stories/comment/addStoryComment")
    Observable<Response<Map>> requestStoryComment(@Body StoriesComment storiesComment);

    /**
     * Returns StoriesComment elements for the content id in the path.
     */
    @GET("v1/stories/comment/{contentId}")
    Observable<Response<List<StoriesComment>>> getStoryCommentList(@Path("contentId") Long contentId);

    /**
     * The payload is decoded as an Integer, like the other comment likes.
     */
    @GET("v1/stories/commentLike/{commentId}")
    Observable<Response<Integer>> requestStoryCommentLike(@Path("commentId") Long commentId);

    /**
     * Deletes a story comment by its id in the path, and the reply is a raw Map.
     */
    @GET("v1/stories/comment/delete/{commentId}")
    Observable<Response<Map>> requestStoryDeleteComment(@Path("commentId") Long commentId);
    ///#########朗读器
    @GET("v1/reading/template")
    Observable<Response<DefaultTemplate>> requestTemplate();

    /**
     * Returns ReadingVideo elements, the same type that requestReadingById returns singly.
     */
    @GET("v1/reading/list")
    Observable<Response<List<ReadingVideo>>> requestReadingList();

    /**
     * Returns one ReadingVideo for the id in the path.
     */
    @GET("v1/reading/info/{id}")
    Observable<Response<ReadingVideo>> requestReadingById(@Path("id") Long id);

    /**
     * Returns a single ReadingVideo, not a list.
     */
    @GET("v1/reading/recommend")
    Observable<Response<ReadingVideo>> requestRecommendReading();

    /**
     * Sends only the id in a GET path, and the reply is a raw Map.
     */
    @GET("v1/reading/play/{id}")
    Observable<Response<Map>> requestAddReadingPlay(@Path("id") Long id);

    ///#######装备app
    @GET("v1/equip/classifies")
    Observable<Response<List<YzEquipClassfiy>>> requestEquipClassify();

    /**
     * Takes no arguments and returns YzEquipTop elements.
     */
    @GET("v1/equip/top")
    Observable<Response<List<YzEquipTop>>> requestEquipTop();

    /**
     * Returns one YzEquip for the id in the path.
     */
    @GET("v1/equip/{id}")
    Observable<Response<YzEquip>> requestEquipInfo(@Path("id") Long equipId);

    /**
     * Paging uses boxed Integer arguments, so null values throw while the request is built.
     */
    @GET("v1/equip/listByClassify/{id}/{pageIndex}/{pageSize}")
    Observable<Response<List<YzEquip>>> requestEquipByClassify(@Path("id") Long classifyId, @Path("pageIndex") Integer page, @Path("pageSize") Integer pageNum);

    /**
     * The publisher id selects the classifications returned as PublisherClassify elements.
     */
    @GET("v1/publisher/classify/{id}")
    Observable<Response<List<PublisherClassify>>> requestPublishClassifies(@Path("id") Long publishId);

    /**
     * The publisher id comes first, then the page index and page size.
     */
    @GET("v1/publisher/goods/{id}/{pageIndex}/{pageSize}")
    Observable<Response<List<PublisherGoods>>> requestPublishGoods(@Path("id") Long publishId, @Path("pageIndex") int page, @Path("pageSize") int pageNum);

    /**
     * The payload is decoded as a String.
     */
    @GET("v1/equip/probation/{equipId}")
    Observable<Response<String>> requestProbation(@Path("equipId") Long equipId);

    ///#######订单系统
    @POST("mall/order/refund")
    Observable<Response<String>> requestRefund(@Body Map<String,String> params);

    /**
     * Posts a string map body, and the reply is a raw Map.
     */
    @POST("mall/refundFlow/examineByZz")
    Observable<Response<Map>> requestZZAuditRefund(@Body Map<String,String> params);

    /**
     * The body maps keys to BigDecimal, which holds decimal amounts exactly; 0.10 stays 0.10
     * instead of the nearest double.
     */
    @POST("finance/apply/begin")
    Observable<Response<Map>> requestCashOut(@Body Map<String,BigDecimal> params);

    /**
     * Returns MoneyApply elements.
     */
    @GET("v1/finance/apply_list")
    Observable<Response<List<MoneyApply>>> requestCashOutList();

    /**
     * Returns OrderRefund elements.
     */
    @GET("v1/order/refund/all")
    Observable<Response<List<OrderRefund>>> requestZZRefundOrders();

    /**
     * Posts a string map body, and the reply is a raw Map.
     */
    @POST("mall/logistics/deliverGood")
    Observable<Response<Map>> requestDeliverGood(@Body Map<String,String> params);

    /**
     * Posts a string map body, and the payload is decoded as one QueryTrackResp object.
     */
    @POST("mall/logistics/queryTrackResp")
    Observable<Response<QueryTrackResp>> requestExpressInfo(@Body Map<String,String> params);

    /**
     * The payload is decoded as a String for the order id in the path.
     */
    @GET("mall/order/viewQR/{orderId}")
    Observable<Response<String>> requestQr(@Path("orderId") Long orderId);

    /**
     * Sends the order id in a GET path, and the reply is a raw Map.
     */
    @GET("mall/order/confirmOrder/{orderId}")
    Observable<Response<Map>> requestConfirmSend(@Path("orderId") Long orderId);

    /**
     * Returns one UserMoney object.
     */
    @GET("v1/finance/info")
    Observable<Response<UserMoney>> requestBalanceInfo();

    /**
     * Returns MoneyHistory elements.
     */
    @GET("v1/finance/history")
    Observable<Response<List<MoneyHistory>>> requestBalanceList();

    /**
     * The totals are decoded as a raw Map, so callers read them by key.
     */
    @GET("v1/order/total")
    Observable<Response<Map>> requestTotalSale();

    /**
     * Has no time segment. requestSalesByTime appends one to the same prefix.
     */
    @GET("v1/order/month/sales")
    Observable<Response<MonthSaleResponse>> requestNewestSales();

    /**
     * The time String becomes one percent-encoded segment after the sales prefix.
     */
    @GET("v1/order/month/sales/{time}")
    Observable<Response<MonthSaleResponse>> requestSalesByTime(@Path("time") String time);

    //#########订货服务
    @GET("bbc/goodsList")
    Observable<Response<GoodsListVo>> requestBBCRecommendGoods(@QueryMap Map<String, String> map);

    /**
     * The id is the parent id for the returned GoodsSubjectClassify elements.
     */
    @GET("bbc/subjectClassify/{id}")
    Observable<Response<List<GoodsSubjectClassify>>> requestSubjectClassify(@Path("id") Long parentId);

    /**
     * Returns Good elements for the subject id in the path.
     */
    @GET("v1/mall/subject/recommend/{subjectId}")
    Observable<Response<List<Good>>> requestSubjectIdRecommend(@Path("subjectId") Long subjectId);

    /**
     * Returns one YzSubject object, the same type that requestSubjectList returns as elements.
     */
    @GET("bbc/subject/{id}")
    Observable<Response<YzSubject>> requestSubjectInfo(@Path("id") Long subjectId);

    /**
     * Takes no arguments and returns YzSubject elements.
     */
    @GET("v1/subject/list")
    Observable<Response<List<YzSubject>>> requestSubjectList();

    //######BCC
    @GET("v1/banner/home")
    Observable<Response<List<MallBanner>>> requestHomeBanner();

    /**
     * Same MallBanner list type as requestHomeBanner, read from the ads sub-path.
     */
    @GET("v1/banner/home/ads")
    Observable<Response<List<MallBanner>>> requestHomeAdsBanner();

    /**
     * Uses the v2 prefix and returns one HomeInfoVO object.
     */
    @GET("v2/global/homeInfo")
    Observable<Response<HomeInfoVO>> requestHomeInfo();

    /**
     * Returns one Popup object.
     */
    @GET("v1/global/popup")
    Observable<Response<Popup>> requestPopupInfo();

    /**
     * Returns AppChannelSetting elements.
     */
    @GET("v1/global/menu")
    Observable<Response<List<AppChannelSetting>>> requestHomeMenu();

    /**
     * Same MallBanner list type as the other banner calls.
     */
    @GET("v1/banner/my")
    Observable<Response<List<MallBanner>>> requestMyBanner();

    /**
     * The trailing slash in the path is kept, so the resolved URL ends in version/. The body is a
     * string map, and the payload is one AppVersion object.
     */
    @POST("manager/version/")
    Observable<Response<AppVersion>> requestAppVersion(@Body Map<String, String> map);

    //############出版社
    @GET("v1/publisher/conf")
    Observable<Response<PublisherConf>> requestPublisherConf();
}
