/*
 * Provides an abstract details panel that ties its enabled state to the modification state of the
 * node passed to setNode, which it stores as the variant node. setNode detaches this panel's
 * listener from the previous variant's state child and attaches it to the new one. Each value
 * change then re-applies the enabled flag, so overriding subclasses can combine it with
 * isStateDraft. A null getStateChildName makes the panel always count as draft. kill only detaches
 * the listener after the parent has been killed.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * This class is variant based. It grabs the currently used Variant and
 * checks its state childs modification state.
 *
 *
 * Objects of this class have a node and check every time the draft state is
 * modified to set the enabled state of presented components
 *
 * this way there is no need to implement the switch of enabled state for every
 * Details Panel since the subclasses that can be modified have to implement the
 * getStateChildName method returning the DtoField that is equal or holds
 * ModificationStateE value.
 *
 * @param <VARIANT> the variant type
 * @param <BASE> the base type
 */
public abstract class VariantBasedStateDependantDetailsPanel<VARIANT extends IDTO, BASE extends IDTO> extends DefaultDetailsPanel<BASE> implements NodeListener {

    private static final long serialVersionUID = -8270832887523895565L;

    /**
     * The node last passed to setNode, cast without a check to Node<VARIANT>; its state child
     * drives isStateDraft.
     */
    protected Node<VARIANT> variantNode;

    public VariantBasedStateDependantDetailsPanel(RowEditor<BASE> editor, RDProvider provider) {
        super(editor, provider);
    }

    public VariantBasedStateDependantDetailsPanel(RowEditor<BASE> editor, RDProvider provider, boolean hasTitle, boolean hasSkin, boolean isExpanded) {
        super(editor, provider, hasTitle, hasSkin, isExpanded);
    }

    @SuppressWarnings("unchecked")
    public boolean isStateDraft() {
        // Panels without a state field are always treated as editable.
        if (getStateChildName() == null) {
            return true;
        }
        // A missing variant node or missing state child counts as not draft. Unlike the
        // non-variant panel, exceptions from the lookup are not caught here.
        if (variantNode != null && variantNode.getChildNamed(getStateChildName()) != null) {
            return variantNode.getChildNamed(getStateChildName()).getValue() == ModificationStateE.DRAFT;
        } else {
            return false;
        }
    }

    public abstract DtoField<ModificationStateE> getStateChildName();

    @SuppressWarnings("unchecked")
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // Stops listening to the variant's state child so the killed panel ignores later state
        // changes.
        if (variantNode != null && getStateChildName() != null) {
            Node<ModificationStateE> stateNode = variantNode.getChildNamed(getStateChildName());
            if (stateNode != null) {
                stateNode.removeNodeListener(this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // remove the listener from the state child of the previous variant
        if (variantNode != null && getStateChildName() != null) {
            Node<ModificationStateE> stateNode = variantNode.getChildNamed(getStateChildName());
            if (stateNode != null) {
                stateNode.removeNodeListener(this);
            }
        }
        // Any node is accepted and cast unchecked. A node of another type only fails later, when
        // its children or values are used.
        this.variantNode = (Node<VARIANT>) node;

        // listen to the state child of the new variant
        if (this.variantNode != null && getStateChildName() != null) {
            Node<ModificationStateE> stateNode = this.variantNode.getChildNamed(getStateChildName());
            if (stateNode != null) {
                stateNode.addNodeListener(this);
            }
        }
    }

    @Override
    public void valueChanged(Node<?> node) {
        // Re-applies the current enabled flag so an overriding setEnabled can reflect the new
        // draft state.
        setEnabled(isEnabled());
    }

    @Override
    public void childAdded(Node<?> node, Node<?> child) {
    }

    @Override
    public void childRemoved(Node<?> node, Node<?> child) {
    }

    @Override
    public void childrenAdded(Node<?> node, Node<?>... children) {
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }
}
