/*
 * Shows one post with its comments and lets the user comment, reply, delete comments, like the
 * post and open profiles from @-mentions. setupViews reads the topic id from the arguments and
 * asks the presenter for the topic, its comments and the like status. The results come back
 * through the view callbacks, which fill the data-bound layout. Comments and their nested replies
 * are flattened into commentItems, which click positions index; after a successful post or delete,
 * that list is cleared and reloaded. Comment and like counts are adjusted locally from each
 * response instead of being fetched again.
 */
package engage.thesyndicatespace.ui.components.postcomments;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.tylersuehr.socialtextview.SocialTextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.comments.Comment;
import engage.thesyndicatespace.comments.CommentList;
import engage.thesyndicatespace.comments.NestedComment;
import engage.thesyndicatespace.flagresponse.FlagResponse;
import engage.thesyndicatespace.messagestatus.MessageStatus;
import engage.thesyndicatespace.api.reply.Reply;
import engage.thesyndicatespace.model.status.StatusResponse;
import engage.thesyndicatespace.api.topic.CommentModel;
import engage.thesyndicatespace.api.topic.Topic;
import engage.thesyndicatespace.api.topic.TopicList;
import engage.thesyndicatespace.databinding.PostDetailBindingBase;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.dto.comments.CommentItem;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.listener.QueryListener;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.adapters.CommentsAdapter;
import engage.thesyndicatespace.ui.components.postprofile.PostUserProfileFragment;
import engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class PostCommentsFragment extends BaseFragment implements QueryListener,
        ItemClickListener, PhotoPickerOptions, PostCommentsContract.PostCommentsView{
    private View rootView;
    private static final String TAG = "b";

    private PostDetailBindingBase binding;
    private PostCommentsPresenter presenter;
    private HomeActivity homeActivity;
    private ToolbarBaseBinding toolbarBinding;
    /**
     * topicId starts as the argument value and is replaced by the post's own topic id in
     * showTopic; every later request uses it.
     */
    private String topicId, userId;
    /**
     * Null until showTopic succeeds; showReply and showLikeStatus change its counters in place.
     */
    private Topic post;
    private List<Topic> postList;
    /**
     * Set by tapping reply on a comment. Example: a reply tap sets replyTarget to that comment's
     * id; the next submit posts under it and turns the mode off, so the submit after that is
     * top-level again.
     */
    private boolean replyMode = false;
    private String replyTarget;
    private Bundle arguments;
    private CommentModel postUser;
    /**
     * List handed to the comments adapter when it is built; the rows shown later come from
     * commentItems.
     */
    List<CommentItem> comments;
    /**
     * Flattened comment and reply rows from showComments; onItemClick reads rows from it by
     * position, and it is cleared before each reload.
     */
    List<CommentItem> commentItems;
    private CommentsAdapter commentAdapter;
    /**
     * Raw comments from the last comments response.
     */
    private List<Comment> commentData;

    /**
     * Shows either the shimmer placeholder or the comments section; showComments swaps them once
     * comments arrive.
     */
    private void setVisibilities(int shimmerView, int contentView) {
        binding.postCommentsShimmerView.setVisibility(shimmerView);
        binding.commentsSection.setVisibility(contentView);
    }

    /**
     * Data-binding adapter for android:src with a String URL, loading the image with Glide; data
     * binding requires such adapters to be static.
     */
    @BindingAdapter("android:src")
    public static void loadImage(ImageView imageView, String url){
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    private void setupViews() {
        binding.setPresenter(this);
        commentData = new ArrayList<>();
        comments = new ArrayList<>();
        commentItems = new ArrayList<>();
        commentAdapter = new CommentsAdapter(getActivity(), comments, this, this);
        binding.commentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.commentsRecyclerView.setHasFixedSize(true);
        binding.commentsRecyclerView.setAdapter(commentAdapter);
        // The content is INVISIBLE rather than GONE while loading, so it keeps its layout space
        // until showComments reveals it.
        setVisibilities(View.VISIBLE, View.INVISIBLE);
        arguments = getArguments();
        // Without arguments no request is made, and the post and the comment input are hidden.
        if(arguments != null) {
            topicId = arguments.getString("topic_id");
            Glide.with(getActivity())
                    .load(PreferenceStore.getLoginPreferences().getString("userPhotoUrl"))
                    .into(binding.userProfilePic);
            userId = PreferenceStore.getLoginPreferences().getString("userId");
            // The three requests are independent and their responses can arrive in any order, so
            // each callback must cope with the others not having run.
            presenter.loadTopic(topicId);
            presenter.loadComments(topicId);
            presenter.loadLikeStatus(userId, topicId);
        } else {
            binding.scrollView.setVisibility(View.GONE);
            binding.addYourPostLayout.setVisibility(View.GONE);
        }
        PreferenceStore.getLoginPreferences().putBoolean("refresh_stream", true);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_comments, container, false);
            rootView = binding.getRoot();
            setupViews();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // The presenter must exist before inflateView runs, because setupViews calls it straight
        // away.
        presenter = new PostCommentsPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    protected void onResumeView() {
        // Builds a fresh toolbar on each resume and installs it on HomeActivity with the app name,
        // a back arrow and no notification, wallet or support icons.
        homeActivity = (HomeActivity)getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.tool_bar, null, false);
        homeActivity.setSupportActionBar(toolbarBinding.toolbar);
        homeActivity.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarTitleTextView.setText(getString(R.string.app_name));
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before going back so it does not stay open over the
                // previous screen.
                homeActivity.hideKeyboard(getActivity());
                homeActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.reply_text_view:
                replyMode = true;
                binding.commentEditText.requestFocus();
                homeActivity.showKeyboard(getActivity());
                // The position indexes commentItems, which includes reply rows, so the id is read
                // from the flattened row that was tapped.
                replyTarget = commentItems.get(position).getCommentId();
                break;

            case R.id.delete_comment:
                presenter.deleteComment(commentItems.get(position).getCommentId());
                break;
        }

    }

    public void submitComment() {
        // The text is Java-escaped before sending, so a newline travels as backslash and n;
        // showTopic unescapes the post description the same way.
        String comment = StringEscapeUtils.escapeJava(binding.commentEditText.getText().toString());
        if (!TextUtils.isEmpty(comment)) {
            // A top-level comment is posted with parent id "0"
            if (replyMode)
                replyMode = false;
             else replyTarget = String.valueOf(0);

            // replyTarget is the parent comment id: the tapped comment in reply mode, otherwise
            // "0".
            presenter.postComment(topicId, userId,  comment,
                    PreferenceStore.getLoginPreferences().getString("userFirstName"), replyTarget);
        } else {
            homeActivity.hideKeyboard(getActivity());
            showSnackbar("Comment can not be empty");
        }
    }

    public void toggleLike() {
        // The server's answer comes back to showLikeStatus, which sets the heart icon and adjusts
        // the count.
        presenter.toggleLike(topicId, userId, PreferenceStore.getLoginPreferences().getString("userFirstName"));
    }

    @Override
    public void showReply(Reply reply) {
        // Only the message "success" counts as posted; any other message is just shown to the
        // user.
        if(reply.getMessage().equals("success")){
            homeActivity.hideKeyboard(getActivity());
            binding.commentEditText.setText("");
            showSnackbar(reply.getMessage());
            // The new comment is added to the post's count, so each further comment raises it again.
            int comments = post.getComments();
            post.setComments(comments + 1);
            binding.commentsCountText.setText(String.format("%1$s Comments", String.valueOf(comments + 1)));
            // Cleared before reloading because showComments appends to this list rather than
            // replacing it; the adapter shows the same list.
            commentItems.clear();
            commentAdapter.notifyDataSetChanged();
            presenter.loadComments(topicId);
        } else showSnackbar(reply.getMessage());
    }

    @Override
    public void showTopic(TopicList topicList) {
        if(topicList.getMessage().equals("success")){
            postList = topicList.getTopics();
            // Only the first topic in the response is shown.
            post = postList.get(0);
            postUser = post.getUserInfo();
            binding.setStats(post);
            binding.setAuthor(postUser);
            Glide.with(getActivity()).load(postUser.getPic()).into(binding.postProfilePic);
            String image = post.getImage();
            if(!TextUtils.isEmpty(image)){
                binding.postImage.setVisibility(View.VISIBLE);
                Picasso.get().load(image).into(binding.postImage);
            } else {
                binding.postImage.setVisibility(View.GONE);
            }
            // Reformats the server's full timestamp into a short month-and-day label.
            String formattedDate = DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", post.getCreatedAt(), "MMM dd");
            binding.postedDateText.setText(formattedDate);
            binding.postDescription.setLinkText(StringEscapeUtils.unescapeJava(post.getDescription()));
            binding.postDescription.setOnLinkClickListener(new SocialTextView.OnLinkClickListener() {
                @Override
                public void onLinkClicked(int matchedColor, String clickedText) {
                    // A tapped mention is passed on without its @ sign, so "@ann" opens the
                    // profile for "ann".
                    onQuery(AppUtils.stripAtSign(clickedText));
                }
            });
            // Later requests use the topic id the server returned.
            topicId = post.getTopicId();
            int comments = post.getComments();
            binding.commentsCountText.setText(String.format("%1$s Comments", String.valueOf(comments)));

        } else {
            binding.scrollView.setVisibility(View.GONE);
            binding.addYourPostLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFlagStatus(FlagResponse flagResponse) {
        // getMessage() is a boolean here: false shows the outline heart and true shows the filled
        // one.
        if(!flagResponse.getMessage()){
            binding.likeButton.setImageResource(R.drawable.ic_favorite_border_black_24px);
        } else binding.likeButton.setImageResource(R.drawable.ic_favorite_black_24px);
    }

    @Override
    public void showComments(CommentList commentList) {
        commentData = commentList.getComments();
        setVisibilities(View.INVISIBLE, View.VISIBLE);
        // On any message other than "success", the "no comments" text appears only when no rows
        // were loaded before, so existing rows stay on screen.
        if(commentList.getMessage().equals("success")){
            binding.commentsRecyclerView.setVisibility(View.VISIBLE);
            binding.noCommentsTextView.setVisibility(View.GONE);
            // Comments and their replies go into one flat list; replies are marked with type 1
            for(int i = 0; i < commentData.size(); i++){
                Comment comment = commentData.get(i);
                commentItems.add(new CommentItem(comment.getTopicId(), comment.getCommentId(), comment.getComment(),
                        comment.getUserInfo().getId(), comment.getUserInfo().getName(), comment.getUserInfo().getPic(),
                        "","","","","",0));

                List<NestedComment> nestedComments = comment.getNestedComments();
                // A comment whose reply list is null or empty adds only its own row.
                if(nestedComments != null && nestedComments.size() != 0){
                    for(int j = 0; j < nestedComments.size(); j++){
                        NestedComment nestedComment = nestedComments.get(j);
                        commentItems.add(new CommentItem("","","","","","",
                                nestedComment.getCommentId(),nestedComment.getComment(),
                                nestedComment.getUserInfo().getId(),nestedComment.getUserInfo().getName(),
                                nestedComment.getUserInfo().getPic(), 1));
                    }
                }
            }
            // Hands the full flattened list to the adapter once all rows are built.
            commentAdapter.updateComments(commentItems);
        } else {
            if(commentItems.size() == 0){
                binding.commentsRecyclerView.setVisibility(View.GONE);
                binding.noCommentsTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showCommentDeleted(MessageStatus messageStatus) {
        showSnackbar(messageStatus.getMessage());
        // A successful delete reloads the topic as well, so its comment count comes from the
        // server again.
        if(messageStatus.getMessage().equals("comment deleted")){
            commentItems.clear();
            commentAdapter.notifyDataSetChanged();
            presenter.loadTopic(topicId);
            presenter.loadComments(topicId);
        }
    }

    @Override
    public void showLikeStatus(StatusResponse statusResponse) {
        // The server's response text is compared with the like_deleted string resource to tell a
        // removed like from an added one.
        if(statusResponse.getResponse().equals(getString(R.string.like_deleted))){
            binding.likeButton.setImageResource(R.drawable.ic_favorite_border_black_24px);
        } else binding.likeButton.setImageResource(R.drawable.ic_favorite_black_24px);

        // The local like count is adjusted rather than reloaded, and never drops below zero on
        // removal. Before the post has loaded there is no count to adjust; it comes with the post.
        if(post == null) return;
        Integer likes = post.getLikes();
        if(statusResponse.getResponse().equals(getString(R.string.like_deleted))) {
            // Example: removing a like from 5 gives 4, and removing one from 0 leaves 0; adding a
            // like to 5 gives 6.
            if(likes == 0){
                post.setLikes(0);
            } else post.setLikes(likes - 1);
        }else  post.setLikes(likes + 1);
        // Rebinding the post makes the layout show the new count.
        binding.setStats(post);
    }

    @Override
    public void onQuery(String query) {
        BaseFragment fragment;
        Bundle bundle;
        // A mention of your own user name opens your own profile with no arguments; any other name
        // opens that user's post profile with post_user_name set.
        if (PreferenceStore.getLoginPreferences().getString("userName").equals(query)) {
            fragment = new ProfileFragment();
            bundle = null;
        } else {
            fragment = new PostUserProfileFragment();
            bundle = new Bundle();
            bundle.putString("post_user_name", query);
        }
        showFragment(fragment, true, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is disposed together with the fragment, not with its view.
        presenter.dispose();
    }

    @Override
    public void onPause() {
        // Stops the shimmer while the fragment is paused; onResume restarts it.
        binding.postCommentsShimmerView.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.postCommentsShimmerView.startShimmerAnimation();
    }
}
