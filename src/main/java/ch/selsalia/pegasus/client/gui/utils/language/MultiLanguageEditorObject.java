/*
 * Pairs a combobox listing the per-language text entries of a list node with an editor component
 * created by a subclass. When the combobox selects an entry, itemStateChanged passes it to
 * newLanguageSelected so the subclass can bind its editor to that entry. setNode normalises a new
 * list: it removes duplicate languages and empty texts, adds a blank entry for each known language
 * code not yet present, commits, and refreshes the combobox. The inner layout puts the selector at
 * its preferred size on the left and lets the editor fill the rest.
 */
package ch.selsalia.pegasus.client.gui.utils.language;

import ch.selsalia.pegasus.client.converter.MultiLanguageTextLanguageCodeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete;
import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTypeE;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;

public abstract class MultiLanguageEditorObject<T extends Component> extends JPanel implements ItemListener, Nodable {

	private static final long serialVersionUID = 1089270379922949275L;
	/**
	 * Protected so subclasses can base their preferred size on it.
	 */
	protected ComboBox languageSelector;

	private Node<MultilanguageTextComplete> selectedLanguage;
	private ListNode<List<MultilanguageTextComplete>, MultilanguageTextComplete> list;

	private T item;

	private MultilanguageTypeE type;

	public MultiLanguageEditorObject(ListNode<List<MultilanguageTextComplete>, MultilanguageTextComplete> list,
			Node<MultilanguageTextComplete> selectedLanguage, MultilanguageTypeE type) {
		setOpaque(false);
		this.selectedLanguage = selectedLanguage;
		this.list = list;
		this.type = type;
		languageSelector = new ComboBox(selectedLanguage, list,
				ConverterRegistry
				.getConverter(MultiLanguageTextLanguageCodeConverter.class));
		languageSelector.addItemListener(this);
		item = getNewEditorElement();
		// The editor is created before the selection is set, so any selection event raised here
		// already finds it through getItem.
		languageSelector.selectItem(this.selectedLanguage);
		setLayout(new Layout());
		// Both are inserted at index 0, so the editor ends up in front of the selector.
		add(languageSelector, 0);
		add(item, 0);
	}


	public T getItem() {
		return item;
	}


	@Override
	public void itemStateChanged(ItemEvent e) {
		// Deselection events and events from other sources are ignored.
		if (e.getStateChange() == ItemEvent.SELECTED && e.getSource() == languageSelector) {
			newLanguageSelected((Node<MultilanguageTextComplete>) e.getItem());
			// Assigned after the callback, so inside newLanguageSelected this field still holds
			// the previous selection.
			selectedLanguage = (Node<MultilanguageTextComplete>) e.getItem();
		}
	}

	protected abstract T getNewEditorElement();

	protected abstract void newLanguageSelected(Node<MultilanguageTextComplete> text);

	@Override
	public void setNode(Node< ? > node) {

		ListNode<List<MultilanguageTextComplete>,MultilanguageTextComplete> list = (ListNode<List<MultilanguageTextComplete>, MultilanguageTextComplete>) node;
		this.list = list;
		Set<LanguageCodeComplete> usedLanuages = new HashSet<LanguageCodeComplete>();

		// drop duplicate languages and empty texts
		Iterator<MultilanguageTextComplete> it = list.getValue().iterator();
		// Entries are removed through the iterator directly from the list's value. An empty entry
		// is dropped without marking its language as used, so [de "", de "Hi"] keeps only de "Hi",
		// while [de "Hallo", de "Hi"] keeps de "Hallo".
		while (it.hasNext()) {
			MultilanguageTextComplete lc = it.next();
			if (usedLanuages.contains(lc.getLanguageCode())) {
				it.remove();
			} else if (lc.getText() == null || lc.getText().isEmpty()) {
				it.remove();
			} else {
				usedLanuages.add(lc.getLanguageCode());
			}
		}
		// Refreshes the node after its value was changed directly.
		list.updateNode();

		// add an empty entry for every language code not yet present
		Node<List<LanguageCodeComplete>> codesNode = NodeToolkit.getAffixList(LanguageCodeComplete.class);
		// Without known language codes, no blank entries are added.
		if (codesNode != null && codesNode.getValue() != null) {
			List<LanguageCodeComplete> codes = codesNode.getValue();
			for (LanguageCodeComplete code : codes) {
				if (!usedLanuages.contains(code)) {
					MultilanguageTextComplete t = new MultilanguageTextComplete();
					t.setClientOId(ADTO.getNextId());
					t.setLanguageCode(code);
					t.setText("");
					t.setForeignType(type);
					// Each blank entry is inserted at position 0, so missing languages come before
					// existing ones, in reverse order of the code list.
					list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(t, true, false), 0);
				}
			}
		}
		list.commit();
		languageSelector.setPossibleValues(list);
		// The first entry is selected so the editor is bound to an entry right away; an empty list
		// leaves the selection unchanged.
		if (list.getChildCount() > 0) {
			languageSelector.setSelectedItem(list.getChildAt(0));
		}
	}

	@Override
	public Node< ? > getNode() {
		return list;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Delegates to the panel's getPreferredSize, which the subclasses override.
			return getPreferredSize();
		}

		@Override
		public void layoutContainer(Container parent) {
			languageSelector.setLocation(0, 0);
			languageSelector.setSize(languageSelector.getPreferredSize());
			// The editor starts 5 pixels right of the selector and takes the remaining width and
			// the full height.
			item.setLocation(languageSelector.getX() + languageSelector.getWidth() + 5, 0);
			item.setSize(parent.getWidth() - item.getX(), parent.getHeight() - item.getY());
		}

	}

}
