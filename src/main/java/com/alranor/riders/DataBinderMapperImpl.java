/*
 * Tells the data-binding runtime which binding class to create for this module's one binding
 * layout. A static table turns the layout id into a local index. getDataBinder checks the root
 * view's tag and builds VeilScreenBindingImpl, getLayoutId maps the tag back to the layout, and
 * collectDependencies adds the mappers of two other modules.
 */
package com.alranor.riders;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alranor.riders.databinding.VeilScreenBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so local indices start at 1 and 0 means the
   * layout does not belong to this module.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(com.alranor.riders.R.layout.rider_details_fragment, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(2);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.alranor.ui_components.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match the layout name with its _0 suffix. A view with any other tag
          // throws, while an untagged view has already thrown above.
          if ("layout/rider_details_fragment_0".equals(tag)) {
            return new VeilScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rider_details_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For the multi-view form this module adds no case after the tag check, so it returns null
    // even when the layout matches.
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
    // Only rider_details_fragment is a data-binding layout of this module.
    return "layout/rider_details_fragment_0".equals(tag) ? com.alranor.riders.R.layout.rider_details_fragment : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The module declares no variables, so _all (0) is its only BR id.
    return localId == 0 ? "_all" : null;
  }
}
