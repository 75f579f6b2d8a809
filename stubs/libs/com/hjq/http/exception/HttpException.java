// Stand-in for EasyHttp's base exception (com.hjq.http), which no registry here serves.
package com.hjq.http.exception;

public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
