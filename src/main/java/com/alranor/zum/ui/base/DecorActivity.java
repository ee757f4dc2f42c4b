/*
 * Optionally makes touches on the screen's layout root hide the soft keyboard. This is set up
 * once, after creation.
 */
package com.alranor.zum.ui.base;

import android.os.Bundle;
import android.view.ViewGroup;

import com.alranor.zum.util.KeyboardUtils;

public abstract class DecorActivity extends BaseActivity {

    /**
     * Must be set to true before onPostCreate runs, or the keyboard setup is skipped.
     */
    private boolean decorEnabled = false;

    public void setDecorEnabled(boolean decorEnabled) {
        this.decorEnabled = decorEnabled;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if(decorEnabled) {
            try {
                // The first child of android.R.id.content is the root of the layout set with
                // setContentView.
                ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                KeyboardUtils.setupHideKeyboardOnTouch(root, this);
            } catch (ClassCastException | NullPointerException e) {
                // content root missing or not a ViewGroup
            }
        }
    }
}
