package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the four-section list layout views; it declares no bindable variables.
 */
public abstract class ListsBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout section1Layout;

    @NonNull
    public final TextView section1Title;

    @NonNull
    public final RecyclerView section1List;

    @NonNull
    public final RelativeLayout section2Layout;

    @NonNull
    public final TextView section2Title;

    @NonNull
    public final ShimmerFrameLayout section2Shimmer;

    @NonNull
    public final RecyclerView section2List;

    @NonNull
    public final TextView section3Title;

    @NonNull
    public final RelativeLayout section3Layout;

    @NonNull
    public final ShimmerFrameLayout section3Shimmer;

    @NonNull
    public final TextView section4Title;

    @NonNull
    public final RecyclerView section4List;

    @NonNull
    public final ShimmerFrameLayout section4Shimmer;

    @NonNull
    public final View divider;

    /**
     * Arguments are assigned in declaration order; subclasses must pass the sixteen views in this
     * order.
     */
    protected ListsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout section1Layout, TextView section1Title, RecyclerView section1List, RelativeLayout section2Layout, TextView section2Title, ShimmerFrameLayout section2Shimmer, RecyclerView section2List, TextView section3Title, RelativeLayout section3Layout, ShimmerFrameLayout section3Shimmer, TextView section4Title, RecyclerView section4List, ShimmerFrameLayout section4Shimmer, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.section1Layout = section1Layout;

        this.section1Title = section1Title;

        this.section1List = section1List;

        this.section2Layout = section2Layout;

        this.section2Title = section2Title;

        this.section2Shimmer = section2Shimmer;

        this.section2List = section2List;

        this.section3Title = section3Title;

        this.section3Layout = section3Layout;

        this.section3Shimmer = section3Shimmer;

        this.section4Title = section4Title;

        this.section4List = section4List;

        this.section4Shimmer = section4Shimmer;

        this.divider = divider;

    }



}
