/*
 * Master-data insert for bank connections. loadData adds a background load of currencies and bank
 * connections. The details panel binds a name field, a currency combo box and the bc, swift and
 * iban fields to the selected row's node. When a node is set, the combo box's choices are
 * refreshed from the currency affix list. setEnabled keeps the inputs disabled until a node is
 * bound, and kill releases them once and nulls the fields. validateInsert reports missing bank
 * names, bc, iban or currency values and repeated bank names as FATAL results.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CurrencyConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.BankConnectionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.BankConnectionComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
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

public class BankConnectionPanel extends MasterDataInsert<BankConnectionComplete> {

	private static final long serialVersionUID = 1L;

	public BankConnectionPanel(MasterDataModule masterDataModule) {
		super(masterDataModule);
	}

	@Override
	public final void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// preload the currencies for the currency combo box
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
					.getAllCached(CurrencyComplete.class);
				// The node returned here is the executable's load result. It is fetched uncached
				// for the insert's own master-data class.
				return ServiceManagerRegistry.getService(MasterDataServiceManager.class)
					.getAllUnCached(BankConnectionPanel.this.getMasterDataClass(), true);
			}

			@Override
			public RemoteLoader getInvoker() {
				return BankConnectionPanel.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public DetailsPanel getDetails() {
		return new BankConnectionConfigPanel();
	}

	@Override
	public String getInsertName() {
		return Words.BankConnections;
	}

	@Override
	public BankConnectionComplete getNewObject() {
		BankConnectionComplete config = new BankConnectionComplete();
		// Only the client id is set; all other fields keep the defaults of a fresh
		// BankConnectionComplete.
		config.setClientOId(ADTO.getNextId());

		return config;
	}

	@Override
	public Class<? extends BankConnectionComplete> getMasterDataClass() {
		return BankConnectionComplete.class;
	}

	/**
	 * Details editor for one bank connection row. The fields hold the titled inputs from
	 * construction until kill sets them to null.
	 */
	private class BankConnectionConfigPanel extends DetailsPanel {

		/**
		 * serial Version UID
		 */
		private static final long serialVersionUID = 1L;
		private TitledItem<TextField> name;
		private TitledItem<ComboBox> usedCurrency;
		private TitledItem<TextField> bc;
		private TitledItem<TextField> iban;
		private TitledItem<TextField> swift;

		/**
		 * Contains the fields of a bank connection in Master Data
		 */
		public BankConnectionConfigPanel() {
			super();
			this.setBackground(AttributesConverter
				.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
			name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItemOrientation.NORTH);
			bc = new TitledItem<TextField>(new TextField(null), Words.Bc, TitledItemOrientation.NORTH);
			iban = new TitledItem<TextField>(new TextField(null), Words.Iban, TitledItemOrientation.NORTH);
			// The combo box uses the registry's CurrencyConverter for its values. Its choices are
			// filled later, in setNode.
			usedCurrency = new TitledItem<ComboBox>(
				new ComboBox(null, null, ConverterRegistry.getConverter(CurrencyConverter.class)), Words.Currency,
				TitledItemOrientation.NORTH);
			swift = new TitledItem<TextField>(new TextField(null), Words.Swift, TitledItemOrientation.NORTH);
			// Positions come from AALayout, so the add order below does not decide where the items
			// appear.
			this.setLayout(new AALayout());
			this.add(name);
			this.add(bc);
			this.add(swift);
			this.add(iban);
			this.add(usedCurrency);
		}

		/**
		 * AALayout positions the elements in the bank connection panel
		 */
		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				name.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				name.setSize(200, (int) name.getPreferredSize().getHeight());

				usedCurrency.setLocation(name.getX() + name.getWidth() + 20, name.getY());
				usedCurrency.setSize(150, (int) usedCurrency.getPreferredSize().getHeight());

				bc.setLocation(masterDataTable.getCellPadding(), name.getY() + name.getHeight() + 10);
				bc.setSize(100, (int) bc.getPreferredSize().getHeight());

				swift.setLocation(masterDataTable.getCellPadding() * 2 + bc.getWidth(), bc.getY());
				swift.setSize(100, (int) swift.getPreferredSize().getHeight());

				iban.setLocation(masterDataTable.getCellPadding(), bc.getY() + bc.getHeight() + 10);
				iban.setSize(250, (int) iban.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Returns a zero size, so all placement depends on layoutContainer.
				return new Dimension();
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order is name, currency, bc, iban, swift. This differs from the visual order,
			// where swift sits beside bc and iban sits below them.
			List<Component> focusList = name.getFocusComponents();
			focusList.addAll(usedCurrency.getFocusComponents());
			focusList.addAll(bc.getFocusComponents());
			focusList.addAll(iban.getFocusComponents());
			focusList.addAll(swift.getFocusComponents());
			return focusList;
		}

		@Override
		public void requestFocusInWindowNow() {
			name.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			name.setVisibleContainer(pane);
			usedCurrency.setVisibleContainer(pane);
			bc.setVisibleContainer(pane);
			iban.setVisibleContainer(pane);
			swift.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// A second kill returns here, so the children are not released twice.
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			usedCurrency.kill();
			bc.kill();
			iban.kill();
			swift.kill();
			name = null;
			usedCurrency = null;
			bc = null;
			iban = null;
			swift = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// Inputs are enabled only when a node is bound and enabling was requested.
			boolean enabled = isNodeSet() ? isEnabled : false;
			super.setEnabled(enabled);
			name.setEnabled(enabled);
			usedCurrency.setEnabled(enabled);
			bc.setEnabled(enabled);
			swift.setEnabled(enabled);
			iban.setEnabled(enabled);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			// This runs before the children are bound and before setEnabled(true), whose result
			// depends on isNodeSet. The node must not be null.
			super.setNode(node);
			// The name input is bound to the bankName child.
			name.getElement().setNode(node.getChildNamed(BankConnectionComplete_.bankName));
			usedCurrency.getElement().setNode(node.getChildNamed(BankConnectionComplete_.usedCurrency));
			// Refreshes the combo box's selectable currencies after its node is bound, each time a
			// row is shown.
			usedCurrency.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CurrencyComplete.class));
			bc.getElement().setNode(node.getChildNamed(BankConnectionComplete_.bc));
			swift.getElement().setNode(node.getChildNamed(BankConnectionComplete_.swift));
			iban.getElement().setNode(node.getChildNamed(BankConnectionComplete_.iban));
			// Enables this panel and then the outer insert once all inputs are bound.
			setEnabled(true);
			BankConnectionPanel.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			return BankConnectionComplete_.bankName;
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> warnings = new ArrayList<ScreenValidationObject>();
		Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		boolean bankNameSet = true;
		boolean bcSet = true;
		boolean ibanSet = true;
		boolean currencySet = true;
		while (it.hasNext()) {
			Node node = it.next();
			if (node.getChildNamed(BankConnectionComplete_.bankName).getValue() == null) {
				bankNameSet = false;
			}
			if (node.getChildNamed(BankConnectionComplete_.bc).getValue() == null) {
				bcSet = false;
			}
			if (node.getChildNamed(BankConnectionComplete_.iban).getValue() == null) {
				ibanSet = false;
			}
			if (node.getChildNamed(BankConnectionComplete_.usedCurrency).getValue() == null) {
				currencySet = false;
			}
			// A bank name already in codes adds a warning; only its first occurrence is stored. A
			// name used three times yields two warnings.
			if (codes.contains(node.getChildNamed(BankConnectionComplete_.bankName).getValue())) {
				warnings.add(new ScreenValidationObject(ValidationStateE.FATAL,
					Phrase.getPhrase(Phrase.ensureNameIsUnique,
						new Object[] { node.getChildNamed(BankConnectionComplete_.bankName).getValue() })));
			} else {
				codes.add((String) node.getChildNamed(BankConnectionComplete_.bankName).getValue());
			}
		}
		if (!bankNameSet) {
			warnings.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureAllNamesAreSet));
		}
		if (!bcSet) {
			warnings.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureAllBcAreSet));
		}
		if (!ibanSet) {
			warnings.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureAllIbanAreSet));
		}
		if (!currencySet) {
			warnings.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureAllCurrenciesAreSet));
		}
		return warnings;
	}
}
