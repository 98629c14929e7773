/*
 * Base for a separator row binding. It keeps two text views and their constraint container as
 * final fields, plus a bindable skill that SeparatorBindingImpl stores and renders.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.api.user.Skill;

public abstract class AbstractSeparatorBinding extends ViewDataBinding {

    /**
     * SeparatorBindingImpl relies on this argument order when it casts its bindings array: first
     * text, then container, then second text.
     */
    protected AbstractSeparatorBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       @NonNull TextView firstTextView,
                                       @NonNull ConstraintLayout container,
                                       @NonNull TextView secondTextView) {
        super(bindingComponent, root, localFieldCount);
        this.firstTextView = firstTextView;
        this.container = container;
        this.secondTextView = secondTextView;
    }
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView secondTextView;
    /**
     * Written by SeparatorBindingImpl.setSkill and read during its executeBindings; may be null.
     */
    @Bindable
    protected Skill skill;

}
