/*
 * Holds app-wide configuration as one serializable bag: default notification settings, a flag for
 * showing notification settings, feature switches, remote settings, live-location settings and
 * chat settings. Features and RemoteSettings start as fresh default instances, while the
 * live-location and chat configs start null, and only the chat getter hides that null behind a
 * default.
 */
package com.alranor.zum.data.model;

import com.alranor.core.location.model.LiveLocationConfig;
import com.alranor.core.settings.RemoteSettings;
import com.alranor.zum.data.model.notification.SettingModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AppSettings implements Serializable {

    /**
     * Null until set; no default list is created, so callers must handle null.
     */
    private ArrayList<SettingModel> defaultNotificationSettingsList;
    private boolean displayNotificationSettings;
    private Features features = new Features();
    private RemoteSettings remoteSettings = new RemoteSettings();
    /**
     * Stays null until set, and getLiveLocationConfig returns it as is.
     */
    private LiveLocationConfig liveLocationConfig = null;
    private SalesforceChatConfig salesforceChatConfig = null;

    public ArrayList<SettingModel> getDefaultNotificationSettingsList() {
        return defaultNotificationSettingsList;
    }

    public Features getFeatures() {
        return features;
    }

    public LiveLocationConfig getLiveLocationConfig() {
        return liveLocationConfig;
    }

    public RemoteSettings getRemoteSettings() {
        return remoteSettings;
    }

    public SalesforceChatConfig getSalesforceChatConfig() {
        // When no chat config was set, a new default is built on every call and not stored, so
        // changes made to the returned object are lost.
        return salesforceChatConfig != null ? salesforceChatConfig : new SalesforceChatConfig();
    }

    public boolean isDisplayNotificationSettings() {
        return displayNotificationSettings;
    }

    public void setDefaultNotificationSettingsList(ArrayList<SettingModel> defaultNotificationSettingsList) {
        this.defaultNotificationSettingsList = defaultNotificationSettingsList;
    }

    public void setDisplayNotificationSettings(boolean displayNotificationSettings) {
        this.displayNotificationSettings = displayNotificationSettings;
    }

    public void setFeatures(Features features) {
        this.features = features;
    }

    public void setLiveLocationConfig(LiveLocationConfig liveLocationConfig) {
        this.liveLocationConfig = liveLocationConfig;
    }

    public void setRemoteSettings(RemoteSettings remoteSettings) {
        this.remoteSettings = remoteSettings;
    }

    public void setSalesforceChatConfig(SalesforceChatConfig salesforceChatConfig) {
        this.salesforceChatConfig = salesforceChatConfig;
    }

}
