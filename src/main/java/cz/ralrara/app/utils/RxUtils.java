package cz.ralrara.app.utils;

import cz.ralrara.app.R;
import cz.ralrara.app.api.CustomApiError;
import cz.ralrara.app.api.model.error.MessageError;
import cz.ralrara.app.core.BaseApplication;

import java.net.ConnectException;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.HttpException;

/**
 * Additional util methods for Rx
 */

public class RxUtils {

    /**
     * Method to process the Throwable passed from Rx stream to get the parsed Error message from
     * server
     *
     * @param exceptionBody throwable passed from Rx stream
     * @return parsed error response from API
     */
    public static MessageError getApiErrorMessage(Throwable exceptionBody) {
        // A parsed error body is kept in messageError. An empty error body parses to null and,
        // like other failures, falls through to an empty MessageError.
        MessageError messageError = null;
        if (exceptionBody instanceof CustomApiError) {
            CustomApiError customApiError = (CustomApiError) exceptionBody;
            HttpException exception = customApiError.retrofitException();
            // A CustomApiError without a Retrofit exception carries its own text, so that message
            // is used as is.
            if (exception == null) {
                return new MessageError(customApiError.getMessage());
            }
            ResponseBody body = getRxErrorResponseBody(exception);
            if (body != null) {
                try {
                    // OkHttp reads and closes the body in string(), so it can be read only once. A
                    // parse failure is logged and gives the empty MessageError below.
                    messageError = (MessageError) deserialize(body.string(), MessageError.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (exceptionBody instanceof HttpException) {
            ResponseBody body = getRxErrorResponseBody((HttpException) exceptionBody);
            if (body != null) {
                try {
                    messageError = (MessageError) deserialize(body.string(), MessageError.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (exceptionBody instanceof ConnectException) {
            // ConnectException means the server was never reached, so the localized connection
            // text is shown instead of a server message.
            messageError = new MessageError(BaseApplication.getInstance().getString(R.string.error_connection));
        }

        if (messageError == null) {
            messageError = new MessageError();
        }

        return messageError;
    }

    /**
     * Method to obtain {@link ResponseBody} from the exception passed to RX stream
     *
     * @param throwable initial exception sent to the Rx stream
     * @return body of the error response (if any), null otherwise
     */
    private static ResponseBody getRxErrorResponseBody(Throwable throwable) {
        Response response = getRxErrorResponse(throwable);
        return response == null ? null : response.errorBody();
    }

    /**
     * Method to obtain {@link Response} from the exception passed to RX stream
     *
     * @param throwable initial exception sent to the Rx stream
     * @return response of the exception (if any), null otherwise
     */
    public static Response getRxErrorResponse(Throwable throwable) {
        HttpException httpException = null;

        if (null != throwable) {
            if (throwable instanceof HttpException) {
                httpException = (HttpException) throwable;
            } else if (throwable instanceof CustomApiError) {
                httpException = ((CustomApiError) throwable).retrofitException();
            }

            // A response is returned only when it has an error body, so callers can read
            // errorBody() from any non-null result.
            if (null != httpException && null != httpException.response().errorBody()) {
                return httpException.response();
            }
        }

        return null;
    }

    // JSON deserialization
    public static Object deserialize(String jsonString, Class cls) {
        return Utils.deserialize(jsonString, cls);
    }
}
