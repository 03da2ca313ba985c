/*
 * Static entry point of the SDK that keeps all shared state in class fields. init must come first:
 * it stores the appid and asks ModoInitPresenter for the remote config, whose success callback
 * sets the name-auth, customer-service and login-type values read later. login either replays
 * cached credentials or opens ModoMainActivity, and a successful silent login stores the token
 * that addRole and modoPay send along. Payment and customer service both open ModoWebviewActivity
 * with a built URL.
 */
package com.lorriria.sdk.contents;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorriria.sdk.activity.ModoAuthActivity;
import com.lorriria.sdk.activity.ModoMainActivity;
import com.lorriria.sdk.activity.ModoWebviewActivity;
import com.lorriria.sdk.bean.ModoConfigBean;
import com.lorriria.sdk.bean.ModoUserinfo;
import com.lorriria.sdk.oauth.WXOAuthUtil;
import com.lorriria.sdk.presenter.ModoInitPresenter;
import com.lorriria.sdk.presenter.ModoLoginPresenter;
import com.lorriria.driverlibrary.util.LogUtil;
import com.lorriria.sdk.util.SPUtil;
import com.lorriria.sdk.widget.WindowUtil;

public class ModoUtil {
    private static final String TAG = ModoUtil.class.getSimpleName();
    public static final String LOCAL_USER = "local_user";

    /**
     * Set only by the init callbacks, so it stays false until the config query answers.
     */
    private static boolean isInitSuccess = false;
    private static boolean mIsNeedNameAuth;//是否需要实名认证 1-使用  0-不使用
    private static boolean isAllowPay;//可用支付类型
    private static boolean mIsShowCustomer;
    private static ModoInitPresenter mModoInitPresenter;
    private static String mAppid;
    private static String customerUrl;
    private static String loginType;


    private static String token;
    /**
     * Sent as clid with addRole and in the pay URL; it is 1 unless setClid changes it.
     */
    private static int clid = 1;
    private static WindowUtil windowUtil;

    private static boolean isDebug = false;

    public static void setIsDebug(boolean isDebug) {
        ModoUtil.isDebug = isDebug;
    }

    /*
     * 初始化
     * */
    public static void init(String appid, final ModoInitCallback callback) {

        LogUtil.i(TAG, "版本号：" + "v1.0.1");
        mAppid = appid;
        mModoInitPresenter = new ModoInitPresenter(new ModoInitPresenter.ModoConfigCallback() {
            @Override
            public void success(ModoConfigBean bean) {
                isInitSuccess = true;
                // Any value other than "1", including null, turns the flag off.
                mIsNeedNameAuth = "1".equals(bean.getIsNeedNameAuth());
                mIsShowCustomer = "1".equals(bean.getIsShowCustomer());

                customerUrl = bean.getCustomerUrl();
                loginType = bean.getLoginType();
                if (callback != null) {
                    callback.success("modo SDK init success");
                }
            }

            @Override
            public void failed(String error) {
                isInitSuccess = false;
                if (callback != null) {
                    callback.failed("modo SDK init failed:" + error);
                }
            }
        });
        mModoInitPresenter.queryConfig(appid);
    }

    /**
     * 创建角色（游戏角色）信息
     */
    public static void addRole(String roleId, String roleTime) {
        // Needs init to have run, since mModoInitPresenter is only assigned there. The token is
        // whatever the last silent login stored, or null before one.
        mModoInitPresenter.addRole(getAppid(), roleId, roleTime, getClid(), getToken());
    }


    /*
     * 登录
     *
     *   本地缓存有user的----user不为空，可本地登录
     *   本地缓存没有user的----user为空，跳到登录页面
     * */
    public static void login(Context context, ModoMainActivity.ModoLoginCallback callback) {
        // LOCAL_USER holds the user as Gson JSON, and whether it is present decides between silent
        // login and the login screen.
        String localUser = SPUtil.getInstance(context).getString(LOCAL_USER);
        if (TextUtils.isEmpty(localUser)) {
            ModoMainActivity.login(context, callback);
        } else {
            localLogin(localUser, context, callback);
        }
    }

    private static void localLogin(String localUser, final Context context, final ModoMainActivity.ModoLoginCallback callback) {
        Gson gson = new Gson();
        final ModoUserinfo userinfo = gson.fromJson(localUser, ModoUserinfo.class);

        SPUtil.getInstance(context).putString(LOCAL_USER, gson.toJson(userinfo));

        // When Gson yields null, no login runs and callback is never called.
        if (userinfo != null) {
            ModoLoginPresenter mModoLoginPresenter = new ModoLoginPresenter(new ModoLoginPresenter.ModoLoginCallback() {
                @Override
                public void showLoading() {

                }

                @Override
                public void dismissLoading() {

                }

                @Override
                public void loginSuccess(ModoUserinfo userinfo) {
                    setToken(userinfo.getToken());
                    if (callback != null) {
                        callback.success(userinfo);
                    }
                }

                @Override
                public void loginFail(String error) {
                    // A rejected cached login falls back to the interactive login screen with the
                    // same callback.
                    ModoMainActivity.login(context, callback);
                }

                @Override
                public void showMes(String msg) {

                }
            });

            // Silent login needs both a cached username and a cached password; e.g. a user with a
            // username but an empty password goes to the login screen.
            boolean isModoAccount = !(TextUtils.isEmpty(userinfo.getUsername()) || TextUtils.isEmpty(userinfo.getPassword()));
            if (isModoAccount) {
                mModoLoginPresenter.modoLogin(userinfo.getUsername(), userinfo.getPassword(), ModoUtil.getAppid());
            } else {
                ModoMainActivity.login(context, callback);
            }
        }
    }


    public static String getAppid() {
        return mAppid;
    }

    /*
     * 显示客服页面
     * */
    public static void showConversation(Context context, String id) {
        if (!TextUtils.isEmpty(customerUrl)) {
            // id is appended as it is, and a null id adds nothing. If config gave no customerUrl,
            // nothing opens.
            ModoWebviewActivity.open(context, customerUrl + (id == null ? "" : id));
        }
    }

    /*
     * 实名认证
      * */
    public static void authen(Context context, ModoUserinfo userinfo, final ModoAuthActivity.ModoAuthCallback callback) {
        // Opens the prompt only when the user is unverified and config requires verification;
        // otherwise callback is not called at all.
        if (userinfo.getIsNameAuth() == ModoContents.NAME_AUTH_NONE && ModoUtil.getIsNeedNameAuth()) {
            ModoAuthActivity.open(context, callback);
        }
    }


    public static boolean isShowCustomer() {
        return mIsShowCustomer;
    }

    /**
     * 配置微信登录
     */
    public static void setWeixin(Context context, String appKey, String appSecret) {
        WXOAuthUtil.init(context);
        WXOAuthUtil.setWeixin(appKey, appSecret);
    }

    /**
     * 支付
     *
     * @param context
     * @param cpOrderId   订单号
     * @param openId      用户标识
     * @param appId         应用id
     * @param orderName     商品信息
     * @param orderAmount   订单金额
     * @param notifyUrl     回调地址
     * @param signature     签名
     * @param timeStamp     时间戳
     * @param mBackUrlExtra 附加参数串
     */
    public static void modoPay(Context context, String cpOrderId, String openId, String appId, String orderName, String orderAmount, String notifyUrl, String signature, String timeStamp, String mBackUrlExtra) {
        // The first eight caller values are Uri-encoded, but token, clid and mBackUrlExtra go in
        // as they are. So mBackUrlExtra must already be encoded and start with & to form new
        // parameters, e.g. "&x=1" gives "...area=1&x=1".
        String param = "cpOrderId=" + Uri.encode(cpOrderId) + "&openid=" + Uri.encode(openId) + "&appid=" + Uri.encode(appId) + "&orderName=" + Uri.encode(orderName) + "&orderAmount=" + Uri.encode(orderAmount) + "&notifyUrl=" + Uri.encode(notifyUrl) + "&signature=" + Uri.encode(signature) + "&timestamp=" + Uri.encode(timeStamp) + "&token=" + getToken() + "&clid=" + getClid() + "&pkVersion=v1.0.1&platform=Android&area=1" + mBackUrlExtra;
        // The base URL is read at call time, so setIsDebug affects every later payment.
        String payUrl = getBaseUrl() + "pay/init?" + param;
        ModoWebviewActivity.open(context, payUrl);

    }


    public static boolean getIsNeedNameAuth() {
        return mIsNeedNameAuth;
    }

    public static boolean isIsInitSuccess() {
        return isInitSuccess;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        ModoUtil.token = token;
    }

    public static int getClid() {
        return clid;
    }

    public static void setClid(int clid) {
        ModoUtil.clid = clid;
    }


    public static void setWindowUtil(WindowUtil windowUtil) {
        ModoUtil.windowUtil = windowUtil;
    }

    public static WindowUtil getWindowUtil() {
        return windowUtil;
    }

    /**
     * 在主程序退出的时候调用该方法销毁
     */
    public static void destroy() {
        // Does nothing when no WindowUtil was set.
        if (windowUtil != null) {
            windowUtil.onDestroy();
        }
    }


    /*
     * 获取可用的登录渠道*/
    public static int[] getLoginType() {
        // Returns null when config gave no loginType; otherwise loginType must be a JSON int
        // array, e.g. "[1,3]" gives {1, 3}.
        int[] loginTypes = null;
        if (TextUtils.isEmpty(loginType)) {
        } else {
            Gson gson = new Gson();
            loginTypes = gson.fromJson(loginType, int[].class);
            LogUtil.i("TAG", "sd");

        }
        return loginTypes;
    }

    //回调接口
    public interface ModoInitCallback {
        void success(String message);

        void failed(String error);
    }

    public static String getBaseUrl() {
        // isDebug starts false, so the production URL is used unless setIsDebug(true) was called.
        return isDebug ? ModoContents.TEST_BASE_URL : ModoContents.BASE_URL;
    }
}
