/*
 * Completion callback for AutoReportingInsertClosure2 that returns the insert to a usable state.
 * Both outcomes hide the animation, end the module and re-enable the insert; only the error path
 * adds a dialog.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class AutoReportingInsertClosure2x1 implements RemoteLoader {

        /**
         * Only used to reach parent.owner.
         */
        final AutoReportingInsertClosure2 parent;

        AutoReportingInsertClosure2x1(final AutoReportingInsertClosure2 parent) {
            Objects.requireNonNull(parent);
            this.parent = parent;
        }

        /**
         * The loaded node is ignored; only the UI state is restored.
         */
        public void remoteObjectLoaded(final Node<?> node) {
            parent.owner.hideAnimation();
            parent.owner.module.ended();
            parent.owner.setEnabled(true);
        }

        /**
         * On error the animation is hidden, the module is ended, the insert is enabled again
         * and the error dialog is shown.
         */
        public void errorOccurred(final ClientException exception) {
            parent.owner.hideAnimation();
            parent.owner.module.ended();
            parent.owner.setEnabled(true);
            InnerPopupFactory.showErrorDialog(exception, parent.owner);
        }
}
