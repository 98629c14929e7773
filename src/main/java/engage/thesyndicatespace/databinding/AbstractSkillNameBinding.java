/*
 * Base binding for a row that only shows a skill's name. SkillNameBindingImpl sets the skill and
 * writes its name into skillName.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.api.user.Skill;

public abstract class AbstractSkillNameBinding extends ViewDataBinding {

    protected AbstractSkillNameBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       @NonNull TextView skillName) {
        super(bindingComponent, root, localFieldCount);
        this.skillName = skillName;
    }
    @NonNull
    public final TextView skillName;
    /**
     * May be null, in which case the subclass passes a null name to the label.
     */
    @Bindable
    protected Skill skill;

}
