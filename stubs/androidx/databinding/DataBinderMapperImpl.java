// Stands in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler writes
// into every app (no artifact serves it): DataBindingUtil creates it to find the binding class of a
// layout, and it hands every lookup on to the app module's mapper.
package androidx.databinding;

/**
 * The app's root mapper: it adds the app module's mapper (co.miteno.miteno.DataBinderMapperImpl),
 * which adds the library adapters' mapper, as the generated root mapper does.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new co.miteno.miteno.DataBinderMapperImpl());
    }
}
