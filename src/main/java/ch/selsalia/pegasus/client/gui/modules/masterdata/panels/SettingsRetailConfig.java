/*
 * Builds and runs the retail part of the system settings screen: a scrollable column of
 * checkboxes, text fields, a tax rate combo box and a tax rate variant table, all bound to one
 * settings node. insertElements creates the widgets, loadData fetches the settings on a background
 * loader, and remoteObjectLoaded hands the result to setNode, which binds each widget to a named
 * child of that node. saveIt commits the node, sends its value to the settings service and puts
 * the returned value back into the same node. Nearly every method checks isInserted first, because
 * the widgets exist only after insertElements has run.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.TaxRate2Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tables.TaxRateVariantTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own button listener, so the retail auto-name checkbox can switch the name prefix
 * field on and off.
 */
public class SettingsRetailConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	/**
	 * The settings tree the widgets edit; it stays null until a load result arrives, and saveIt
	 * reads it without a null check, so saving must only happen after a load.
	 */
	private Node<SystemSettingsComplete> node;

	private ScrollableBackground scrollPane;

	private TitledItem<CheckBox> useSameStowingListTemplateForAllCustomers;

	private TitledItem<SearchTextField2> stowingListTemplate;

	private TitledItem<CheckBox> retailAutoName;

	private TitledItem<TextField> defaultRetailName;

	private TitledItem<CheckBox> retailAutoCloseInvoice;

	private TitledItem<CheckBox> retailAutoSendInvoice;

	private TitledItem<CheckBox> retailAutoSendCreditNote;

	private TitledItem<CheckBox> retailAutoTax;

	private TitledItem<CheckBox> retailUseCustomerInvoiceNo;

	private TitledItem<TextField> retailAutoSendInvoiceReceiveAddress;

	private TitledItem<ComboBox> retailDefaultMilkTaxRate;

	private TaxRateVariantTable defaultRetailTax;

	private TitledItem<CheckBox> productCommissionActive;

	public SettingsRetailConfig(final AbstractDataInsertModule parent) {
		super(parent);
		// The outer layout only stretches the scroll pane; the form rows are placed by the inner
		// Layout on the viewport.
		this.setLayout(new Layout2());
	}

	@Override
	public void insertElements() {
		this.scrollPane = new ScrollableBackground(false);
		this.useSameStowingListTemplateForAllCustomers = new TitledItem<CheckBox>(new CheckBox(),
				Words.UseSameStowingListForAllCustomers, TitledItemOrientation.EAST);
		this.stowingListTemplate = new TitledItem<>(SearchTextField2Factory.getStowingTemplateSearchField(true, null),
				Words.StowingListTemplate, TitledItemOrientation.NORTH);

		this.retailAutoName = new TitledItem<CheckBox>(new CheckBox(), Words.AutoNameManually,
				TitledItemOrientation.EAST);
		// This listener is what keeps defaultRetailName enabled only while the box is checked;
		// without it the field would keep its old enabled state after a click.
		this.retailAutoName.getElement().addButtonListener(this);
		this.defaultRetailName = new TitledItem<>(new TextField(), Words.AutoRetailNamePrefix,
				TitledItemOrientation.NORTH);

		this.retailAutoCloseInvoice = new TitledItem<CheckBox>(new CheckBox(), Words.AutoCloseInvoice,
				TitledItemOrientation.EAST);
		this.retailAutoSendInvoice = new TitledItem<CheckBox>(new CheckBox(), Words.AutoSendInvoice,
				TitledItemOrientation.EAST);
		this.retailAutoSendCreditNote = new TitledItem<CheckBox>(new CheckBox(), Words.AutoSendCreditNote,
				TitledItemOrientation.EAST);
		this.retailAutoTax = new TitledItem<CheckBox>(new CheckBox(), Words.AutoTax, TitledItemOrientation.EAST);
		this.retailAutoSendInvoiceReceiveAddress = new TitledItem<TextField>(
				new TextField(null, TextFieldType.NORMAL), Words.InvoiceReceiver, TitledItemOrientation.NORTH);
		this.retailUseCustomerInvoiceNo = new TitledItem<CheckBox>(new CheckBox(), Words.UseCustomerInvoiceNo,
				TitledItemOrientation.EAST);
		this.defaultRetailTax = new TaxRateVariantTable();
		this.productCommissionActive = new TitledItem<CheckBox>(new CheckBox(), Words.ProductCommissionActive,
				TitledItemOrientation.EAST);

		this.retailDefaultMilkTaxRate = new TitledItem<ComboBox>(
				new ComboBox(null, null, ConverterRegistry.getConverter(TaxRate2Converter.class)), Words.MilkTax,
				TitledItemOrientation.NORTH);

		// Layout sets every position itself, so the order of the add calls below does not decide
		// where a row appears; a new row needs entries in both Layout methods as well as here.
		this.scrollPane.getViewPort().setLayout(new Layout());
		this.scrollPane.getViewPort().add(this.useSameStowingListTemplateForAllCustomers);
		this.scrollPane.getViewPort().add(this.stowingListTemplate);
		this.scrollPane.getViewPort().add(this.retailAutoName);
		this.scrollPane.getViewPort().add(this.defaultRetailName);
		this.scrollPane.getViewPort().add(this.retailAutoCloseInvoice);
		this.scrollPane.getViewPort().add(this.retailAutoSendInvoice);
		this.scrollPane.getViewPort().add(this.retailAutoTax);
		this.scrollPane.getViewPort().add(this.retailAutoSendInvoiceReceiveAddress);
		this.scrollPane.getViewPort().add(this.defaultRetailTax);
		this.scrollPane.getViewPort().add(this.retailAutoSendCreditNote);
		this.scrollPane.getViewPort().add(this.productCommissionActive);
		this.scrollPane.getViewPort().add(this.retailUseCustomerInvoiceNo);
		this.scrollPane.getViewPort().add(this.retailDefaultMilkTaxRate);

		this.add(this.scrollPane);
		// Set last, so that layout, enabling, focus, kill and setNode calls arriving while the
		// widgets are still null skip their widget work.
		this.isInserted = true;
	}

	@Override
	public String getInsertName() {
		return Words.Settings;
	}

	@Override
	public Node getNode() {
		return this.node;
	}

	/**
	 * Repeated calls return early; the children are killed only if they were created, but the
	 * fields are cleared in every case.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.isInserted) {
			this.useSameStowingListTemplateForAllCustomers.kill();
			this.stowingListTemplate.kill();
			this.retailAutoName.kill();
			this.defaultRetailName.kill();
			this.retailAutoCloseInvoice.kill();
			this.retailAutoSendInvoice.kill();
			this.retailAutoTax.kill();
			this.retailAutoSendInvoiceReceiveAddress.kill();
			this.defaultRetailTax.kill();
			this.retailAutoSendCreditNote.kill();
			this.productCommissionActive.kill();
			this.retailUseCustomerInvoiceNo.kill();
			this.retailDefaultMilkTaxRate.kill();
		}
		this.useSameStowingListTemplateForAllCustomers = null;
		this.stowingListTemplate = null;
		this.retailAutoName = null;
		this.defaultRetailName = null;
		this.retailAutoCloseInvoice = null;
		this.retailAutoSendInvoice = null;
		this.retailAutoTax = null;
		this.retailAutoSendInvoiceReceiveAddress = null;
		this.defaultRetailTax = null;
		this.retailAutoSendCreditNote = null;
		this.productCommissionActive = null;
		this.retailUseCustomerInvoiceNo = null;
		this.retailDefaultMilkTaxRate = null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// Applies the flag to every widget; retailAutoName is also read, so it must already exist,
		// which is why the guard is needed.
		super.setEnabled(isEnabled);
		if (this.isInserted) {
			this.useSameStowingListTemplateForAllCustomers.setEnabled(isEnabled);
			this.stowingListTemplate.setEnabled(isEnabled);
			this.retailAutoName.setEnabled(isEnabled);
			// The prefix field needs both conditions: with the panel enabled and the auto-name box
			// unchecked, true && false gives a disabled field.
			this.defaultRetailName.setEnabled(isEnabled && this.retailAutoName.getElement().isChecked());
			this.retailAutoCloseInvoice.setEnabled(isEnabled);
			this.retailAutoSendInvoice.setEnabled(isEnabled);
			this.retailAutoTax.setEnabled(isEnabled);
			this.retailAutoSendInvoiceReceiveAddress.setEnabled(isEnabled);
			this.defaultRetailTax.setEnabled(isEnabled);
			this.retailAutoSendCreditNote.setEnabled(isEnabled);
			this.productCommissionActive.setEnabled(isEnabled);
			this.retailUseCustomerInvoiceNo.setEnabled(isEnabled);
			this.retailDefaultMilkTaxRate.setEnabled(isEnabled);
		}
	}

	/**
	 * Returns null before insertElements has run. The focus order differs from the screen order:
	 * the template search field comes before the checkbox shown above it, and the table comes
	 * last.
	 */
	@Override
	public List<Component> getFocusComponents() {
		if (this.isInserted) {
			List<Component> focusList = new ArrayList<>();
			CheckedListAdder.addToList(focusList, this.stowingListTemplate);
			CheckedListAdder.addToList(focusList, this.useSameStowingListTemplateForAllCustomers);
			CheckedListAdder.addToList(focusList, this.retailAutoName);
			CheckedListAdder.addToList(focusList, this.defaultRetailName);
			CheckedListAdder.addToList(focusList, this.retailAutoCloseInvoice);
			CheckedListAdder.addToList(focusList, this.retailAutoSendInvoice);
			CheckedListAdder.addToList(focusList, this.retailAutoSendCreditNote);
			CheckedListAdder.addToList(focusList, this.retailAutoTax);
			CheckedListAdder.addToList(focusList, this.productCommissionActive);
			CheckedListAdder.addToList(focusList, this.retailUseCustomerInvoiceNo);
			CheckedListAdder.addToList(focusList, this.retailAutoSendInvoiceReceiveAddress);
			CheckedListAdder.addToList(focusList, this.retailDefaultMilkTaxRate);
			CheckedListAdder.addToList(focusList, this.defaultRetailTax);
			return focusList;
		}
		return null;
	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
	}

	/**
	 * Focus goes to the first checkbox on screen, not to the first entry of getFocusComponents.
	 */
	@Override
	public void requestFocusInWindowNow() {
		if (this.isInserted) {
			this.useSameStowingListTemplateForAllCustomers.requestFocusInWindowNow();
		}
	}

	@Override
	public void saveIt() {
		// The write runs off the calling thread through ThreadSafeLoader, with this panel as the
		// invoker that gets the result.
		super.saveIt();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// The commit comes before getValue, so the settings value read next is the one
				// sent to the service.
				SettingsRetailConfig.this.node.commitThis(SystemSettingsComplete.class);
				SystemSettingsComplete s = SettingsRetailConfig.this.node
						.getValue(SystemSettingsComplete.class);
				// The server's answer replaces the local value instead of keeping the edited copy,
				// so the panel shows exactly what was stored.
				s = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).updateSystemSettings(s).getValue();
				// Old values are cleared first so the node holds a single value, stored under id
				// 0, before updateNode refreshes what is bound to it.
				SettingsRetailConfig.this.node.removeExistingValues();
				SettingsRetailConfig.this.node.setValue(s, 0L);
				SettingsRetailConfig.this.node.updateNode();
				// No node is passed on, unlike loadData, which returns the fetched settings node.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsRetailConfig.this;
			}

			@Override
			public long getID() {
				// Both the save and the load tasks use id 0.
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// There is one loading step, hence the fixed "1/1" label.
				SettingsRetailConfig.this.changeLoadingState("Load 1/1 Modules");
				// The returned list is not used. The call runs on the loader thread before the
				// settings fetch, and so before setNode, which reads the tax rate list through
				// NodeToolkit.getAffixList for the milk tax combo box.
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(TaxRateComplete.class);
				// The uncached call returns the settings node that is later passed to
				// remoteObjectLoaded.
				return ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsRetailConfig.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		super.remoteObjectLoaded(node);
		// Only a result that arrives while the panel is in the LOAD state rebinds the widgets;
		// results in any other state are left to the superclass.
		if (this.currentState == LoadingState.LOAD) {
			this.setNode(node);
		}
	}

	/**
	 * The unchecked cast assumes the loader returned a settings node. The node is stored even when
	 * the widgets don't exist yet, but in that case nothing is bound.
	 */
	private void setNode(final Node<?> node) {
		this.node = (Node<SystemSettingsComplete>) node;
		if (this.isInserted == false) {
			return;
		}
		// Each widget is bound to the child named by the generated SystemSettingsComplete_
		// attribute, so edits go straight into that part of the settings tree.
		this.useSameStowingListTemplateForAllCustomers.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.useSameStowingListTemplateForRetail));
		this.stowingListTemplate.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.stowingListTemplateForRetail));
		this.retailAutoName.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.retailAutoName));
		this.defaultRetailName.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultRetailName));
		this.retailAutoCloseInvoice.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.retailAutoCloseInvoice));
		this.retailAutoSendInvoice.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.retailAutoSendInvoice));
		this.retailAutoTax.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.retailAutoTax));
		this.retailAutoSendInvoiceReceiveAddress.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.retailAutoSendInvoiceReceiveAddress));
		this.retailAutoSendCreditNote.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.retailAutoSendCreditNote));
		// The table takes the node itself rather than through getElement, because it is not
		// wrapped in a TitledItem.
		this.defaultRetailTax.setNode(node.getChildNamed(SystemSettingsComplete_.retailDefaultTaxRateList));
		this.productCommissionActive.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.productCommissionActive));
		// The possible values are refreshed before the binding, so the stored milk tax rate can be
		// found among the combo box entries when setNode selects it.
		this.retailDefaultMilkTaxRate.getElement().refreshPossibleValues(NodeToolkit.getAffixList(TaxRateComplete.class));
		this.retailDefaultMilkTaxRate.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.retailDefaultMilkTaxRate));
		// This checkbox edits the useTrackingNoForInvoice attribute.
		this.retailUseCustomerInvoiceNo.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.useTrackingNoForInvoice));
	}

	@Override
	public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
	}

	/**
	 * Places the rows in the scroll pane viewport and reports the viewport height the scroll pane
	 * needs.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The height is the top border plus, for each of the twelve titled rows, its preferred
			// height and a 10 px gap, plus 350 for the table and a final gap; for example, twelve
			// rows 30 px high give 10 + 12 × 40 + 350 + 10 = 850.
			int border = 10;
			int h = border;
			if (SettingsRetailConfig.this.isInserted) {
				h += SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getPreferredSize().getHeight();
				h += border;
				h += SettingsRetailConfig.this.stowingListTemplate.getPreferredSize().getHeight();
				h += border;
				h += SettingsRetailConfig.this.retailAutoName.getPreferredSize().getHeight();
				h += border;
				h += SettingsRetailConfig.this.defaultRetailName.getPreferredSize().getHeight();
				h += border;
				h += SettingsRetailConfig.this.retailAutoCloseInvoice.getPreferredSize().getHeight();
				h += border;
				h += SettingsRetailConfig.this.retailAutoSendInvoice.getPreferredSize().getHeight();
				h += border;
				h += SettingsRetailConfig.this.retailAutoSendCreditNote.getPreferredSize().getHeight();
				h += border;
				h += SettingsRetailConfig.this.retailAutoTax.getPreferredSize().getHeight();
				h += border;
				h += SettingsRetailConfig.this.productCommissionActive.getPreferredSize().getHeight();
				h += border;
				h += SettingsRetailConfig.this.retailUseCustomerInvoiceNo.getPreferredSize().getHeight();
				h += border;
				h += SettingsRetailConfig.this.retailAutoSendInvoiceReceiveAddress.getPreferredSize().getHeight();
				h += border;
				h += SettingsRetailConfig.this.retailDefaultMilkTaxRate.getPreferredSize().getHeight();
				h += border;
				// Matches the fixed 350 px height that layoutContainer gives the tax rate table.
				h += 350;
				h += border;
			}
			// Width 0 asks for no horizontal space, so the scroll pane only has to scroll
			// vertically.
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			int w = parent.getWidth() - 40;
			int border = 10;
			w /= 2;
			if (SettingsRetailConfig.this.isInserted) {
				// The first row starts at (10, 20). Each later row is put 10 px below the row
				// placed just before it, so the rows must be positioned in this order.
				SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.setLocation(border, border * 2);
				SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers
						.setSize(SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getPreferredSize());
				SettingsRetailConfig.this.stowingListTemplate
						.setLocation(SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getX(),
								SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getY()
								+ SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getHeight()
								+ border);
				SettingsRetailConfig.this.stowingListTemplate
						.setSize(SettingsRetailConfig.this.stowingListTemplate.getPreferredSize());
				SettingsRetailConfig.this.retailAutoName
						.setLocation(SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getX(),
								SettingsRetailConfig.this.stowingListTemplate.getY()
								+ SettingsRetailConfig.this.stowingListTemplate.getHeight() + border);
				SettingsRetailConfig.this.retailAutoName
						.setSize(SettingsRetailConfig.this.retailAutoName.getPreferredSize());
				SettingsRetailConfig.this.defaultRetailName
						.setLocation(SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getX(),
								SettingsRetailConfig.this.retailAutoName.getY()
								+ SettingsRetailConfig.this.retailAutoName.getHeight() + border);
				SettingsRetailConfig.this.defaultRetailName
						.setSize(SettingsRetailConfig.this.defaultRetailName.getPreferredSize());
				SettingsRetailConfig.this.retailAutoCloseInvoice
						.setLocation(SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getX(),
								SettingsRetailConfig.this.defaultRetailName.getY()
								+ SettingsRetailConfig.this.defaultRetailName.getHeight() + border);
				SettingsRetailConfig.this.retailAutoCloseInvoice
						.setSize(SettingsRetailConfig.this.retailAutoCloseInvoice.getPreferredSize());
				SettingsRetailConfig.this.retailAutoSendInvoice
						.setLocation(SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getX(),
								SettingsRetailConfig.this.retailAutoCloseInvoice.getY()
								+ SettingsRetailConfig.this.retailAutoCloseInvoice.getHeight() + border);
				SettingsRetailConfig.this.retailAutoSendInvoice
						.setSize(SettingsRetailConfig.this.retailAutoSendInvoice.getPreferredSize());
				SettingsRetailConfig.this.retailAutoSendCreditNote
						.setLocation(SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getX(),
								SettingsRetailConfig.this.retailAutoSendInvoice.getY()
								+ SettingsRetailConfig.this.retailAutoSendInvoice.getHeight() + border);
				SettingsRetailConfig.this.retailAutoSendCreditNote
						.setSize(SettingsRetailConfig.this.retailAutoSendCreditNote.getPreferredSize());
				SettingsRetailConfig.this.retailAutoTax
						.setLocation(SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getX(),
								SettingsRetailConfig.this.retailAutoSendCreditNote.getY()
								+ SettingsRetailConfig.this.retailAutoSendCreditNote.getHeight() + border);
				SettingsRetailConfig.this.retailAutoTax
						.setSize(SettingsRetailConfig.this.retailAutoTax.getPreferredSize());
				// These two rows take their x from the table, which gets its own position only at
				// the end of this pass.
				SettingsRetailConfig.this.productCommissionActive
						.setLocation(SettingsRetailConfig.this.defaultRetailTax.getX(),
								SettingsRetailConfig.this.retailAutoTax.getY()
								+ SettingsRetailConfig.this.retailAutoTax.getHeight() + border);
				SettingsRetailConfig.this.productCommissionActive
						.setSize(SettingsRetailConfig.this.productCommissionActive.getPreferredSize());
				SettingsRetailConfig.this.retailUseCustomerInvoiceNo
						.setLocation(SettingsRetailConfig.this.defaultRetailTax.getX(),
								SettingsRetailConfig.this.productCommissionActive.getY()
								+ SettingsRetailConfig.this.productCommissionActive.getHeight() + border);
				SettingsRetailConfig.this.retailUseCustomerInvoiceNo
						.setSize(SettingsRetailConfig.this.retailUseCustomerInvoiceNo.getPreferredSize());
				SettingsRetailConfig.this.retailAutoSendInvoiceReceiveAddress
						.setLocation(SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getX(),
								SettingsRetailConfig.this.retailUseCustomerInvoiceNo.getY()
								+ SettingsRetailConfig.this.retailUseCustomerInvoiceNo.getHeight() + border);
				// The address field and the milk tax combo box get a fixed width of 350 and keep
				// their preferred height.
				SettingsRetailConfig.this.retailAutoSendInvoiceReceiveAddress.setSize(
						350, (int) SettingsRetailConfig.this.retailAutoSendInvoiceReceiveAddress.getPreferredSize().getHeight());
				SettingsRetailConfig.this.retailDefaultMilkTaxRate
						.setLocation(SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getX(),
								SettingsRetailConfig.this.retailAutoSendInvoiceReceiveAddress.getY()
								+ SettingsRetailConfig.this.retailAutoSendInvoiceReceiveAddress.getHeight() + border);
				SettingsRetailConfig.this.retailDefaultMilkTaxRate.setSize(350,
						(int) SettingsRetailConfig.this.retailDefaultMilkTaxRate.getPreferredSize().getHeight());
				SettingsRetailConfig.this.defaultRetailTax
						.setLocation(SettingsRetailConfig.this.useSameStowingListTemplateForAllCustomers.getX(),
								SettingsRetailConfig.this.retailDefaultMilkTaxRate.getY()
								+ SettingsRetailConfig.this.retailDefaultMilkTaxRate.getHeight() + border);
				// The 600 × 350 size fixes the table's size whatever the panel width, and its
				// height is the 350 counted in preferredLayoutSize.
				SettingsRetailConfig.this.defaultRetailTax.setSize(600, 350);
			}
		}

	}

	/**
	 * Fills the panel with the scroll pane, leaving a 1 px margin on every side.
	 */
	private class Layout2 extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension(0, 0);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The animation layout runs on every pass, even before the widgets exist.
			SettingsRetailConfig.this.layoutAnimation(parent);
			if (SettingsRetailConfig.this.isInserted) {
				SettingsRetailConfig.this.scrollPane.setLocation(1, 1);
				SettingsRetailConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
			}
		}

	}

	/**
	 * Always returns an empty list, so the panel never reports a validation error.
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		return new ArrayList<>();
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		// re-evaluate the enabled state of the retail name prefix field
		this.setEnabled(this.isEnabled());
	}
}
