package androidx.databinding;

/**
 * Generated-code stand-in: DataBindingUtil does "new androidx.databinding.DataBinderMapperImpl()".
 * It merges the app's mapper, which brings in the library mappers through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorronor.waimaibiz.DataBinderMapperImpl());
    }
}
