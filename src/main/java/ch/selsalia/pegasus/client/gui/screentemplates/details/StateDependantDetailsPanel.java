/*
 * Provides an abstract details panel that keeps its enabled state tied to a modification state
 * stored in the edited node. setNode moves this panel's listener from the old node's state child
 * to the new one. Each value change of that child then re-applies the enabled flag through
 * setEnabled, so subclasses can combine it with isStateDraft. Subclasses choose the state child
 * through getStateChildName. Returning null means the panel is always treated as draft.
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
 *
 * Objects of this class have a node and check every time the draft state is
 * modified to set the enabled state of presented components
 *
 * this way there is no need to implement the switch of enabled state for every
 * Details Panel since the subclasses that can be modified have to implement the
 * getStateChildName method returning the DtoField that is equal or holds
 * ModificationStateE value.
 *
 * @param <T> the type of the edited dto
 */
public abstract class StateDependantDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> implements NodeListener {

	private static final long serialVersionUID = -8270832887523895565L;

	/**
	 * The node last passed to setNode, cast to Node<T>; only its state child is listened to.
	 */
	protected Node<T> node;

	/**
	 * Instantiates a new state dependant details panel.
	 *
	 * @param editor the editor
	 * @param provider the provider
	 */
	public StateDependantDetailsPanel(RowEditor<T> editor, RDProvider provider) {
		super(editor, provider);
	}

	/**
	 * Instantiates a new state dependant details panel.
	 *
	 * @param editor the editor
	 * @param provider the provider
	 * @param hasTitle the has title
	 * @param hasSkin the has skin
	 * @param isExpanded the is expanded
	 */
	public StateDependantDetailsPanel(RowEditor<T> editor, RDProvider provider, boolean hasTitle, boolean hasSkin, boolean isExpanded) {
		super(editor, provider, hasTitle, hasSkin, isExpanded);
	}

	@SuppressWarnings("unchecked")
	public boolean isStateDraft() {
		// Panels without a state field are always treated as editable.
		if (getStateChildName() == null) {
			return true;
		}
		try {
			DtoField<ModificationStateE> stateField = getStateChildName();
			// A missing node or a missing state child counts as not draft. Any exception thrown
			// during the lookup also yields false instead of reaching the caller.
			return node != null && node.getChildNamed(stateField) != null
					? node.getChildNamed(stateField).getValue() == ModificationStateE.DRAFT : false;
		} catch (Exception e) {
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
		// Detaches from the current node's state child so a killed panel no longer reacts to state
		// changes.
		if (this.node != null && getStateChildName() != null) {
			Node<ModificationStateE> stateNode = this.node.getChildNamed(getStateChildName());
			if (stateNode != null) {
				stateNode.removeNodeListener(this);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// Detaching from the previous node's state child must happen before the field is replaced,
		// otherwise the old node would keep calling valueChanged on this panel.
		if (this.node != null && getStateChildName() != null) {
			Node<ModificationStateE> stateNode = this.node.getChildNamed(getStateChildName());
			if (stateNode != null) {
				if (getStateChildName() != null) {
					stateNode.removeNodeListener(this);
				}
			}
		}
		this.node = (Node<T>) node;
		if (this.node != null && getStateChildName() != null) {
			Node<ModificationStateE> stateNode = this.node.getChildNamed(getStateChildName());
			if (stateNode != null) {
				if (getStateChildName() != null) {
					stateNode.addNodeListener(this);
				}
			}
		}
	}

	@Override
	public void valueChanged(Node<?> node) {
		// Re-applies the current enabled flag so an overriding setEnabled can merge it with the
		// new draft state.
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
