/*
 * Shows a popup panel that edits one insert node of a galley box, binding each row's text field,
 * combo box or checkbox to a child node of that node. The constructor takes the box off the galley
 * grid, and popupClosed puts it back. Which rows exist depends on two things: the node's value
 * class, and whether the galley node two levels up has generateReservedSpaceLabels set. An owner
 * and flight section is built when labels are generated or the type is the loose insert type, and
 * sep1 being non-null marks that this section exists. setEnabled recomputes which rows are
 * editable, buttonPressed and the constructor both call it, and the inner Layout stacks the rows
 * vertically.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentInsertTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyBox;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiOwnerComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public class ConfigDrawerTrayPanel extends PopUpInsert implements ItemListener, ButtonListener {

	private static final long serialVersionUID = 1L;

	private TitledItem<ComboBox> type;

	private TitledItem<TextField> name;

	private TitledItem<CheckBox> isAdditionalOrderSpace;

	private TitledItem<CheckBox> isAdditionalSPMLOrderSpace;

	/**
	 * The raw node whose children every widget here binds to. Its value class (reserved space
	 * versus insert) decides which optional rows are built.
	 */
	private final Node<DeliverySpaceComplete> insertNode;

	private TitledItem<CheckBox> useDefaultLabel;

	private TitledItem<CheckBox> useSPMLLabel;

	private TitledItem<SearchComboBox> defaultLabel;

	private TitledItem<SearchComboBox> spmlLabel;

	/**
	 * Non-null exactly when the owner section (owner and, optionally, outBound) was built, so
	 * setEnabled, the layout, kill and getFocusComponents use it as that flag.
	 */
	private HorizontalSeparator sep1;

	private TitledItem<MultiOwnerComboBox> owner;

	private TitledItem<ComboBox> outBound;

	/**
	 * Built only when the node holds a GalleyEquipmentReservedSpaceComplete. validateContent
	 * requires a whole number of at least 1.
	 */
	private TitledItem<TextField> itemsPerTray;

	private TitledItem<CheckBox> scanLabel;

	private TitledItem<CheckBox> printLabel;

	/**
	 * Removed from its galley grid while the popup is open and added back in popupClosed.
	 */
	private final GalleyBox currentBox;

	/**
	 * Display strings for the flight combo; "Outbound" maps to isOutbound true and anything else
	 * to false. fillFlightNrCombo must set them before ensureFlightNr or itemStateChanged compare
	 * against them.
	 */
	private String inboundCode;

	private String outboundCode;

	private PegasusSubModule pegasus;

	@SuppressWarnings({ "unchecked" })
	public ConfigDrawerTrayPanel(Node node, GalleyBox box, PegasusSubModule pegasus) {
		this.pegasus = pegasus;
		// Takes the box off the grid for the lifetime of the popup; popupClosed re-adds it, so
		// both halves must stay paired.
		box.getGalley().getGrid().removeBox(box);
		this.insertNode = node;
		this.currentBox = box;
		Node typeNode = insertNode.getChildNamed("type");
		// A reserved space binds the type combo to containedInsertType instead of type, and also
		// gets the items-per-tray field.
		if (insertNode.getValue() instanceof GalleyEquipmentReservedSpaceComplete) {
			typeNode = insertNode.getChildNamed("containedInsertType");
			itemsPerTray = new TitledItem<TextField>(new NumberTextField(insertNode.getChildNamed("itemsPerTray"),
					TextFieldType.INT), Words.ItemsPerTray, TitledItemOrientation.NORTH);
		}
		Node boxesNode = NodeToolkit.getAffixNamed("Boxes");
		Converter defaultConverter = ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class);
		Converter viewConverter = ConverterRegistry.getConverter(GalleyEquipmentInsertTypeConverter.class);
		this.type = new TitledItem<ComboBox>(new ComboBox(typeNode, boxesNode, defaultConverter, defaultConverter,
				viewConverter), Words.TypeOfInsert, TitledItemOrientation.NORTH);
		this.type.getElement().addItemListener(this);
		this.name = new TitledItem<TextField>(new TextField(insertNode.getChildNamed("spaceName")), Words.NameOfTray,
				TitledItemOrientation.NORTH);
		this.type.setProgress(1f);
		this.name.setProgress(1f);
		GalleyEquipmentInsertTypeComplete looseType = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue().getLooseEquipmentInsertType();
		// Creates the label configuration before any checkbox or search box binds to its children.
		// The defaults are display on and both use-default flags on, written with timestamp 0.
		if (insertNode.getChildNamed("labelConfiguration").getValue() == null) {
			LabelConfigurationComplete lc = new LabelConfigurationComplete();
			lc.setClientOId(ADTO.getNextId());
			lc.setDisplay(true);
			lc.setUseDefaultLabel(true);
			lc.setUseDefaultSPMLLabel(true);
			insertNode.getChildNamed("labelConfiguration").setValue(lc, 0L);
		}
		boolean generateLabelsForTrays = false;
		// The galley node is the insert's grandparent. Any exception here is printed and
		// swallowed, which leaves all four label widgets null and generateLabelsForTrays false, so
		// the panel is built without them.
		try {
			Node galleyNode = insertNode.getParent().getParent();
			if (Boolean.TRUE.equals(galleyNode.getChildNamed("generateReservedSpaceLabels").getValue())) {
				this.useDefaultLabel = new TitledItem<CheckBox>(new CheckBox(insertNode.getChildNamed(
						DeliverySpaceComplete_.labelConfiguration, LabelConfigurationComplete_.useDefaultLabel)),
						Words.UseDefaultLabel, TitledItemOrientation.EAST);
				this.useSPMLLabel = new TitledItem<CheckBox>(new CheckBox(insertNode.getChildNamed(
						DeliverySpaceComplete_.labelConfiguration, LabelConfigurationComplete_.useDefaultSPMLLabel)),
						Words.UseDefaultSpmlLabel, TitledItemOrientation.EAST);
				useDefaultLabel.getElement().addButtonListener(this);
				useSPMLLabel.getElement().addButtonListener(this);
				this.defaultLabel = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getLabelLayoutSearchBox(true,
						insertNode.getChildNamed(DeliverySpaceComplete_.labelConfiguration,
								LabelConfigurationComplete_.labelLayout)), Words.LabelLayout, TitledItemOrientation.NORTH);
				this.spmlLabel = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getSpmlLabelLayoutSearchBox(true,
						insertNode.getChildNamed(DeliverySpaceComplete_.labelConfiguration,
								LabelConfigurationComplete_.spmlLabelLayout)), Words.SpmlLabelLayout, TitledItemOrientation.NORTH);
				generateLabelsForTrays = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Scan and print rows exist only for GalleyEquipmentInsertComplete values, and only when
		// the galley generates labels; print is bound to the configuration's display flag.
		if (generateLabelsForTrays && insertNode.getValue() instanceof GalleyEquipmentInsertComplete) {
			this.scanLabel = new TitledItem<CheckBox>(new CheckBox(insertNode.getChildNamed(GalleyEquipmentInsertComplete_.scanLabel)),
					Words.ScanLabel, TitledItemOrientation.EAST);
			this.printLabel = new TitledItem<CheckBox>(new CheckBox(insertNode.getChildNamed(
					GalleyEquipmentInsertComplete_.labelConfiguration, LabelConfigurationComplete_.display)),
					Words.PrintLabel, TitledItemOrientation.EAST);
		}
		
		// The owner section is added when labels are generated or the current type equals the
		// system's loose type. The type combo is then disabled, matching the sep1 check in
		// setEnabled.
		if (generateLabelsForTrays || typeNode.getValue().equals(looseType)) {
			// Aligns the title columns of owner and flight rows to the widest title plus 5. For
			// example, titles 60 and 72 wide give a column width of 77.
			int maxW = 0;
			sep1 = new HorizontalSeparator();
			sep1.setProgress(1);
			owner = new TitledItem<MultiOwnerComboBox>(new MultiOwnerComboBox(insertNode.getChildNamed("costCenter")), Words.Owner,
					TitledItemOrientation.WEST);
			if (maxW < owner.getTitleWidth()) {
				maxW = owner.getTitleWidth();
			}
			
			// Reserved spaces get no flight row, so outBound stays null for them.
			if (!(node.getValue() instanceof GalleyEquipmentReservedSpaceComplete)) {
				outBound = new TitledItem<ComboBox>(new ComboBox(), Words.Flightnr, TitledItemOrientation.WEST);
				if (maxW < outBound.getTitleWidth()) {
					maxW = outBound.getTitleWidth();
				}
				// The items are filled before ensureFlightNr so the selection can match, and the
				// listener is attached afterwards so the initial selection does not write
				// isOutbound back.
				fillFlightNrCombo();
				ensureFlightNr();
				outBound.getElement().addItemListener(this);
			}
			maxW += new Integer(5);
			owner.setColumnWidth(maxW);
			owner.getElement().setProgress(1);
			add(sep1);
			add(owner);
			if (outBound != null) {
				outBound.setColumnWidth(maxW);
				add(outBound);
			}
			type.setEnabled(false);
		} else {
			// Without the owner section, the type combo's selectable values are replaced by a
			// single node wrapping the loose insert type.
			GalleyEquipmentInsertTypeComplete loseType = NodeToolkit
					.getAffixClass(SystemSettingsComplete.class).getValue().getLooseEquipmentInsertType();
			Node looseNode = INodeCreator.getDefaultImpl().getNode4DTO(loseType, true, false);
			ArrayList<Node> selectableNodes = new ArrayList<Node>();
			selectableNodes.add(looseNode);
			this.type.getElement().updateSelectableValues(selectableNodes);
			// A reserved space's contained type stays locked even here.
			if (typeNode.getParent().getValue() instanceof GalleyEquipmentReservedSpaceComplete) {
				this.type.setEnabled(false);
			}
		}
		
		this.isAdditionalOrderSpace = new TitledItem<CheckBox>(new CheckBox(insertNode.getChildNamed("isAdditionalOrderSpace")), Words.AdditionalOrderSpace, TitledItemOrientation.EAST);
		this.isAdditionalSPMLOrderSpace = new TitledItem<CheckBox>(new CheckBox(insertNode.getChildNamed("isAdditionalSPMLOrderSpace")), Words.AdditionalSpmlOrderSpace, TitledItemOrientation.EAST);
		
		this.type.getElement().addItemListener(this);
		setOpaque(false);
		// Layout reads these fields directly, so add order here only affects child order, not
		// positions.
		this.setLayout(new Layout());
		add(name);
		add(type);
		add(isAdditionalOrderSpace);
		add(isAdditionalSPMLOrderSpace);
		if (useDefaultLabel != null) {
			add(useDefaultLabel);
		}
		if (useSPMLLabel != null) {
			add(useSPMLLabel);
		}
		if (defaultLabel != null) {
			add(defaultLabel);
		}
		if (spmlLabel != null) {
			add(spmlLabel);
		}
		if (itemsPerTray != null) {
			add(itemsPerTray);
		}
		if (scanLabel != null) {
			add(scanLabel);
		}
		if (printLabel != null) {
			add(printLabel);
		}
		// Applies the enabling rules once every widget exists; a locked module turns this into
		// false.
		setEnabled(true);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// A locked module forces every row disabled regardless of the argument.
		isEnabled = isEnabled && !pegasus.isLocked();
		super.setEnabled(isEnabled);
		// Type is editable only when there is no owner section and the node is not a reserved
		// space.
		type.setEnabled(isEnabled && sep1 == null
				&& !(insertNode.getValue() instanceof GalleyEquipmentReservedSpaceComplete));
		name.setEnabled(isEnabled);
		isAdditionalOrderSpace.setEnabled(isEnabled);
		isAdditionalSPMLOrderSpace.setEnabled(isEnabled);
		boolean useLabel = false;
		if (useDefaultLabel != null) {
			useDefaultLabel.setEnabled(isEnabled);
			useLabel = useDefaultLabel.getElement().isChecked();
		}
		boolean useSPML = false;
		if (useSPMLLabel != null) {
			useSPMLLabel.setEnabled(isEnabled);
			useSPML = useSPMLLabel.getElement().isChecked();
		}
		// A layout search box is editable only while its use-default checkbox is unchecked.
		// buttonPressed re-runs this method when either checkbox toggles.
		if (defaultLabel != null) {
			defaultLabel.setEnabled(isEnabled && !useLabel);
		}
		if (spmlLabel != null) {
			spmlLabel.setEnabled(isEnabled && !useSPML);
		}
		if (sep1 != null) {
			sep1.setEnabled(isEnabled);
		}
		if (owner != null) {
			owner.setEnabled(isEnabled);
		}
		if (outBound != null) {
			outBound.setEnabled(isEnabled);
		}
		if (itemsPerTray != null) {
			itemsPerTray.setEnabled(isEnabled);
		}
		if (scanLabel != null) {
			scanLabel.setEnabled(isEnabled);
		}
		if (printLabel != null) {
			printLabel.setEnabled(isEnabled);
		}
	}

	/**
	 * Adds the two choices in a fixed order. The strings are set even when outBound is null, so
	 * later comparisons never see null codes.
	 */
	private void fillFlightNrCombo() {
		this.inboundCode = "Inbound";
		this.outboundCode = "Outbound";
		if (outBound != null) {
			outBound.getElement().addItem(inboundCode);
			outBound.getElement().addItem(outboundCode);
		}
	}

	/**
	 * Selects Outbound only when isOutbound exists and holds true. A missing node, a null value or
	 * false all select Inbound.
	 */
	private void ensureFlightNr() {
		if (outBound != null) {
			Node isOutboundNode = insertNode.getChildNamed("isOutbound");
			if (isOutboundNode != null && isOutboundNode.getValue() != null
					&& (Boolean) isOutboundNode.getValue() == true) {
				outBound.getElement().setSelectedItem(outboundCode);
			} else {
				outBound.getElement().setSelectedItem(inboundCode);
			}
		}
	}

	/**
	 * Checks every field without stopping early, so several invalid fields are flagged at once.
	 * For items per tray, "0" or "abc" fails and "3" passes. The name must be non-null and
	 * non-empty, but whitespace alone passes.
	 */
	@Override
	public boolean validateContent() {
		boolean isValid = true;
		if (itemsPerTray != null) {
			String t = itemsPerTray.getElement().getText();
			try {
				int i = new Integer(t);
				if (i < 1) {
					isValid = false;
					itemsPerTray.getElement().setInvalid();
				}
			} catch (NumberFormatException e) {
				isValid = false;
				itemsPerTray.getElement().setInvalid();
			}
		}

		if (name != null && (name.getElement().getText() == null || name.getElement().getText().isEmpty())) {
			isValid = false;
			name.getElement().setInvalid();
		}
		return isValid;
	}

	/**
	 * Re-adds the box taken off the grid in the constructor; the null checks skip re-adding when
	 * the box or its galley or grid is gone.
	 */
	@Override
	public void popupClosed() {
		if (this.currentBox != null) {
			if (this.currentBox.getGalley() != null) {
				if (this.currentBox.getGalley().getGrid() != null) {
					currentBox.getGalley().getGrid().addBox(currentBox);
				}
			}
		}
	}

	/**
	 * Cancel yields null; any other action yields an array with one null slot.
	 */
	@Override
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			return null;
		} else {
			return new Object[1];
		}
	}

	/**
	 * Answers true when c lies inside an open popup of the type or flight combo, found by walking
	 * c's parent chain. For the owner and label search boxes, the check is delegated to their own
	 * isInnerComponent.
	 */
	@Override
	public boolean isInnerComponent(Component c) {
		if (this.type.getElement().getCurrentPopUp() != null) {
			Component currentC = c;
			while (currentC != null) {
				if (currentC.equals(this.type.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}

		if (this.outBound != null && this.outBound.getElement().getCurrentPopUp() != null) {
			Component currentC = c;
			while (currentC != null) {
				if (currentC.equals(this.outBound.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}

		if (owner != null && owner.getElement().isInnerComponent(c)) {
			return true;
		}

		if (defaultLabel != null && defaultLabel.getElement().isInnerComponent(c)) {
			return true;
		}

		if (spmlLabel != null && spmlLabel.getElement().isInnerComponent(c)) {
			return true;
		}

		return false;
	}

	/**
	 * Moves focus to the name field at once and always reports success.
	 */
	@Override
	public boolean tryToGrabFocus() {
		this.name.getElement().requestFocusInWindowNow();
		return true;
	}

	/**
	 * Stacks the rows top to bottom at x 0 and full width, except the use-default checkboxes,
	 * which keep their preferred size. Gaps come from the popup_yborder attribute, which is reread
	 * on every call.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {

			int yBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"popup_yborder"));

			name.setLocation(0, 0);
			name.setSize(parent.getWidth(), (int) name.getPreferredSize().getHeight());

			type.setLocation(0, name.getY() + name.getHeight() + yBorder);
			type.setSize(parent.getWidth(), (int) type.getPreferredSize().getHeight());
			
			// Type gets a double gap below it, and the checkbox rows get half gaps. With yBorder
			// 10 these are 20 and 5; with 7 the half gap truncates to 3.
			int cy = type.getY() + type.getHeight() + yBorder * 2;
			
			isAdditionalOrderSpace.setLocation(0, cy);
			isAdditionalOrderSpace.setSize(parent.getWidth(), (int) isAdditionalOrderSpace
					.getPreferredSize().getHeight());
			
			isAdditionalSPMLOrderSpace.setLocation(0, isAdditionalOrderSpace.getY() + isAdditionalOrderSpace.getHeight() + yBorder / 2);
			isAdditionalSPMLOrderSpace.setSize(parent.getWidth(), (int) isAdditionalSPMLOrderSpace.getPreferredSize().getHeight());
			
			cy = isAdditionalSPMLOrderSpace.getY() + isAdditionalSPMLOrderSpace.getHeight() + yBorder / 2;

			if (useDefaultLabel != null) {
				useDefaultLabel.setLocation(0, cy);
				useDefaultLabel.setSize(useDefaultLabel.getPreferredSize());
				cy = useDefaultLabel.getY() + useDefaultLabel.getHeight() + yBorder / 2;
			}
			if (useSPMLLabel != null) {
				useSPMLLabel.setLocation(0, cy);
				useSPMLLabel.setSize(useSPMLLabel.getPreferredSize());
				cy = useSPMLLabel.getY() + useSPMLLabel.getHeight() + yBorder;
			}
			if (defaultLabel != null) {
				defaultLabel.setLocation(0, cy);
				defaultLabel.setSize(parent.getWidth(), (int) defaultLabel.getPreferredSize().getHeight());
				cy = defaultLabel.getY() + defaultLabel.getHeight() + yBorder;
			}
			if (spmlLabel != null) {
				spmlLabel.setLocation(0, cy);
				spmlLabel.setSize(parent.getWidth(), (int) spmlLabel.getPreferredSize().getHeight());
				cy = spmlLabel.getY() + spmlLabel.getHeight() + yBorder;
			}
			if (sep1 != null) {
				sep1.setLocation(0, cy);
				sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());

				owner.setLocation(0, sep1.getY() + sep1.getHeight() + yBorder);
				owner.setSize(parent.getWidth(), (int) owner.getPreferredSize().getHeight());
				if (outBound != null) {
					outBound.setLocation(0, owner.getY() + owner.getHeight() + yBorder);
					outBound.setSize(parent.getWidth(), (int) outBound.getPreferredSize().getHeight());
					cy = outBound.getY() + outBound.getHeight() + yBorder;
				} else {
					cy = owner.getY() + owner.getHeight() + yBorder;
				}
			}
			if (itemsPerTray != null) {
				itemsPerTray.setLocation(0, cy);
				itemsPerTray.setSize(parent.getWidth(), (int) itemsPerTray.getPreferredSize().getHeight());
				// The items, scan and print rows advance by border rather than yBorder.
				cy = itemsPerTray.getY() + itemsPerTray.getHeight() + border;
			}
			if (scanLabel != null) {
				scanLabel.setLocation(0, cy);
				scanLabel.setSize(parent.getWidth(), (int) scanLabel.getPreferredSize().getHeight());
				cy = scanLabel.getY() + scanLabel.getHeight() + border;
			}
			if (printLabel != null) {
				printLabel.setLocation(0, cy);
				printLabel.setSize(parent.getWidth(), (int) printLabel.getPreferredSize().getHeight());
				cy = printLabel.getY() + printLabel.getHeight() + border;
			}
		}

		/**
		 * Height is the sum of the present rows' preferred heights plus yBorder-based gaps. For
		 * example, name 20, type 30 and two checkboxes of 15 with yBorder 10 give
		 * 20+10+30+20+15+5+15+5 = 120. Width considers only the name and type rows.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int yBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"popup_yborder"));
			int h = (int) name.getPreferredSize().getHeight();
			h += yBorder;
			h += (int) type.getPreferredSize().getHeight();
			h += yBorder * 2;
			h += (int) isAdditionalOrderSpace.getPreferredSize().getHeight();
			h += yBorder / 2;
			h += (int) isAdditionalSPMLOrderSpace.getPreferredSize().getHeight();
			h += yBorder / 2;
			if (useDefaultLabel != null) {
				h += (int) useDefaultLabel.getPreferredSize().getHeight();
				h += yBorder / 2;
			}
			if (useSPMLLabel != null) {
				h += (int) useSPMLLabel.getPreferredSize().getHeight();
				h += yBorder;
			}
			if (defaultLabel != null) {
				h += (int) defaultLabel.getPreferredSize().getHeight();
				h += yBorder;
			}
			if (spmlLabel != null) {
				h += (int) spmlLabel.getPreferredSize().getHeight();
			}
			if (sep1 != null) {
				h += yBorder;
				h += (int) sep1.getPreferredSize().getHeight();
				h += yBorder;
				h += (int) owner.getPreferredSize().getHeight();
				if (outBound != null) {
					h += yBorder;
					h += (int) outBound.getPreferredSize().getHeight();
				}
			}
			if (itemsPerTray != null) {
				h += yBorder;
				h += (int) itemsPerTray.getPreferredSize().getHeight();
				h += yBorder;
			}
			if (scanLabel != null) {
				h += yBorder;
				h += (int) scanLabel.getPreferredSize().getHeight();
				h += yBorder;
			}
			if (printLabel != null) {
				h += (int) printLabel.getPreferredSize().getHeight();
				h += yBorder;
			}

			int w = (int) name.getPreferredSize().getWidth();
			if (w < type.getPreferredSize().getWidth()) {
				w = (int) type.getPreferredSize().getWidth();
			}
			return new Dimension(w, h);
		}

	}

	@Override
	public void kill() {
		// Returns early when already killed, so repeated calls are harmless. Each present widget
		// is killed and its field nulled, and any method that dereferences type or name afterwards
		// would fail.
		if (isKilled()) {
			return;
		}
		super.kill();
		type.kill();
		name.kill();
		isAdditionalOrderSpace.kill();
		isAdditionalSPMLOrderSpace.kill();
		type = null;
		name = null;
		isAdditionalOrderSpace = null;
		isAdditionalSPMLOrderSpace = null;
		if (useDefaultLabel != null) {
			useDefaultLabel.kill();
		}
		if (useSPMLLabel != null) {
			useSPMLLabel.kill();
		}
		if (defaultLabel != null) {
			defaultLabel.kill();
		}
		if (spmlLabel != null) {
			spmlLabel.kill();
		}
		useDefaultLabel = null;
		useSPMLLabel = null;
		defaultLabel = null;
		spmlLabel = null;
		// Owner and outBound can only exist together with sep1, so they are released inside its
		// branch.
		if (sep1 != null) {
			sep1.kill();
			owner.kill();
			if (this.outBound != null) {
				outBound.kill();
			}
			sep1 = null;
			owner = null;
			outBound = null;
		}
		if (itemsPerTray != null) {
			itemsPerTray.kill();
			itemsPerTray = null;
		}
		if (scanLabel != null) {
			scanLabel.kill();
		}
		scanLabel = null;
		if (printLabel != null) {
			printLabel.kill();
		}
		printLabel = null;
	}

	/**
	 * Only selection events are handled; deselection events from either combo are ignored.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		if (this.outBound != null && e.getSource() == this.outBound.getElement()) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Writes isOutbound true for the Outbound entry and false otherwise, stamped with
				// the current time. Nothing is written if the node has no isOutbound child.
				if (outBound.getElement().getSelectedItem().equals(outboundCode)) {
					if (this.insertNode != null && insertNode.getChildNamed("isOutbound") != null) {
						insertNode.getChildNamed("isOutbound").setValue(true, System.currentTimeMillis());
					}
				} else {
					if (this.insertNode != null && insertNode.getChildNamed("isOutbound") != null) {
						insertNode.getChildNamed("isOutbound").setValue(false, System.currentTimeMillis());
					}
				}
			}
		} else if (this.type != null && e.getSource() == this.type.getElement()) {
			// The type in the combo's own node is treated as the previous type, and the event item
			// as the new one.
			GalleyEquipmentInsertTypeComplete t = (GalleyEquipmentInsertTypeComplete) type.getElement().getNode()
					.getValue();
			String oldN = t.getName();
			GalleyEquipmentInsertTypeComplete nt = (GalleyEquipmentInsertTypeComplete) ((Node) e.getItem()).getValue();
			String newN = nt.getName();
			// The name follows the type only while it still equals the old type's name. A name the
			// user changed to something else is left as typed.
			if (name != null && name.getElement().getText().equals(oldN)) {
				name.getElement().setText(newN);
			}
		}

	}

	/**
	 * Focus order is name, the checkboxes, the label boxes, then the owner and flight rows if
	 * present, otherwise type, and last the items, scan and print rows. Nullable rows go through
	 * CheckedListAdder.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusComponents = new ArrayList<Component>();
		focusComponents.addAll(name.getFocusComponents());
		CheckedListAdder.addToList(focusComponents, isAdditionalOrderSpace);
		CheckedListAdder.addToList(focusComponents, isAdditionalSPMLOrderSpace);
		CheckedListAdder.addToList(focusComponents, useDefaultLabel);
		CheckedListAdder.addToList(focusComponents, useSPMLLabel);
		CheckedListAdder.addToList(focusComponents, defaultLabel);
		CheckedListAdder.addToList(focusComponents, spmlLabel);
		if (sep1 != null) {
			focusComponents.addAll(owner.getFocusComponents());
			if (outBound != null) {
				focusComponents.addAll(outBound.getFocusComponents());
			}
		} else {
			focusComponents.addAll(type.getFocusComponents());
		}
		CheckedListAdder.addToList(focusComponents, itemsPerTray);
		CheckedListAdder.addToList(focusComponents, scanLabel);
		CheckedListAdder.addToList(focusComponents, printLabel);
		return focusComponents;
	}

	/**
	 * Enter closes the popup except while the type combo has focus and its dropdown is open.
	 */
	@Override
	public boolean isClosableWithEnter() {
		if (type.getElement().hasFocus()) {
			if (type.getElement().isPopupVisible()) {
				return false;
			} else {
				return true;
			}
		}
		return true;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Registered only on the two use-default checkboxes. It re-applies the current enabled
		// state so the label layout boxes follow their checkboxes.
		setEnabled(isEnabled());
	}

}
