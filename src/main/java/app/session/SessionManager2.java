/*
 * Keeps the signed-in user and the app settings derived from a login response in two persistent
 * caches. login builds the settings first, which can save or clear developer settings and schedule
 * a restart, then stores the user and the settings and returns both. isLoggedIn needs both caches
 * filled, and clear empties both. updateUser merges a later response into the stored user.
 */
package app.session;

import ride.parser.RideDataParser;

import com.alranor.core.util.AppRestarter;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.AppSettings;
import com.alranor.zum.data.model.ConfigParam;
import com.alranor.zum.data.model.Features;
import com.alranor.zum.data.model.ResponseUserModel;
import com.alranor.zum.data.model.notification.SettingModel;
import com.alranor.zum.data.model.person.UserModel;
import com.alranor.zum.presentation.auth.AuthResult;
import com.alranor.zum.ui.SplashActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import m5.DeveloperSettingsStore;
import m5.DeveloperSettings;
import app.logging.ChatLogging;

public class SessionManager2 {
    private final DeveloperSettingsStore developerSettingsStore;
    private final SettingsCache settingsCache;
    private final UserCache userCache;

    public SessionManager2(UserCache userCache, SettingsCache settingsCache, DeveloperSettingsStore developerSettingsStore) {
        this.userCache = userCache;
        this.settingsCache = settingsCache;
        this.developerSettingsStore = developerSettingsStore;
    }

    /**
     * Features and user interface settings may be absent, but settings, display settings and
     * notification settings are read without null checks, so the response must carry them.
     */
    private AppSettings buildAppSettings(ResponseUserModel responseUserModel) {
        ResponseUserModel.Data.ConfigParam configParam = responseUserModel.getData().getConfigParam();
        Features features = new Features();
        // Account deletion is set only when a features block exists and its value is non-empty;
        // otherwise Features keeps its default.
        if (configParam.getFeatures() != null && !configParam.getFeatures().getAccountDeletion().isEmpty()) {
            features.setAccountDeletion(ConfigParam.valueOf(configParam.getFeatures().getAccountDeletion()));
        }
        if (configParam.getUserInterfaceSettings() != null) {
            DeveloperSettings developerSettings = this.developerSettingsStore.load();
            DeveloperSettings developerSettings2 = configParam.getUserInterfaceSettings().getDeveloperSettings();
            // Server settings replace the stored ones, and a missing server value clears them. For
            // example, with A stored and null from the server, A is cleared and the comparison
            // below triggers a restart; with both null, nothing changes.
            if (developerSettings2 != null) {
                this.developerSettingsStore.save(developerSettings2);
            } else if (developerSettings != null) {
                this.developerSettingsStore.clear();
            }
            // Restart the app so that changed developer settings take effect.
            if (!Objects.equals(developerSettings2, developerSettings)) {
                // The restart targets SplashActivity after 2000 milliseconds.
                AppRestarter.INSTANCE.restartApp(ZumApplication.instance.getApplicationContext(), SplashActivity.class, 2000L);
            }
        }
        AppSettings appSettings = new AppSettings();
        appSettings.setFeatures(features);
        appSettings.setRemoteSettings(configParam.getSettings());
        ChatLogging.getAnalytics().configure(ZumApplication.instance.getApplicationContext(), configParam.getSettings().getAnalytics());
        // Only a value of exactly 1 enables the display of notification settings.
        appSettings.setDisplayNotificationSettings(configParam.getDisplayNotificationSettings().getValue() == 1);
        appSettings.setDefaultNotificationSettingsList(buildNotificationSettings(configParam));
        appSettings.setLiveLocationConfig(configParam.getFeatures() != null ? configParam.getFeatures().getLiveLocationConfig() : null);
        appSettings.setSalesforceChatConfig(configParam.getFeatures() != null ? configParam.getFeatures().getSalesforceChatConfig() : null);
        return appSettings;
    }

    /**
     * Copies each notification into a SettingModel, then sorts the list by SettingModel's natural
     * ordering, so the map's iteration order does not decide the result.
     */
    private ArrayList buildNotificationSettings(ResponseUserModel.Data.ConfigParam configParam) {
        ArrayList arrayList = new ArrayList();
        for (ResponseUserModel.Data.ConfigParam.NotificationsSettings.Notification notification : configParam.getNotificationsSettings().getNotifications().values()) {
            SettingModel settingModel = new SettingModel();
            settingModel.setDescription(notification.getDescription());
            settingModel.setValue(notification.getValue());
            settingModel.setLable(notification.getLabel());
            settingModel.setStatus(notification.getStatus());
            settingModel.setPriority(notification.getPriority());
            arrayList.add(settingModel);
        }
        Collections.sort(arrayList);
        return arrayList;
    }

    public synchronized void clear() {
        this.userCache.clear();
        this.settingsCache.clear();
    }

    public AppSettings getAppSettings() {
        return (AppSettings) this.settingsCache.getValue();
    }

    public UserModel getUser() {
        return (UserModel) this.userCache.getValue();
    }

    public boolean isLoggedIn() {
        // A stored user without stored settings counts as logged out.
        return (getUser() == null || getAppSettings() == null) ? false : true;
    }

    public AuthResult login(ResponseUserModel responseUserModel) {
        // Settings are built before either cache is written, so a failure here leaves both caches
        // unchanged.
        AppSettings buildAppSettings = buildAppSettings(responseUserModel);
        UserModel fromAPIResponse = UserModel.fromAPIResponse(responseUserModel);
        this.userCache.setValue(fromAPIResponse);
        this.settingsCache.setValue(buildAppSettings);
        return new AuthResult(buildAppSettings, fromAPIResponse, RideDataParser.getInstance().isPhoneVerified(responseUserModel));
    }

    public void updateUser(ResponseUserModel responseUserModel) {
        // Requires an earlier login to have stored a user; that instance is mutated in place and
        // then saved back.
        UserModel userModel = (UserModel) this.userCache.getValue();
        userModel.update(responseUserModel);
        this.userCache.updateValue(userModel);
    }
}
