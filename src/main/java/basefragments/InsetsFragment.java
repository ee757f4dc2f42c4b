/*
 * Adds an opt-in: if insetsEnabled is true when onViewCreated runs, touches on the view hide the
 * keyboard.
 */
package basefragments;

import android.os.Bundle;
import android.view.View;

import com.alranor.zum.util.KeyboardUtils;

public abstract class InsetsFragment extends BaseFragment {

  private boolean insetsEnabled = false;

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    if(insetsEnabled && view != null) {
      KeyboardUtils.setupHideKeyboardOnTouch(view, getActivity());
    }
  }

  /**
   * Only takes effect if called before onViewCreated, the one place the flag is read.
   */
  public void setInsetsEnabled(boolean enabled) {
    this.insetsEnabled = enabled;
  }

}
