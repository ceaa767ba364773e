/*
 * Decodes an error response body into the requested type using the response converter of the
 * application's shared Retrofit instance, and returns null when conversion throws IOException.
 */
package cz.ralrara.app.api;

import cz.ralrara.app.core.BaseApplication;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ErrorUtils {
    public static <T> T parseError(Class<T> type, ResponseBody response) {
        Converter<ResponseBody, T> converter =
                BaseApplication.getInstance().getRetrofit()
                        .responseBodyConverter(type, new Annotation[0]);

        T error;
        try {
            error = converter.convert(response);
        } catch (IOException e) {
            return null;
        }
        return error;
    }
}
