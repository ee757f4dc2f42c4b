/*
 * Resolves the three ui_components layouts to their binding classes. A layout resource id is first
 * mapped to a local index from 1 to 3. The root view's tag must then equal the expected
 * "layout/..._0" string before the binding is created. getLayoutId maps a tag back to its layout
 * id, and base-adapters layouts are left to the mapper from collectDependencies.
 */
package com.alranor.ui_components;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alranor.ui_components.databinding.EditTextFieldBindingImpl;
import com.alranor.ui_components.databinding.SelectableButtonBindingImpl;
import com.alranor.ui_components.databinding.SelectableButtonsWidgetBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to local indexes 1 to 3; SparseIntArray.get returns 0 for an absent
   * id, so 0 means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.zum_edit_text, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.zum_selectable_button, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.zum_selectable_buttons_widget, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: LayoutIds.zum_selectable_button maps to 2, and a root tagged
      // "layout/zum_selectable_button_0" yields a SelectableButtonBindingImpl; any other tag
      // throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/zum_edit_text_0".equals(tag)) {
            return new EditTextFieldBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zum_edit_text is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/zum_selectable_button_0".equals(tag)) {
            return new SelectableButtonBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zum_selectable_button is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/zum_selectable_buttons_widget_0".equals(tag)) {
            return new SelectableButtonsWidgetBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zum_selectable_buttons_widget is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids absent from the lookup, which return null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/zum_edit_text_0": return LayoutIds.zum_edit_text;
      case "layout/zum_selectable_button_0": return LayoutIds.zum_selectable_button;
      case "layout/zum_selectable_buttons_widget_0": return LayoutIds.zum_selectable_buttons_widget;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only model and _all have names here; any other id gives null.
    return localId == BR.model ? "model" : localId == BR._all ? "_all" : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent,
      View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked for presence; no case here builds a
    // binding from several views, so the result is null.
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
