/*
 * Declares the views of the raise-issue form and the submit-ticket fragment variable. The views
 * are a description field, title and subcategory text, an attachment icon and image, a submit
 * button, a scroll view, a shadow and two layouts. A subclass assigns the views once in its
 * constructor and implements setActions.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class RaiseIssueBinding extends ViewDataBinding {
  
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final EditText descriptionEditText;
    @NonNull
    public final RelativeLayout imageLayout;
    @NonNull
    public final TextView subCategoryText;
    @NonNull
    public final ImageView attachmentIcon;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View shadowView;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView attachmentImage;
    /**
     * Set through setActions. RaiseIssueBindingImpl reads it when a click arrives and forwards
     * attachment and submit taps to it.
     */
    @Bindable
    protected engage.thesyndicatespace.ui.components.submitticket.SubmitTicketFragment actions;

    /**
     * The argument order must match the subclass's casts. For example, attachmentImage, the last
     * argument here, is slot 1, and attachmentIcon is slot 2.
     */
    protected RaiseIssueBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout containerLayout
        , EditText descriptionEditText
        , RelativeLayout imageLayout
        , TextView subCategoryText
        , ImageView attachmentIcon
        , ScrollView scrollView
        , View shadowView
        , Button submitButton
        , TextView titleText
        , ImageView attachmentImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.descriptionEditText = descriptionEditText;
        this.imageLayout = imageLayout;
        this.subCategoryText = subCategoryText;
        this.attachmentIcon = attachmentIcon;
        this.scrollView = scrollView;
        this.shadowView = shadowView;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.attachmentImage = attachmentImage;
    }
    /**
     * In RaiseIssueBindingImpl this also sets dirty bit 0x1, notifies observers under id 17 and
     * requests a rebind.
     */
    public abstract void setActions(@Nullable engage.thesyndicatespace.ui.components.submitticket.SubmitTicketFragment Actions);

}
