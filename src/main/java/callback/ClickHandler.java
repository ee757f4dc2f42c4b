package callback;

import android.view.View;

/**
 * Click listener of a data-binding layout: passes the click on to the binding with the id of the
 * view's listener.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ClickListener listener;
    private final int id;

    public ClickHandler(ClickListener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        listener.onSecondaryLinkClick(id, view);
    }

    public interface ClickListener {
        void onSecondaryLinkClick(int id, View view);
    }
}
