/*
 * Routes messages from the game engine to the app and answers back. setExternalInterface registers
 * a listener that moves each incoming JSON message to the UI thread. There receive parses it into
 * method, callbackId and params, calls the matching JConnectNCallback method, and updates the
 * loading view for progress and closing messages. Answers from initCallback, loginSuccess and
 * certificationResult echo the request's method and callbackId so the game can match them. The
 * callback and the engine must be set before messages arrive or answers go out.
 */
package com.lorriria.driverlibrary;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lorriria.driverlibrary.bean.ConnectionBean;
import com.lorriria.driverlibrary.bean.InitBean;
import com.lorriria.driverlibrary.bean.NativeConfig;
import com.lorriria.driverlibrary.bean.Userinfo;
import com.lorriria.driverlibrary.preload.PreloadUtil;
import com.lorriria.driverlibrary.util.ConsoleLogUtil;
import com.lorriria.driverlibrary.view.MainView;

import org.egret.egretnativeandroid.EgretNativeAndroid;

import java.io.File;

/**
 * The bridge between the game and the app: the game's messages come in through the engine's
 * "sendToNative" interface and reach the callback of their method; answers go back through
 * "sendToJS".
 */
public class JConnectN {
    private static final String TAG = "JConnectN";
    private static final String TO_NATIVE = "sendToNative";
    private static final String TO_JS = "sendToJS";
    private static final String MODE_ZIP = "zip";

    private final Activity mActivity;
    private final MainView mMainView;
    private final Gson mGson = new Gson();
    /**
     * Every message branch and getSdkDataSuc call this without a null check, so it must be set
     * before the engine delivers messages or the config result is reported.
     */
    private JConnectNCallback mCallback;
    private View mLoadingView;
    /**
     * Set by setExternalInterface; answer sends through it, so answers can only go out after that
     * call.
     */
    private EgretNativeAndroid mNativeAndroid;
    /**
     * Gates the retry on a tap of the failure tips: while false, the tap does nothing.
     */
    private boolean isInit;
    /**
     * Decides in getSdkDataSuc whether the preload folder goes on external storage or in the app's
     * files folder.
     */
    private boolean isHaveWriteExtPermisson;

    public JConnectN(Activity activity, MainView mainView) {
        mActivity = activity;
        mMainView = mainView;
    }

    public void setJCNCallback(JConnectNCallback callback) {
        mCallback = callback;
    }

    public void setLoadingView(View loadingView) {
        mLoadingView = loadingView;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void setHaveWriteExtPermisson(boolean haveWriteExtPermisson) {
        isHaveWriteExtPermisson = haveWriteExtPermisson;
    }

    /**
     * The game config is in: in "zip" mode the game is preloaded into a folder on external storage,
     * or an internal one without the storage permission; then the engine is started.
     */
    public void getSdkDataSuc(InitBean initBean) {
        // Only "zip" mode sets a preload folder; with no configUrl or another mode,
        // PreloadUtil.preloadPath keeps whatever it held. For example, with the permission and
        // package com.a.b, the path becomes the external storage root followed by
        // /com.a.b/preload/.
        if (initBean.configUrl != null && MODE_ZIP.equals(initBean.configUrl.mode)) {
            File dir = isHaveWriteExtPermisson
                    ? new File(Environment.getExternalStorageDirectory(), mActivity.getPackageName() + "/preload")
                    : new File(mActivity.getFilesDir(), "preload");
            PreloadUtil.preloadPath = dir.getAbsolutePath() + "/";
        }
        // The engine is started in every mode, and only after the preload folder has been chosen.
        mCallback.initEngine(initBean.nativeConfig, initBean.url);
    }

    /**
     * Shows why the game config could not be had; a tap on the tips asks for it again.
     */
    public void getSdkDataFail(String msg) {
        // Logged with code 1, which appears in the debug console line as (1).
        ConsoleLogUtil.logE("SDK请求失败：" + msg, TAG, 1);
        mMainView.showTips(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isInit is read at tap time, not when the tips were shown.
                if (isInit) {
                    mCallback.requestSdk();
                }
            }
        });
    }

    public void setExternalInterface(EgretNativeAndroid nativeAndroid) {
        mNativeAndroid = nativeAndroid;
        nativeAndroid.setExternalInterface(TO_NATIVE, new EgretNativeAndroid.NativeInterface() {
            @Override
            public void callback(final String message) {
                // Each message is posted to the UI thread because receive changes views such as
                // the progress bar, tips and loading view.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        receive(message);
                    }
                });
            }
        });
    }

    private void receive(String message) {
        ConnectionBean bean;
        try {
            // Malformed JSON is caught and then handled like a message without a method.
            bean = mGson.fromJson(message, ConnectionBean.class);
        } catch (JsonParseException e) {
            bean = null;
        }
        // Gson also returns null for an empty message. Such messages, and ones without a method,
        // go to unknown, which reports them through onError.
        if (bean == null || bean.method == null) {
            unknown(message);
            return;
        }
        // Missing params become an empty object, so str and lng return null for every field
        // instead of failing.
        JsonObject p = bean.params == null ? new JsonObject() : bean.params;
        switch (bean.method) {
            case "init":
                mCallback.init(bean);
                break;
            case "login":
                mCallback.login(bean);
                break;
            case "loginSuc":
                mCallback.loginSuc();
                break;
            case "loginFail":
                mCallback.loginFail(str(p, "failString"));
                break;
            case "roleCreate":
                mCallback.roleCreate(lng(p, "roleId"), str(p, "roleName"), str(p, "roleServer"), lng(p, "roleLevel"));
                break;
            case "roleLogin":
                mCallback.roleLogin(lng(p, "roleId"), str(p, "roleName"), str(p, "roleServer"), lng(p, "roleLevel"), str(p, "createTime"));
                break;
            case "pay":
                mCallback.pay(str(p, "orderId"), str(p, "openId"), str(p, "appId"), str(p, "orderName"), str(p, "orderAmount"),
                        str(p, "notifyUrl"), str(p, "signature"), str(p, "timestamp"));
                break;
            case "onError":
                mCallback.onError(str(p, "linkInfo"));
                break;
            case "onJSError":
                mCallback.onJSError(str(p, "linkInfo"));
                break;
            case "doJsReady":
                mCallback.doJsReady();
                break;
            case "runProgress":
                // Missing total or cur count as 0. For example, {"total":10} sets the bar's max to
                // 10 and its progress to 0.
                int total = p.has("total") ? p.get("total").getAsInt() : 0;
                int cur = p.has("cur") ? p.get("cur").getAsInt() : 0;
                // The loading view is updated before the callback hears of the progress.
                mMainView.setProgress(total, cur, str(p, "proText"), str(p, "tipText"));
                mCallback.runProgress(total, cur, str(p, "proText"), str(p, "tipText"));
                break;
            case "closeLoading":
                // The loading view is hidden only if one was set, but the callback is told either
                // way.
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                mCallback.closeLoading();
                break;
            case "reloadGame":
                mCallback.reloadGame();
                break;
            case "exitGame":
                mCallback.exitGame();
                break;
            case "requestSdk":
                mCallback.requestSdk();
                break;
            case "accountLogin":
                mCallback.accountLogin();
                break;
            case "accountCreate":
                mCallback.accountCreate(str(p, "eventName"));
                break;
            case "sdk2Adjust":
                mCallback.sdk2Adjust(str(p, "eventName"));
                break;
            case "roleLevelUp":
                mCallback.roleLevelUp(str(p, "roleName"), str(p, "roleServer"), lng(p, "roleLevel"));
                break;
            case "certification":
                mCallback.certification(bean);
                break;
            case "showConversation":
                mCallback.showConversation(str(p, "param"));
                break;
            default:
                // Unrecognised method names are handled exactly like unparseable messages.
                unknown(message);
        }
    }

    private void unknown(String message) {
        ConsoleLogUtil.logE("未知的消息：" + message, TAG, 0);
        // The whole raw message is passed as onError's linkInfo.
        mCallback.onError(message);
    }

    /**
     * Primitives give their string form, so the number 12 gives "12". Objects and arrays give
     * their JSON text. An absent field or JSON null gives null.
     */
    private static String str(JsonObject params, String name) {
        JsonElement element = params.get(name);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * An absent field or JSON null gives null. A number or numeric string gives its long value, so
     * both 42 and "42" give 42.
     */
    private static Long lng(JsonObject params, String name) {
        JsonElement element = params.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsLong();
    }

    /**
     * Answers the game's init message with the url under data.
     */
    public void initCallback(ConnectionBean connectionBean, String url) {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        answer(connectionBean, data);
    }

    public void loginSuccess(ConnectionBean connectionBean, Userinfo userinfo) {
        // Gson reads Userinfo's private fields directly, so the JSON keys are its field names, and
        // fields left null are omitted by default.
        answer(connectionBean, mGson.toJsonTree(userinfo));
    }

    public void certificationResult(ConnectionBean connectionBean, boolean result) {
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        answer(connectionBean, data);
    }

    /**
     * Builds {"method":…, "callbackId":…, "data":…}. For example, an init with callbackId "7" and
     * url u gives {"method":"init","callbackId":"7","data":{"url":u}}. A null method or callbackId
     * is written as JSON null.
     */
    private void answer(ConnectionBean connectionBean, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("method", connectionBean.method);
        answer.addProperty("callbackId", connectionBean.callbackId);
        answer.add("data", data);
        // The answer is sent to the game as a JSON string, not as an object.
        mNativeAndroid.callExternalInterface(TO_JS, answer.toString());
    }

    /**
     * Receives every game message by method name. Numeric role fields arrive as boxed Longs, which
     * are null when the game left them out.
     */
    public interface JConnectNCallback {
        void init(ConnectionBean connectionBean);

        void login(ConnectionBean connectionBean);

        void loginSuc();

        void loginFail(String failString);

        void roleCreate(Long roleId, String roleName, String roleServer, Long roleLevel);

        void roleLogin(Long roleId, String roleName, String roleServer, Long roleLevel, String createTime);

        void pay(String orderId, String openId, String appId, String orderName, String orderAmount, String notifyUrl, String signature, String timestamp);

        void onError(String linkInfo);

        void onJSError(String linkInfo);

        void doJsReady();

        void runProgress(int total, int cur, String proText, String tipText);

        void closeLoading();

        void reloadGame();

        void exitGame();

        void requestSdk();

        void initEngine(NativeConfig nativeConfig, String url);

        void accountLogin();

        void accountCreate(String eventName);

        void sdk2Adjust(String eventName);

        void roleLevelUp(String roleName, String roleServer, Long roleLevel);

        void certification(ConnectionBean connectionBean);

        void showConversation(String param);
    }
}
