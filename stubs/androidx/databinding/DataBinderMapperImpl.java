// Stands in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler writes
// into every app (no artifact serves it): DataBindingUtil creates it to find the binding class of a
// layout, and it hands every lookup on to the app module's mapper.
package androidx.databinding;

/**
 * The app's root mapper. It names the app module's mapper (co.miteno.miteno.DataBinderMapperImpl,
 * which adds the library adapters' mapper) by its package, to which the library appends the class
 * name, so that stubs/ compiles whichever bindings the build holds; the mapper is loaded on the
 * first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("co.miteno.miteno");
    }
}
