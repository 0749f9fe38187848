/*
 * Specializes the variant row editor for products. Cancel asks for confirmation only when the
 * node's data changed, and treats a failing change check as unchanged. setNode2Panels binds the
 * detail paragraphs to the product's current variant for add rows, or the variant panel to the
 * product node otherwise. copyChanges creates or updates a flag child named copyChanges on the row
 * node.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;

public class ProductVariantMessageProvidedRowEditor<T extends IDTO> extends VariantMessageProvidedRowEditor<T> {

    /**
     * SVUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Used by setNode2Panels for rows that are not add rows, so it must be set through
     * setVariantPanel before that call.
     */
    private DetailsEditorParagraph variantPanel;

    private boolean isUpdatable;

    public ProductVariantMessageProvidedRowEditor(RowModel<T> model, String currentMessageSuffix) {
        super(model, currentMessageSuffix);
    }

    @Override
    public void setVariantPanel(DetailsEditorParagraph p) {
        this.variantPanel = p;
    }

    private String getMessage() {

        return "Do you want to copy your changes in the Tender Scenario Variant? Accepted Tender Scenario aren't changed.";
    }

    private void copyChanges(boolean copy) {

        // An existing copyChanges child is reused, so repeated calls keep a single flag child and
        // only update its value.
        Node copyChangesNode = this.model.getNode().getChildNamed(DtoFieldConstants.copyChanges);
        if (copyChangesNode == null) {
            copyChangesNode = new Node();
            copyChangesNode.setName(DtoFieldConstants.copyChanges);
            this.model.getNode().addChild(copyChangesNode, 0L);
        }
        copyChangesNode.setValue(copy, 0L);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == add) {
            showCommittingAnimation("Validate Data");
            doValidation();
        } else {
            if (source == cancel) {
                setEnabled(false);

                currentSaveState = -1;
                boolean hasChanges = false;
                // Any exception from the change check is logged and counts as no changes,
                // including one caused by a missing node, so the editor then closes without
                // confirmation.
                try {
                    hasChanges = this.getModel().getNode().hasDataChanged(new HashSet<>());
                } catch (Exception e) {
                    this.log.error("Error while check for changes", e);
                }
                if (hasChanges) {
                    InnerPopupFactory.CANCEL_TYPES type = InnerPopupFactory.CANCEL_TYPES.CANCEL_NORMAL;
                    if (this.overrideType != null) {
                        type = this.overrideType;
                    } else {
                        if (this.model.isAddRow()) {
                            type = InnerPopupFactory.CANCEL_TYPES.CANCEL_ADD;
                        }
                    }
                    InnerPopupFactory.showEnsureCancelPopup(this.cancel, x, y, this, type);
                } else {
                    // An empty, non-null array makes popUpClosed treat this as a confirmed close
                    // rather than a dismissal.
                    Object[] args = new Object[0];
                    popUpClosed(null, args);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void setNode2Panels(Node node, ArrayList<ArrayList<Component>> comps) {
        if (this.model.isAddRow()) {
            // The currentVariant child is unwrapped from a ProxyNode to its referenced node before
            // binding.
            Node variantNode = this.model.getNode().getChildNamed(ProductComplete_.currentVariant);
            if (variantNode instanceof ProxyNode) {
                variantNode = ((ProxyNode) variantNode).getRefNode();
            }
            // Every non-null component in comps is cast to DetailsEditorParagraph, so comps must
            // hold only such paragraphs or nulls.
            for (ArrayList<Component> cc : comps) {
                for (Component c : cc) {
                    if (c != null) {
                        ((DetailsEditorParagraph) c).setNode(variantNode);
                    }
                }
            }
        } else {
            // For existing rows only the variant panel is rebound, and it is bound to the product
            // node itself.
            this.variantPanel.setNode(this.model.getNode());
        }
    }

    public void setUpdateable(boolean isUpdatable) {
        this.isUpdatable = isUpdatable;
    }

}
