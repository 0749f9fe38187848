/*
 * Multi-language editor whose editing component is a single-line text field, bound to the text
 * child of the selected entry. Its preferred size is the selector's width plus 200 pixels, and its
 * height is the selector's height.
 */
package ch.selsalia.pegasus.client.gui.utils.language;

import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete;
import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTypeE;

import java.awt.Dimension;
import java.util.List;

public class MultiLanguageEditorTextField extends MultiLanguageEditorObject<TextField> {

	private static final long serialVersionUID = 1L;

	public MultiLanguageEditorTextField(
			ListNode<List<MultilanguageTextComplete>, MultilanguageTextComplete> list,
			MultilanguageTypeE type) {
		super(list, null, type);
	}

	public MultiLanguageEditorTextField(MultilanguageTypeE type) {
		// Starts with no list and no selection; setNode supplies the list later.
		super(null, null, type);
	}

	@Override
	protected void newLanguageSelected(Node<MultilanguageTextComplete> text) {
		getItem().setNode(text.getChildNamed(MultilanguageTextComplete_.text));
	}

	@Override
	public Dimension getPreferredSize() {
		// Taking the height from the selector keeps the field on one line beside the combobox.
		return new Dimension(languageSelector.getPreferredSize().width + 200, languageSelector.getPreferredSize().height);
	}

	@Override
	protected TextField getNewEditorElement() {
		return new TextField();
	}



}
