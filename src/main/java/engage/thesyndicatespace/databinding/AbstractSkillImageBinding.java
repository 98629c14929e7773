/*
 * Base binding for a skill item with an image and a name label. SkillImageBindingImpl supplies
 * both views and fills skillName from the bindable skill.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.api.user.Skill;

public abstract class AbstractSkillImageBinding extends ViewDataBinding {

    /**
     * SkillImageBindingImpl passes the image from bindings slot 2 and the name label from slot 1,
     * matching this parameter order.
     */
    protected AbstractSkillImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        @NonNull ImageView skillImage,
                                        @NonNull TextView skillName) {
        super(bindingComponent, root, localFieldCount);
        this.skillImage = skillImage;
        this.skillName = skillName;
    }
    @NonNull
    public final ImageView skillImage;
    @NonNull
    public final TextView skillName;
    @Bindable
    protected Skill skill;

}
