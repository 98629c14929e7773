/*
 * Declares the one callback through which a community view receives the sticky-members reply,
 * beyond what BaseView offers.
 */
package engage.thesyndicatespace.ui.components.messaging.community;

import engage.thesyndicatespace.stickymembers.StickyMembersResponse;
import engage.thesyndicatespace.ui.base.BaseView;

public interface CommunityContract {

    //for view
    interface CommunityView extends BaseView {

        void showCommunity(StickyMembersResponse response);
    }

}
