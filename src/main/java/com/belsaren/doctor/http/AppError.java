package com.belsaren.doctor.http;

/**
 * A failed call as CBImpl reports it: the HTTP status (or 100 / 101 for transport failures) and
 * the error body or failure text.
 */
public class AppError {
    private int code;
    private String message;

    public AppError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
