/*
 * Throwable that either carries a message or wraps a Retrofit HttpException, returned by
 * retrofitException(), with public flags for online state and connection errors.
 */
package cz.ralrara.app.api;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * Error wrapper around HttpException.
 */
public class CustomApiError extends Throwable {
    private final int code = -1;
    private HttpException mRetrofitException;
    public boolean isOnline = true, connectionError = false;

    public CustomApiError(String msg) {
        super(msg);
    }

    /**
     * The message stays null here, so details must be read from the wrapped exception.
     */
    public CustomApiError(HttpException originalError) {
        mRetrofitException = originalError;
    }

    public HttpException retrofitException() {
        return mRetrofitException;
    }
}
