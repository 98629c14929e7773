/*
 * Binds a Skill to the separator layout by writing the skill's name into the second text view.
 * setSkill or invalidateAll sets a bit in dirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and updates the view only if either bit is set. The
 * first text view and the container are located and stored but receive no data here.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.user.Skill;

public class SeparatorBindingImpl extends AbstractSeparatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Only the first text view is found by id, at slot 2. Slots 0 and 1, the container and the
        // second text view, come from the layout's binding tags, which is why their tags are
        // cleared in the constructor.
        viewIds.put(R.id.separator_one_text_view, 2);
    }

    public SeparatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are allocated, one per view handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                includedLayouts, viewIds));
    }

    private SeparatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[1]);
        // Clears the tags mapBindings used to locate these views, before setRootTag marks the root
        // as belonging to this binding.
        this.container.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the label is written even if setSkill is never called; at
        // this point skill is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 0x2 rather than OR-ing it in, which also drops the
            // all-ones start value. executeBindings tests mask 0x3, so this forces the text update
            // even when no skill was set.
            dirtyFlags = 2 ;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 16 is the same id setSkill passes to notifyPropertyChanged. Any other id returns false
        // and leaves the skill untouched.
        if (16 == variableId) {
            setSkill((Skill) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSkill(@Nullable Skill Skill) {
        this.skill = Skill;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both bits survive until the next
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setSkill that lands after this
        // point sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String skillName = null;
        Skill skill = this.skill;

        if ((dirtyFlags & 0x3L) != 0) {
            if (skill != null) {
                skillName = skill.getName();
            }
        }
        // Example: after only setSkill the flags are 0x1, and 0x1 & 0x3 is nonzero, so the name is
        // written. With no pending bits the view is not touched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.secondTextView, skillName);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skill
        flag 1 (0x2L): null
    flag mapping end*/
}
