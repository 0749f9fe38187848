/*
 * Labeled integer field, titled with the invoice-sequence word, that edits a sequence's last value
 * through the node tree. setNode binds the field to the lastValue child, and getNode climbs back
 * to that child's parent. getNode therefore yields the sequence node only after setNode has been
 * called.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.system.CustomSequenceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.CustomSequenceComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class CustomSequenceEditor extends TitledItem<NumberTextField> implements Nodable {

	private static final long	serialVersionUID	= 1L;

	public CustomSequenceEditor() {
		super(new NumberTextField(TextFieldType.INT), Words.InvoiceSequence, TitledItemOrientation.NORTH);
	}

	/** {@inheritDoc} */
	@Override
	public void setNode(Node<?> node) {
		// The node must be non-null, because the child lookup runs on it directly.
		getElement().setNode(node.getChildNamed(CustomSequenceComplete_.lastValue));
	}

	/** {@inheritDoc} */
	@SuppressWarnings("unchecked")
	@Override
	public Node<CustomSequenceComplete> getNode() {
		// The unchecked cast relies on the parent being the node that was passed to setNode.
		return (Node<CustomSequenceComplete>) getElement().getNode().getParent();
	}

}
