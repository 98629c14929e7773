/*
 * Stand-in for the data-binding runtime library's DataBindingComponent: the type that generated
 * bindings pass through to their binding adapters. The app binds no instance adapters, so it is
 * always handed on as null.
 */
package android.databinding;

public interface DataBindingComponent {
}
