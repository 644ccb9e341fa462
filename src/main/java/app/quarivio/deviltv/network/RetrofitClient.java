/*
 * Lazily builds one shared Retrofit client for AppConfig.BASE_URL with a Gson converter, and
 * serves Api proxies from it to every caller of getInstance.
 */
package app.quarivio.deviltv.network;

import android.os.Handler;
import android.os.Looper;

import app.quarivio.deviltv.utils.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient mInstance;
    private Retrofit retrofit;

    private RetrofitClient() {
        // Callbacks run on the main thread, where the screens touch their views
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * Synchronized so that two threads arriving first at the same time cannot build two clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }

    /**
     * Retrofit.create returns a fresh proxy on each call, and every proxy shares this one client's
     * settings.
     */
    public Api getApi() {
        return retrofit.create(Api.class);
    }
}
