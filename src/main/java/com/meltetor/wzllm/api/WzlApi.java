/*
 * Declares the shop server's routes as Retrofit methods, each a POST whose relative URL is only a
 * query "?url=/route". Resolved against the base URL, this keeps the base path and changes just
 * the query. Most calls send one form field "json", which the caller must have serialized
 * beforehand; a few send named fields such as tel, pwd, uid and sid. Each method returns an RxJava
 * Observable that sends nothing until subscribed and sends a new request on every subscription,
 * with the reply parsed into the named bean. Several routes share a reply type, mostly
 * BeanOnlyStatus for replies that carry only a status.
 */
package com.meltetor.wzllm.api;

import com.meltetor.wzllm.bean.BannerData;
import com.meltetor.wzllm.bean.BeanBackAddCar;
import com.meltetor.wzllm.bean.BeanBackPayOrder;
import com.meltetor.wzllm.bean.BeanBackShippingAddress;
import com.meltetor.wzllm.bean.BeanBackUrlOrderData;
import com.meltetor.wzllm.bean.BeanBackWithDraw;
import com.meltetor.wzllm.bean.BeanBanlanceMsg;
import com.meltetor.wzllm.bean.BeanCarData;
import com.meltetor.wzllm.bean.BeanGoodsDetail;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanMyReceive;
import com.meltetor.wzllm.bean.BeanOnlyStatus;
import com.meltetor.wzllm.bean.BeanOrderDetailInfo;
import com.meltetor.wzllm.bean.BeanOrderInformation;
import com.meltetor.wzllm.bean.BeanPayCode;
import com.meltetor.wzllm.bean.BeanPayCodeBuild;
import com.meltetor.wzllm.bean.BeanStoreGoods;
import com.meltetor.wzllm.bean.BeanStoreIndex;
import com.meltetor.wzllm.bean.BeanUpdateUserMsgBack;
import com.meltetor.wzllm.bean.BeanUserField;
import com.meltetor.wzllm.bean.BeanUserInfo;
import com.meltetor.wzllm.bean.BeanUserSign;
import com.meltetor.wzllm.bean.CategoryData;
import com.meltetor.wzllm.bean.CheckCode;
import com.meltetor.wzllm.bean.MainBannerData;
import com.meltetor.wzllm.bean.MainFragmentListData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * ECMobile routes ("?url=" on the base URL). JSON requests go in the form field "json".
 */
public interface WzlApi {

    /**
     * Sign-in sends phone and password as plain form fields. The BeanLogin reply holds the uid and
     * sid that UserInfo takes.
     */
    @FormUrlEncoded
    @POST("?url=/user/signin")
    Observable<BeanLogin> Login(@Field("tel") String tel, @Field("pwd") String pwd);

    /**
     * recommend is sent exactly as given, alongside the code.
     */
    @FormUrlEncoded
    @POST("?url=/user/signup")
    Observable<BeanOnlyStatus> Register(@Field("tel") String tel, @Field("pwd") String pwd,
                                        @Field("code") String code, @Field("recommend") String recommend);

    /**
     * The two code requests take the same phone field and differ only in route, one for sign-up
     * and one for a forgotten password.
     */
    @FormUrlEncoded
    @POST("?url=/user/code/register")
    Observable<CheckCode> getRegisterCode(@Field("tel") String tel);

    @FormUrlEncoded
    @POST("?url=/user/code/forget")
    Observable<CheckCode> getForgetCode(@Field("tel") String tel);

    @FormUrlEncoded
    @POST("?url=/user/code/check")
    Observable<CheckCode> CheckCode(@Field("tel") String tel, @Field("code") String code);

    /**
     * Takes no code, only the phone number and the new password.
     */
    @FormUrlEncoded
    @POST("?url=/user/password/reset")
    Observable<CheckCode> UpdatePwd(@Field("tel") String tel, @Field("pwd") String pwd);

    /**
     * One of the few session calls to send uid and sid as separate fields rather than inside json.
     */
    @FormUrlEncoded
    @POST("?url=/user/info")
    Observable<BeanUserInfo> UserInfo(@Field("uid") String uid, @Field("sid") String sid);

    @FormUrlEncoded
    @POST("?url=/user/update")
    Observable<BeanUpdateUserMsgBack> UpdateUserMsg(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/user/field")
    Observable<BeanUserField> UserField(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/user/member")
    Observable<BeanMyReceive> MyMember(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/user/sign/list")
    Observable<BeanUserSign> UserSign(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/user/sign")
    Observable<BeanOnlyStatus> CommitUserSign(@Field("json") String json);

    /**
     * The money and points logs share BeanBanlanceMsg and differ only by route.
     */
    @FormUrlEncoded
    @POST("?url=/user/account/money")
    Observable<BeanBanlanceMsg> BanlanceMsg(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/user/account/points")
    Observable<BeanBanlanceMsg> IntegraMsg(@Field("json") String json);

    /**
     * ptu, ptm and RequestWithdraw all reply with the status-only BeanBackWithDraw.
     */
    @FormUrlEncoded
    @POST("?url=/user/points/transfer")
    Observable<BeanBackWithDraw> ptu(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/user/points/tomoney")
    Observable<BeanBackWithDraw> ptm(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/user/withdraw")
    Observable<BeanBackWithDraw> RequestWithdraw(@Field("json") String json);

    /**
     * Count and page go as strings, e.g. "10" and "1".
     */
    @FormUrlEncoded
    @POST("?url=/ad/list")
    Observable<BannerData> bannerList(@Field("count") String count, @Field("page") String page);

    @POST("?url=/home/data")
    Observable<MainBannerData> getMainBanner();

    @POST("?url=/home/category")
    Observable<CategoryData> category();

    @FormUrlEncoded
    @POST("?url=/suppliers/list")
    Observable<MainFragmentListData> MainFragmentList(@Field("json") String json);

    /**
     * Takes the shop id as its own field rather than inside json.
     */
    @FormUrlEncoded
    @POST("?url=/suppliers/index")
    Observable<BeanStoreIndex> StoreKindIndex(@Field("suppliers_id") String suppliers_id);

    @FormUrlEncoded
    @POST("?url=/suppliers/goods")
    Observable<BeanStoreGoods> StoreProduct(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/goods")
    Observable<BeanGoodsDetail> GetGoodsDetail(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/user/collect/create")
    Observable<BeanOnlyStatus> collect(@Field("json") String json);

    /**
     * Cart create, update and delete all reply with BeanBackAddCar, whose data.rec_id names the
     * cart line.
     */
    @FormUrlEncoded
    @POST("?url=/cart/create")
    Observable<BeanBackAddCar> AddGoodsToCar(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/cart/list")
    Observable<BeanCarData> GetGoodsToCar(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/cart/update")
    Observable<BeanBackAddCar> ChangeGoodsInCar(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/cart/delete")
    Observable<BeanBackAddCar> DeleteGoodsInCar(@Field("json") String json);

    /**
     * The checkOrder reply goes into BeanOrderInformation. The PayOrder reply, BeanBackPayOrder,
     * carries the pay code and the WeChat pay parameters.
     */
    @FormUrlEncoded
    @POST("?url=/flow/checkOrder")
    Observable<BeanOrderInformation> OrderInformation(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/flow/done")
    Observable<BeanBackPayOrder> PayOrder(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/order/list")
    Observable<BeanBackUrlOrderData> OrderData(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/order/cancel")
    Observable<BeanOnlyStatus> cancelOrder(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/order/affirmReceived")
    Observable<BeanOnlyStatus> affirmReceived(@Field("json") String json);

    /**
     * noticeOrder, refund and suggestion all post to /user/feedback; they differ only in the
     * content of json and in the reply type.
     */
    @FormUrlEncoded
    @POST("?url=/user/feedback")
    Observable<BeanOnlyStatus> noticeOrder(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/user/feedback")
    Observable<BeanOnlyStatus> refund(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/order/detail")
    Observable<BeanOrderDetailInfo> orderDeatilInfo(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/comment/create")
    Observable<BeanOnlyStatus> commentSuggestion(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/user/feedback")
    Observable<BeanUpdateUserMsgBack> suggestion(@Field("json") String json);

    /**
     * Of the four address routes, only the list has a data body; add, update and delete are
     * status-only.
     */
    @FormUrlEncoded
    @POST("?url=/address/list")
    Observable<BeanBackShippingAddress> ShippingAddress(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/address/add")
    Observable<BeanOnlyStatus> AddShippingAddress(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/address/update")
    Observable<BeanOnlyStatus> UpdateShippingAddress(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/address/delete")
    Observable<BeanOnlyStatus> DeleteShippingAddress(@Field("json") String json);

    /**
     * Creating a pay code and checking one use separate reply beans.
     */
    @FormUrlEncoded
    @POST("?url=/paycode/create")
    Observable<BeanPayCodeBuild> PayCodeBuild(@Field("json") String json);

    @FormUrlEncoded
    @POST("?url=/paycode/check")
    Observable<BeanPayCode> payCodeMsg(@Field("json") String json);
}
