package androidx.databinding;

/**
 * The app's binding registry that DataBindingUtil loads: it merges the mappers of the modules
 * whose layouts use data binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alranor.zum.DataBinderMapperImpl());
    addMapper(new com.alranor.rides.DataBinderMapperImpl());
    addMapper(new com.alranor.riders.DataBinderMapperImpl());
    addMapper(new com.alranor.ui_components.DataBinderMapperImpl());
  }
}
