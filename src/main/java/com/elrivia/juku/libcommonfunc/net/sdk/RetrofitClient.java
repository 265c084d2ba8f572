package com.elrivia.juku.libcommonfunc.net.sdk;

import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit for one base URL: OkHttp with NetManager's timeout and interceptors, Gson
 * bodies and RxJava2 call adapters.
 */
public class RetrofitClient {
    private static final String TAG = "RetrofitClient";

    private Retrofit retrofit;

    public RetrofitClient(String baseUrl) {
        this(baseUrl, true);
    }

    /**
     * @param addInterceptors false leaves NetManager's interceptors out, so the caller gets the
     *                        body exactly as the server sent it (no header signing, no unwrapping).
     */
    public RetrofitClient(String baseUrl, boolean addInterceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(NetManager.TIME_OUT_IN_SEC, TimeUnit.SECONDS)
                .readTimeout(NetManager.TIME_OUT_IN_SEC, TimeUnit.SECONDS)
                .writeTimeout(NetManager.TIME_OUT_IN_SEC, TimeUnit.SECONDS);
        if (addInterceptors) {
            for (Interceptor interceptor : NetManager.getInstance().interceptors) {
                builder.addInterceptor(interceptor);
            }
            for (Interceptor interceptor : NetManager.getInstance().netInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
        }
        if (NetManager.OPEN_LOG) {
            builder.addInterceptor(new LogInterceptor());
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(new IgnoredBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Calls declared as {@code Call<Response<Void>>} want no body: it is read and dropped.
     */
    private static class IgnoredBodyConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == retrofit2.Response.class) {
                return body -> {
                    body.close();
                    return null;
                };
            }
            return null;
        }
    }

    /**
     * Logs each request line and the status it got back, with the time taken.
     */
    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long start = System.nanoTime();
            Log.d(TAG, "--> " + request.method() + " " + request.url());
            Response response = chain.proceed(request);
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
            return response;
        }
    }
}
