package engage.thesyndicatespace.ui.base;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A screen's presenter: it holds its view and the calls it has under way. The screen that
 * registers it runs onCreate, where presenters set up what they need.
 */
public abstract class BasePresenter<V extends BaseView> {

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void onCreate(Bundle savedInstanceState) {
    }

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        // Null until attachView is called; dispose leaves it set.
        return view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Drops the calls under way, so that no answer reaches a screen that is gone.
     */
    public void dispose() {
        // clear rather than dispose keeps the container usable, so calls added afterwards are
        // still tracked.
        disposables.clear();
    }
}
