/*
 * Holds the skills search screen's views as public final fields, each filled once by the subclass
 * constructor.
 */
package engage.thesyndicatespace.databinding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class SkillsSearchBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText searchEditText;
    @NonNull
    public final android.support.v7.widget.CardView searchUserCard;
    @NonNull
    public final android.view.View shadowView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerUsers;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerSkills;


    protected SkillsSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.EditText searchEditText
        , android.support.v7.widget.CardView searchUserCard
        , android.view.View shadowView
        , android.support.v7.widget.RecyclerView recyclerUsers
        , android.support.v7.widget.RecyclerView recyclerSkills
    ) {
        // localFieldCount goes to ViewDataBinding first, and the concrete subclass passes 0. The
        // view references are stored after it returns. The two RecyclerView parameters are
        // adjacent, so swapping them compiles but exchanges recyclerUsers and recyclerSkills.
        super(bindingComponent, root, localFieldCount);
        this.searchEditText = searchEditText;
        this.searchUserCard = searchUserCard;
        this.shadowView = shadowView;
        this.recyclerUsers = recyclerUsers;
        this.recyclerSkills = recyclerSkills;
    }
}
