/*
 * Master-data insert for BLE printer configurations. It creates new configuration DTOs, builds a
 * details panel whose six titled inputs are bound to the selected row's node, and checks every row
 * of the master-data table before the insert is accepted. The panel's setNode binds each input to
 * the matching child node and then enables both the panel and the enclosing insert. setEnabled
 * keeps the inputs disabled until a node is bound. kill releases the inputs and nulls their
 * fields, so the panel's input-handling methods must not be called after it. validateInsert
 * reports duplicate names, duplicate BLE addresses and missing values as FATAL results.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.mobile.BLEPrinterConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mobile.BLEPrinterConfigurationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BLEPrinterConfigurationConfig extends MasterDataInsert<BLEPrinterConfigurationComplete> {

	/**
	 * serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	public BLEPrinterConfigurationConfig(MasterDataModule masterDataModule) {
		super(masterDataModule);
	}

	@Override
	public DetailsPanel getDetails() {
		return new BLEPrinterConfigurationConfigPanel();
	}

	@Override
	public String getInsertName() {
		return Words.BlePrinterConfiguration;
	}

	@Override
	public BLEPrinterConfigurationComplete getNewObject() {
		// Only the client id is assigned here; all other fields keep the defaults of a fresh
		// BLEPrinterConfigurationComplete.
		BLEPrinterConfigurationComplete scale = new BLEPrinterConfigurationComplete();
		scale.setClientOId(ADTO.getNextId());

		return scale;
	}

	@Override
	public Class<? extends BLEPrinterConfigurationComplete> getMasterDataClass() {
		return BLEPrinterConfigurationComplete.class;
	}

	/**
	 * Details editor for one configuration row. The fields hold the titled inputs from
	 * construction until kill sets them to null.
	 */
	private class BLEPrinterConfigurationConfigPanel extends DetailsPanel {

		/**
		 * serial Version UID
		 */
		private static final long serialVersionUID = 1L;
		private TitledItem<TextField> name;
		private TitledItem<TextField> vendor;
		private TitledItem<TextField> bleAddress;
		private TitledItem<TextField> bleName;
		private TitledItem<CheckBox> prePair;
		private TitledItem<TextField> prePairDescription;

		/**
		 * Contains the fields of a BLE printer configuration in Master Data
		 */
		public BLEPrinterConfigurationConfigPanel() {
			super();
			this.setBackground(AttributesConverter
				.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
			name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItemOrientation.NORTH);
			vendor = new TitledItem<TextField>(new TextField(null), Words.VendorName, TitledItemOrientation.NORTH);
			bleAddress = new TitledItem<TextField>(new TextField(null), Words.BleAddress, TitledItemOrientation.NORTH);
			bleName = new TitledItem<TextField>(new TextField(null), Words.BleName, TitledItemOrientation.NORTH);
			// The check box takes its title on the east side, unlike the text inputs, which are
			// titled above.
			prePair = new TitledItem<CheckBox>(new CheckBox(), Words.PrePair, TitledItemOrientation.EAST);
			prePairDescription = new TitledItem<TextField>(new TextField(null), Words.PrePairDescription,
				TitledItemOrientation.NORTH);

			// Positions come from AALayout, not from the order of the add calls below.
			this.setLayout(new AALayout());
			this.add(name);
			this.add(vendor);
			this.add(bleAddress);
			this.add(bleName);
			this.add(prePair);
			this.add(prePairDescription);
		}

		/**
		 * AALayout positions the elements in the BLE printer configuration panel
		 */
		private class AALayout extends DefaultLayout {

			/**
			 * Stacks the six items in one column at x = cell padding, each one cell padding below
			 * the previous one. With a padding of 5 and a name height of 40, name sits at y=5 and
			 * vendor at y=50. The steps must run in this order because each item reads the
			 * location and height that were just set on the item above it. The first four inputs
			 * are 220 wide, the description is 420 wide, and the check box keeps its preferred
			 * size.
			 */
			@Override
			public void layoutContainer(Container parent) {
				name.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				name.setSize(220, (int) name.getPreferredSize().getHeight());

				vendor.setLocation(masterDataTable.getCellPadding(),
					name.getY() + name.getHeight() + masterDataTable.getCellPadding());
				vendor.setSize(220, (int) vendor.getPreferredSize().getHeight());

				bleAddress.setLocation(masterDataTable.getCellPadding(),
					vendor.getY() + vendor.getHeight() + masterDataTable.getCellPadding());
				bleAddress.setSize(220, (int) bleAddress.getPreferredSize().getHeight());

				bleName.setLocation(masterDataTable.getCellPadding(),
					bleAddress.getY() + bleAddress.getHeight() + masterDataTable.getCellPadding());
				bleName.setSize(220, (int) bleName.getPreferredSize().getHeight());

				prePair.setLocation(masterDataTable.getCellPadding(),
					bleName.getY() + bleName.getHeight() + masterDataTable.getCellPadding());
				prePair.setSize(prePair.getPreferredSize());

				prePairDescription.setLocation(masterDataTable.getCellPadding(),
					prePair.getY() + prePair.getHeight() + masterDataTable.getCellPadding());
				prePairDescription.setSize(420, (int) prePairDescription.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Returns a zero size, so all placement depends on layoutContainer.
				return new Dimension();
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus moves through the inputs in the same top-to-bottom order as the layout.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, name);
			CheckedListAdder.addToList(focusList, vendor);
			CheckedListAdder.addToList(focusList, bleAddress);
			CheckedListAdder.addToList(focusList, bleName);
			CheckedListAdder.addToList(focusList, prePair);
			CheckedListAdder.addToList(focusList, prePairDescription);
			return focusList;
		}

		@Override
		public void requestFocusInWindowNow() {
			// Initial focus goes to the name input.
			name.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			name.setVisibleContainer(pane);
			vendor.setVisibleContainer(pane);
			bleAddress.setVisibleContainer(pane);
			bleName.setVisibleContainer(pane);
			prePair.setVisibleContainer(pane);
			prePairDescription.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// A second kill returns here, so the children are not released twice.
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			vendor.kill();
			bleAddress.kill();
			bleName.kill();
			prePair.kill();
			prePairDescription.kill();
			name = null;
			vendor = null;
			bleAddress = null;
			bleName = null;
			prePair = null;
			prePairDescription = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// Inputs are enabled only when a node is bound and enabling was requested. For
			// example, setEnabled(true) before setNode leaves them disabled.
			boolean enabled = isNodeSet() && isEnabled;
			super.setEnabled(enabled);
			name.setEnabled(enabled);
			vendor.setEnabled(enabled);
			bleAddress.setEnabled(enabled);
			bleName.setEnabled(enabled);
			prePair.setEnabled(enabled);
			prePairDescription.setEnabled(enabled);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			// This runs before the children are bound and before setEnabled(true), whose result
			// depends on isNodeSet. The node is dereferenced below, so it must not be null.
			super.setNode(node);
			name.getElement().setNode(node.getChildNamed(BLEPrinterConfigurationComplete_.name));
			vendor.getElement().setNode(node.getChildNamed(BLEPrinterConfigurationComplete_.vendor));
			bleAddress.getElement().setNode(node.getChildNamed(BLEPrinterConfigurationComplete_.bleAddress));
			bleName.getElement().setNode(node.getChildNamed(BLEPrinterConfigurationComplete_.bleName));
			prePair.getElement().setNode(node.getChildNamed(BLEPrinterConfigurationComplete_.prePair));
			prePairDescription.getElement()
				.setNode(node.getChildNamed(BLEPrinterConfigurationComplete_.prePairDescription));
			// Enables this panel and then the outer insert once all six inputs are bound.
			setEnabled(true);
			BLEPrinterConfigurationConfig.this.setEnabled(true);
		}

		/**
		 * The name field is the attribute reported for this panel.
		 */
		@Override
		public DtoField getAttributeName() {
			return BLEPrinterConfigurationComplete_.name;
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> warnings = new ArrayList<ScreenValidationObject>();
		Iterator<Node> iterator = masterDataTable.getModel().getNode().getChilds();
		Set<String> names = new HashSet<String>();
		Set<String> bleAddresses = new HashSet<String>();
		boolean allNamesSet = true;
		boolean allBleAddressesSet = true;
		while (iterator.hasNext()) {
			Node node = iterator.next();
			String name = (String) node.getChildNamed(BLEPrinterConfigurationComplete_.name).getValue();
			String bleAddress = (String) node.getChildNamed(BLEPrinterConfigurationComplete_.bleAddress).getValue();
			if (name == null) {
				allNamesSet = false;
			} else {
				// Set.add returns false for a name that is already present, so every repeat after
				// the first adds its own warning. A name used three times yields two warnings.
				if (!names.add(name)) {
					warnings.add(new ScreenValidationObject(ValidationStateE.FATAL,
						Phrase.getPhrase(Phrase.nameIsNotUnique, new Object[] { name })));
				}
			}
			if (bleAddress == null) {
				allBleAddressesSet = false;
			} else {
				if (!bleAddresses.add(bleAddress)) {
					warnings.add(new ScreenValidationObject(ValidationStateE.FATAL,
						Phrase.getPhrase(Phrase.bleAddressIsNotUnique, new Object[] { bleAddress })));
				}
			}
		}
		// Adds one warning no matter how many rows lack a name.
		if (!allNamesSet) {
			warnings.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureAllNamesAreSet));
		}
		if (!allBleAddressesSet) {
			warnings.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureAllBleAddressesAreSet));
		}
		return warnings;
	}
}
