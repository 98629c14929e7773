package engage.thesyndicatespace.dto.observable;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * Observable menu entry; only the title is bindable, the icon is fixed at construction.
 */
public class MenuItem extends BaseObservable {
    private String title;
    private int icon;

    public MenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public int getIcon(){
        return this.icon;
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
