/*
 * Defines the view callback through which the presenter delivers loaded support categories.
 */
package engage.thesyndicatespace.ui.components.help;

import engage.thesyndicatespace.api.category.SupportCategories;
import engage.thesyndicatespace.ui.base.BaseView;

public interface TicketCategoriesContract {

    interface TicketCategoriesView extends BaseView {
        void onCategoriesLoaded(SupportCategories list);
    }

}
