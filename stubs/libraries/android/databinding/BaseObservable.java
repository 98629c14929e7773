/*
 * Stand-in for the data-binding runtime library's BaseObservable: the Observable base of the
 * bindings and of the app's bindable models, whose setters call notifyPropertyChanged. Nothing in
 * this app adds a property-change callback (no binding observes its variables or models), so no
 * callback is kept and there is no one to tell.
 */
package android.databinding;

public class BaseObservable implements Observable {

    /**
     * The callback is dropped here, unlike the library, which keeps it and calls it on
     * notifyPropertyChanged.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    }

    /**
     * Would tell the callbacks that the property with this BR id has changed; there are none.
     */
    public void notifyPropertyChanged(int fieldId) {
    }
}
