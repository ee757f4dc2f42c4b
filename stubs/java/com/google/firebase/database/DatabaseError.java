// Stand-in for com.google.firebase.database.DatabaseError (firebase-database, not served). g() is the message, as
// the callers name it.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String g() {
        return message;
    }
}
