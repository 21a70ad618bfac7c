/*
 * Builds the Retrofit instance for the template API, sending requests through an OkHttp client
 * that logs full requests and responses and parsing JSON replies with Gson.
 */
package app.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api client configuration using retrofit
 */

public class ApiClient {

    /**
     * Each call builds a new logger, OkHttp client and Retrofit, so callers share nothing.
     */
    public static Retrofit createRetrofit() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The api.base.url system property overrides the default; Retrofit needs the base URL to
        // end in a slash for relative paths such as get-templates.
        retrofitBuilder.baseUrl(System.getProperty("api.base.url", "https://api.templates.example/api/v3/"));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(logger);
        retrofitBuilder.client(okHttpBuilder.build());
        return retrofitBuilder.build();
    }
}
