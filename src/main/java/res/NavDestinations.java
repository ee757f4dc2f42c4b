/*
 * Despite its name, each constant here is a view id copied from com.alranor.zum.R.id under the
 * same name, not a navigation destination. Classes in the navigation and resources packages share
 * this simple name, so the import decides which holder is used. Several names, such as titleText,
 * toolbar and divider, also appear in res.ViewIds, which reads them from com.alranor.riders.R
 * instead.
 */
package res;

import com.alranor.zum.R;

/**
 * View ids the login view bindings look up.
 */
public final class NavDestinations {
    /**
     * The private constructor means the class serves only as a namespace for its constants.
     */
    private NavDestinations() {
    }

    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int logoImage = R.id.logoImage;
    public static final int separator = R.id.separator;
    public static final int headerText = R.id.headerText;
    public static final int primaryButton = R.id.primaryButton;
    public static final int toolbarLayout = R.id.toolbarLayout;
    public static final int toolbar = R.id.toolbar;
    public static final int startGuideline = R.id.startGuideline;
    public static final int endGuideline = R.id.endGuideline;
    public static final int barrier = R.id.barrier;
    public static final int contentLayout = R.id.contentLayout;
    public static final int labelText = R.id.labelText;
    public static final int iconImage = R.id.iconImage;
    public static final int hintText = R.id.hintText;
    public static final int input = R.id.input;
    public static final int errorText = R.id.errorText;
    public static final int counterText = R.id.counterText;
    public static final int topDivider = R.id.topDivider;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int submitButton = R.id.submitButton;
    public static final int footerText = R.id.footerText;
    public static final int messageText = R.id.messageText;
    public static final int divider = R.id.divider;
    public static final int actionButton = R.id.actionButton;
    public static final int cardIcon = R.id.cardIcon;
    public static final int titleText = R.id.titleText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int countDown = R.id.countDown;
    public static final int resendText = R.id.resendText;
}
