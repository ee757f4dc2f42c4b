/*
 * Base fragment tied to a host BackHandlingActivity: once its view exists it joins the host's back
 * handlers, a back press makes it hide the keyboard, unregister and remove itself, and onDestroy
 * unregisters it again. Shared analytics, preference and progress-dialog helpers are created in
 * onCreate.
 */
package basefragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.logging.ScreenNameProvider;
import com.alranor.core.type.AppType;
import com.alranor.ui_components.ProgressDialogController;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.ui.base.BackHandlingActivity;
import com.alranor.zum.ui.base.BackInterceptor;
import com.alranor.zum.util.KeyboardUtils;
import ride.parser.RideDataParser;

/*
 * Base fragment that registers itself as a back handler with its host
 * activity and sets up shared helpers.
 *
 * */
public abstract class BaseFragment extends Fragment implements BackInterceptor, ScreenNameProvider {
  protected RideDataParser  preferences;
  protected FirebaseDataSource analytics;

  /**
   * Read from ZumApplication.APP_TYPE once, when the fragment object is constructed.
   */
  protected final AppType appType = ZumApplication.APP_TYPE;

  protected ProgressDialogController dialogHelper;


  /**
   * Calls removeBackHandler on the host so back presses stop reaching this fragment; a host that
   * is not a BackHandlingActivity is skipped.
   */
  private void registerWithHost() {
    if (getActivity() instanceof BackHandlingActivity) {
      ((BackHandlingActivity) getActivity()).removeBackHandler(this);
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // These helpers stay null until onCreate runs, so they must not be used before then.
    analytics = FirebaseDataSource.getInstance();
    preferences = RideDataParser.getInstance();
    dialogHelper = new ProgressDialogController(getActivity());
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    registerWithHost();
  }

  @Override
  public boolean interceptBackPress() {
    // Reports the press as handled even when removeSelf swallowed an exception.
    removeSelf();
    return true;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getActivity() instanceof BackHandlingActivity) {
      ((BackHandlingActivity) getActivity()).addBackHandler(this);
    }
  }

  protected void removeSelf() {
    try {
      KeyboardUtils.hideKeyboard(getActivity());
      // Unregistering before the commit stops back handling even if the transaction below throws.
      registerWithHost();
      getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    } catch (IllegalStateException ignore) {
    }catch (IllegalArgumentException ignore) {
    }

  }

}
