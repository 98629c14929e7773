package engage.thesyndicatespace.ui.components.login;

import engage.thesyndicatespace.ui.base.BaseView;

/**
 * The contract between view and presenter via presenter.
 */
public interface LoginContract {

    interface LoginView extends BaseView {
        /**
         * Receives the profile picture value from the response. A null or empty value sends the
         * user to the add-photo screen.
         */
        void onLoginSuccess(String profileImage);
    }
}
