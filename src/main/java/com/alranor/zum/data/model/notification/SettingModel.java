/*
 * A serializable notification setting made of a value key, label, description, priority and
 * integer status; settings sort by priority and match by value.
 */
package com.alranor.zum.data.model.notification;

import java.io.Serializable;

public class SettingModel implements Serializable, Comparable<SettingModel> {

    private int priority;
    private int status;
    /**
     * The string fields start empty rather than null, so a fresh model's value can be compared in
     * equals.
     */
    private String value = "";
    private String lable = "";
    private String description = "";

    /**
     * Ascending priority, e.g. priority 1 sorts before 3; equal priorities compare as 0.
     */
    @Override
    public int compareTo(SettingModel model) {
        if(this.priority > model.getPriority()) return 1;
        else if(this.priority < model.getPriority()) return -1;
        return 0;
    }

    /**
     * Matches on value ignoring case, so "Email" and "email" count as the same setting; a null
     * model gives false.
     */
    public boolean equals(SettingModel model) {
        if (model == null) {
            return false;
        }

        return this.value.equalsIgnoreCase(model.getValue());
    }

    public String getDescription() {
        return description;
    }

    public String getLable() {
        return lable;
    }

    public int getPriority() {
        return priority;
    }

    public String getValue() {
        return value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int status() {
        return status;
    }

}
