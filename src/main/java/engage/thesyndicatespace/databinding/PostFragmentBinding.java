/*
 * Declares the create-post screen's views and the CreatePostFragment used as its view model. The
 * views are layout containers, buttons, the description box, the crop view, and the image and
 * profile views. PostFragmentBindingImpl passes every view in through the constructor and
 * implements setViewModel; this class only stores them.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenchtose.nocropper.CropperView;

import de.hdodenhof.circleimageview.CircleImageView;

import engage.thesyndicatespace.custom.views.CustomAutoCompleteView;

public abstract class PostFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ImageView imageButton;
    @NonNull
    public final CustomAutoCompleteView descriptionEditText;
    @NonNull
    public final RelativeLayout imageCropLayout;
    @NonNull
    public final CropperView cropperView;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final ImageView postImageView;
    @NonNull
    public final CircleImageView profileImageView;
    @NonNull
    public final RelativeLayout removeImageLayout;
    @NonNull
    public final Button cancelButton;
    @Bindable
    protected engage.thesyndicatespace.ui.components.createpost.CreatePostFragment mViewModel;

    protected PostFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentLayout, Button submitButton, ImageView imageButton
        , CustomAutoCompleteView descriptionEditText, RelativeLayout imageCropLayout
        , CropperView cropperView, TextView nameTextView, ImageView postImageView
        , CircleImageView profileImageView, RelativeLayout removeImageLayout, Button cancelButton
        ) {
        // The arguments are matched only by position. submitButton and cancelButton are both
        // Button, and three parameters are RelativeLayout, so swapping two of them still compiles
        // but stores the wrong view in a field.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.imageButton = imageButton;
        this.descriptionEditText = descriptionEditText;
        this.imageCropLayout = imageCropLayout;
        this.cropperView = cropperView;
        this.nameTextView = nameTextView;
        this.postImageView = postImageView;
        this.profileImageView = profileImageView;
        this.removeImageLayout = removeImageLayout;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(@Nullable engage.thesyndicatespace.ui.components.createpost.CreatePostFragment viewModel);
}
