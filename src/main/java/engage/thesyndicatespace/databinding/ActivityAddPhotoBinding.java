/*
 * Connects the add-photo layout to an AddPhotoActivity by sending taps on three of its views to
 * the activity's camera-permission, placeholder and upload methods. The views are gathered once
 * into an indexed array, and the constructor marks everything dirty so that the first
 * executeBindings pass attaches the three click listeners. The listeners are built with this
 * binding as their callback and carry numeric ids that onItemClick switches on. onItemClick reads
 * the current activity at tap time, so setActivity works whether it is called before or after
 * binding. The dirtyFlags field is shared state, guarded by synchronizing on the binding.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.addphoto.AddPhotoActivity;

public class ActivityAddPhotoBinding extends AddPhotoBindingBase implements engage.thesyndicatespace.listener2.ClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Views found by id take slots 4 to 7. Slots 0 to 3 hold the tagged root and three tagged
        // views, so the array passed to mapBindings needs 8 entries.
        viewIdToIndex.put(R.id.add_image_card_view, 4);
        viewIdToIndex.put(R.id.add_image, 5);
        viewIdToIndex.put(R.id.remove_image_layout, 6);
        viewIdToIndex.put(R.id.post_image, 7);
    }


    /**
     * Bit 0x1 marks a new activity and bit 0x2 marks a full invalidation. The starting value of -1
     * sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout root;

    /**
     * These listeners are created once in the constructor and are the ones executeBindings
     * attaches, so they stay in place when the activity changes.
     */
    @Nullable
    private final android.view.View.OnClickListener uploadImageListener;

    @Nullable
    private final android.view.View.OnClickListener cameraPermissionListener;

    @Nullable
    private final android.view.View.OnClickListener placeholderListener;

    public ActivityAddPhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once. It puts each tagged view at the index in its tag
        // and each id-matched view at the index from viewIdToIndex.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }

    private ActivityAddPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 are the tagged views whose tags are cleared below. Slots 4 to 7 come
        // from the id map and keep their tags.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (CardView) bindings[4], (ConstraintLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[7], (ConstraintLayout) bindings[6], (Button) bindings[3]);
        this.rootLayout.setTag(null);
        this.rightImage.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.submitButton.setTag(null);
        // Stores this binding in the root view's tag, which is where DataBindingUtil.getBinding
        // looks it up.
        setRootTag(root);

        // The ids given here are the cases onItemClick switches on: 1 requests camera permission,
        // 2 shows the placeholder and 3 uploads the image.
        this.uploadImageListener = new engage.thesyndicatespace.listener2.ClickListener(this, 3);
        this.cameraPermissionListener = new engage.thesyndicatespace.listener2.ClickListener(this, 1);
        this.placeholderListener = new engage.thesyndicatespace.listener2.ClickListener(this, 2);
        // This call must come after the listeners are created, because the pass it schedules
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped. Nothing is lost,
            // since executeBindings never reads 0x1.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the variable id for activity. Any other id returns false and stores nothing.
        if (4 == variableId) {
            setActivity((AddPhotoActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable AddPhotoActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // executeBindings ignores 0x1. The new activity still takes effect because onItemClick
            // reads this.activity on every tap.
            dirtyFlags |= 0x1;
        }
        // Tells observers of this binding that the activity variable, id 4, has changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during this pass marks
        // the binding dirty again instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddPhotoActivity activity = this.activity;


        // Only a full invalidation (0x2) attaches the listeners. With only 0x1 set, as after a
        // bare setActivity, nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(this.cameraPermissionListener);
            this.rightImage.setOnClickListener(this.placeholderListener);
            this.submitButton.setOnClickListener(this.uploadImageListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view2) {
        // Reading the activity once into a local means the null check and the call use the same
        // reference.
        engage.thesyndicatespace.ui.components.addphoto.AddPhotoActivity activity = this.activity;

        // With a null activity every case does nothing. An id outside 1 to 3 matches no case and
        // has no effect.
        switch(position) {
            case 3: {
                boolean activityNonNull3 = (activity) != (null);
                if (activityNonNull3) {
                    activity.uploadImage();
                }
                break;
            }
            case 1: {
                boolean activityNonNull1 = (activity) != (null);
                if (activityNonNull1) {
                    activity.requestCameraPermission();
                }
                break;
            }
            case 2: {
                boolean activityNonNull2 = (activity) != (null);
                if (activityNonNull2) {
                    activity.showPlaceholder();
                }
                break;
            }
        }
    }
}
