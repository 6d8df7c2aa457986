package androidx.databinding;

/**
 * The app's merged binder mapper, which DataBindingUtil instantiates by name. It adds each
 * module's mapper; their collectDependencies bring in the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.library_mvvm.DataBinderMapperImpl());
    addMapper(new com.garrilix.answer.DataBinderMapperImpl());
    addMapper(new com.garrilix.common.DataBinderMapperImpl());
    addMapper(new com.garrilix.walk.DataBinderMapperImpl());
    addMapper(new com.garrilix.tool.scan.DataBinderMapperImpl());
    addMapper(new com.garrilix.znsm.DataBinderMapperImpl());
    addMapper(new com.weldeza.home.DataBinderMapperImpl());
    addMapper(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
  }
}
