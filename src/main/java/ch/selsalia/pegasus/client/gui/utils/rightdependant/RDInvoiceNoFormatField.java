/*
 * Wraps an InvoiceNoFormatEditor as an RDField. The editor and renderer are the same component
 * bound to the node and differ only in their enabled state.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.textfield.InvoiceNoFormatEditor;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDInvoiceNoFormatField extends RDField<InvoiceNoFormatEditor, InvoiceNoFormatEditor> {

	private static final long serialVersionUID = 1L;

	public RDInvoiceNoFormatField(RDProvider provider) {
		super(provider);
	}

	@Override
	public InvoiceNoFormatEditor createEditor(Node<?> node) {
		InvoiceNoFormatEditor editor = new InvoiceNoFormatEditor();
		editor.setNode(node);
		editor.setEnabled(isEnabled);
		return editor;
	}

	@Override
	public Dimension getNodeLessPreferredSize() {
		int i = ((Skin3Field) DefaultSkins.TextFieldTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP)
				.getHeight();
		// The node-less size is a square from the text-field skin's left image height, e.g. 22 by
		// 22.
		return new Dimension(i, i);
	}

	@Override
	public InvoiceNoFormatEditor createRenderer(Node<?> node) {
		InvoiceNoFormatEditor editor = new InvoiceNoFormatEditor();
		editor.setNode(node);
		// The renderer is always disabled, whatever isEnabled holds, and this alone makes it
		// read-only.
		editor.setEnabled(false);
		return editor;
	}

}
