/*
 * Row editor that picks the node its detail paragraphs display. On an add row whose model has a
 * node, every non-null component gets that node's "currentVariant" child, with a ProxyNode
 * unwrapped to its referenced node. Otherwise only the panel given to setVariantPanel is updated,
 * with the model's own node. That panel must be set before the non-add case runs.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.util.ArrayList;

public class VariantMessageProvidedRowEditor<T extends IDTO> extends MessageProvidedRowEditor<T> {

    private static final long serialVersionUID = 1L;
    private DetailsEditorParagraph variantPanel;

    public VariantMessageProvidedRowEditor(final RowModel<T> model, final String messageSuffix) {
        super(model, messageSuffix);
    }

    public void setVariantPanel(final DetailsEditorParagraph panel) {
        this.variantPanel = panel;
    }

    @Override
    public void setNode2Panels(final Node node, final ArrayList<ArrayList<Component>> comps) {
        // Both the add-row flag and a present model node are needed here. If either is missing,
        // the else branch uses variantPanel.
        if (this.model.isAddRow() && this.model.getNode() != null) {
            Node n = this.model.getNode().getChildNamed("currentVariant");
            if (n instanceof ProxyNode) {
                n = ((ProxyNode) n).getRefNode();
            }
            for (ArrayList<Component> cc : comps) {
                for (Component c : cc) {
                    // Each non-null component is cast to DetailsEditorParagraph, so comps may hold
                    // only those or nulls.
                    if (c != null) {
                        ((DetailsEditorParagraph) c).setNode(n);
                    }
                }
            }
        } else {
            this.variantPanel.setNode(this.model.getNode());
        }
    }
}
