/*
 * Declares the SDK server's HTTP endpoints as a Retrofit interface and builds a client for them.
 * Reads use GET with query parameters and writes use form-encoded POST fields. All calls but
 * app/init come back as a ModoBaseJson wrapper around the typed payload, while init is parsed
 * straight into an InitBean. create() builds a new Retrofit instance on every call, so each client
 * uses whatever ModoUtil.getBaseUrl() returns at that moment.
 */
package com.lorriria.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.lorriria.csfh.update.AppUpdateBean;
import com.lorriria.driverlibrary.bean.InitBean;
import com.lorriria.sdk.bean.ModoBaseJson;
import com.lorriria.sdk.bean.ModoConfigBean;
import com.lorriria.sdk.bean.ModoUserinfo;
import com.lorriria.sdk.contents.ModoUtil;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls, all under ModoUtil.getBaseUrl().
 */
public interface ModoApi {

    @GET("app/update")
    Call<ModoBaseJson<AppUpdateBean>> getUpdate(@Query("appid") String appid, @Query("clid") int clid);

    /**
     * locale is a boxed Integer; Retrofit leaves out a query parameter whose value is null, so
     * passing null sends no locale at all.
     */
    @GET("app/init")
    Call<InitBean> getInitConfig(@Query("locale") Integer locale);

    @GET("sdk/config")
    Call<ModoBaseJson<ModoConfigBean>> queryConfig(@Query("appid") String appid);

    @FormUrlEncoded
    @POST("sdk/login")
    Call<ModoBaseJson<ModoUserinfo>> login(@Field("username") String username, @Field("password") String password, @Field("appid") String appid);

    @FormUrlEncoded
    @POST("sdk/role")
    Call<ModoBaseJson<Object>> addRole(@Field("appid") String appid, @Field("roleId") String roleId, @Field("roleTime") String roleTime,
                                       @Field("clid") int clid, @Field("token") String token);

    @FormUrlEncoded
    @POST("sdk/nameAuth")
    Call<ModoBaseJson<Object>> nameAuth(@Field("token") String token, @Field("realName") String realName, @Field("idNumber") String idNumber);

    /**
     * A client on the current base address whose callbacks run on the main thread, as on Android.
     */
    static ModoApi create() {
        // The executor posts every enqueue callback to the main looper, so presenters can touch
        // views in onResponse and onFailure. Under Robolectric those callbacks run only when the
        // test idles the main looper, which is why GameTest.waitFor keeps idling it.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(ModoUtil.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build()
                .create(ModoApi.class);
    }
}
