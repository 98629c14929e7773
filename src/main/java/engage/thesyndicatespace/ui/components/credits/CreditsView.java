package engage.thesyndicatespace.ui.components.credits;

import engage.thesyndicatespace.ui.base.BaseView;

/**
 * Credits screen view type; it declares nothing beyond BaseView.
 */
public interface CreditsView extends BaseView{
}
