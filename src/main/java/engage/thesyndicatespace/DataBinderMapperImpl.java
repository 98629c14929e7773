/*
 * Maps Android layout resource ids to data-binding objects for 75 layouts, and converts between
 * layout tags, layout ids and binding-variable names. A layout id is first turned into a dense
 * index from 1 to 75 through layoutIndexes. getDataBinder then reads the root view's tag and picks
 * one of two factory methods by which block of 50 the index falls in. That method checks the tag
 * against the expected string before it builds the binding class for that layout. getLayoutId goes
 * the other way, from tag string to layout id, through LayoutIdLookup, and convertBrIdToString
 * reads names from BrIdLookup; all three tables are static, filled once and shared by every
 * instance.
 */
package engage.thesyndicatespace;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Every lookup here is table-driven, so a layout is only fully handled when three places agree:
 * its entry in layoutIndexes, a case with the same index and tag string in the matching factory
 * method, and its tag in LayoutIdLookup. If the layoutIndexes entry is left out, getDataBinder
 * returns null for that layout even when the other two are present.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id, with the value being the layout's dense index. SparseIntArray.get
   * returns 0 for a missing key, which is why indexes start at 1 and getDataBinder treats 0 as
   * "not a layout this mapper handles". The 75 passed in is only an initial size hint and matches
   * the number of entries added below.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(75);
  static {
    // Indexes run consecutively from 1, and each one must equal the case label that builds that
    // same layout's binding. If a layout were given another layout's number, its id would reach a
    // case that expects a different tag string, and that case would throw IllegalArgumentException
    // instead of building anything.
    layoutIndexes.put(engage.thesyndicatespace.R.layout.activity_about_us, 1);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.activity_add_photo, 2);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.activity_home, 3);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.activity_login, 4);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.activity_splash_screen, 5);
    // The fragment layouts take indexes 6 to 33 and the item layouts start at 34. The order only
    // has to stay in step with the case labels; nothing else reads the numeric position.
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_board, 6);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_category_offers, 7);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_change_pwd, 8);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_chat, 9);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_community, 10);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_create_chat, 11);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_create_post, 12);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_credits_details, 13);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_events, 14);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_locations, 15);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_meetings, 16);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_navigation_left_drawer, 17);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_notifications, 18);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_offer_details, 19);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_offers, 20);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_orders, 21);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_post_comments, 22);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_post_user_profile, 23);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_submit_ticket, 24);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_tab, 25);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_ticket_categories, 26);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_ticket_info, 27);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_tickets, 28);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_update_interests, 29);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_update_profile, 30);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_update_skills, 31);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_user_profile, 32);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.fragment_wallet, 33);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_amenities, 34);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_board, 35);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_board_placeholder, 36);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_booking_timings, 37);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_category_offers, 38);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_chat_placeholder, 39);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_chat_users, 40);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_child_comments, 41);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_city_areas, 42);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_city_locations, 43);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_community, 44);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_credits, 45);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_events, 46);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_events_placeholder, 47);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_in_foucs_offers, 48);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_infoucs_offers_placeholder, 49);
    // Index 50 is the last one routed to createGroupOneBinding, because (50 - 1) / 50 = 0. The
    // next entry, 51, gives (51 - 1) / 50 = 1 and is therefore handled by createGroupTwoBinding.
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_interest, 50);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_interest_search, 51);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_just_in_offers, 52);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_justin_offers_placeholder, 53);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_meetings, 54);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_meetings_placeholder, 55);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_notifications, 56);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_offer_details_placeholder, 57);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_offers, 58);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_offers_placeholder, 59);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_orders, 60);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_orders_placeholder, 61);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_parent_comments, 62);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_remove_interest, 63);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_remove_skill, 64);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_skill, 65);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_skill_placeholder, 66);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_skills_search, 67);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_tickets, 68);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_tickets_placeholder, 69);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_transactions, 70);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_users_data, 71);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_users_search, 72);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.item_wallet, 73);
    layoutIndexes.put(engage.thesyndicatespace.R.layout.navigation_menu_left_item, 74);
    // Index 75 is the highest, and (75 - 1) / 50 = 1 keeps it in the second group. A layout
    // numbered 101 or above would give group 2, which getDataBinder's switch has no case for, so
    // that lookup would fall through and return null.
    layoutIndexes.put(engage.thesyndicatespace.R.layout.tool_bar, 75);
  }
  
  /**
   * Returns the mappers this one depends on, so that layouts they know about can be resolved
   * alongside the ones listed here. The list holds exactly one entry, taken from the library's
   * baseAdapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single mapper that is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new dependency mapper and a new list are created on every call, so a caller that changes
    // the returned list does not affect later calls.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  /**
   * Handles dense indexes 1 through 50. Each case accepts exactly one tag string, "layout/" plus
   * the layout name plus "_0", and returns a new binding built from the given component and root
   * view. Any other tag throws IllegalArgumentException naming the layout and the tag it received.
   * localizedLayoutId must be the value from layoutIndexes, not the raw R.layout id.
   */
  private final ViewDataBinding createGroupOneBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    // The switch uses the small contiguous index that getDataBinder has already translated, so the
    // case labels line up one-to-one with the layoutIndexes values.
    switch(localizedLayoutId) {
      case  1: {
        // The literal sits on the left of equals, so a null tag compares false and reaches the
        // exception instead of causing a NullPointerException. getDataBinder already rejects null
        // tags before calling here.
        if ("layout/activity_about_us_0".equals(tag)) {
          // Binding class names do not have to follow the layout name; activity_about_us builds
          // AppInfoBindingImpl. To find which class a layout produces, read its case here rather
          // than deriving the name from the layout.
          return new engage.thesyndicatespace.databinding.AppInfoBindingImpl(bindingComponent, view);
        }
        // The received tag is appended to the message. For example, "layout/activity_home_0"
        // arriving with index 1 is reported word for word, which shows that the view was inflated
        // from a different layout than the id implies.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_add_photo_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ActivityAddPhotoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_photo is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_home_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.HomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_login_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ActivitySplashScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/fragment_board_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.FragmentBoardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_board is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/fragment_category_offers_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.FragmentCategoryOffersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_offers is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/fragment_change_pwd_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.FragmentChangePwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_pwd is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.FragmentChatBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/fragment_community_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.CommunityFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/fragment_create_chat_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ChatFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_chat is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/fragment_create_post_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.PostFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_post is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/fragment_credits_details_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.CreditsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credits_details is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/fragment_events_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.EventsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/fragment_locations_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.LocationsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_locations is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/fragment_meetings_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.MeetingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meetings is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/fragment_navigation_left_drawer_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.NavigationMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_navigation_left_drawer is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          // fragment_notifications builds ChatBindingImpl, while fragment_chat (case 9) builds
          // FragmentChatBinding. Going by the class name alone would point to the wrong layout.
          return new engage.thesyndicatespace.databinding.ChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/fragment_offer_details_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.OfferDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offer_details is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/fragment_offers_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.HomeFeedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offers is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/fragment_orders_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.OrdersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/fragment_post_comments_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.PostDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_post_comments is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/fragment_post_user_profile_0".equals(tag)) {
          // This layout builds UserProfileBindingImpl, and item_users_search (case 72) builds
          // UserProfileBinding. The two classes differ only by the suffix, so keep them apart when
          // editing either case.
          return new engage.thesyndicatespace.databinding.UserProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_post_user_profile is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/fragment_submit_ticket_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.RaiseIssueBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_submit_ticket is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/fragment_tab_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.MainNavigationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/fragment_ticket_categories_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ExpandableListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_categories is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fragment_ticket_info_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.TicketInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_info is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/fragment_tickets_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.TicketsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tickets is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/fragment_update_interests_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.InterestsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_interests is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fragment_update_profile_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.EditProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_update_skills_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.SkillsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_skills is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ProfileSkillsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.TransactionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/item_amenities_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.AmenityImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_amenities is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/item_board_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.PostItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/item_board_placeholder_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.BoardPlaceholderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_placeholder is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/item_booking_timings_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.TimingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_booking_timings is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/item_category_offers_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.OfferItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_category_offers is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/item_chat_placeholder_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.UserCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_placeholder is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/item_chat_users_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.UserInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_users is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/item_child_comments_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.CommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_child_comments is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/item_city_areas_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.CourseIndicatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_city_areas is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/item_city_locations_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_city_locations is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/item_community_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.AvatarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_community is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/item_credits_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.CreditsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_credits is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/item_events_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.EventCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_events is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/item_events_placeholder_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.EventDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_events_placeholder is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/item_in_foucs_offers_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.OfferCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_in_foucs_offers is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/item_infoucs_offers_placeholder_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ItemInfocusOffersPlaceholderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_infoucs_offers_placeholder is invalid. Received: " + tag);
      }
      // Case 50 is the last one this method handles. Index 51 and above go to
      // createGroupTwoBinding, following the (index - 1) / 50 split in getDataBinder.
      case  50: {
        if ("layout/item_interest_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ItemInterestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_interest is invalid. Received: " + tag);
      }
    }
    // This line is reached only when an index has no case in this method. From getDataBinder, only
    // indexes 1 to 50 arrive here and every one of them has a case, so on that path the method
    // always either returns a binding or throws.
    return null;
  }

  /**
   * Handles dense indexes 51 through 75 with the same rule as createGroupOneBinding: a matching
   * tag builds the layout's binding class, and any other tag throws IllegalArgumentException with
   * the received value.
   */
  private final ViewDataBinding createGroupTwoBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    // The case labels continue from 51 instead of restarting at 1. The index is passed in exactly
    // as layoutIndexes stores it, with no group offset subtracted.
    switch(localizedLayoutId) {
      case  51: {
        // Matching is exact string equality. A tag with a different suffix, such as "_1" in place
        // of "_0", does not match and is rejected with the exception below.
        if ("layout/item_interest_search_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ItemInterestSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_interest_search is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/item_just_in_offers_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ItemJustInOffersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_just_in_offers is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/item_justin_offers_placeholder_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ItemJustinOffersPlaceholderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_justin_offers_placeholder is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/item_meetings_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ItemMeetingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_meetings is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/item_meetings_placeholder_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ItemMeetingsPlaceholderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_meetings_placeholder is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/item_notifications_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.NotificationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notifications is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/item_offer_details_placeholder_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.OfferDetailsPlaceholderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_offer_details_placeholder is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/item_offers_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.OfferHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_offers is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/item_offers_placeholder_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.OffersItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_offers_placeholder is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/item_orders_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.BookingOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_orders is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/item_orders_placeholder_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.RoomBookingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_orders_placeholder is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/item_parent_comments_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.CommentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parent_comments is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/item_remove_interest_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.RemoveInterestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_remove_interest is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/item_remove_skill_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.SkillImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_remove_skill is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/item_skill_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.SkillNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_skill is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/item_skill_placeholder_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_skill_placeholder is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/item_skills_search_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.SeparatorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_skills_search is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/item_tickets_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.TicketBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tickets is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/item_tickets_placeholder_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.TicketCategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tickets_placeholder is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/item_transactions_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.TransactionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_transactions is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/item_users_data_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.UserPhotoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_users_data is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/item_users_search_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.UserProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_users_search is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/item_wallet_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.CreditsCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/navigation_menu_left_item_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.NavigationMenuLeftItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for navigation_menu_left_item is invalid. Received: " + tag);
      }
      // The last case. Index 75 corresponds to the final entry in layoutIndexes.
      case  75: {
        if ("layout/tool_bar_0".equals(tag)) {
          return new engage.thesyndicatespace.databinding.ToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
      }
    }
    // This line is reached only for an index with no case here, such as 76 to 100. Since
    // layoutIndexes stores nothing above 75, getDataBinder never passes such a value.
    return null;
  }

  /**
   * Resolves the binding for a single root view. It translates layoutId, rejects a view without a
   * tag, picks a factory by group, and lets that factory check the tag. It returns null when
   * layoutId is not in layoutIndexes, and it throws when the layout is known but the tag is
   * missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId was never stored, so an unknown id comes back as
    // 0 instead of failing.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // Testing for a value above 0 is the only membership test needed: 0 is the missing-key
    // default, and no entry stores 0 or a negative number.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view only after the layout is known. An unknown layoutId
      // never touches the view.
      final Object tag = view.getTag();
      // A missing tag fails here with RuntimeException before any factory is chosen. A tag that is
      // present but wrong is caught later, inside the chosen case, as IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Covers indexes 1 to 50. For example, fragment_chat has index 9, and (9 - 1) / 50 = 0
        // sends it to createGroupOneBinding.
        case 0: {
          return createGroupOneBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Covers indexes 51 to 100, of which 51 to 75 are used. For example, item_wallet has index
        // 73, and (73 - 1) / 50 = 1 sends it to createGroupTwoBinding.
        case 1: {
          return createGroupTwoBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is not in layoutIndexes, or when the group number has no case. In
    // either situation the result is null and no exception is thrown.
    return null;
  }

  /**
   * The variant for a layout made of several root views. It uses the same layoutIndexes lookup and
   * tag rule as the single-view method, but reads the tag from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is only read when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view method: 0 means the layout is not one listed
    // here.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag fails with the same RuntimeException as the
      // single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the factory lookup: it turns a tag string such as "layout/item_wallet_0" into
   * the R.layout id for item_wallet. It returns 0 when the tag is null or not listed, so callers
   * can treat 0 as "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives the same 0 result as an unknown tag, without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The keys are the same strings the factory cases compare against. A tag accepted here is
    // therefore accepted by the matching case, provided layoutIndexes also lists that layout.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // The null check comes before unboxing the Integer. Unboxing a missing entry directly would
    // throw NullPointerException; with the check, an unknown tag becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding-variable id, or null when the id is not in BrIdLookup,
   * since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // There is no fallback value, so any id outside 0 to 43 comes back as null.
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * A nested static holder for the id-to-name table. Its static block runs on the first call to
   * convertBrIdToString that reads brIdNames, not when the outer mapper is loaded.
   */
  private static class BrIdLookup {
    /**
     * Holds ids 0 through 43, which is 44 entries. The 45 passed in is only an initial size hint.
     */
    private static final SparseArray<String> brIdNames = new SparseArray<String>(45);
    static {
      // Key 0 is present, so convertBrIdToString(0) returns "_all" rather than null.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "offerdetailsfragment");
      brIdNames.put(2, "topiccomments");
      brIdNames.put(3, "walletfragment");
      brIdNames.put(4, "addphotoactivity");
      brIdNames.put(5, "ticketsfragment");
      brIdNames.put(6, "infocu");
      brIdNames.put(7, "menuName");
      brIdNames.put(8, "offerslist");
      brIdNames.put(9, "postuserprofilefragment");
      brIdNames.put(10, "commentfragment");
      brIdNames.put(11, "citylocation");
      brIdNames.put(12, "notification");
      brIdNames.put(13, "transactionmodel");
      brIdNames.put(14, "interest");
      brIdNames.put(15, "usersearch");
      brIdNames.put(16, "skill");
      brIdNames.put(17, "submitticketfragment");
      brIdNames.put(18, "createpostfragment");
      brIdNames.put(19, "leftnavigationbean");
      brIdNames.put(20, "event");
      brIdNames.put(21, "credit");
      brIdNames.put(22, "loginactivity");
      brIdNames.put(23, "changepwdfragment");
      brIdNames.put(24, "recent");
      brIdNames.put(25, "userinfo");
      brIdNames.put(26, "boardfragment");
      brIdNames.put(27, "createchatfragment");
      brIdNames.put(28, "userprofilefragment");
      brIdNames.put(29, "transactions");
      brIdNames.put(30, "toolbar");
      brIdNames.put(31, "meetingroom");
      brIdNames.put(32, "homeActivity");
      brIdNames.put(33, "meetingsfragment");
      brIdNames.put(34, "supportticket");
      brIdNames.put(35, "stickymember");
      brIdNames.put(36, "ticketcategoriesfragment");
      brIdNames.put(37, "topic");
      brIdNames.put(38, "location");
      brIdNames.put(39, "profileeditfragment");
      brIdNames.put(40, "category");
      brIdNames.put(41, "chatfragment");
      brIdNames.put(42, "user");
      // 43 is the highest id stored, so convertBrIdToString(44) and any larger id return null.
      brIdNames.put(43, "ticketinfofragment");
    }
  }

  /**
   * A nested static holder for the tag-to-layout-id table. It is initialised on the first
   * getLayoutId call that reaches the map; a null tag returns early and does not trigger it.
   */
  private static class LayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 75 up to a table of 128. With the default load
     * factor of 0.75 that gives a resize threshold of 96, so adding the 75 entries below never
     * resizes the table.
     */
    private static final java.util.HashMap<String, Integer> layoutIds = new java.util.HashMap<String, Integer>(75);
    static {
      // Each key must match, character for character, the literal in the factory case for the same
      // layout. If a tag is added here but the layout is missing from layoutIndexes, getLayoutId
      // returns a real id that getDataBinder then answers with null.
      layoutIds.put("layout/activity_about_us_0", engage.thesyndicatespace.R.layout.activity_about_us);
      layoutIds.put("layout/activity_add_photo_0", engage.thesyndicatespace.R.layout.activity_add_photo);
      layoutIds.put("layout/activity_home_0", engage.thesyndicatespace.R.layout.activity_home);
      layoutIds.put("layout/activity_login_0", engage.thesyndicatespace.R.layout.activity_login);
      layoutIds.put("layout/activity_splash_screen_0", engage.thesyndicatespace.R.layout.activity_splash_screen);
      layoutIds.put("layout/fragment_board_0", engage.thesyndicatespace.R.layout.fragment_board);
      layoutIds.put("layout/fragment_category_offers_0", engage.thesyndicatespace.R.layout.fragment_category_offers);
      layoutIds.put("layout/fragment_change_pwd_0", engage.thesyndicatespace.R.layout.fragment_change_pwd);
      layoutIds.put("layout/fragment_chat_0", engage.thesyndicatespace.R.layout.fragment_chat);
      layoutIds.put("layout/fragment_community_0", engage.thesyndicatespace.R.layout.fragment_community);
      layoutIds.put("layout/fragment_create_chat_0", engage.thesyndicatespace.R.layout.fragment_create_chat);
      layoutIds.put("layout/fragment_create_post_0", engage.thesyndicatespace.R.layout.fragment_create_post);
      layoutIds.put("layout/fragment_credits_details_0", engage.thesyndicatespace.R.layout.fragment_credits_details);
      layoutIds.put("layout/fragment_events_0", engage.thesyndicatespace.R.layout.fragment_events);
      layoutIds.put("layout/fragment_locations_0", engage.thesyndicatespace.R.layout.fragment_locations);
      layoutIds.put("layout/fragment_meetings_0", engage.thesyndicatespace.R.layout.fragment_meetings);
      layoutIds.put("layout/fragment_navigation_left_drawer_0", engage.thesyndicatespace.R.layout.fragment_navigation_left_drawer);
      layoutIds.put("layout/fragment_notifications_0", engage.thesyndicatespace.R.layout.fragment_notifications);
      layoutIds.put("layout/fragment_offer_details_0", engage.thesyndicatespace.R.layout.fragment_offer_details);
      layoutIds.put("layout/fragment_offers_0", engage.thesyndicatespace.R.layout.fragment_offers);
      layoutIds.put("layout/fragment_orders_0", engage.thesyndicatespace.R.layout.fragment_orders);
      layoutIds.put("layout/fragment_post_comments_0", engage.thesyndicatespace.R.layout.fragment_post_comments);
      layoutIds.put("layout/fragment_post_user_profile_0", engage.thesyndicatespace.R.layout.fragment_post_user_profile);
      layoutIds.put("layout/fragment_submit_ticket_0", engage.thesyndicatespace.R.layout.fragment_submit_ticket);
      layoutIds.put("layout/fragment_tab_0", engage.thesyndicatespace.R.layout.fragment_tab);
      layoutIds.put("layout/fragment_ticket_categories_0", engage.thesyndicatespace.R.layout.fragment_ticket_categories);
      layoutIds.put("layout/fragment_ticket_info_0", engage.thesyndicatespace.R.layout.fragment_ticket_info);
      layoutIds.put("layout/fragment_tickets_0", engage.thesyndicatespace.R.layout.fragment_tickets);
      layoutIds.put("layout/fragment_update_interests_0", engage.thesyndicatespace.R.layout.fragment_update_interests);
      layoutIds.put("layout/fragment_update_profile_0", engage.thesyndicatespace.R.layout.fragment_update_profile);
      layoutIds.put("layout/fragment_update_skills_0", engage.thesyndicatespace.R.layout.fragment_update_skills);
      layoutIds.put("layout/fragment_user_profile_0", engage.thesyndicatespace.R.layout.fragment_user_profile);
      layoutIds.put("layout/fragment_wallet_0", engage.thesyndicatespace.R.layout.fragment_wallet);
      layoutIds.put("layout/item_amenities_0", engage.thesyndicatespace.R.layout.item_amenities);
      layoutIds.put("layout/item_board_0", engage.thesyndicatespace.R.layout.item_board);
      layoutIds.put("layout/item_board_placeholder_0", engage.thesyndicatespace.R.layout.item_board_placeholder);
      layoutIds.put("layout/item_booking_timings_0", engage.thesyndicatespace.R.layout.item_booking_timings);
      layoutIds.put("layout/item_category_offers_0", engage.thesyndicatespace.R.layout.item_category_offers);
      layoutIds.put("layout/item_chat_placeholder_0", engage.thesyndicatespace.R.layout.item_chat_placeholder);
      layoutIds.put("layout/item_chat_users_0", engage.thesyndicatespace.R.layout.item_chat_users);
      layoutIds.put("layout/item_child_comments_0", engage.thesyndicatespace.R.layout.item_child_comments);
      layoutIds.put("layout/item_city_areas_0", engage.thesyndicatespace.R.layout.item_city_areas);
      layoutIds.put("layout/item_city_locations_0", engage.thesyndicatespace.R.layout.item_city_locations);
      layoutIds.put("layout/item_community_0", engage.thesyndicatespace.R.layout.item_community);
      layoutIds.put("layout/item_credits_0", engage.thesyndicatespace.R.layout.item_credits);
      layoutIds.put("layout/item_events_0", engage.thesyndicatespace.R.layout.item_events);
      layoutIds.put("layout/item_events_placeholder_0", engage.thesyndicatespace.R.layout.item_events_placeholder);
      layoutIds.put("layout/item_in_foucs_offers_0", engage.thesyndicatespace.R.layout.item_in_foucs_offers);
      layoutIds.put("layout/item_infoucs_offers_placeholder_0", engage.thesyndicatespace.R.layout.item_infoucs_offers_placeholder);
      layoutIds.put("layout/item_interest_0", engage.thesyndicatespace.R.layout.item_interest);
      layoutIds.put("layout/item_interest_search_0", engage.thesyndicatespace.R.layout.item_interest_search);
      layoutIds.put("layout/item_just_in_offers_0", engage.thesyndicatespace.R.layout.item_just_in_offers);
      layoutIds.put("layout/item_justin_offers_placeholder_0", engage.thesyndicatespace.R.layout.item_justin_offers_placeholder);
      layoutIds.put("layout/item_meetings_0", engage.thesyndicatespace.R.layout.item_meetings);
      layoutIds.put("layout/item_meetings_placeholder_0", engage.thesyndicatespace.R.layout.item_meetings_placeholder);
      layoutIds.put("layout/item_notifications_0", engage.thesyndicatespace.R.layout.item_notifications);
      layoutIds.put("layout/item_offer_details_placeholder_0", engage.thesyndicatespace.R.layout.item_offer_details_placeholder);
      layoutIds.put("layout/item_offers_0", engage.thesyndicatespace.R.layout.item_offers);
      layoutIds.put("layout/item_offers_placeholder_0", engage.thesyndicatespace.R.layout.item_offers_placeholder);
      layoutIds.put("layout/item_orders_0", engage.thesyndicatespace.R.layout.item_orders);
      layoutIds.put("layout/item_orders_placeholder_0", engage.thesyndicatespace.R.layout.item_orders_placeholder);
      layoutIds.put("layout/item_parent_comments_0", engage.thesyndicatespace.R.layout.item_parent_comments);
      layoutIds.put("layout/item_remove_interest_0", engage.thesyndicatespace.R.layout.item_remove_interest);
      layoutIds.put("layout/item_remove_skill_0", engage.thesyndicatespace.R.layout.item_remove_skill);
      layoutIds.put("layout/item_skill_0", engage.thesyndicatespace.R.layout.item_skill);
      layoutIds.put("layout/item_skill_placeholder_0", engage.thesyndicatespace.R.layout.item_skill_placeholder);
      layoutIds.put("layout/item_skills_search_0", engage.thesyndicatespace.R.layout.item_skills_search);
      layoutIds.put("layout/item_tickets_0", engage.thesyndicatespace.R.layout.item_tickets);
      layoutIds.put("layout/item_tickets_placeholder_0", engage.thesyndicatespace.R.layout.item_tickets_placeholder);
      layoutIds.put("layout/item_transactions_0", engage.thesyndicatespace.R.layout.item_transactions);
      layoutIds.put("layout/item_users_data_0", engage.thesyndicatespace.R.layout.item_users_data);
      layoutIds.put("layout/item_users_search_0", engage.thesyndicatespace.R.layout.item_users_search);
      layoutIds.put("layout/item_wallet_0", engage.thesyndicatespace.R.layout.item_wallet);
      layoutIds.put("layout/navigation_menu_left_item_0", engage.thesyndicatespace.R.layout.navigation_menu_left_item);
      // The 75th entry. This table, layoutIndexes and the two factory methods each cover the same
      // 75 layouts, from activity_about_us to tool_bar.
      layoutIds.put("layout/tool_bar_0", engage.thesyndicatespace.R.layout.tool_bar);
    }
  }
}
