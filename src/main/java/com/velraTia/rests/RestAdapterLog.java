package com.velraTia.rests;

import android.os.Handler;
import android.os.Looper;

import com.velraTia.R;
import com.velraTia.other.MainApplication;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the back end once; its base URL is the string resource base_url.
 * Callbacks run on the main looper.
 */
public class RestAdapterLog {

    private static ApiInterface apiInterface;

    /**
     * synchronized so that threads racing on first use build only one client.
     */
    public static synchronized ApiInterface createAPI() {
        if (apiInterface == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            // Needs MainApplication.onCreate to have run first, because the URL comes from its
            // context. Retrofit rejects a base URL that does not end in "/".
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MainApplication.getContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Enqueued callbacks are posted to the main looper, so they may touch
                            // views.
                            handler.post(command);
                        }
                    })
                    .build();
            apiInterface = retrofit.create(ApiInterface.class);
        }
        return apiInterface;
    }
}
