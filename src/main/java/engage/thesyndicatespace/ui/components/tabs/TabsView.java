/*
 * Marker view type for the tabs screen, adding nothing beyond BaseView.
 */
package engage.thesyndicatespace.ui.components.tabs;

import engage.thesyndicatespace.ui.base.BaseView;

public interface TabsView extends BaseView {
}
