// Stands in for androidx.databinding.DataBindingComponent, which the data-binding compiler writes
// into every app that uses data binding (no artifact serves it). The app declares no instance
// binding adapters, so the component has no getters.
package androidx.databinding;

/**
 * The component that generated bindings and DataBindingUtil pass around; empty, since every
 * binding adapter the app uses is static.
 */
public interface DataBindingComponent {
}
