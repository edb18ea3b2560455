/*
 * Builds and caches one Retrofit instance pointed at CommonInfo.BASE_URL, using OkHttp for
 * transport and Gson to convert request and response bodies; callers get it through getClient.
 */
package com.talrinia.pepsirural.rest;

import com.talrinia.pepsirural.Common.CommonInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Null until the first getClient call, which stores the built instance here for every later
     * call.
     */
    public static Retrofit retrofit = null;

    /**
     * NONE level keeps the headers and bodies of requests and responses out of the log.
     */
    private static HttpLoggingInterceptor interceptor =
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);

    public static Retrofit getClient() {
        // Connect waits up to five minutes, while reads and writes each wait up to 120 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .addInterceptor(interceptor).readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        // Once set, the instance keeps the client, timeouts and base URL from the first call.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(CommonInfo.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }
        return retrofit;
    }
}
