/*
 * Shows a Skill's name in the label of an image-and-name layout; the remove image view is only
 * located, never given data. setSkill records the skill, marks bit 0x1 and asks for a rebind,
 * while invalidateAll marks bit 0x2. executeBindings consumes both bits to decide whether to
 * rewrite the label. The root ConstraintLayout is kept privately because the base class exposes
 * only the image and the label.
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
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.user.Skill;

public class SkillImageBindingImpl extends AbstractSkillImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Slot 2 holds the remove image view, which is passed to the base as skillImage. Slots 0
        // and 1, the root and the label, come from binding tags.
        viewIds.put(R.id.remove_skill_image_view, 2);
    }

    /**
     * Same object as bindings slot 0, the layout root; kept so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public SkillImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, label and image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                includedLayouts, viewIds));
    }

    private SkillImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (TextView) bindings[1]);
        // Assigned after super because the base constructor does not take the root layout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.skillName.setTag(null);
        setRootTag(root);
        // Guarantees a first pass runs even when no skill is ever set; that pass writes a null
        // name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means refresh everything, and assigning it also replaces the all-ones start
            // value of the field.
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
        // Only id 16, the id setSkill notifies, is handled. The cast throws ClassCastException if
        // a non-Skill object is passed with that id.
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
            // Set after the skill is stored, so the pass this flag causes reads the new skill.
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
        // Snapshot and reset happen together under the lock, so bits set by another thread
        // afterwards stay pending for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String skillName = null;
        Skill skill = this.skill;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null skill leaves skillName null, and that null is still written because the flag
            // test already passed.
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
