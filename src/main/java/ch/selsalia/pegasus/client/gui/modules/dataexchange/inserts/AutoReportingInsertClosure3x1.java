/*
 * Completion callback for AutoReportingInsertClosure3 that restores the insert's UI and reports
 * the outcome of a send, with dialogs anchored on the owner's sendButton.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class AutoReportingInsertClosure3x1 implements RemoteLoader {

        final AutoReportingInsertClosure3 parent;

        AutoReportingInsertClosure3x1(final AutoReportingInsertClosure3 parent) {
            Objects.requireNonNull(parent);
            this.parent = parent;
        }

        public void remoteObjectLoaded(final Node<?> node) {
            // Unboxing cast: a null value throws NullPointerException and a non-Boolean value
            // throws ClassCastException.
            boolean read = (Boolean) node.getValue();
            parent.owner.hideAnimation();
            parent.owner.module.ended();
            parent.owner.setEnabled(true);
            // The success message appears only for true, after the insert is re-enabled.
            if (read) {
                InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, parent.owner.sendButton);
            }
        }

        public void errorOccurred(ClientException exception) {
            // The error dialog is shown before the animation is hidden and the insert re-enabled,
            // the reverse of the order on the success path.
            InnerPopupFactory.showErrorDialog(exception, Words.UnableToCreateRetailInmotionExport,
                    parent.owner.sendButton);
            parent.owner.hideAnimation();
            parent.owner.setEnabled(true);
            parent.owner.module.ended();
        }

    }
