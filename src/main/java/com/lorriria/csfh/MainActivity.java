/*
 * Starts a game shell that loads an Egret native engine through JConnectN. onCreate builds the
 * views and the JConnectN instance, then asks UpdateHttp for an update. Every outcome of that
 * check ends in permissionCheck, which calls init once permissions are settled; init starts the
 * mReYunUtil tracker, reads the locale and fetches an InitBean that is handed to mJConnectN. From
 * then on JConnectN drives this activity through the callback set in setJCNCallback (init, login,
 * initEngine, pay and others). Logins go through modoLogin and are guarded by mIsLogin; later ones
 * are queued on mHandler, and onNewIntent can replay a pending request.
 */
package com.lorriria.csfh;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorriria.csfh.reyun.ReYunUtil;
import com.lorriria.csfh.update.AppUpdateBean;
import com.lorriria.csfh.update.AppUpdateDialog;
import com.lorriria.csfh.update.UpdateHttp;
import com.lorriria.driverlibrary.JConnectN;
import com.lorriria.driverlibrary.bean.ConnectionBean;
import com.lorriria.driverlibrary.bean.InitBean;
import com.lorriria.driverlibrary.bean.NativeConfig;
import com.lorriria.driverlibrary.bean.Userinfo;
import com.lorriria.driverlibrary.preload.PreloadUtil;
import com.lorriria.driverlibrary.util.CommonUtil;
import com.lorriria.driverlibrary.util.ConsoleLogUtil;
import com.lorriria.driverlibrary.util.LogUtil;
import com.lorriria.driverlibrary.util.ToastUtil;
import com.lorriria.driverlibrary.view.MainView;
import com.lorriria.sdk.activity.ModoAuthActivity;
import com.lorriria.sdk.activity.ModoMainActivity;
import com.lorriria.sdk.bean.ModoBaseJson;
import com.lorriria.sdk.bean.ModoUserinfo;
import com.lorriria.sdk.contents.ModoContents;
import com.lorriria.sdk.contents.ModoUtil;
import com.lorriria.sdk.util.SPUtil;

import org.egret.egretnativeandroid.EgretNativeAndroid;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on CheckPermissionsActivity for checkPermission, setPremissionsCallback and
 * requestPermissions, which permissionCheck uses to gather runtime permissions before the game
 * starts.
 */
public class MainActivity extends CheckPermissionsActivity {

    private final String TAG = "MainActivity";
    /**
     * Message code that clears isExit, which ends the double-back exit window.
     */
    private final int FINISH_APP = 4;
    /**
     * In seconds before scaling: onKeyDown posts FINISH_APP after 6 * 1000 / 3 = 2000 ms.
     */
    private final int DELAY_TIME = 6;
    /**
     * Milliseconds to wait before a queued MODO_LOGIN message runs modoLogin.
     */
    private final long DELAY_LOGIN_TIME = 200;
    /**
     * Message code whose obj is the ConnectionBean to pass to modoLogin.
     */
    private final int MODO_LOGIN = 7;
    private RelativeLayout loading_pb;
    private MainView mMainView;
    private JConnectN mJConnectN;
    private boolean isExit;
    private RelativeLayout rl_content;
    private EgretNativeAndroid nativeAndroid;
    private ReYunUtil mReYunUtil;
    /**
     * Starts true and stays true if permissions were already granted or the device is below M;
     * only a denied storage permission sets it false. It is pushed into mJConnectN before
     * getSdkDataSuc.
     */
    private boolean isHaveWriteExtPermisson = true;
    private ModoUserinfo mModoUserinfo;
    /**
     * True while a ModoUtil.login call is outstanding, so modoLogin will not start a second one;
     * the success callback and onNewIntent reset it.
     */
    private boolean mIsLogin = false;
    private final String LOCAL_USER = "local_user";
    /**
     * Login request still waiting for a result. The login callback sets it and a successful login
     * clears it; onNewIntent replays it only while it is non-null.
     */
    private ConnectionBean mLoginConnnectionBean;
    private Userinfo mUserinfo;
    /**
     * The first login call runs modoLogin at once. After any successful login, later calls are
     * delayed by DELAY_LOGIN_TIME through mHandler.
     */
    private boolean isFirstLogin = true;
    /**
     * Set only inside the permission callbacks. If no permission dialog was shown, it stays false
     * and requestSdk does nothing.
     */
    private boolean isCheckPermission = false;
    /**
     * Kept so initEgret can read configUrl.mode after the SDK data has arrived.
     */
    private InitBean mInitBean;

    /**
     * Bound to the looper of the thread that constructs the activity. Returning false leaves the
     * Handler's own empty handleMessage to run as well.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case FINISH_APP:
                    isExit = false;
                    break;
                case MODO_LOGIN:
                    ConnectionBean connectionBean = (ConnectionBean) msg.obj;
                    modoLogin(connectionBean);
                    break;
                default:
            }
            return false;
        }
    });
    /**
     * Engine URL taken from the InitBean. It stays null until requestSdkData succeeds and is
     * passed on by the init callback.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation, so the first login of a new instance runs without the delay.
        isFirstLogin = true;
        setContentView(R.layout.activity_main);

        //设置游戏全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置游戏常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // findView must run first: the update chain ends in init, which calls mJConnectN, and
        // findView is where that is created.
        findView();
        getUpdate();
    }

    private void getUpdate() {
        // Startup continues on every path. Only a non-null AppUpdateBean goes to update(); a
        // non-success status, a null body, null data or a network failure all go straight to
        // permissionCheck.
        UpdateHttp.getUpdate(ModoUtil.getAppid(), ModoUtil.getClid(), new Callback<ModoBaseJson<AppUpdateBean>>(){

            @Override
            public void onResponse(Call<ModoBaseJson<AppUpdateBean>> call, Response<ModoBaseJson<AppUpdateBean>> response) {
                if (ModoContents.NET_SUCCESS_CODE == response.code()) {
                    ModoBaseJson<AppUpdateBean> baseJson = response.body();
                    if (baseJson != null) {
                        AppUpdateBean updateBean = baseJson.getData();
                        if (updateBean != null) {
                            update(updateBean);
                        } else {
                            permissionCheck();
                        }
                    } else {
                        permissionCheck();
                    }
                } else {
                    permissionCheck();
                }
            }

            @Override
            public void onFailure(Call<ModoBaseJson<AppUpdateBean>> call, Throwable t) {
                LogUtil.e(TAG, "请求升级的接口报错了：" + t.getMessage());
                permissionCheck();
            }

        });
    }

    /**
     * Wires the layout widgets into a MainView, then builds JConnectN with that view, registers
     * the callbacks and hands it the loading container.
     */
    private void findView() {
        boolean haNotch = CommonUtil.hasNotchScreen(this);
        // 根布局
        rl_content = findViewById(R.id.content);
        // Loading内容
        RelativeLayout mLoadingView = findViewById(R.id.loading_view);
        // 加载 pb
        ProgressBar mProgressBar = findViewById(R.id.progress_pb);
        // 加载进度数字
        TextView mProgressTv = findViewById(R.id.progress_tv);
        // 加载文字
        TextView tips_tv = findViewById(R.id.tips_tv);
        // 加载logo
        loading_pb = findViewById(R.id.loading_pb);

        // 控制台内容 内存占用
        TextView tv_memory = findViewById(R.id.tv_memory);
        // 控制台开关
        Button debugView = findViewById(R.id.console_btn);

        // MainView holds the progress bar, progress text, tips, debug panel and logo. JConnectN is
        // constructed with it just below.
        mMainView = new MainView(this);
        mMainView.setLoadingView(mProgressBar, mProgressTv, tips_tv);
        mMainView.setDebugView(tv_memory, debugView, "1.0.3");
        mMainView.setLogoView(loading_pb, null, haNotch);

        mMainView.showDebug(true);

        // 初始化SDK
        mJConnectN = new JConnectN(this, mMainView);
        // 设置CallBack
        setJCNCallback();
        // 初始化Loading页
        mJConnectN.setLoadingView(mLoadingView);

    }

    /**
     * Defaults to 1 until init stores CommonUtil.getLocale; requestSdk reuses whatever value is
     * stored.
     */
    private int locale = 1;
    /**
     * 初始化
     */
    private void init() {
        // 初始化Reyun
        initReyun();
        // 初始化了JCN
        mJConnectN.setInit(true);
        // 获取语言
        locale = CommonUtil.getLocale(this);
        ConsoleLogUtil.logI("系统语言：" + locale, "login", 10000);
        LogUtil.e(TAG, "系统语言：" + locale);

        requestSdkData(locale);
    }

    /**
     * Creates a fresh ReYunUtil each call, initialising it with the clid turned into a string and
     * then starting it. Several callbacks call this lazily when mReYunUtil is still null.
     */
    private void initReyun() {
        mReYunUtil = new ReYunUtil(this);
        mReYunUtil.init(ModoUtil.getClid() + "");
        mReYunUtil.startup();
    }

    /**
     * 请求SDK所有数据
     *
     * @param locale
     */
    private void requestSdkData(Integer locale) {
        LogUtil.i(TAG, "请求SDK");
        // On a non-null body, mUrl is stored and the storage-permission flag is set before
        // getSdkDataSuc. That way both are in place for any callback JConnectN makes.
        InitHttp.getInitConfig(locale, new Callback<InitBean>() {

            @Override
            public void onResponse(Call<InitBean> call, Response<InitBean> response) {
                mInitBean = response.body();
                if (mInitBean != null) {
                    mUrl = mInitBean.url;
                    mJConnectN.setHaveWriteExtPermisson(isHaveWriteExtPermisson);
                    mJConnectN.getSdkDataSuc(mInitBean);
                } else {
                    // A null body, as from an error status, is reported with its status; for
                    // example a 500 reply gives "HTTP 500".
                    mJConnectN.getSdkDataFail("HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<InitBean> call, Throwable t) {
                // Failures are forwarded only when a Throwable is present.
                if (t != null) {
                    mJConnectN.getSdkDataFail(t.getMessage());
                }
            }
        });
    }

    /**
     * If a login is pending, mIsLogin is cleared so modoLogin is not blocked, and the login is
     * retried after DELAY_LOGIN_TIME.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (mLoginConnnectionBean != null) {
            mIsLogin = false;
            Message msg = Message.obtain();
            msg.what = MODO_LOGIN;
            msg.obj = mLoginConnnectionBean;

            mHandler.sendMessageDelayed(msg, DELAY_LOGIN_TIME);
        }
    }

    /**
     * 初始化引擎
     */
    private void initEgret(NativeConfig nativeConfig, String url) {
        // initialize egret
        nativeAndroid = new EgretNativeAndroid(this);
        // 将 nativeAndroid 设置为内部的 ExternalInterface
        mJConnectN.setExternalInterface(nativeAndroid);
        // 判断是否支持OpenGL ES 2.0
        if (!nativeAndroid.checkGlEsVersion()) {
            // On this early return nativeAndroid stays assigned but is never added to the layout,
            // so the lifecycle methods still call pause and resume on it.
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        if (nativeConfig != null) {
            nativeAndroid.config.showFPS = nativeConfig.showFPS;
            nativeAndroid.config.fpsLogTime = nativeConfig.fpsLogTime;
            nativeAndroid.config.disableNativeRender = nativeConfig.disableNativeRender;
            nativeAndroid.config.clearCache = nativeConfig.clearCache;
            nativeAndroid.config.loadingTimeout = nativeConfig.loadingTimeout;

            // Reads mInitBean, which requestSdkData set earlier. The preload path is used only
            // when the mode is exactly "zip".
            if ("zip".equals(mInitBean.configUrl.mode)) {
                nativeAndroid.config.preloadPath = PreloadUtil.preloadPath;
            }
        }

        ConsoleLogUtil.logI("加载的地址：" + url, "login", 2);
        if (!nativeAndroid.initialize(url)) {
            ConsoleLogUtil.logE("原生引擎加载失败：" + url, "login", 2);
            return;
        }
        // Inserted at index 0, so it sits behind the loading view and the other children of
        // rl_content.
        rl_content.addView(nativeAndroid.getRootFrameLayout(), 0);
    }

    /**
     * Compares the local code 4 with the server's code. For example, a server value of 5 shows the
     * dialog, and startup goes on to permissionCheck when it is dismissed; a value of 4 or less
     * skips the dialog.
     */
    private void update(AppUpdateBean appUpdateBean) {
        if(appUpdateBean != null) {
            int versionCode = 4;
            if(versionCode < appUpdateBean.versionCode) {
                AppUpdateDialog dialog = new AppUpdateDialog(this, appUpdateBean, new AppUpdateDialog.DissmissCallback() {
                    @Override
                    public void dissmiss() {
                        permissionCheck();
                    }
                });
                dialog.show();

            } else {
                permissionCheck();
            }

        } else {
            permissionCheck();
        }
    }

    /**
     * Starts a login only when none is outstanding. mIsLogin is set after the login call is
     * launched, and success clears it.
     */
    private void modoLogin(final ConnectionBean connectionBean) {
        if(!mIsLogin){

            ModoUtil.login(this, new ModoMainActivity.ModoLoginCallback() {
                @Override
                public void success(ModoUserinfo modoUserinfo) {
                    isFirstLogin = false;
                    mModoUserinfo = modoUserinfo;
                    mIsLogin = false;
                    // Copies the login result into the driver library's Userinfo. The appId comes
                    // from the modosdk_appid string resource, not from the login result.
                    mUserinfo = new Userinfo();
                    mUserinfo.setHeadImgUrl(modoUserinfo.getHeadImgUrl());
                    mUserinfo.setIsNameAuth(modoUserinfo.getIsNameAuth());
                    mUserinfo.setNickName(modoUserinfo.getNickName());
                    mUserinfo.setOpenId(modoUserinfo.getOpenId());
                    mUserinfo.setPhone(modoUserinfo.getPhone());
                    mUserinfo.setSignature(modoUserinfo.getSignature());
                    mUserinfo.setTimestamp(modoUserinfo.getTimestamp());
                    mUserinfo.setToken(modoUserinfo.getToken());
                    mUserinfo.setAppId(getResources().getString(R.string.modosdk_appid));

                    // The pending request is cleared after reporting, so a later onNewIntent will
                    // not replay a finished login.
                    mJConnectN.loginSuccess(connectionBean, mUserinfo);
                    mLoginConnnectionBean = null;
                }
            });
            mIsLogin = true;
        }
    }




    /**
     * Bridges JConnectN events to this activity: SDK login, payment, tracking events, verification
     * and engine start-up.
     */
    private void setJCNCallback() {
        mJConnectN.setJCNCallback(new JConnectN.JConnectNCallback() {

            @Override
            public void init(ConnectionBean connectionBean) {
                mJConnectN.initCallback(connectionBean, mUrl);
            }

            @Override
            public void login(final ConnectionBean connectionBean) {
                // The request is stored first so onNewIntent can replay it if the login screen
                // returns through a new intent.
                mLoginConnnectionBean = connectionBean;

                if(isFirstLogin){
                    modoLogin(connectionBean);//可以直接调用，不用等待
                }else{
                    Message msg = Message.obtain();
                    msg.what = MODO_LOGIN;
                    msg.obj = connectionBean;

                    mHandler.sendMessageDelayed(msg, DELAY_LOGIN_TIME);
                }
            }

            /**
             * 登录成功
             */
            @Override
            public void loginSuc() {
                LogUtil.i(TAG, "调用loginSuc");
            }

            /**
             * 登录失败
             */
            @Override
            public void loginFail(String failString) {
                LogUtil.i(TAG, "mainactivity 登录失败" +":" + failString);

            }

            @Override
            public void roleCreate(Long roleId, String roleName, String roleServer, Long roleLevel) {
                LogUtil.i(TAG, "调用roleCreate");
                if (mReYunUtil == null) {
                    initReyun();
                }
                mReYunUtil.register(roleId + "");
            }

            @Override
            public void roleLogin(Long roleId, String roleName, String roleServer,  Long roleLevel, String createTime) {
                // Registers the role with its creation time in ModoUtil before recording the
                // tracker login.
                ModoUtil.addRole(roleId + "", createTime);
                if (mReYunUtil == null) {
                    initReyun();
                }
                mReYunUtil.login(roleId + "");
            }

            /**
             * 开始充值
             */
            @Override
            public void pay(String orderId, String openId, String appId, String orderName, String orderAmount, String notifyUrl, String signature, String timestamp) {
                LogUtil.i(TAG, "遊戲調用支付");
                // Builds a query-style string of device details. Only the phone model is
                // URI-encoded; the IMEI comes from getStoredDeviceId, so calling pay also stores a
                // device id.
                String extra = "&imei=" + getStoredDeviceId() + "&androidId=" + CommonUtil.getDeviceId(MainActivity.this) + "&osVersion=" + CommonUtil.getSystemVersion() + "&ip=" + CommonUtil.getIPAddress(MainActivity.this) + "&deviceType=" + Uri.encode(CommonUtil.getPhoneModel());
                ModoUtil.modoPay(MainActivity.this, orderId, openId, appId, orderName, orderAmount, notifyUrl, signature, timestamp, extra);

            }

            @Override
            public void onError(String linkInfo) {

            }

          @Override
            public void onJSError(final String linkInfo) {

            }

            @Override
            public void doJsReady() {
                LogUtil.i(TAG, "调用doJsReady");
            }

            @Override
            public void runProgress(int total, int cur, String proText, String tipText) {
                LogUtil.i(TAG, "调用runProgress");
            }

            @Override
            public void closeLoading() {
                LogUtil.i(TAG, "调用closeLoading");
            }

            @Override
            public void reloadGame() {
                LogUtil.i(TAG, "调用reloadGame");
            }

            @Override
            public void exitGame() {
                LogUtil.i(TAG, "调用exitGame");
            }

            @Override
            public void requestSdk() {
                // Retries the SDK data request with the stored locale, but only after a permission
                // callback has fired.
                if (isCheckPermission){
                    requestSdkData(locale);
                }

            }

            @Override
            public void initEngine(NativeConfig nativeConfig, String url) {
                // Engine set-up waits until JConnectN asks for it, after the SDK data has arrived.
                initEgret(nativeConfig, url);
            }

            @Override
            public void accountLogin() {
            }

            @Override
            public void accountCreate(String eventName) {
                LogUtil.i(TAG, "调用accountCreate");
                if (mReYunUtil == null) {
                    initReyun();
                }
                // Records the account-creation event under the given name with the fixed value
                // "event_1".
                mReYunUtil.setEvent(eventName, "event_1");
            }

            @Override
            public void sdk2Adjust(String eventName) {
            }

            @Override
            public void roleLevelUp(String roleName, String roleServer, Long roleLevel) {
                LogUtil.i(TAG, "调用roleLevelUp");
            }

            @Override
            public void certification(final ConnectionBean connectionBean) {
                // Uses the user info from the last successful login; it is null if none has
                // succeeded. The same connectionBean is passed back with true or false.
                ModoUtil.authen(MainActivity.this, mModoUserinfo, new ModoAuthActivity.ModoAuthCallback() {

                    @Override
                    public void authSuc() {
                        mJConnectN.certificationResult(connectionBean, true);
                    }

                    @Override
                    public void authFail() {
                        mJConnectN.certificationResult(connectionBean, false);
                    }
                });
            }

            @Override
            public void showConversation(String param) {
                ModoUtil.showConversation(MainActivity.this, param);
            }

        });

    }


    /**
     * Tries the stored value first, then the IMEI, then the device id, then a generated UUID. The
     * result is written back each time, so the first value found is kept: if the IMEI is empty and
     * the device id is "abc", "abc" is stored and returned from storage from then on.
     */
    private String getStoredDeviceId() {
        String deviceId = SPUtil.getInstance(this).getString("deviceId");
        if (TextUtils.isEmpty(deviceId)){
            deviceId = CommonUtil.getIMEI(this);
            if (TextUtils.isEmpty(deviceId)){
                deviceId = CommonUtil.getDeviceId(this);
                if (TextUtils.isEmpty(deviceId)){
                     deviceId = CommonUtil.getMyUUID();
                }
            }
        }
        SPUtil.getInstance(MainActivity.this).putString("deviceId", deviceId);

        return deviceId;
    }

    /**
     * 根据不同的Activity生命周期调用不同的方法
     */
    @Override
    protected void onPause() {
        super.onPause();

        // The engine exists only after initEngine, so every lifecycle hook checks for null. Both
        // onStart and onResume resume it.
        if (nativeAndroid != null) {
            nativeAndroid.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (nativeAndroid != null) {
            nativeAndroid.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nativeAndroid != null) {
            nativeAndroid.resume();
        }
    }


    /**
     * 权限的检测
     */
    int requestPermissionCount;
    /**
     * Counts callbacks, not grants: init runs once the count reaches 3 whether each permission was
     * granted or denied. For example, write granted, read granted and phone denied gives 1, 2, 3
     * and then init. The counter is a field and is never reset.
     */
    private void permissionCheck() {
        /* 检查是否需要申请权限 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] needPermissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
            };
            // 需要申请权限
            if (!checkPermission(needPermissions)) {
                ConsoleLogUtil.logI("验证授权：checkPermission");

                setPremissionsCallback(new PremissionsCallback() {
                    @Override
                    public void premissionSuccess(String premissionName) {
                        isCheckPermission = true;
                        requestPermissionCount++;
                        ConsoleLogUtil.logI("授权成功：" + premissionName + ",requestPermissionCount:" + requestPermissionCount + ",needPermissionsLength:" + needPermissions.length);
                        // Either storage permission sets the flag, so the last storage result
                        // wins: write granted and then read denied leaves it false.
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(premissionName) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(premissionName)) {
                            isHaveWriteExtPermisson = true;
                        }

                        if (requestPermissionCount >= needPermissions.length) {
                            // 开始初始化游戏
                            init();
                        }
                    }

                    @Override
                    public void premissionFailed(String premissionName) {
                        isCheckPermission = true;
                        requestPermissionCount++;
                        ConsoleLogUtil.logI("授权失败：" + premissionName + ",requestPermissionCount:" + requestPermissionCount + ",needPermissionsLength:" + needPermissions.length);
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(premissionName) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(premissionName)) {
                            isHaveWriteExtPermisson = false;
                        }
                        if (requestPermissionCount >= needPermissions.length) {
                            // 开始初始化游戏
                            init();
                        }
                    }
                });
                // The first argument is a label passed to the base class along with the
                // permissions.
                requestPermissions("读取手机存储权限", needPermissions);

            } else {

                init();
            }
        } else {
            // 开始初始化游戏
            init();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result; nothing here handles it.
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
    }


    /**
     * The first back press arms isExit for 2000 ms and shows a toast. A second press inside that
     * window stops the engine, drops the pending reset, finishes and ends the process. Repeated
     * key events are ignored, and the back key always returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!isExit) {
                isExit = true;
                ToastUtil.showMsg(getApplicationContext(), "再按一次退出程序");
                mHandler.sendEmptyMessageDelayed(FINISH_APP, DELAY_TIME * 1000 / 3);
            } else {
                if (nativeAndroid != null) {
                    nativeAndroid.exitGame();
                }
                mHandler.removeMessages(FINISH_APP);
                finish();
                System.exit(0);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideNavigationBar();
        }
    }


    /**
     * Hides the status and navigation bars in sticky immersive mode. Each call replaces the
     * visibility listener.
     */
    private void hideNavigationBar() {
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The FULLSCREEN bit is cleared when the system bars reappear, so the same flags
                // are applied again to hide them.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        });
    }

}
