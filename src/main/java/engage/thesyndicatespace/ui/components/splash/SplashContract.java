/*
 * Declares the callbacks a splash screen view receives, a version-check result and a sign-in
 * acknowledgement, on top of BaseView's own methods.
 */
package engage.thesyndicatespace.ui.components.splash;

import engage.thesyndicatespace.flagack.FlagAck;
import engage.thesyndicatespace.api.version.Version;
import engage.thesyndicatespace.ui.base.BaseView;

/**
 * SplashContract
 *
 * Contract class for Splash
 * Communication here
 */
public interface SplashContract {

    interface SplashView extends BaseView {
        void onVersionResult(Version result);
        void onLoginResult(FlagAck result);
    }
}
