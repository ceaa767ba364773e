/*
 * Applies fixed OkHttp timeouts to the caller's builder: 5 s to connect, 30 s per read, 120 s per
 * write. It returns the same builder for chaining.
 */
package cz.ralrara.config;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientConfig {

    public static OkHttpClient.Builder applyClientConfig(@NonNull final OkHttpClient.Builder builder) {
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        return builder;
    }
}
