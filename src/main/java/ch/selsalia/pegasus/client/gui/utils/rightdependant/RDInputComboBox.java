/*
 * Drives an InputComboBox that edits a numeric value together with a unit node. For each field
 * name it chooses whether a writable editor or a read-only instance is shown. Settings such as the
 * unit list, sorter, decimal places and minus flag are cached in fields and copied into every
 * field built later, and most setters also push them into the current editor. ensureAccessState,
 * reached through setNode, asks the provider whether the field name is writable and swaps or
 * rebinds the two fields.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.Comparator;

public class RDInputComboBox extends RDField<InputComboBox, InputComboBox> {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/**
	 * The input type used by editors; renderers and the read-only path always use NONE.
	 */
	private InputComboBox.InputComboBoxType inputState;

	private DecimalFormat format;

	private boolean isMinusAllowed;

	private Node possibles;

	private Comparator defaultSorter;

	private Node defaultSortedObject;

	private int maxCommaStellen = 2;

	private boolean useMaxKommaStellen;

	/**
	 * -1 means no override; any other value is applied only to editors built afterwards.
	 */
	private int overrideUnitWidth = -1;

	public RDInputComboBox(RDProvider provider, DecimalFormat format, InputComboBox.InputComboBoxType type) {
		super(provider);
		this.format = format;
		this.inputState = type;
	}

	public RDInputComboBox(RDProvider provider, DecimalFormat format) {
		// Without an explicit type the field uses PRICE_DOUBLE.
		this(provider, format, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
	}

	public RDInputComboBox(RDProvider provider, InputComboBox.InputComboBoxType type) {
		// A null format makes the builders choose the InputComboBox constructor without a format.
		this(provider, null, type);
	}

	@Override
	public Dimension getNodeLessPreferredSize() {
		int h = ((Skin3Field) DefaultSkins.TextFieldTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP)
				.getHeight();
		return new Dimension(h, h);
	}

	@Override
	public InputComboBox createEditor(Node<?> node) {
		// Built without nodes; in ensureAccessState the value and unit are attached by setNode
		// right after creation.
		InputComboBox comboBox = null;
		if (format != null) {
			comboBox = new InputComboBox(null, null, format, inputState);
		} else {
			comboBox = new InputComboBox(null, null, inputState);
		}
		comboBox.allowMinus(isMinusAllowed);
		comboBox.setProgress(1.0f);
		comboBox.setPossibleUnits(possibles);
		comboBox.setDefaultSorter(defaultSorter);
		comboBox.setDefaultSorterUserObject(defaultSortedObject);
		comboBox.setMaxKommaStellen(maxCommaStellen);
		comboBox.setUseMaxKommaStellen(useMaxKommaStellen);
		if (overrideUnitWidth != -1) {
			comboBox.setOverrideUnitWith(overrideUnitWidth);
		}
		comboBox.setEnabled(isEnabled);
		return comboBox;
	}

	@Override
	public InputComboBox createRenderer(Node<?> node) {
		InputComboBox comboBox = null;
		if (format != null) {
			comboBox = new InputComboBox(null, null, format, InputComboBox.InputComboBoxType.NONE);
		} else {
			comboBox = new InputComboBox(null, null, InputComboBox.InputComboBoxType.NONE);
		}
		comboBox.setPossibleUnits(possibles);
		comboBox.setDefaultSorter(defaultSorter);
		comboBox.setDefaultSorterUserObject(defaultSortedObject);
		comboBox.setMaxKommaStellen(maxCommaStellen);
		comboBox.setUseMaxKommaStellen(useMaxKommaStellen);
		comboBox.setNode(node);
		comboBox.setEnabled(isEnabled);
		return comboBox;
	}

	public void setUseMaxKommaStellen(boolean useMaxKommaStellen) {
		// Updates only the editor; a renderer picks up the cached value only when it is built.
		if (wField != null) {
			wField.setUseMaxKommaStellen(useMaxKommaStellen);
		}
		this.useMaxKommaStellen = useMaxKommaStellen;
	}

	/**
	 * Sets the value and unit nodes.
	 * 
	 * @param value
	 *            the new value node
	 * @param unit
	 *            the new unit node
	 */
	public void setNode(Node value, Node unit) {
		ensureAccessState(value, unit);
	}

	/**
	 * Depending on the state of the editor (read and write) this method ensures
	 * that the proper state is reflected in the current fields.
	 * 
	 * @param value
	 *            the value node to update
	 * @param unit
	 *            the unit node to update
	 */
	public void ensureAccessState(Node<?> value, Node<?> unit) {
		// A null value node tears down both fields and leaves the component empty.
		if (value == null) {
			if (wField != null) {
				wField.kill();
				wField = null;
			}
			if (rField != null) {
				rField.kill();
				rField = null;
			}
			return;
		}

		String fieldName = value.getName();
		// When overrideName is set, it replaces the node's own name for the permission lookup.
		if (overrideName != null) {
			fieldName = overrideName;
		}
		boolean access = provider.isWritable(fieldName);

		if (access) {
			// Switching to write access first disposes of the renderer: it is killed if Killable,
			// otherwise just removed from the container.
			if (rField != null) {
				if (rField instanceof Killable) {
					((Killable) rField).kill();
					rField = null;
				} else {
					remove(rField);
					rField = null;
				}
			}

			if (wField == null) {
				// The unit is passed here, but createEditor does not use its argument; value and
				// unit are bound by setNode on the next line.
				wField = createEditor(unit);
				wField.setNode(value, unit);
				add(wField);
				if (wField instanceof Fadable)
					((Fadable) wField).fadeIn();
			} else {
				// An existing editor is kept and only rebound to the new nodes.
				wField.setNode(value, unit);
			}
		} else {
			// The read-only branch mirrors the write branch: the editor is disposed of before a
			// renderer is created or rebound.
			if (wField != null) {
				if (wField instanceof Killable) {
					((Killable) wField).kill();
					wField = null;
				} else {
					remove(wField);
					wField = null;
				}
			}
			if (rField == null) {
				// This read-only path builds its field directly rather than through
				// createRenderer, so the cached settings are applied here.
				if (format != null) {
					rField = new InputComboBox(value, unit, format, InputComboBox.InputComboBoxType.NONE);
				} else {
					rField = new InputComboBox(value, unit, InputComboBox.InputComboBoxType.NONE);
				}
				rField.setPossibleUnits(possibles);
				rField.setDefaultSorter(defaultSorter);
				rField.setDefaultSorterUserObject(defaultSortedObject);
				rField.setMaxKommaStellen(this.maxCommaStellen);
				rField.setUseMaxKommaStellen(useMaxKommaStellen);
				add(rField);
				if (rField instanceof Fadable)
					((Fadable) rField).fadeIn();
			} else {
				rField.setNode(value, unit);
			}
		}

	}

	public void removeTextFieldListener(TextFieldListener listener) {
		if (wField != null) {
			wField.removeTextFieldListener(listener);
		}
	}

	public void updateAdditional() {
		if (wField != null) {
			wField.updateAdditional();
		}
	}

	public void setSecondUnitNode(Node secondUnitNode) {
		// Pushed to both fields but not cached, so a field created later does not receive it.
		if (wField != null) {
			wField.setSecondUnitNode(secondUnitNode);
		}
		if (rField != null) {
			rField.setSecondUnitNode(secondUnitNode);
		}
	}

	public void addTextFieldListener(TextFieldListener listener) {
		if (wField != null) {
			wField.addTextFieldListener(listener);
		}
	}

	public void setMaxKommaStellen(int maxCommaStellen) {
		if (wField != null) {
			wField.setMaxKommaStellen(maxCommaStellen);
		}
		this.maxCommaStellen = maxCommaStellen;
	}

	public Node getValueNode() {
		// Prefers the editor, falls back to the renderer, and returns null when neither exists.
		if (wField != null) {
			return wField.getValueNode();
		}
		if (rField != null) {
			return rField.getValueNode();
		}
		return null;
	}

	public void allowMinus(boolean isAllowed) {
		isMinusAllowed = isAllowed;
		if (wField != null) {
			wField.allowMinus(isMinusAllowed);
		}
	}

	public void setCurrentState(InputComboBox.InputComboBoxType selected) {
		if (wField != null) {
			wField.setCurrentState(selected);
		}
	}

	public void setPossibleUnits(Node units) {
		possibles = units;
		if (wField != null) {
			wField.setPossibleUnits(possibles);
		}
	}

	public void setDefaultSorter(Comparator comparator) {
		if (wField != null) {
			wField.setDefaultSorter(comparator);
		}
		this.defaultSorter = comparator;
	}

	public void setDefaultSorterUserObject(Node sortedObject) {
		if (wField != null) {
			wField.setDefaultSorterUserObject(sortedObject);
		}
		this.defaultSortedObject = sortedObject;
	}

	public Comparator getDefaultSorter() {
		return defaultSorter;
	}

	public Node<?> getUnitNode() {
		if (wField != null) {
			return wField.getUnitNode();
		}
		if (rField != null) {
			return rField.getUnitNode();
		}
		return null;
	}

	public void setOverrideUnitWidth(int width) {
		// Only stored, with no effect on a current editor; createEditor reads it.
		this.overrideUnitWidth = width;
	}
}
