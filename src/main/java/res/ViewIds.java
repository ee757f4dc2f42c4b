/*
 * Each constant copies the R.id field of the same name from com.alranor.riders.R, so a binding can
 * name its views through this one holder. The ids fall into runs that share a prefix: barrier,
 * nested, six and three numbered texts, then veil, header, tab, footer and scroll ids. Names that
 * also appear in res.NavDestinations come from com.alranor.zum.R there, so the import decides
 * which R class is read.
 */
package res;

import com.alranor.riders.R;

/**
 * View ids looked up by the view bindings that import this holder.
 */
public final class ViewIds {
    /**
     * Six ordinal texts with the barrier prefix, followed by the textBarrier id itself.
     */
    public static final int barrierFirstText = R.id.barrierFirstText;
    public static final int barrierSecondText = R.id.barrierSecondText;
    public static final int barrierThirdText = R.id.barrierThirdText;
    public static final int barrierFourthText = R.id.barrierFourthText;
    public static final int barrierFifthText = R.id.barrierFifthText;
    public static final int barrierSixthText = R.id.barrierSixthText;
    public static final int textBarrier = R.id.textBarrier;
    public static final int titleText = R.id.titleText;
    public static final int contentLayout = R.id.contentLayout;
    public static final int listContainer = R.id.listContainer;
    public static final int nestedFirstText = R.id.nestedFirstText;
    public static final int nestedSecondText = R.id.nestedSecondText;
    /**
     * The six run repeats the barrier run's six ordinal texts; the three run below has three.
     */
    public static final int sixFirstText = R.id.sixFirstText;
    public static final int sixSecondText = R.id.sixSecondText;
    public static final int sixThirdText = R.id.sixThirdText;
    public static final int sixFourthText = R.id.sixFourthText;
    public static final int sixFifthText = R.id.sixFifthText;
    public static final int sixSixthText = R.id.sixSixthText;
    public static final int threeFirstText = R.id.threeFirstText;
    public static final int threeSecondText = R.id.threeSecondText;
    public static final int threeThirdText = R.id.threeThirdText;
    public static final int headerInclude = R.id.headerInclude;
    public static final int toolbar = R.id.toolbar;
    /**
     * Veil-prefixed ids: headerVeil, three ordinal texts and a title, with contentVeil further
     * down.
     */
    public static final int headerVeil = R.id.headerVeil;
    public static final int avatarImage = R.id.avatarImage;
    public static final int veilFirstText = R.id.veilFirstText;
    public static final int veilSecondText = R.id.veilSecondText;
    public static final int veilThirdText = R.id.veilThirdText;
    public static final int veilTitleText = R.id.veilTitleText;
    public static final int contentBarrier = R.id.contentBarrier;
    public static final int divider = R.id.divider;
    /**
     * One tab layout with two tab ids.
     */
    public static final int tabLayout = R.id.tabLayout;
    public static final int firstTab = R.id.firstTab;
    public static final int secondTab = R.id.secondTab;
    public static final int scrollView = R.id.scrollView;
    public static final int subtitleText = R.id.subtitleText;
    public static final int headerLayout = R.id.headerLayout;
    public static final int footerText = R.id.footerText;
    public static final int bodyLayout = R.id.bodyLayout;
    public static final int listScrollView = R.id.listScrollView;
    public static final int contentVeil = R.id.contentVeil;
    public static final int footerLayout = R.id.footerLayout;
    public static final int progressBar = R.id.progressBar;

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private ViewIds() {
    }
}
