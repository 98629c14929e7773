package engage.thesyndicatespace.dto.observable;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * Observable menu entry; only the title is bindable, the id is fixed at construction.
 */
public class MenuItem2 extends BaseObservable {
    private String title;
    private int id;

    public MenuItem2(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public int getId(){
        return this.id;
    }
    /**
     * This does not call notifyPropertyChanged, so bound views are not told of the new title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public String getTitle() {
        return this.title;
    }

}
