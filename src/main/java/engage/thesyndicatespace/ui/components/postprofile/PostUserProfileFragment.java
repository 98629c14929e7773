/*
 * Shows another user's public profile, fetched by the handle passed in the fragment arguments, and
 * offers mail, Twitter and LinkedIn shortcuts for that user. onBeforeCreateView creates and
 * attaches the presenter, inflateView builds the layout once and asks the presenter to load the
 * profile, and the presenter answers through showProfile. Until that answer arrives, a shimmer
 * placeholder is shown in place of the profile section. The last loaded profile is kept in a field
 * that the contact shortcuts read, so they act on whatever showProfile stored.
 */
package engage.thesyndicatespace.ui.components.postprofile;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.squareup.picasso.Picasso;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.user.Interest;
import engage.thesyndicatespace.api.user.Skill;
import engage.thesyndicatespace.api.user.UserData;
import engage.thesyndicatespace.api.user.UserProfile;
import engage.thesyndicatespace.databinding.PostUserProfileBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.adapters.InterestAdapter;
import engage.thesyndicatespace.ui.components.adapters.SkillAdapter;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.ArrayList;
import java.util.List;

public class PostUserProfileFragment extends BaseFragment implements PhotoPickerOptions, PostUserProfileContract.View {

    /**
     * Created in onBeforeCreateView and disposed in onDestroy; initViews calls loadProfile on it,
     * so it must be attached before the view is inflated.
     */
    private PostUserProfilePresenter presenter;
    private PostUserProfileBinding binding;
    private View rootView;
    private HomeActivity host;
    private ToolbarBaseBinding toolbarBinding;
    private Bundle arguments;

    /**
     * Kept in a field because the website link's click handler reads it after showProfile has
     * returned.
     */
    private String website;

    private SkillAdapter skillsAdapter;
    private InterestAdapter interestsAdapter;

    private List<Skill> skills;
    private List<Skill> skillItems;
    private List<Interest> interests;
    private List<Interest> interestItems;

    /**
     * Stays null until showProfile runs, and stays null if the response carries no profile;
     * openGmail, openTwitter and openLinkedIn dereference it.
     */
    private UserProfile profile;

    private void setSectionVisibility(int shimmerVisibility, int profileSectionVisibility) {
        binding.shimmerLayout.setVisibility(shimmerVisibility);
        binding.skillsSection.setVisibility(profileSectionVisibility);
    }

    private void initViews() {
        binding.setFragment(this);

        skillItems = new ArrayList<>();
        skills = new ArrayList<>();
        interestItems = new ArrayList<>();
        interests = new ArrayList<>();

        // The adapters start with empty lists and keep them until showProfile passes in the
        // server's lists.
        skillsAdapter = new SkillAdapter(skillItems);
        interestsAdapter = new InterestAdapter(interestItems);

        binding.interestRecycler.setHasFixedSize(true);
        // Interests are laid out as horizontal chips; nested scrolling is turned off so the list
        // moves with the surrounding page instead of scrolling on its own.
        binding.interestRecycler.setLayoutManager(ChipsLayoutManager.newBuilder(getActivity()).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        binding.interestRecycler.setNestedScrollingEnabled(false);
        binding.interestRecycler.setAdapter(interestsAdapter);

        // Placeholder on, content off, until showProfile decides which to show.
        setSectionVisibility(View.VISIBLE, View.GONE);

        arguments = getArguments();

        // Without arguments no request is made and the placeholder stays on screen.
        if (arguments != null) {
            presenter.loadProfile(arguments.getString("post_user_name"));
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is never reset, so later calls return the same view and the profile is
        // requested only once per fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_user_profile, container, false);
            rootView = binding.getRoot();
            initViews();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        presenter = new PostUserProfilePresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    public void showProfile(UserData response) {
        // The profile sits inside the response wrapper; a wrapper without one hides both the
        // placeholder and the content, leaving the area blank.
        profile = response.getUserData();

        if (profile != null) {
            setSectionVisibility(View.GONE, View.VISIBLE);

            binding.firstNameText.setText(profile.getFirstName());
            binding.designationText.setText(profile.getDesignation());
            binding.aboutText.setText(profile.getAbout());
            binding.companyText.setText(profile.getCompanyName());
            // A profile without a website shows an empty link.
            website = profile.getWebsite() != null ? profile.getWebsite() : "";
            SpannableString linkText = new SpannableString(website);
            // The whole website text, from index 0 to its length, becomes one tappable span; with
            // an empty website the span covers nothing.
            linkText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Addresses without a scheme are opened as http
                    if (URLUtil.isNetworkUrl(website)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + website)));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Forces an underline so the text reads as a link whatever the default paint
                    // does.
                    ds.setUnderlineText(true);
                }

            }, 0, website.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.websiteText.setText(linkText);
            // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent
            // highlight keeps the tapped text from flashing a background color.
            binding.websiteText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.websiteText.setHighlightColor(Color.TRANSPARENT);
            Picasso.get().load(profile.getProfilePic()).into(binding.profileImage);
            List<Skill> skillsList = profile.getSkills();
            List<Interest> interestsList = profile.getInterests();

            // A missing list leaves the adapter with what it already had, which on the first load
            // is the empty list from initViews.
            if (skillsList != null) {
                skills = skillsList;
                skillsAdapter.setSkills(skills);
            }

            if (interestsList != null) {
                interests = interestsList;
                interestsAdapter.setInterests(interests);
            }
        } else {
            setSectionVisibility(View.GONE, View.GONE);
        }
    }

    @Override
    protected void onResumeView() {
        // The toolbar is rebuilt and handed to the host on each resume; the host must be a
        // HomeActivity or the cast fails.
        host = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.tool_bar, null, false);
        host.setSupportActionBar(toolbarBinding.toolbar);
        host.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarTitleTextView.setText("Profile");
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.onBackPressed();
            }
        });
        // The notification, wallet and support icons are hidden on this screen.
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
        toolbarBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.concrete_solid));
    }

    /**
     * Opens a send chooser limited to the Gmail package, with the profile's email as the only
     * recipient; if Gmail is missing, a toast is shown instead.
     */
    public void openGmail() {
        if (AppUtils.isPackageInstalled(getActivity(), "com.google.android.gm")) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {profile.getEmail()});
            emailIntent.setType("text/html");
            emailIntent.setPackage("com.google.android.gm");
            startActivity(Intent.createChooser(emailIntent, "Send mail"));
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.error_gmail_install));
        }
    }

    /**
     * Builds the Twitter web address by appending the stored Twitter value to the base path. Any
     * exception from the package lookup or the launch becomes a toast, and the empty-string
     * concatenation turns a null message into the text null.
     */
    public void openTwitter() {
        if (AppUtils.isPackageInstalled(getActivity(), "com.twitter.android")) {
            try {
                getActivity().getPackageManager().getPackageInfo("com.twitter.android", 0);
                String username = profile.getTwitterUrl();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + username)));
            } catch (Exception e) {
                AppUtils.showToast(getActivity(), "" + e.getMessage());
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.error_twitter_install));
        }
    }

    /**
     * Unlike openTwitter, this uses the stored LinkedIn value as a complete address; a parse or
     * launch failure ends in a toast with the exception message.
     */
    public void openLinkedIn() {
        if (AppUtils.isPackageInstalled(getActivity(), "com.linkedin.android")) {
            try {
                getActivity().getPackageManager().getPackageInfo("com.linkedin.android", 0);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(profile.getLinkedinUrl())));
            } catch (Exception e) {
                AppUtils.showToast(getActivity(), "" + e.getMessage());
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.error_linkedin_install));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions the presenter registered through addDisposable.
        presenter.dispose();
    }

    @Override
    public void onPause() {
        // The shimmer animates only between onResume and onPause.
        binding.shimmerLayout.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.shimmerLayout.startShimmerAnimation();
    }
}
