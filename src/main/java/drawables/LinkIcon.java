package drawables;

import com.alranor.zum.R;

public final class LinkIcon {
    private LinkIcon() {
    }

    /** A bitmap (PNG): it is decoded with BitmapFactory. */
    public static final int icon = R.drawable.login_link_icon;
}
