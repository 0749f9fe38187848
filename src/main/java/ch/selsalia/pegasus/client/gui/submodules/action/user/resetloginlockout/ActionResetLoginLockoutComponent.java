/*
 * Popup body that resets one user's login lockout through the user service. Its titles come from
 * fixed words plus the user's name. startPrinting first runs the inherited start logic and then
 * hands a ThreadSafeExecutable to ThreadSafeLoader. That executable's loadData makes the service
 * call and returns the same node, and getInvoker names this component as the RemoteLoader that
 * gets the result.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.user.resetloginlockout;

import ch.selsalia.pegasus.client.gui.submodules.action.DefaultActionComponentComponent;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ActionResetLoginLockoutComponent extends DefaultActionComponentComponent<UserLight> {

    private static final long serialVersionUID = 1L;

    public ActionResetLoginLockoutComponent(Node<UserLight> node, RowModel model) {
        super(node, model);
    }

    @Override
    public String getTitleString() {

        return Words.ResetLoginLockout;
    }

    @Override
    public String getTitleValue() {

        // Reads the userName child of the row node. Its value must be a String, or the cast throws
        // ClassCastException.
        return this.node.getChildNamed(UserLight_.userName).getValue();
    }

    @Override
    protected String getProgressText() {

        return Words.ResetLoginLockout;
    }

    @Override
    protected String getFinishedText() {

        return Words.Successful;
    }

    @Override
    protected void startPrinting() {

        // The inherited start runs before the reset is handed to the loader, so whatever it sets
        // up happens first.
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                // The node's value is read as a UserLight, and only its id is used below.
                UserLight user = ActionResetLoginLockoutComponent.this.node.getValue(UserLight.class);

                UserServiceManager userServiceManager = ServiceManagerRegistry.getService(UserServiceManager.class);

                // The server gets just a UserReference built from the id, not the whole user
                // object.
                userServiceManager.resetLoginLockout(new UserReference(user.getId()));

                // The node is returned unchanged; no reloaded user data is put into it.
                return ActionResetLoginLockoutComponent.this.node;
            }

            @Override
            public RemoteLoader getInvoker() {

                return ActionResetLoginLockoutComponent.this;
            }

            @Override
            public long getID() {

                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

}
