/*
 * Builds a popup form for entering a position name and a default galley equipment type, plus
 * optional front and rear alternative positions that each have their own name and equipment type.
 * Three constructors set the form up to create, edit or split a position. The combos are filled
 * from the shared galley equipment type list, keeping only types whose size matches the relevant
 * stowage position type. Document, button and item listeners keep validity marks, the enabled
 * alternative rows and the bound node in step with the user's input. currentState drives focus
 * handling, and isSplitting chooses the shape of the array that getValues returns.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic.Toolkit;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.HorizontalCombinedView;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class EquipmentTypeChooser extends PopUpInsert implements ButtonListener, NodeListener, ItemListener,
		DocumentListener {

	private static final long serialVersionUID = 1L;
	private TitledItem<ComboBox> typeCombo;
	private TitledItem<TextField> nameInput;
	/**
	 * Checkbox that switches the front and rear rows on; whether it is enabled at all is decided
	 * by checkifUseAlternativesIsEnabled or by the constructors.
	 */
	private TitledItem<CheckBox> useAlternatives;
	private TitledItem<HorizontalCombinedView> frontAlt;
	private TitledItem<HorizontalCombinedView> rearAlt;
	/**
	 * Stowage position type whose size filters the type combo and whose alternatives feed the
	 * front and rear combos; it stays null in the split constructor, which filters by its newType
	 * argument instead.
	 */
	private StowagePositionTypeComplete currentType;
	private HorizontalSeparator sep1;
	/**
	 * Position being edited or split, null when creating; its "code", "type" and
	 * "defaultGalleyEquipmentType" children are read or bound here.
	 */
	private Node currentNode;
	/**
	 * Holds one of the three STATE_ constants below; tryToGrabFocus and getFocusComponents switch
	 * on it.
	 */
	private int currentState;
	/**
	 * Three distinct mode codes that are only compared for equality, never combined.
	 */
	private static final int STATE_CREATE = 3;
	private static final int STATE_SPLIT = 5;
	private static final int STATE_EDIT = 7;
	/**
	 * While true, itemStateChanged ignores events. It starts true and only the edit constructor
	 * clears it, so in create and split mode the type combo never writes back to a node;
	 * valueChanged also raises it around its programmatic selection.
	 */
	private boolean isInAction = true;
	/**
	 * Set only by the split constructor; it selects the five-element result in getValues.
	 */
	private boolean isSplitting = false;

	/**
	 * Edit mode. fill is false, so the type combo is filled only after it is bound to the node's
	 * defaultGalleyEquipmentType child; fillTypeCombo then takes the bound-node branch and writes
	 * a default only when the node holds none. The delegated constructor already ran
	 * checkifUseAlternativesIsEnabled for the node's type, but the checkbox is disabled afterwards
	 * regardless.
	 */
	public EquipmentTypeChooser(Node currentNode) {
		this((StowagePositionTypeComplete) currentNode.getChildNamed("type").getValue(), false);
		this.currentState = STATE_EDIT;
		this.currentNode = currentNode;
		Converter viewConverter = ConverterRegistry.getConverter(GalleyEquipmentTypeConverter.class);

		typeCombo.getElement().setViewConverter(viewConverter);
		typeCombo.getElement().setNode(currentNode.getChildNamed("defaultGalleyEquipmentType"));
		fillTypeCombo(true);
		nameInput.getElement().setNode(currentNode.getChildNamed("code"));
		useAlternatives.setEnabled(false);
		// This is the only place isInAction is cleared; from here on, selections in the type combo
		// are written into the node by itemStateChanged.
		this.isInAction = false;
	}

	/**
	 * Create mode for a new position of the given type; the type combo is filled straight away.
	 */
	public EquipmentTypeChooser(StowagePositionTypeComplete currentType) {
		this(currentType, true);
	}

	/**
	 * Linear scan of the view node's children that returns true as soon as one has the same code
	 * as eq; it keeps one entry per code when a ViewNode is built.
	 */
	private boolean isInserted(GalleyEquipmentTypeComplete eq, ViewNode all) {
		Iterator<Node> it = all.getChilds();

		while (it.hasNext()) {
			Node<GalleyEquipmentTypeComplete> n = it.next();
			if (n.getValue().getCode().equals(eq.getCode())) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Same code check against the items already in a combo; each item is cast to a node, so the
	 * combo must hold only equipment type nodes.
	 */
	private boolean isInserted(Node<GalleyEquipmentTypeComplete> eq, ComboBox box) {
		for (int i = 0; i < box.getItemCount(); i++) {
			Node<GalleyEquipmentTypeComplete> t = (Node) box.getItemAt(i);
			if (eq.getValue().getCode().equals(t.getValue().getCode())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fills typeCombo for currentType. withNode builds a fresh ViewNode and swaps the combo's
	 * possible values in one call, while the other branch appends nodes with addItem, which suits
	 * a combo that is not bound to a node.
	 */
	private void fillTypeCombo(boolean withNode) {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(
				SystemSettingsComplete.class).getValue();
		// When currentType is the loose stowage type from the system settings, the only choice is
		// the settings' looseEquipmentType child, and no default-selection step follows.
		if (currentType.equals(settings.getLooseStowageType())) {

			ViewNode allN = new ViewNode("");
			allN.addChild(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getChildNamed(
					"looseEquipmentType"), 0);
			typeCombo.getElement().refreshPossibleValues(allN);

		} else {

			Node<List<GalleyEquipmentTypeComplete>> n = NodeToolkit.getAffixList(GalleyEquipmentTypeComplete.class);
			Node selected = null;
			if (withNode) {
				ViewNode allN = new ViewNode("");

				Iterator<Node<?>> it = n.getChilds();
				while (it.hasNext()) {
					@SuppressWarnings("unchecked")
					Node<GalleyEquipmentTypeComplete> eq = (Node<GalleyEquipmentTypeComplete>) it.next();
					// A type is kept when its size matches, it is not the loose equipment type,
					// and its code is not yet present. Example: A (matching size, marked default),
					// B (matching size, same code as A), C (the loose equipment type) and D
					// (another size) leave only A in the combo, and A is chosen as the default.
					if (Toolkit.isDimensionEquals(eq.getValue().getSize(), currentType.getSize())
							&& !eq.getValue().equals(settings.getLooseEquipmentType())
							&& !isInserted(eq.getValue(), allN)) {
						eq.setConverter(GalleyEquipmentTypeConverter.class);
						allN.addChild(eq, 0);
						// If several kept types are flagged as default, the last one iterated
						// wins.
						if (eq.getValue().getIsDefaultEquipment()) {
							selected = eq;
						}
					}
				}

				typeCombo.getElement().refreshPossibleValues(allN);
			} else {
				Iterator<Node<?>> it = n.getChilds();
				while (it.hasNext()) {
					@SuppressWarnings("unchecked")
					Node<GalleyEquipmentTypeComplete> eq = (Node<GalleyEquipmentTypeComplete>) it.next();
					if (Toolkit.isDimensionEquals(eq.getValue().getSize(), currentType.getSize())
							&& !eq.getValue().equals(settings.getLooseEquipmentType())
							&& !isInserted(eq, typeCombo.getElement())) {
						eq.setConverter(GalleyEquipmentTypeConverter.class);
						typeCombo.getElement().addItem(eq);
						if (eq.getValue().getIsDefaultEquipment()) {
							selected = eq;
						}
					}
				}
			}
			// A combo bound to a node only gets the default written when the node holds no value
			// yet, so an existing choice survives in edit mode; an unbound combo simply selects
			// the default item.
			if (selected != null) {

				if (typeCombo.getElement().getNode() != null) {
					if (typeCombo.getElement().getNode().getValue() == null) {
						typeCombo.getElement().getNode().setValue(selected.getValue(), 0);
					}
				} else {
					typeCombo.getElement().setSelectedItem(selected);
				}
			}
		}

	}

	/**
	 * Create-mode setup shared by the other edit path: it builds all six rows and wires the
	 * document and button listeners. fill is false only when called from the edit constructor,
	 * which fills the combo itself once it has been bound.
	 */
	public EquipmentTypeChooser(StowagePositionTypeComplete currentType, boolean fill) {
		this.currentState = STATE_CREATE;
		this.currentType = currentType;
		this.setOpaque(false);

		typeCombo = new TitledItem<ComboBox>(new ComboBox(), Words.DefaultDepartment, TitledItem.TitledItemOrientation.NORTH);
		typeCombo.getElement().setViewConverter(ConverterRegistry.getConverter(GalleyEquipmentTypeConverter.class));
		typeCombo.setProgress(1.0f);
		sep1 = new HorizontalSeparator();

		useAlternatives = new TitledItem<CheckBox>(new CheckBox(), Words.UserAlternative, TitledItem.TitledItemOrientation.EAST);
		useAlternatives.getElement().addButtonListener(this);

		nameInput = new TitledItem<TextField>(new TextField(), Words.PositionName, TitledItem.TitledItemOrientation.NORTH);
		nameInput.getElement().getTextField().getDocument().addDocumentListener(this);

		// Each alternative row pairs a name text field (inner component 0) with an equipment type
		// combo (inner component 1); getValues, validation, focus handling and textChanged all
		// rely on these indexes.
		HorizontalCombinedView h1 = new HorizontalCombinedView(new TextField(), new ComboBox());
		HorizontalCombinedView h2 = new HorizontalCombinedView(new TextField(), new ComboBox());
		((ComboBox) h1.getInnerComponent(1)).setProgress(1.0f);
		((ComboBox) h2.getInnerComponent(1)).setProgress(1.0f);

		((ComboBox) h1.getInnerComponent(1)).setViewConverter(ConverterRegistry
				.getConverter(GalleyEquipmentTypeConverter.class));
		((ComboBox) h2.getInnerComponent(1)).setViewConverter(ConverterRegistry
				.getConverter(GalleyEquipmentTypeConverter.class));

		frontAlt = new TitledItem<HorizontalCombinedView>(h1, Words.FrontPosition, TitledItem.TitledItemOrientation.NORTH);
		rearAlt = new TitledItem<HorizontalCombinedView>(h2, Words.RearPosition, TitledItem.TitledItemOrientation.NORTH);
		((TextField) frontAlt.getElement().getInnerComponent(0)).getTextField().getDocument().addDocumentListener(this);
		((TextField) rearAlt.getElement().getInnerComponent(0)).getTextField().getDocument().addDocumentListener(this);

		if (fill) {
			fillTypeCombo(false);
		}

		setLayout(new Layout());
		// Runs before the rows are added: it enables or disables the alternative controls and
		// fills the front and rear combos from currentType's first alternative.
		checkifUseAlternativesIsEnabled(null, false);
		// The container's child order differs from the on-screen order, which Layout fixes by
		// explicit positions.
		add(typeCombo);
		add(nameInput);
		add(sep1);
		add(useAlternatives);
		add(frontAlt);
		add(rearAlt);
	}

	/**
	 * Split mode: the front and rear combos list equipment types whose size matches newType, one
	 * per code, checked against combo1 only; the same nodes also go into combo2. The loose
	 * equipment type is not excluded on this path. The type combo stays empty and disabled like
	 * the name field and the checkbox, and the checkbox is pre-checked, so validateContent
	 * requires both alternative names.
	 */
	@SuppressWarnings("unchecked")
	public EquipmentTypeChooser(Node currentNode, StowagePositionTypeComplete newType) {
		this.currentState = STATE_SPLIT;
		this.isSplitting = true;
		this.currentNode = currentNode;
		this.setOpaque(false);
		Node<List<GalleyEquipmentTypeComplete>> n = NodeToolkit.getAffixList(GalleyEquipmentTypeComplete.class);

		typeCombo = new TitledItem<ComboBox>(new ComboBox(), Words.DefaultDepartment, TitledItem.TitledItemOrientation.NORTH);
		typeCombo.setProgress(1.0f);
		sep1 = new HorizontalSeparator();

		useAlternatives = new TitledItem<CheckBox>(new CheckBox(), Words.UserAlternative, TitledItem.TitledItemOrientation.EAST);
		useAlternatives.getElement().setChecked(true);
		nameInput = new TitledItem<TextField>(new TextField(), Words.PositionName, TitledItem.TitledItemOrientation.NORTH);

		// The name field shows the split node's current code, and the field is disabled further
		// down.
		nameInput.getElement().setText((String) currentNode.getChildNamed("code").getValue());
		nameInput.getElement().getTextField().getDocument().addDocumentListener(this);
		ComboBox combo1 = new ComboBox();
		ComboBox combo2 = new ComboBox();

		Iterator<Node<?>> it = n.getChilds();
		while (it.hasNext()) {
			@SuppressWarnings("unchecked")
			Node<GalleyEquipmentTypeComplete> eq = (Node<GalleyEquipmentTypeComplete>) it.next();
			if (Toolkit.isDimensionEquals(eq.getValue().getSize(), newType.getSize()) && !isInserted(eq, combo1)) {
				eq.setConverter(ConverterRegistry.getConverter(GalleyEquipmentTypeConverter.class));
				combo1.addItem(eq);
				combo2.addItem(eq);
			}
		}

		HorizontalCombinedView h1 = new HorizontalCombinedView(new TextField(), combo1);
		HorizontalCombinedView h2 = new HorizontalCombinedView(new TextField(), combo2);
		((ComboBox) h1.getInnerComponent(1)).setProgress(1.0f);
		((ComboBox) h2.getInnerComponent(1)).setProgress(1.0f);

		frontAlt = new TitledItem<HorizontalCombinedView>(h1, Words.FrontPosition, TitledItem.TitledItemOrientation.NORTH);
		rearAlt = new TitledItem<HorizontalCombinedView>(h2, Words.RearPosition, TitledItem.TitledItemOrientation.NORTH);
		((TextField) frontAlt.getElement().getInnerComponent(0)).getTextField().getDocument().addDocumentListener(this);
		((TextField) rearAlt.getElement().getInnerComponent(0)).getTextField().getDocument().addDocumentListener(this);

		frontAlt.getElement().setFixComp(0);
		rearAlt.getElement().setFixComp(0);

		setLayout(new Layout());
		// Only the two alternative rows stay editable, which matches the split branch of
		// getFocusComponents.
		typeCombo.setEnabled(false);
		nameInput.setEnabled(false);
		useAlternatives.setEnabled(false);
		add(typeCombo);
		add(nameInput);
		add(sep1);
		add(useAlternatives);
		add(frontAlt);
		add(rearAlt);
	}

	/**
	 * Uses t1 when it is given, otherwise currentType. Alternatives are offered only if the type
	 * has at least one alternative and is not the loose stowage type; the checkbox is then enabled
	 * and both rows follow its checked state. Both combos are emptied and refilled with equipment
	 * types of matching size, leaving out the loose equipment type, with no check for duplicate
	 * codes.
	 */
	@SuppressWarnings("unchecked")
	private void checkifUseAlternativesIsEnabled(StowagePositionTypeComplete t1, boolean withViewNode) {
		StowagePositionTypeComplete t = currentType;
		if (t1 != null) {
			t = t1;
		}
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(
				SystemSettingsComplete.class).getValue();
		if (t.getAlternatives().size() > 0 && !t.equals(settings.getLooseStowageType())) {
			useAlternatives.setEnabled(true);

			if (useAlternatives.getElement().isChecked()) {
				frontAlt.setEnabled(true);
				rearAlt.setEnabled(true);
			} else {
				frontAlt.setEnabled(false);
				rearAlt.setEnabled(false);
			}
			// The first placed type of the first alternative feeds the front combo and the second
			// feeds the rear one, so that alternative needs at least two placed types.
			StowagePositionTypeComplete spType1 = t.getAlternatives().get(0).getPlacedTypes().get(0)
					.getStowagePositionType();
			StowagePositionTypeComplete spType2 = t.getAlternatives().get(0).getPlacedTypes().get(1)
					.getStowagePositionType();
			ComboBox cob1 = ((ComboBox) frontAlt.getElement().getInnerComponent(1));
			ComboBox cob2 = ((ComboBox) rearAlt.getElement().getInnerComponent(1));
			cob1.removeAllItems();
			cob2.removeAllItems();

			// withViewNode swaps each combo's possible values in one call. The else branch appends
			// items one by one and sets the converter on every equipment node, including those it
			// does not add.
			if (withViewNode) {

				ViewNode view1 = new ViewNode("");
				ViewNode view2 = new ViewNode("");

				Node<List<GalleyEquipmentTypeComplete>> n = NodeToolkit.getAffixList(GalleyEquipmentTypeComplete.class);
				Iterator<Node<?>> it = n.getChilds();
				while (it.hasNext()) {
					@SuppressWarnings("unchecked")
					Node<GalleyEquipmentTypeComplete> eq = (Node<GalleyEquipmentTypeComplete>) it.next();
					if (Toolkit.isDimensionEquals(eq.getValue().getSize(), spType1.getSize())
							&& !eq.getValue().equals(settings.getLooseEquipmentType())) {
						view1.addChild(eq, 0);
					}
					if (Toolkit.isDimensionEquals(eq.getValue().getSize(), spType2.getSize())
							&& !eq.getValue().equals(settings.getLooseEquipmentType())) {
						view2.addChild(eq, 0);
					}
				}
				cob1.refreshPossibleValues(view1);
				cob2.refreshPossibleValues(view2);
			} else {
				Node<List<GalleyEquipmentTypeComplete>> n = NodeToolkit.getAffixList(GalleyEquipmentTypeComplete.class);
				Iterator<Node<?>> it = n.getChilds();
				while (it.hasNext()) {
					@SuppressWarnings("unchecked")
					Node<GalleyEquipmentTypeComplete> eq = (Node<GalleyEquipmentTypeComplete>) it.next();
					eq.setConverter(ConverterRegistry.getConverter(GalleyEquipmentTypeConverter.class));
					if (Toolkit.isDimensionEquals(eq.getValue().getSize(), spType1.getSize())
							&& !eq.getValue().equals(settings.getLooseEquipmentType())) {
						cob1.addItem(eq);
					}
					if (Toolkit.isDimensionEquals(eq.getValue().getSize(), spType2.getSize())
							&& !eq.getValue().equals(settings.getLooseEquipmentType())) {
						cob2.addItem(eq);
					}
				}
			}
		} else {
			// Without alternatives all three controls are disabled, which also drops them from
			// getFocusComponents in create mode.
			useAlternatives.setEnabled(false);
			frontAlt.setEnabled(false);
			rearAlt.setEnabled(false);
		}
	}

	/**
	 * Ticking or unticking the checkbox enables or disables both alternative rows; the focus cycle
	 * is rebuilt afterwards because getFocusComponents lists only enabled rows.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == useAlternatives.getElement()) {
			if (useAlternatives.getElement().isChecked()) {
				frontAlt.setEnabled(true);
				rearAlt.setEnabled(true);
			} else {
				frontAlt.setEnabled(false);
				rearAlt.setEnabled(false);
			}
			this.popup.rebuildFocusCycle();
		}
	}

	/**
	 * The isKilled guard makes a second call a no-op; otherwise it would reach the references
	 * nulled below. Each child is killed and its reference dropped, and the chooser is removed as
	 * a listener from currentNode when one is set.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		nameInput.getElement().getTextField().getDocument().removeDocumentListener(this);
		super.kill();
		typeCombo.kill();
		typeCombo = null;
		nameInput.kill();
		nameInput = null;
		useAlternatives.kill();
		useAlternatives = null;
		frontAlt.kill();
		frontAlt = null;
		rearAlt.kill();
		rearAlt = null;
		sep1.kill();
		sep1 = null;
		if (currentNode != null) {
			currentNode.removeNodeListener(this);
		}
		currentNode = null;
	}

	/**
	 * CANCEL yields null. The split form returns [currentNode, front name, front type, rear name,
	 * rear type] with the types unwrapped from their nodes. Create and edit return [selected type
	 * node, position name, Boolean checkbox state, front name, front type node, rear name, rear
	 * type node] with the nodes left wrapped. Alternative fields are read even when their rows are
	 * disabled.
	 */
	@Override
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			return null;
		}

		String name1 = ((TextField) frontAlt.getElement().getInnerComponent(0)).getText();
		Node<GalleyEquipmentTypeComplete> defaultType1 = (Node) ((ComboBox) frontAlt.getElement().getInnerComponent(1))
				.getSelectedItem();
		String name2 = ((TextField) rearAlt.getElement().getInnerComponent(0)).getText();
		Node<GalleyEquipmentTypeComplete> defaultType2 = (Node) ((ComboBox) rearAlt.getElement().getInnerComponent(1))
				.getSelectedItem();

		if (isSplitting) {
			Object[] o = new Object[5];
			o[0] = currentNode;
			o[1] = name1;
			o[2] = defaultType1.getValue();
			o[3] = name2;
			o[4] = defaultType2.getValue();
			return o;
		} else {
			Object[] o = new Object[7];
			o[0] = typeCombo.getElement().getSelectedItem();
			o[1] = nameInput.getElement().getText();
			o[2] = useAlternatives.getElement().isChecked();
			o[3] = name1;
			o[4] = defaultType1;
			o[5] = name2;
			o[6] = defaultType2;

			return o;
		}
	}

	/**
	 * Returns true when c is the open popup of the type combo or of either alternative combo, or
	 * lies inside one, by walking c's parent chain up to the root; closed popups are skipped.
	 */
	@Override
	public boolean isInnerComponent(Component c) {
		if (typeCombo.getElement().getCurrentPopUp() != null) {
			Component currentC = c;
			while (currentC != null) {
				if (currentC.equals(typeCombo.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		ComboBox box1 = ((ComboBox) frontAlt.getElement().getInnerComponent(1));
		if (box1.getCurrentPopUp() != null) {
			Component currentC = c;
			while (currentC != null) {
				if (currentC.equals(box1.getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		ComboBox box2 = ((ComboBox) rearAlt.getElement().getInnerComponent(1));
		if (box2.getCurrentPopUp() != null) {
			Component currentC = c;
			while (currentC != null) {
				if (currentC.equals(box2.getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		return false;
	}

	/**
	 * Create and edit focus the position name, while split focuses the front name field because
	 * the name field is disabled there. Any other state returns false, but none of the
	 * constructors sets one.
	 */
	@Override
	public boolean tryToGrabFocus() {
		switch (currentState) {
			case STATE_CREATE:
			case STATE_EDIT:
				nameInput.getElement().requestFocusInWindowNow();
				return true;
			case STATE_SPLIT:
				((TextField) frontAlt.getElement().getInnerComponent(0)).requestFocusInWindowNow();
				return true;
		}
		return false;
	}

	/**
	 * Stacks the rows top to bottom at full parent width and preferred height, with the
	 * "popup_yborder" attribute as the gap: name, type combo, separator, checkbox, front row, rear
	 * row.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int yBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"popup_yborder"));
			nameInput.setLocation(0, 0);
			nameInput.setSize(parent.getWidth(), (int) nameInput.getPreferredSize().getHeight());
			// Each following row starts one gap below the bottom of the previous one; with a
			// 20-pixel name field and a gap of 5, the type combo sits at y = 25.
			int currentY = nameInput.getY() + nameInput.getHeight();

			typeCombo.setLocation(0, currentY + yBorder);
			typeCombo.setSize(parent.getWidth(), (int) typeCombo.getPreferredSize().getHeight());
			sep1.setLocation(0, typeCombo.getY() + typeCombo.getHeight() + yBorder);
			sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());

			useAlternatives.setLocation(0, sep1.getY() + sep1.getHeight() + yBorder);
			useAlternatives.setSize(parent.getWidth(), (int) useAlternatives.getPreferredSize().getHeight());

			frontAlt.setLocation(0, useAlternatives.getY() + useAlternatives.getHeight() + yBorder);
			frontAlt.setSize(parent.getWidth(), (int) frontAlt.getPreferredSize().getHeight());

			rearAlt.setLocation(0, frontAlt.getY() + frontAlt.getHeight() + yBorder);
			rearAlt.setSize(parent.getWidth(), (int) rearAlt.getPreferredSize().getHeight());
		}

		/**
		 * Width is fixed at 200, and height is the six preferred heights plus five gaps; six
		 * 20-pixel rows with a gap of 5 give 145. Each += on the int truncates the double height
		 * before the next row is added.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int yBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"popup_yborder"));
			// The preferred height adds the full border in every gap, matching what
			// layoutContainer uses.
			int border = yBorder;
			int h = 0;

			h += nameInput.getPreferredSize().getHeight();
			h += border;
			h += typeCombo.getPreferredSize().getHeight();
			h += border;
			h += sep1.getPreferredSize().getHeight();
			h += border;
			h += useAlternatives.getPreferredSize().getHeight();
			h += border;
			h += frontAlt.getPreferredSize().getHeight();
			h += border;
			h += rearAlt.getPreferredSize().getHeight();

			return new Dimension(200, h);
		}
	}

	/**
	 * Child additions and removals on the node need no reaction here.
	 */
	public void childAdded(Node<?> source, Node<?> child) {
	}

	public void childRemoved(Node<?> source, Node<?> child) {
	}

	/**
	 * When the node's "type" child changes, the type combo is refilled with every equipment type
	 * of the new size, with no exclusion of the loose type and no code check. The node's current
	 * default is then selected again, with isInAction raised so itemStateChanged does not write
	 * that selection back.
	 */
	public void valueChanged(Node<?> node) {
		if (node.getName().equals("type")) {
			typeCombo.getElement().removeAllItems();
			StowagePositionTypeComplete t = (StowagePositionTypeComplete) node.getValue();
			Iterator<Node<?>> it = NodeToolkit.getAffixList(GalleyEquipmentTypeComplete.class).getChilds();
			while (it.hasNext()) {
				@SuppressWarnings("unchecked")
				Node<GalleyEquipmentTypeComplete> eq = (Node<GalleyEquipmentTypeComplete>) it.next();
				if (Toolkit.isDimensionEquals(eq.getValue().getSize(), t.getSize())) {
					typeCombo.getElement().addItem(eq);
				}
			}
			isInAction = true;
			typeCombo.getElement().setSelectedItem(currentNode.getChildNamed("defaultGalleyEquipmentType"));
			isInAction = false;
		}

	}

	/**
	 * Mirrors a type combo selection into the node's defaultGalleyEquipmentType child. A ProxyNode
	 * is repointed at the chosen node; any other node gets the chosen value stamped with the
	 * current time. The method is skipped while isInAction is set, which covers create mode, split
	 * mode and programmatic selections.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {

		if (isInAction) {
			return;
		}

		if (e.getSource() == typeCombo.getElement()) {
			Node<GalleyEquipmentTypeComplete> d = (Node<GalleyEquipmentTypeComplete>) typeCombo.getElement()
					.getSelectedItem();
			Node sct = currentNode.getChildNamed("defaultGalleyEquipmentType");
			if (sct instanceof ProxyNode) {
				((ProxyNode) sct).setRefNode(d);
			} else if (sct instanceof Node) {
				sct.setValue(d.getValue(), System.currentTimeMillis());
			}
		}

	}

	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	/**
	 * Builds the focus order for the current state. Create lists the name, the type combo, the
	 * checkbox if enabled, and then each enabled row as text field and combo. Split lists only the
	 * rows. Edit lists the name and type combo and then the rows, leaving out the checkbox, which
	 * that mode disables.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		switch (currentState) {
			case STATE_CREATE:
				CheckedListAdder.addToList(a, nameInput);
				CheckedListAdder.addToList(a, typeCombo);

				if (useAlternatives.isEnabled()) {
					a.add(useAlternatives.getElement());
				}
				if (frontAlt.isEnabled()) {
					TextField t = (TextField) frontAlt.getElement().getInnerComponent(0);
					ComboBox c = (ComboBox) frontAlt.getElement().getInnerComponent(1);
					CheckedListAdder.addToList(a, t);
					a.add(c);
				}
				if (rearAlt.isEnabled()) {
					TextField t = (TextField) rearAlt.getElement().getInnerComponent(0);
					ComboBox c = (ComboBox) rearAlt.getElement().getInnerComponent(1);
					CheckedListAdder.addToList(a, t);
					a.add(c);
				}
				break;
			case STATE_SPLIT:
				if (frontAlt.isEnabled()) {
					TextField t = (TextField) frontAlt.getElement().getInnerComponent(0);
					ComboBox c = (ComboBox) frontAlt.getElement().getInnerComponent(1);
					CheckedListAdder.addToList(a, t);
					a.add(c);
				}
				if (rearAlt.isEnabled()) {
					TextField t = (TextField) rearAlt.getElement().getInnerComponent(0);
					ComboBox c = (ComboBox) rearAlt.getElement().getInnerComponent(1);
					CheckedListAdder.addToList(a, t);
					a.add(c);
				}
				break;
			case STATE_EDIT:
				CheckedListAdder.addToList(a, nameInput);
				a.add(typeCombo.getElement());
				if (frontAlt.isEnabled()) {
					TextField t = (TextField) frontAlt.getElement().getInnerComponent(0);
					ComboBox c = (ComboBox) frontAlt.getElement().getInnerComponent(1);
					CheckedListAdder.addToList(a, t);
					a.add(c);
				}
				if (rearAlt.isEnabled()) {
					TextField t = (TextField) rearAlt.getElement().getInnerComponent(0);
					ComboBox c = (ComboBox) rearAlt.getElement().getInnerComponent(1);
					CheckedListAdder.addToList(a, t);
					a.add(c);
				}
				break;
		}
		return a;
	}

	/**
	 * Checks every rule without stopping at the first failure, so every empty field gets marked.
	 * Both alternative names must be non-empty while the checkbox is ticked, and the position name
	 * must be non-empty in all modes; whitespace alone counts as text.
	 */
	@Override
	public boolean validateContent() {
		boolean isValid = true;
		if (useAlternatives.getElement().isChecked()) {
			if (((TextField) rearAlt.getElement().getInnerComponent(0)).getText().equals("")) {
				isValid = false;
				((TextField) rearAlt.getElement().getInnerComponent(0)).setInvalid();
			}
			if (((TextField) frontAlt.getElement().getInnerComponent(0)).getText().equals("")) {
				isValid = false;
				((TextField) frontAlt.getElement().getInnerComponent(0)).setInvalid();
			}
		}

		if (nameInput.getElement().getText().equals("")) {
			isValid = false;
			nameInput.getElement().setInvalid();
		}

		return isValid;
	}

	/**
	 * Clears the invalid mark of whichever field fired. Only the name and the two alternative name
	 * documents are listened to, so any document that is neither the name nor the front one is
	 * treated as the rear field.
	 */
	private void textChanged(DocumentEvent e) {
		if (e.getDocument() == nameInput.getElement().getTextField().getDocument()) {
			nameInput.getElement().setValid();
		} else if (((TextField) frontAlt.getElement().getInnerComponent(0)).getTextField().getDocument() == e
				.getDocument()) {
			((TextField) frontAlt.getElement().getInnerComponent(0)).setValid();
		} else {
			((TextField) rearAlt.getElement().getInnerComponent(0)).setValid();
		}
	}

	/**
	 * All three document callbacks share textChanged, so inserts, removals and attribute changes
	 * alike clear the mark.
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
		textChanged(e);
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		textChanged(e);

	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		textChanged(e);
	}

	/**
	 * Returns false when the focused combo has its list open or the checkbox has focus. In every
	 * other case, including focus on a text field or outside this panel, it returns true.
	 */
	@Override
	public boolean isClosableWithEnter() {
		if (typeCombo.getElement().hasFocus()) {
			if (typeCombo.getElement().isPopupVisible()) {
				return false;
			} else {
				return true;
			}
		} else if (useAlternatives.getElement().hasFocus()) {
			return false;
		}
		ComboBox b1 = (ComboBox) frontAlt.getElement().getInnerComponent(1);
		ComboBox b2 = (ComboBox) rearAlt.getElement().getInnerComponent(1);
		if (b1.hasFocus()) {
			if (b1.isPopupVisible()) {
				return false;
			} else {
				return true;
			}
		} else if (b2.hasFocus()) {
			if (b2.isPopupVisible()) {
				return false;
			} else {
				return true;
			}
		}
		return true;
	}

	/**
	 * Always true; no state is consulted.
	 */
	public boolean isSwingOnly() {
		return true;
	}

}
