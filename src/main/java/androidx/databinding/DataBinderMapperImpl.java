package androidx.databinding;

/**
 * The mapper that DataBindingUtil asks for a layout's binding (the data-binding compiler writes
 * this class): it hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.motorola.actions.DataBinderMapperImpl());
    }
}
