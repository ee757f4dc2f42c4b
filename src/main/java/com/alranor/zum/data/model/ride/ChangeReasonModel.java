package com.alranor.zum.data.model.ride;

/**
 * The reason (code and optional comment) sent with a ride or rider cancellation.
 */
public class ChangeReasonModel {
    private String code;
    private String comment;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
