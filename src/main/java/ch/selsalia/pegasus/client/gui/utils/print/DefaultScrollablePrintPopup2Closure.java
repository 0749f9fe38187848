/*
 * Background task that loads the report types for a DefaultScrollablePrintPopup2 and fills the
 * popup's report selection box when they arrive. loadData runs the owner's loadReportTypesNow off
 * the caller. The RemoteLoader from getInvoker then receives either the resulting node or the
 * error. On every path the owner's reportTypesLoaded flag ends up true.
 */
package ch.selsalia.pegasus.client.gui.utils.print;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;

import java.util.List;
import java.util.Objects;

class DefaultScrollablePrintPopup2Closure extends ThreadSafeExecutable {

    final DefaultScrollablePrintPopup2 owner;

    /**
     * The owner must be non-null; the caller goes to ThreadSafeExecutable.
     */
    DefaultScrollablePrintPopup2Closure(final DefaultScrollablePrintPopup2 owner, Object caller) {
        super(caller);
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public Node<?> loadData() throws Exception {
        return this.owner.loadReportTypesNow();
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> node) {
                // A null node is passed to the owner's own handler and no selection box is built.
                // Configuration values are still loaded below.
                if (node == null) {
                    owner.remoteObjectLoaded(node);
                } else {
                    owner.insertElements();
                    if (owner.reportType != null && owner.reportTypeBox != null) {
                        // The node value is cast to a list of reports without a check.
                        List<ReportFileComplete> reports = (List<ReportFileComplete>) node.getValue();
                        // Stays true until a report matches the preferred prefix, so at most one
                        // box is checked. E.g. with prefix "Invoice" and reports "Invoice A" and
                        // "Invoice B", only "Invoice A" is checked.
                        boolean first = true;
                        String t = owner.getPreferredSelection();
                        for (ReportFileComplete r : reports) {
                            // Reports the owner rejects get no box at all.
                            if (owner.isReportAllowed(r)) {
                                DefaultScrollablePrintPopup2.ReportSelection f = new DefaultScrollablePrintPopup2.ReportSelection(r);
                                if (t != null && first) {
                                    if (r.getDescription().startsWith(t)) {
                                        f.setChecked(true);
                                        first = false;
                                    }
                                }
                                owner.reportTypeBox.addBox(new TitledItem<DefaultScrollablePrintPopup2.ReportSelection>(f, r.getDescription(),
                                        TitledItem.TitledItemOrientation.EAST), f);
                            }
                        }
                        // nothing preferred was found, so check any report
                        if (first && owner.reportTypeBox.getAnyButton() != null) {
                            // Fallback when no description matched or no prefix was given.
                            owner.reportTypeBox.getAnyButton().setChecked(true);
                        }
                    }
                    owner.removeAnimation(false);
                    // -----------------------------------------------------------------------
                    // Add Remote Loaded Elements
                    // -----------------------------------------------------------------------
                    owner.addInheritedComponents();
                    // Buttons are enabled only after a non-null node; the null and error paths
                    // leave them unchanged.
                    if (owner.popup != null) {
                        owner.popup.enablePreviewButton(true);
                        owner.popup.enableBackgroundButton(true);
                        owner.popup.enableCancelButton(true);
                        owner.popup.enableOKButton(true);
                    }
                }
                // Runs after the box is filled, for both a null and a non-null node.
                owner.loadConfigurationValues();
                owner.reportTypesLoaded = true;
            }

            @Override
            public void errorOccurred(ClientException exception) {
                owner.errorOccurred(exception);
                owner.reportTypesLoaded = true;
            }

        };
    }

    @Override
    public long getID() {
        // Always 0.
        return 0;
    }

}
