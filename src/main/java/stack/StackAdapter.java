package stack;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the rows of a com.alranor.zum.view.stack.StackView: one view per position, made and
 * bound once each time the adapter is set.
 */
public abstract class StackAdapter {
    public abstract int getCount();

    public abstract View createView(ViewGroup parent);

    public abstract void bindView(View view, int position);
}
