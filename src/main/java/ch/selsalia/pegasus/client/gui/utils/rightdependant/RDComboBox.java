/*
 * Shows a node as an editable ComboBox or a read-only TextLabel. The state callers set before a
 * widget exists (possible values, items, selection, index, item listener) is kept in fields.
 * createEditor replays that state onto a new ComboBox, and createRenderer uses it to pick the
 * label text. Once the editor exists, most setters go straight to it and stop updating the fields,
 * so the fields only show the pre-editor state.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class RDComboBox extends RDField<ComboBox, TextLabel> {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept after every setViewConverter call so both editors and renderers built later format
	 * values the same way.
	 */
	private Converter viewConverter;
	private boolean ref;
	private boolean nullable;
	/**
	 * Possible-values node held until an editor exists and passed into its constructor.
	 */
	private Node possibles;
	private Node selectedItem;
	/**
	 * Items added while no editor exists, replayed into the next editor in insertion order.
	 */
	private List<Object> items = new ArrayList<Object>();
	/**
	 * Defaults to 0, so with buffered items and no index set, a renderer with no node shows the
	 * first item.
	 */
	private int selectedIndex;
	private ItemListener listener;

	public RDComboBox(RDProvider provider, Converter viewConverter) {
		this(provider, viewConverter, false);
	}

	public RDComboBox(RDProvider provider, Converter viewConverter, boolean isNullable, boolean isReference) {
		super(provider);
		ref = isReference;
		setNullable(isNullable);
		this.viewConverter = viewConverter;
	}

	public RDComboBox(RDProvider provider, Converter viewConverter, boolean isNullable) {
		this(provider, viewConverter, isNullable, false);
	}

	/**
	 * Returns the renderer when no editor exists; this is null before any access check has run.
	 */
	public JComponent getCurrent() {
		if (wField != null) {
			return wField;
		}
		return rField;
	}

	@Override
	public Dimension getNodeLessPreferredSize() {
		// The node-less size is three skin heights wide and one high, e.g. a 20-pixel-high skin
		// gives 60 by 20.
		int h = ((Skin3Field) DefaultSkins.ComboBoxTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP).getHeight();
		return new Dimension(h * 3, h);
	}

	public boolean isInnerComponent(Component c) {
		if (wField != null) {
			return wField.isInnerComponent(c);
		}
		return false;
	}

	@Override
	public ComboBox createEditor(Node<?> node) {
		// Buffered items are added before the stored selection is applied, and enabled state is
		// copied last from the field's remembered flag.
		ComboBox comboBox = new ComboBox(node, possibles, viewConverter, isNullable(), ref);
		for (Object o : items) {
			comboBox.addItem(o);
		}
		if (selectedIndex < items.size()) {
			comboBox.setSelectedIndex(selectedIndex);
		}
		comboBox.setProgress(1.0f);
		if (listener != null) {
			comboBox.addItemListener(listener);
		}
		if (selectedItem != null) {
			comboBox.setSelectedItem(selectedItem);
		}
		comboBox.setEnabled(isEnabled);
		return comboBox;
	}

	@Override
	public TextLabel createRenderer(Node<?> node) {
		TextLabel t = new TextLabel(node, viewConverter);
		t.setReadOnlyTextField(true);
		t.setNodeBased(false);

		// With no node, the label text comes from items[selectedIndex] when that index is below
		// the item count, e.g. three items and index 1 shows the second. Otherwise the stored
		// selectedItem is converted. Items are cast to String, so only strings may be buffered for
		// this path.
		if (node == null) {
			if (selectedIndex >= 0 && items.size() > selectedIndex) {
				t.setText((String) items.get(selectedIndex));
			} else if (selectedItem != null) {
				t.setText((String) viewConverter.convert(selectedItem.getValue(), selectedItem, new Object[0]));
			}
		}
		t.setEnabled(isEnabled);
		return t;
	}

	/**
	 * Without an editor the node is only stored; an existing renderer is not refreshed.
	 */
	public void refreshPossibleValues(Node node) {
		if (wField != null) {
			wField.refreshPossibleValues(node);
		} else {
			possibles = node;
		}
	}

	/**
	 * The editor gets the selection first. Failing that, the renderer is rebound to the node, and
	 * only with neither widget is the node buffered.
	 */
	public void setSelectedItem(Node node) {
		if (wField != null) {
			wField.setSelectedItem(node);
		} else {
			if (rField != null) {
				rField.setNode(node);
			} else {
				selectedItem = node;
			}
		}
	}

	public void addItemListener(ItemListener listener) {
		if (wField != null) {
			wField.addItemListener(listener);
		} else {
			// Only one listener is buffered; it is attached once when the next editor is built.
			this.listener = listener;
		}
	}

	public void setViewConverter(Converter viewConverter) {
		if (wField != null) {
			wField.setViewConverter(viewConverter);
		}
		if (rField != null) {
			rField.setViewConverter(viewConverter);
		}
		this.viewConverter = viewConverter;
	}

	/**
	 * Clears the buffered listener whatever listener is passed, so a pending listener is dropped
	 * even if it differs.
	 */
	public void removeItemListener(ItemListener listener) {
		if (wField != null) {
			wField.removeItemListener(listener);
		}
		this.listener = null;
	}

	/**
	 * Returns the editor's selection, then the renderer's node if it has one, and falls back to
	 * the buffered selectedItem.
	 */
	public Object getSelectedItem() {
		if (wField != null) {
			return wField.getSelectedItem();
		} else if (rField != null && rField.getNode() != null) {
			return rField.getNode();
		}
		return selectedItem;
	}

	/**
	 * Clears the live editor and the buffered items.
	 */
	public void removeAllItems() {
		if (wField != null) {
			wField.removeAllItems();
		}
		items.clear();
	}

	public void addItem(Object string) {
		if (wField != null) {
			wField.addItem(string);
		} else {
			items.add(string);
		}

	}

	/**
	 * For the renderer, strings are shown as they are and other values go through the converter
	 * with a null node. A non-string result leaves the text unchanged, and with neither widget
	 * nothing is stored.
	 */
	public void setSelectedItem(Object item) {
		if (wField != null) {
			wField.setSelectedItem(item);
		} else if (rField != null) {

			if (item instanceof String) {
				rField.setText((String) item);
			} else {
				Object t = viewConverter.convert(item, null, new Object[0]);
				if (t instanceof String) {
					rField.setText((String) t);
				}
			}
		}

	}

	public void updateSelectableValues(List<Node<?>> list) {
		if (wField != null) {
			wField.updateSelectableValues(list);
		}

	}

	public Node getPossibleValues() {
		return wField != null ? wField.getPossibleValues() : possibles;
	}

	public void setSelectedIndex(int index) {
		// The index is always recorded. For the renderer it must be a valid position in items,
		// because the text is read from there.
		selectedIndex = index;
		if (wField != null) {
			wField.setSelectedIndex(index);
		} else if (rField != null) {
			rField.setText((String) items.get(index));
		}
	}

	public int getSelectedIndex() {
		if (wField != null) {
			return wField.getSelectedIndex();
		}
		return selectedIndex;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

}
