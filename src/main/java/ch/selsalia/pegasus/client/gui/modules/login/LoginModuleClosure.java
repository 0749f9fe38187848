/*
 * Runs the automatic login as an asynchronous task and reports the outcome as a Boolean in a Node.
 * loadData starts the module's timeout, disables it and shows its animation, then asks the user
 * service to log in by auto-login. When that returns a user, it loads master data and initializes
 * the system. The invoker's callbacks read the Boolean to either advance to login step four or
 * re-enable the module and hide the animation, stopping the timeout on every path, errors
 * included.
 */
package ch.selsalia.pegasus.client.gui.modules.login;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;

class LoginModuleClosure extends ThreadSafeExecutable {

    final MainFrame frame;
    final LoginModule loginModule;

    LoginModuleClosure(final LoginModule loginModule, Object caller, final MainFrame frame) {
        super(caller);
        this.frame = frame;
        this.loginModule = loginModule;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The timeout and the disabled state are set before the remote call so they cover its
        // whole duration; every invoker callback undoes them.
        loginModule.startTimeOut();
        loginModule.setEnabled(false);
        loginModule.showAnimation();
        final Node<Boolean> node = new Node();
        final UserComplete dto = ServiceManagerRegistry.getService(UserServiceManager.class).authenticateUserByAutoLogin();
        // A null result means auto-login produced no user, so the node carries false and no system
        // initialization happens.
        if (dto != null) {
            node.setValue(true, 0L);
            loginModule.loadMasterDataAndInitSystem(frame, dto);
            return node;
        }
        node.setValue(false, 0L);
        return node;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(final Node<?> node) {
                // This is an identity comparison; it matches because autoboxing true yields the
                // canonical Boolean.TRUE.
                if (node.getValue(Boolean.class) == Boolean.TRUE) {
                    loginModule.login_step_four();
                    loginModule.stopTimeOut();
                } else {
                    loginModule.setEnabled(true);
                    loginModule.hideAnimation();
                    loginModule.stopTimeOut();
                }
            }

            @Override
            public void errorOccurred(final ClientException exception) {
                loginModule.setEnabled(true);
                loginModule.hideAnimation();
                loginModule.stopTimeOut();
            }

        };
    }

    @Override
    public long getID() {
        return System.currentTimeMillis();
    }


}
