/*
 * Maps Android layout resource ids to generated binding classes for data binding. A static table
 * turns each of four layouts into a local index from 1 to 4. getDataBinder looks up that index,
 * checks the root view's tag against the expected "layout/<name>_0" string, and constructs the
 * matching binding. getLayoutId maps a tag back to its resource id. collectDependencies lists the
 * mappers of the other modules, and convertBrIdToString names binding variable ids.
 */
package com.alranor.zum;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alranor.zum.databinding.FragmentHostBindingImpl;
import com.alranor.zum.databinding.ListScreenBindingImpl;
import com.alranor.zum.databinding.OnboardingWelcomeBindingImpl;
import com.alranor.zum.databinding.RiderManagementBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so the local indices start at 1 and 0 means
   * the layout is not handled here.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

  static {
    LAYOUT_IDS.put(com.alranor.zum.R.layout.activity_rider_management, 1);
    LAYOUT_IDS.put(com.alranor.zum.R.layout.fragment_kba, 2);
    LAYOUT_IDS.put(com.alranor.zum.R.layout.fragment_manage_riders, 3);
    LAYOUT_IDS.put(com.alranor.zum.R.layout.fragment_onboarding_welcome, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alranor.riders.DataBinderMapperImpl());
    result.add(new com.alranor.rides.DataBinderMapperImpl());
    result.add(new com.alranor.ui_components.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module gives 0, skips the switch and returns null, so
    // another mapper can handle it.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is treated as an error rather than returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only the "_0" tag for its layout. Any other tag throws
          // IllegalArgumentException and includes the received value in the message.
          if ("layout/activity_rider_management_0".equals(tag)) {
            return new FragmentHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rider_management is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_kba_0".equals(tag)) {
            return new ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kba is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_manage_riders_0".equals(tag)) {
            return new RiderManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_riders is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_onboarding_welcome_0".equals(tag)) {
            return new OnboardingWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_welcome is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Only checks that the first view has a tag. No layout here is built from several root views,
    // so every call that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Switching on a null String would throw NullPointerException, so null is answered with 0
    // first.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_rider_management_0": return com.alranor.zum.R.layout.activity_rider_management;
      case "layout/fragment_kba_0": return com.alranor.zum.R.layout.fragment_kba;
      case "layout/fragment_manage_riders_0": return com.alranor.zum.R.layout.fragment_manage_riders;
      case "layout/fragment_onboarding_welcome_0": return com.alranor.zum.R.layout.fragment_onboarding_welcome;
      // 0 signals an unknown tag, matching the "not found" value used by the table above.
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The binding classes here set their view model under ids 1 and 3.
    switch (localId) {
      // Id 0 is named "_all".
      case 0: return "_all";
      case 1:
      case 3: return "viewModel";
      default: return null;
    }
  }
}
