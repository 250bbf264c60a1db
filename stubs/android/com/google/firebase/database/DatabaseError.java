// Stand-in for Firebase Realtime Database (com.google.firebase.database.DatabaseError): an error code with its
// message, handed to listeners and completion callbacks.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DatabaseError {

    public static final int DATA_STALE = -1;
    public static final int OPERATION_FAILED = -2;
    public static final int PERMISSION_DENIED = -3;
    public static final int DISCONNECTED = -4;
    public static final int EXPIRED_TOKEN = -6;
    public static final int INVALID_TOKEN = -7;
    public static final int MAX_RETRIES = -8;
    public static final int OVERRIDDEN_BY_SET = -9;
    public static final int UNAVAILABLE = -10;
    public static final int USER_CODE_EXCEPTION = -11;
    public static final int NETWORK_ERROR = -24;
    public static final int WRITE_CANCELED = -25;
    public static final int UNKNOWN_ERROR = -999;

    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(DATA_STALE, "The transaction needs to be run again with current data");
        MESSAGES.put(OPERATION_FAILED, "The server indicated that this operation failed");
        MESSAGES.put(PERMISSION_DENIED, "This client does not have permission to perform this operation");
        MESSAGES.put(DISCONNECTED, "The operation had to be aborted due to a network disconnect");
        MESSAGES.put(EXPIRED_TOKEN, "The supplied auth token has expired");
        MESSAGES.put(INVALID_TOKEN, "The supplied auth token was invalid");
        MESSAGES.put(MAX_RETRIES, "The transaction had too many retries");
        MESSAGES.put(OVERRIDDEN_BY_SET, "The transaction was overridden by a subsequent set");
        MESSAGES.put(UNAVAILABLE, "The service is unavailable");
        MESSAGES.put(USER_CODE_EXCEPTION, "User code called from the Firebase Database runloop threw an exception:\n");
        MESSAGES.put(NETWORK_ERROR, "The operation could not be performed due to a network error");
        MESSAGES.put(WRITE_CANCELED, "The write was canceled by the user.");
        MESSAGES.put(UNKNOWN_ERROR, "An unknown error occurred");
    }

    private final int code;
    private final String message;
    private final String details;

    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details == null ? "" : details;
    }

    public static DatabaseError fromCode(int code) {
        String message = MESSAGES.get(code);
        if (message == null) {
            throw new IllegalArgumentException("Invalid Firebase Database error code: " + code);
        }
        return new DatabaseError(code, message, null);
    }

    public static DatabaseError fromException(Throwable e) {
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        e.printStackTrace(new java.io.PrintWriter(stringWriter));
        return new DatabaseError(USER_CODE_EXCEPTION, MESSAGES.get(USER_CODE_EXCEPTION) + stringWriter, null);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
