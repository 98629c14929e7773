/*
 * Defines the change password view: a BaseView that also receives the server's MessageAck reply.
 */
package engage.thesyndicatespace.ui.components.changepassword;

import engage.thesyndicatespace.messageack.MessageAck;
import engage.thesyndicatespace.ui.base.BaseView;

public interface ChangePasswordContract {
    interface ChangePasswordView extends BaseView {
        void showResult(MessageAck messageAck);
    }
}
