/*
 * Shows the board: a paged, pull-to-refresh feed of posts with like, delete, edit, report, comment
 * and share actions, plus a user search drawn above the feed. Every server request goes through
 * BoardPresenter, and its replies come back through the BoardContract.View methods here. The
 * topics list is the feed state that those callbacks change and that click positions index into,
 * while page and hasMore drive paging. Like and delete save the clicked position in a field before
 * their request, because the reply callback reads that field later to find the post.
 */
package engage.thesyndicatespace.ui.components.board;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.topic.Topic;
import engage.thesyndicatespace.api.topic.TopicList;
import engage.thesyndicatespace.api.usersearch.UserItem;
import engage.thesyndicatespace.api.usersearch.UserSearch;
import engage.thesyndicatespace.databinding.BoardBinding;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.listener.QueryListener;
import engage.thesyndicatespace.messageack.MessageAck;
import engage.thesyndicatespace.messagedetail.MessageDetail;
import engage.thesyndicatespace.model.status.StatusResponse;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.adapters.BoardAdapter;
import engage.thesyndicatespace.ui.components.adapters.UsersSearchAdapter;
import engage.thesyndicatespace.ui.components.createpost.CreatePostFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.postcomments.PostCommentsFragment;
import engage.thesyndicatespace.ui.components.postprofile.PostUserProfileFragment;
import engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BoardFragment extends BaseFragment
    implements QueryListener, ItemClickListener, PhotoPickerOptions, BoardContract.View {

  private static final String TAG = "b";
  /**
   * Kept after the first inflate, so inflateView returns the same view and initViews, with its
   * first page load, runs only once.
   */
  private View rootView;

  private BoardPresenter presenter;

  private BoardAdapter postAdapter;
  /**
   * Feed state: each page from showTopics is appended here, and post clicks, likes, deletes and
   * shares index into it.
   */
  private List<Topic> topics;
  private List<Topic> postList;
  private UsersSearchAdapter userAdapter;
  private List<UserItem> suggestedUsers;
  /**
   * Latest user search reply; clicks on user rows index into it, and showUsers may set it to null
   * when a reply carries no list.
   */
  private List<UserItem> searchResults;
  /**
   * Gates paging: the scroll listener clears it when it asks for a page, and showTopics sets it
   * again on a success reply or leaves it false on an error reply.
   */
  private boolean hasMore = true;
  private String userId;
  private LinearLayoutManager layoutManager;
  /**
   * Zero-based page number sent to loadPosts; refresh and onResume reset it to 0, and each new
   * page adds 1.
   */
  private int page = 0;
  /**
   * deletePosition and likePosition hold the row whose delete or like request is pending, and
   * showDelete and showLike read them back when the reply arrives.
   */
  private int deletePosition;
  private int likePosition;
  private BoardBinding binding;
  /**
   * Image URL of the post being shared, set by each of the three share methods.
   */
  private String imageUrl;
  /**
   * Registered with shareDialog in initViews, together with shareCallback.
   */
  private CallbackManager callbackManager;
  private ShareDialog shareDialog;
  private boolean appInstalled;
  /**
   * The live search subscription; bindSearch disposes any earlier one before it creates a new one.
   */
  private DisposableObserver<TextViewAfterTextChangeEvent> searchSubscriber;
  /** Held here, as Picasso holds a target only weakly, until the image to share is in. */
  private Target shareTarget;

  /**
   * Builds and sets up the layout only on the first call; later calls return the cached root, so
   * the feed is not loaded again when the view is recreated.
   */
  @Override protected View inflateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (rootView == null) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_board, container, false);
      rootView = binding.getRoot();
      initViews();
    }
    return rootView;
  }

  /**
   * Creates the presenter and attaches this fragment as its view; every load and action below goes
   * through it, and onDestroy disposes it.
   */
  @Override protected void onBeforeCreateView() {
    presenter = new BoardPresenter();
    presenter.attachView(this);
    setPresenter(presenter);
  }

  /**
   * Sets up the lists, adapters, listeners and sharing, then loads the first page of posts.
   */
  private void initViews() {
    // The Facebook SDK is initialised before the ShareDialog further down is created.
    FacebookSdk.sdkInitialize(getActivity());
    binding.setModel(this);
    layoutManager = new LinearLayoutManager(getActivity());
    binding.streamRecyclerView.setLayoutManager(layoutManager);
    binding.usersSearchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.streamRecyclerView.setHasFixedSize(true);
    binding.usersSearchRecyclerView.setHasFixedSize(true);
    // Keeps up to 100 off-screen post views instead of rebinding them while scrolling.
    binding.streamRecyclerView.setItemViewCacheSize(100);
    postList = new ArrayList<>();
    topics = new ArrayList<>();
    suggestedUsers = new ArrayList<>();
    searchResults = new ArrayList<>();
    postAdapter = new BoardAdapter(getActivity(), postList, this, this);
    userAdapter = new UsersSearchAdapter(getActivity(), suggestedUsers, this);
    binding.streamRecyclerView.setAdapter(postAdapter);
    binding.usersSearchRecyclerView.setAdapter(userAdapter);
    // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the screen opens, even though the
    // search field is on it.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // The user id from the login preferences is sent with every page request below.
    userId = PreferenceStore.getLoginPreferences().getString("userId");
    // Shows the shimmer placeholder in place of the feed until showTopics hides it again.
    setLoadingState(View.VISIBLE, View.GONE);
    presenter.loadPosts(userId, page);
    binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // Pull to refresh starts over: paging is re-enabled, the feed is emptied and page 0 is
        // asked for again.
        hasMore = true;
        topics.clear();
        postAdapter.notifyDataSetChanged();
        page = 0;
        setLoadingState(View.VISIBLE, View.GONE);
        presenter.loadPosts(userId, page);
      }
    });
    binding.streamRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Example: with 5 rows on screen, the first at position 15 and 20 loaded, 5 + 15 >= 20
        // asks for the next page; with the first at position 10 it does not.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
        // Loads the next page once the end of the list is reached
        if (hasMore && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
          // No further page is asked for until showTopics has the reply to this one.
          hasMore = false;
          page += 1;
          setLoadingState(View.VISIBLE, View.GONE);
          presenter.loadPosts(userId, page);
        }
      }
    });

    callbackManager = CallbackManager.Factory.create();
    shareDialog = new ShareDialog(getActivity());
    shareDialog.registerCallback(callbackManager, shareCallback);

    // Starts the debounced user search on the search field.
    bindSearch(binding.searchUserEditText);
  }

  /**
   * Handles the result of the Facebook share dialog; success, cancel and errors are only logged.
   */
  private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
    @Override public void onSuccess(Sharer.Result result) {
      Log.v(TAG, "Successfully posted");
    }

    @Override public void onCancel() {
      Log.v(TAG, "Sharing cancelled");
    }

    @Override public void onError(FacebookException error) {
      Log.v(TAG, error.getMessage());
    }
  };

  /**
   * Dispatches on the id of the pressed view; for post views the position indexes topics, and for
   * a user row it indexes searchResults.
   */
  @Override public void onItemClick(View v, int position) {
    Bundle extras = new Bundle();
    switch (v.getId()) {
      case R.id.like_constraint_layout:
        // Saved because showLike, called when the reply arrives, reads this field to know which
        // post to update.
        likePosition = position;
        presenter.likePost(topics.get(likePosition).getTopicId(), userId,
            PreferenceStore.getLoginPreferences().getString("userFirstName"));
        break;
      case R.id.share_constraint_layout:
        // The bottom sheet offers three share targets, and each handler captures the position of
        // this click.
        View sheetView = getLayoutInflater().inflate(R.layout.fragment_share_bottom_sheet_dialog, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();

        sheetView.findViewById(R.id.fb_share_image_view).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            shareToFacebook(position);
          }
        });

        sheetView.findViewById(R.id.twitter_share_image_view).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            shareToTwitter(position);
          }
        });

        sheetView.findViewById(R.id.linked_in_share_image_view).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            shareToLinkedIn(position);
          }
        });

        break;
      case R.id.comment_constraint_layout:
        // The comments screen is told which post to show by its topic id.
        extras.putString("topic_id", topics.get(position).getTopicId());
        showFragment(new PostCommentsFragment(), true, extras);
        break;
      case R.id.delete_post:
        // Read back by showDelete, which removes this row only if the server confirms the delete.
        deletePosition = position;
        presenter.deletePost(topics.get(deletePosition).getTopicId());
        break;
      case R.id.edit_post:
        // CreatePostFragment gets the post's id, image, description and tags here, while
        // openCreatePost opens it with no extras.
        extras.putString("topic_id", topics.get(position).getTopicId());
        extras.putString("topic_image", topics.get(position).getImage());
        extras.putString("topic_description", topics.get(position).getDescription());
        extras.putString("topic_tags", topics.get(position).getTags());
        showFragment(new CreatePostFragment(), true, extras);
        break;
      case R.id.its_spam:
        // The second argument is sent to the server as the description of the report.
        reportPost(topics.get(position).getTopicId(), "Spam");
        break;
      case R.id.its_inappropriate:
        reportPost(topics.get(position).getTopicId(), "In appropriate");
        break;
      case R.id.users_search_layout:
        ((HomeActivity) getActivity()).hideKeyboard(getActivity());
        // A result whose email matches the stored userEmailId opens the user's own profile; any
        // other opens PostUserProfileFragment keyed by user name.
        if (searchResults.get(position)
            .getEmailId()
            .equals(PreferenceStore.getLoginPreferences().getString("userEmailId"))) {
          showFragment(new ProfileFragment(), true, null);
        } else {
          extras.putString("post_user_name", searchResults.get(position).getUserName());
          showFragment(new PostUserProfileFragment(), true, extras);
        }
        break;
      case R.id.post_posted_user_name:
      case R.id.post_profile_pic:
        // Same own-or-other rule as the search rows, applied to the author of the post.
        if (topics.get(position)
            .getUserInfo()
            .getEmailId()
            .equals(PreferenceStore.getLoginPreferences().getString("userEmailId"))) {
          showFragment(new ProfileFragment(), true, null);
        } else {
          extras.putString("post_user_name", topics.get(position).getUserInfo().getUserName());
          showFragment(new PostUserProfileFragment(), true, extras);
        }
        break;
    }
  }

  @Override public void showUsers(UserSearch userSearch) {
    // A null user list hides the results panel instead of updating the adapter.
    searchResults = userSearch.getUserSearch();
    if (searchResults != null) {
      userAdapter.setUsers(searchResults);
    } else {
      binding.usersSearchRecyclerView.setVisibility(View.GONE);
    }
  }

  @Override public void showTopics(TopicList topicList) {
    // Every reply, success or not, ends the loading state and stops any pull-to-refresh spinner.
    setLoadingState(View.GONE, View.VISIBLE);
    if (binding.swipeContainer.isRefreshing()) {
      binding.swipeContainer.setRefreshing(false);
    }
    // Only the exact message "success" appends the page and re-enables paging; "error" turns
    // paging off until the next pull to refresh, and any other message leaves hasMore as the
    // scroll listener set it.
    if (topicList.getMessage().equals("success")) {
      topics.addAll(topicList.getTopics());
      hasMore = true;
      postAdapter.setPosts(topics);
    } else if (topicList.getMessage().equals("error")) {
      hasMore = false;
    }
    // The empty-feed text shows only when no posts have been loaded so far.
    binding.noFeedText.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override public void showMessage(MessageAck ack) {
    // Used for report replies; the server's message is shown as it is.
    showSnackbar(ack.getMessage());
  }

  @Override public void showDelete(MessageDetail message) {
    // The row is removed only when the reply text matches exactly; the message is shown as a
    // snackbar either way.
    if (message.getMessage().equals("post deleted")) {
      topics.remove(deletePosition);
      postAdapter.notifyDataSetChanged();
    }
    showSnackbar(message.getMessage());
  }

  @Override public void showLike(StatusResponse likeStatus) {
    // The post counts as liked unless the reply equals the like_deleted string.
    topics.get(likePosition).setIsLike(!likeStatus.getResponse().equals(getString(R.string.like_deleted)));
    Integer likeCount = topics.get(likePosition).getLikes();

    // Example: 3 likes become 2 when the like is removed and 4 when it is added; a removal at 0
    // leaves 0.
    if (likeStatus.getResponse().equals(getString(R.string.like_deleted))) {
      if (likeCount == 0) {
        topics.get(likePosition).setLikes((0));
      } else {
        topics.get(likePosition).setLikes(likeCount - 1);
      }
    } else {
      topics.get(likePosition).setLikes(likeCount + 1);
    }
    postAdapter.setPosts(topics);
  }

  /**
   * Compares the query with the stored userName: a match opens the user's own profile, and any
   * other name opens PostUserProfileFragment for that name.
   */
  @Override public void onQuery(String queryString) {
    Bundle extras;
    if (PreferenceStore.getLoginPreferences().getString("userName").equals(queryString)) {
      showFragment(new ProfileFragment(), true, null);
    } else {
      extras = new Bundle();
      extras.putString("post_user_name", queryString);
      showFragment(new PostUserProfileFragment(), true, extras);
    }
  }

  @Override protected void onResumeView() {

  }

  public void openCreatePost() {
    showFragment(new CreatePostFragment(), true, null);
  }

  public void scrollToTop() {
    // Smooth-scrolls the feed back to its first post; onResume also calls it before a reload.
    layoutManager.smoothScrollToPosition(binding.streamRecyclerView, null, 0);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Releases the presenter together with the fragment; each of its requests was registered
    // through addDisposable.
    presenter.dispose();
  }

  @Override public void onPause() {
    // Stops the shimmer animation while the screen is not shown.
    binding.streamShimmerView.stopShimmerAnimation();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    // When the refresh_stream flag is set, it is cleared first so the reload runs only once, and
    // then the feed restarts at the top from page 0.
    if (PreferenceStore.getLoginPreferences().getBoolean("refresh_stream", false)) {
      PreferenceStore.getLoginPreferences().putBoolean("refresh_stream", false);
      topics.clear();
      postAdapter.notifyDataSetChanged();
      scrollToTop();
      page = 0;
      setLoadingState(View.VISIBLE, View.GONE);
      presenter.loadPosts(userId, page);
    }
  }

  private void bindSearch(final EditText editText) {
    if (searchSubscriber != null) {
      searchSubscriber.dispose();
    }
    searchSubscriber = new DisposableObserver<TextViewAfterTextChangeEvent>() {
      @Override public void onNext(TextViewAfterTextChangeEvent value) {
        // Three or more characters start a search: "ab" hides the results list, while "abc" clears
        // the old results and asks the server for matches.
        if (editText.getText().length() > 2) {
          if (searchResults != null) {
            searchResults.clear();
            userAdapter.notifyDataSetChanged();
          }
          binding.usersSearchRecyclerView.setVisibility(View.VISIBLE);
          // bringToFront keeps the results list drawn above the feed.
          binding.usersSearchRecyclerView.bringToFront();
          presenter.loadSearchUsers(editText.getText().toString());
        } else {
          binding.usersSearchRecyclerView.setVisibility(View.GONE);
        }
      }

      @Override public void onError(Throwable e) {
      }

      @Override public void onComplete() {
      }
    };

    // A search goes out only after 300 ms without a text change; debounce emits on a background
    // scheduler, so observeOn brings events back to the main thread before views are touched.
    RxTextView.afterTextChangeEvents(editText)
        .debounce(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(searchSubscriber);
  }

  private void shareToFacebook(int position) {
    // The share goes only to the Facebook app, so a toast replaces it when that package is
    // missing; a post without an image is shared as text, otherwise its image is downloaded first.
    appInstalled = AppUtils.isPackageInstalled(getActivity(), "com.facebook.katana");
    if (!appInstalled) {
      AppUtils.showToast(getActivity(), getString(R.string.error_fb_install));
    } else {
      imageUrl = topics.get(position).getImage();
      if (TextUtils.isEmpty(imageUrl)) {
        shareText(topics.get(position).getDescription(), "com.facebook.katana");
      } else {
        shareImage(getActivity(), imageUrl, topics.get(position).getDescription(), "com.facebook.katana");
      }
    }
  }

  private void shareToTwitter(int position) {
    // Same flow as shareToFacebook, aimed at the Twitter app package.
    appInstalled = AppUtils.isPackageInstalled(getActivity(), "com.twitter.android");
    if (!appInstalled) {
      AppUtils.showToast(getActivity(), getString(R.string.error_twitter_install));
    } else {
      imageUrl = topics.get(position).getImage();
      if (TextUtils.isEmpty(imageUrl)) {
        shareText(topics.get(position).getDescription(), "com.twitter.android");
      } else {
        shareImage(getActivity(), imageUrl, topics.get(position).getDescription(), "com.twitter.android");
      }
    }
  }

  private void shareToLinkedIn(int position) {
    appInstalled = AppUtils.isPackageInstalled(getActivity(), "com.linkedin.android");
    if (!appInstalled) {
      AppUtils.showToast(getActivity(), getString(R.string.error_linkedin_install));
    } else {
      imageUrl = topics.get(position).getImage();
      String message = topics.get(position).getDescription();
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_TEXT, message);
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      shareIntent.setPackage("com.linkedin.android");
      if (TextUtils.isEmpty(imageUrl)) {
        shareIntent.setType("text/plain");
      } else {
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        shareIntent.setType("image/*");
      }
      startActivity(shareIntent);
    }
  }

  private void shareText(final String caption, String packageName) {
    // Sends a plain-text share straight to the given app package.
    Intent sharingIntent = new Intent();
    sharingIntent.setAction(Intent.ACTION_SEND);
    sharingIntent.putExtra(Intent.EXTRA_TEXT, caption);
    sharingIntent.setType("text/plain");
    sharingIntent.putExtra(Intent.EXTRA_TEXT, caption);
    sharingIntent.setPackage(packageName);
    startActivity(sharingIntent);
  }

  private void shareImage(final Context context, String imageUrl, final String caption,
      final String packageName) {
    // Once Picasso has downloaded the image, the bitmap is saved through AppUtils and the value it
    // returns is sent as EXTRA_STREAM with the caption; a failed load shares nothing.
    shareTarget = new Target() {
      @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, caption);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, AppUtils.saveBitmapForSharing(bitmap, context));
        sharingIntent.setPackage(packageName);
        context.startActivity(sharingIntent);
      }

      @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {
      }

      @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
      }
    };
    Picasso.get().load(imageUrl).into(shareTarget);
  }

  private void reportPost(String topicId, String description) {
    // Adds the stored work location and user id to the report request; the reply reaches
    // showMessage.
    presenter.reportPost(topicId, PreferenceStore.getLoginPreferences().getString("workLocationId"),
        PreferenceStore.getLoginPreferences().getString("userId"), description);
  }

  /**
   * Callers pass opposite values: VISIBLE, GONE while loading and GONE, VISIBLE once posts arrive.
   * The shimmer animation runs only while the shimmer is visible.
   */
  private void setLoadingState(int shimmerVisibility, int postVisibility) {
    if (shimmerVisibility == View.VISIBLE) {
      binding.streamShimmerView.startShimmerAnimation();
    } else {
      binding.streamShimmerView.stopShimmerAnimation();
    }
    binding.streamShimmerView.setVisibility(shimmerVisibility);
    binding.swipeContainer.setVisibility(postVisibility);
  }
}
