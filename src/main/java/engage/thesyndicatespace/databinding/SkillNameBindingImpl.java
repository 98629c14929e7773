/*
 * Binds a Skill to a layout made of a root ConstraintLayout and one name label, writing
 * skill.getName() into the label. Every change goes through dirtyFlags: setSkill sets 0x1 and
 * invalidateAll sets 0x2. executeBindings reads and clears the flags atomically before updating
 * the view.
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

import engage.thesyndicatespace.api.user.Skill;

public class SkillNameBindingImpl extends AbstractSkillNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // No id lookups are needed, because both views come from binding tags, so viewIds stays
        // null.
        viewIds = null;
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public SkillNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root and 1 is the name label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                includedLayouts, viewIds));
    }

    private SkillNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.skillName.setTag(null);
        setRootTag(root);
        // Forces the initial pass so the label is set, to a null name, even before setSkill is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 sets only the full-refresh bit and discards the all-ones start value.
            dirtyFlags = 2 ;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, because
            // invalidateAll leaves 0x2 set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 16 routes to setSkill; any other id returns false with no effect.
        if (16 == variableId) {
            setSkill((Skill) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSkill(@Nullable Skill Skill) {
        // Stored before the flag is set, so a rebind triggered by the flag sees the new skill.
        this.skill = Skill;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners registered for id 16 are notified before the rebind is requested.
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
        // Reading and clearing under one lock keeps a concurrent setSkill from being wiped out
        // between the two steps.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String skillName = null;
        Skill skill = this.skill;

        // Example: invalidateAll followed by setSkill gives 0x2 | 0x1 = 0x3. One pass handles both
        // and fetches the name once.
        if ((dirtyFlags & 0x3L) != 0) {
            if (skill != null) {
                skillName = skill.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.skillName, skillName);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skill
        flag 1 (0x2L): null
    flag mapping end*/
}
