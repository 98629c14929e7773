/*
 * Builds a single Retrofit implementation of SyndicateApi on first use and hands it out through a
 * static accessor. The private constructor sets up a shared OkHttp builder with a header rewrite,
 * BASIC logging and timeouts, and reads the base URL from a system property. It then calls
 * createService, which stores its result in the static instance field that getInstance returns on
 * every later call. Each createService call builds a fresh OkHttpClient from the shared builder
 * and replaces the retrofit field.
 */
package engage.thesyndicatespace.api;

import engage.thesyndicatespace.SyndicateApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceProvider {
    private static final String TAG = "engage.thesyndicatespace.a.c";
    private Retrofit retrofit;
    private OkHttpClient.Builder clientBuilder;
    private static SyndicateApi instance;

    // Sends every request with a JSON content type header
    private Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // Rebuilding keeps the original method and body, and header() replaces any
            // Content-Type value the request already had instead of adding a second one.
            request = request.newBuilder()
                    .header("Content-Type", "application/json")
                    .method(request.method(), request.body()).build();

            return chain.proceed(request);
        }
    };

    private ApiServiceProvider() {
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        clientBuilder = new OkHttpClient.Builder();

        // Application interceptors run in the order they are added, so the header rewrite happens
        // before the BASIC logger, which logs only the request and response lines, without headers
        // or bodies.
        clientBuilder.addInterceptor(headerInterceptor);
        clientBuilder.interceptors().add(interceptor);
        // A connect or read that takes longer than 30 seconds fails, and the call's Observable
        // then ends with an error.
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);

        SyndicateApplication.getInstance();

        // The system property syndicate.api.url points the app at another backend.
        String baseURL = System.getProperty("syndicate.api.url", "https://backend.example/");

        // Retrofit's baseUrl throws IllegalArgumentException when the URL's path does not end in
        // "/", so a property value such as a host followed by a path without a trailing slash
        // makes construction fail.
        instance = createService(SyndicateApi.class, baseURL);
    }

    public static SyndicateApi getInstance() {
        // Only the first call constructs a provider, and later calls return the same service
        // object.
        if (instance == null) {
            // the constructor stores the created service in instance
            new ApiServiceProvider();
        }
        return instance;
    }

    public <S> S createService(Class<S> serviceClass, String baseUrl) {
        OkHttpClient client = clientBuilder.build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
