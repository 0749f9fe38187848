/*
 * Performs a credential login as an asynchronous task with the user name and password captured at
 * construction. loadData sends both to the user service's authenticateUser and initializes the
 * system with the module's frame when the returned InfoBox holds a user. When the InfoBox holds no
 * user, it copies the InfoBox's error text into the module's error label. The invoker then either
 * advances to login step four or re-enables the module, hides the animation and reveals the error
 * label, stopping the timeout in each branch.
 */
package ch.selsalia.pegasus.client.gui.modules.login;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.InfoBox;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class LoginModuleClosure2 extends ThreadSafeExecutable {

    final String aUser;
    final String aPwd;
    final LoginModule loginModule;

    LoginModuleClosure2(final LoginModule loginModule, Object caller, final String aUser, final String aPwd) {
        super(caller);
        this.aUser = aUser;
        this.aPwd = aPwd;
        this.loginModule = loginModule;
    }

    @Override
    public Node<?> loadData() throws Exception {
        String u = aUser;
        String p = aPwd;
        // Null name or password become empty strings, so the service always receives non-null
        // arguments.
        if (u == null) {
            u = "";
        }
        if (p == null) {
            p = "";
        }
        final Node<Boolean> node = new Node();
        final InfoBox dto = ServiceManagerRegistry.getService(UserServiceManager.class).authenticateUser(u, p);
        // There are three outcomes: a null InfoBox gives false without touching the label, an
        // InfoBox with a user gives true, and one without a user gives false with its error text.
        if (dto != null) {
            if (dto.getUser() != null) {
                node.setValue(true, 0L);
                loginModule.loadMasterDataAndInitSystem(loginModule.frame, dto.getUser());
                return node;
            }
            loginModule.errorLabel.setText(dto.getErrorText());
            node.setValue(false, 0L);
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
                if (node.getValue(Boolean.class) == Boolean.TRUE) {
                    loginModule.login_step_four();
                    loginModule.stopTimeOut();
                } else {
                    loginModule.setEnabled(true);
                    loginModule.hideAnimation();
                    // Only visibility changes here; the label shows the text set in loadData, or
                    // whatever it held before when the InfoBox was null or the call failed.
                    if (loginModule.errorLabel != null) {
                        loginModule.errorLabel.setVisible(true);
                    }
                    loginModule.stopTimeOut();
                }
            }

            @Override
            public void errorOccurred(final ClientException exception) {
                loginModule.setEnabled(true);
                loginModule.hideAnimation();
                if (loginModule.errorLabel != null) {
                    loginModule.errorLabel.setVisible(true);
                }
                loginModule.stopTimeOut();
            }

        };
    }

    @Override
    public long getID() {
        return System.currentTimeMillis();
    }


}
