/*
 * Multi-language editor whose editing component is a scrollable text area. On each language
 * selection, it binds the area to the text child of the selected entry and enables it. Its
 * preferred size is the selector's width plus 400 pixels, by 100 pixels.
 */
package ch.selsalia.pegasus.client.gui.utils.language;

import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete;
import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTypeE;

import java.awt.Dimension;
import java.util.List;

public class MultiLanguageEditorTextArea extends MultiLanguageEditorObject<ScrollableTextArea> {

	private static final long serialVersionUID = 1L;

	public MultiLanguageEditorTextArea(
			ListNode<List<MultilanguageTextComplete>, MultilanguageTextComplete> list,
			MultilanguageTypeE type) {
		super(list, null, type);
	}

	public MultiLanguageEditorTextArea(MultilanguageTypeE type) {
		// Starts with no list and no selection; setNode supplies the list later.
		super(null, null, type);
	}

	@Override
	protected void newLanguageSelected(Node<MultilanguageTextComplete> text) {
		getItem().setNode(text.getChildNamed(MultilanguageTextComplete_.text));
		// The area is enabled only here, once an entry is bound to it.
		getItem().setEnabled(true);
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(languageSelector.getPreferredSize().width + 400, 100);
	}

	@Override
	protected ScrollableTextArea getNewEditorElement() {
		return new ScrollableTextArea();
	}
	
	
	
}
