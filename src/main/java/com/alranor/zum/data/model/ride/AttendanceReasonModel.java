/*
 * Serializable holder for a reason's code, display label and comment flag, filled through its
 * setters.
 */
package com.alranor.zum.data.model.ride;

import java.io.Serializable;

public class AttendanceReasonModel implements Serializable {

    private String code;
    private String displayLabel;
    private boolean allowComment;

    /**
     * Leaves code and displayLabel null and allowComment false until the setters run.
     */
    public AttendanceReasonModel() {
    }

    public String getCode() {
        return code;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }
}
