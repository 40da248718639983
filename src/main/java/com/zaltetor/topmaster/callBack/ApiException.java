/*
 * Classifies a Throwable from a network call into a ResponseThrowable that holds a numeric code
 * and a message for the user, which NetSubscriber and ProgressCall log and show as a toast. An
 * HTTP failure keeps the server's status code, and every other recognised kind maps to one of the
 * constants below.
 */
package com.zaltetor.topmaster.callBack;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * Turns a network request's exception into a ResponseThrowable carrying a message to show.
 */
public class ApiException {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;

    public static ResponseThrowable handleException(Throwable e) {
        // An exception that is already classified is returned as it is, so handling it a second
        // time keeps its code instead of turning it into UNKNOWN.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP status itself becomes the code, and it is also placed in the message. For
            // example, a 404 response gives code 404 rather than HTTP_ERROR.
            return new ResponseThrowable(e, httpException.code(), "网络错误(" + httpException.code() + ")");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "数据解析错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "连接服务器失败，请检查网络");
        } else if (e instanceof SSLHandshakeException) {
            return new ResponseThrowable(e, SSL_ERROR, "证书验证失败");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "连接超时，请稍后再试");
        } else {
            // Anything not matched above ends here, including a null e, because instanceof is
            // false for null.
            return new ResponseThrowable(e, UNKNOWN, "未知错误");
        }
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code, String message) {
            // The message is also passed to Exception, so getMessage returns the same text as the
            // public field. The original exception is kept as the cause for logging.
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}
