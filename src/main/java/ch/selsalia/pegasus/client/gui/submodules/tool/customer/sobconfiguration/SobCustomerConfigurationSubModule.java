/*
 * Edits one customer's credit card ranges and currency settings on a screen of four panels.
 * setRowAttributes stores the chosen customer and builds the panels. startDataDownload then
 * fetches the full customer on a background loader. When the loader calls back, remoteObjectLoaded
 * binds the returned customer's child nodes to the tables. Saving validates the sequence table,
 * commits the customer node and sends it to the supply service. The shared currentState field
 * tells remoteObjectLoaded whether the callback answers a load (5), a save (7) or a save-and-back
 * (11).
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.sobconfiguration;

import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.customer.sobconfiguration.utils.CreditCardRangesTable;
import ch.selsalia.pegasus.client.gui.submodules.tool.customer.sobconfiguration.utils.SobCurrencyConfigurationTable;
import ch.selsalia.pegasus.client.gui.submodules.tool.customer.sobconfiguration.utils.SobCurrencySequenceTable;
import ch.selsalia.pegasus.client.gui.submodules.tool.customer.sobconfiguration.utils.SpecsDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyExchangeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SobCustomerConfigurationSubModule extends SubModuleScreenInsert<CustomerLight> { 

	private static final long serialVersionUID = 1L;

	private SpecsDetailsPanel<CustomerLight> specs;
	private CreditCardRangesTable ranges;
	private SobCurrencyConfigurationTable currencyTable;
	private SobCurrencySequenceTable sequenceTable;

	/**
	 * Node being edited; it is replaced by the server's copy after each load or save, and
	 * doSaveDocument commits it before sending.
	 */
	private Node<CustomerComplete> customer;

	/**
	 * Light row object from setRowAttributes; doLoadDocument uses it as the key for the customer
	 * lookup, and it is handed to the sequence table.
	 */
	private CustomerLight customerDTO;

	public SobCustomerConfigurationSubModule() {
		setOpaque(false);
	}

	public boolean isChargeBased() {
		return true;
	}

	/**
	 * Tab order follows the list order: details panel, ranges, currency table, then sequence
	 * table.
	 */
	protected void createFocusCycle() {
		List<Component> components = new ArrayList<Component>();
		CheckedListAdder.addToList(components, specs);
		CheckedListAdder.addToList(components, ranges);
		CheckedListAdder.addToList(components, currencyTable);
		CheckedListAdder.addToList(components, sequenceTable);
		CustomFocusCyclePolicy.revalidateFocusCyclePolicy(components, this);
	}

	@Override
	public void stopAnimationsImmediately() {
	}

	@Override
	public String getScreenTitle() {
		return CustomerAccess.TOOL_CUSTOMER_SOB_CONFIGURATION.getDisplayName();
	}

	/**
	 * Called from setRowAttributes; the sequence table takes the currency table, so that table is
	 * built first.
	 */
	public void init() {
		ranges = new CreditCardRangesTable();
		currencyTable = new SobCurrencyConfigurationTable();
		sequenceTable = new SobCurrencySequenceTable(currencyTable);
		specs = new SpecsDetailsPanel<CustomerLight>();
		setLayout(new Layout());
		add(specs);
		add(ranges);
		add(currencyTable);
		add(sequenceTable);
	}

	/**
	 * Called back by the background loader with the ViewNode that loadData returned; currentState
	 * was set beforehand by the method that started the call.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		boolean loaded = false;
		if (currentState == 5 || currentState == 7) {
			/*
			 * data was loaded:
			 */
			CustomerComplete customerComplete = node.getValue(CustomerComplete.class);
			// Wrapping the returned DTO in a fresh node means later edits commit onto the server's
			// version and not onto the stale one.
			Node<CustomerComplete> customerNode = INodeCreator.getDefaultImpl().getNode4DTO(customerComplete, false, false);
			customer = customerNode;
			// The child names must match the CustomerComplete property names, or the tables get no
			// data.
			ranges.getModel().setNode(customerNode.getChildNamed("creditCardRanges"));
			sequenceTable.getModel().setNode(customerNode.getChildNamed("sobCurrencies"));

			sequenceTable.setCustomer(customerDTO);

			specs.setNode(customerNode);
			loaded = false;
			ranges.hideLoadingAnimation();
		} else if (currentState == 11) {
			// State 11 comes only from saveAndBackDocument, so the screen closes once the save has
			// gone through.
			cancelDocument();
		} else {
			loaded = false;
		}
		// loaded is false on every path, so this re-enables the screen disabled by the load or
		// save, except when cancelDocument ran.
		if (!loaded) {
			ranges.hideLoadingAnimation();
			setEnabled(true);
		}
	}

	@Override
	public void errorOccurred(ClientException exception) {
		// Hidden before delegating so the animation started by the load or save does not stay
		// visible after a failure.
		ranges.hideLoadingAnimation();
		super.errorOccurred(exception);
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	@Override
	public void saveAndBackDocument() {
		// State 11 makes remoteObjectLoaded close the screen instead of rebinding the tables.
		currentState = 11;
		ranges.showLoadingAnimation(Words.SaveData);
		doSaveDocument();

	}

	@Override
	public void saveDocument() {
		currentState = 7;
		ranges.showLoadingAnimation(Words.SaveData);
		doSaveDocument();
	}

	/**
	 * Validation runs first; on errors a popup anchored on the currency table is shown, the
	 * animation is stopped, nothing is sent and the screen stays enabled.
	 */
	private void doSaveDocument() {
		List<ScreenValidationObject> errors = sequenceTable.validateTable();
		if (errors != null && !errors.isEmpty()) {
			InnerPopupFactory.showErrorDialog(errors, "Unable to save Sob Currency Configuration", currencyTable);
			ranges.hideLoadingAnimation();
		} else {
			setEnabled(false);
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					// Pushes pending edits from the node tree into the DTO, so getValue below
					// returns the edited values.
					customer.commit(CustomerComplete.class);
					CustomerComplete c = customer.getValue(CustomerComplete.class);

					// replace every validity period with a fresh instance holding the same dates
					for (SobCurrencyComplete sc : c.getSobCurrencies()) {
						for (SobCurrencyExchangeComplete v : sc.getVariants()) {
							v.setValidityPeriod(new PeriodComplete(v.getValidityPeriod().getStartDate(), v.getValidityPeriod().getEndDate()));
						}
					}

					// The updated customer from the server is wrapped in a ViewNode so that
					// remoteObjectLoaded can read it with getValue.
					c = ServiceManagerRegistry.getService(SupplyServiceManager.class).updateCustomer(c).getValue();
					ViewNode n = new ViewNode("");
					n.setValue(c, 0l);
					return n;
				}

				@Override
				public RemoteLoader getInvoker() {
					return SobCustomerConfigurationSubModule.this;
				}

				@Override
				public long getID() {
					return 0;
				}
			};
			ThreadSafeLoader.run(run);
		}

	}

	/**
	 * Sets state 5, disables the screen and shows the loading animation before handing the fetch
	 * to the background loader.
	 */
	private void doLoadDocument() {
		setEnabled(false);
		currentState = 5;
		ranges.showLoadingAnimation(Words.LoadData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				CustomerComplete c = null;

				// These three lookups run on the background thread before the customer fetch;
				// their results are not used in this method.
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CreditCardTypeComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CurrencyComplete.class);
				StaticEnumServiceManager.getAllCreditCardValidity();

				c = ServiceManagerRegistry.getService(SupplyServiceManager.class).getCustomer(customerDTO).getValue();
				// If the lookup returns null, customer keeps its previous value and the returned
				// ViewNode holds null.
				if (c != null) {
					customer = INodeCreator.getDefaultImpl().getNode4DTO(c, false, false);
				}
				ViewNode n = new ViewNode("");
				n.setValue(c, 0l);
				return n;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SobCustomerConfigurationSubModule.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void escapeKeyPressed() {
	}

	@Override
	public void saveKeyPressed() {
	}

	@Override
	public void screenSet() {
	}

	/**
	 * Entry point for the first fetch; setRowAttributes must already have set customerDTO, which
	 * the fetch uses.
	 */
	@Override
	public void startDataDownload() {
		doLoadDocument();
	}

	/**
	 * Propagates the enabled state to the ranges table, currency table and details panel, which
	 * are disabled together while a load or save runs.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		ranges.setEnabled(isEnabled);
		currencyTable.setEnabled(isEnabled);
		specs.setEnabled(isEnabled);
	}

	/**
	 * Returns at once if already killed; the null checks cover a screen whose init never ran
	 * because setRowAttributes was not called.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (ranges != null) {
			ranges.kill();
		}
		ranges = null;
		if (currencyTable != null) {
			currencyTable.kill();
		}
		currencyTable = null;
		if (sequenceTable != null) {
			sequenceTable.kill();
		}
		sequenceTable = null;
		if (specs != null) {
			specs.kill();
		}
		specs = null;
	}

	/**
	 * Places the details panel and ranges table in a top row and the sequence and currency tables
	 * in a bottom row, each row half of the height left below the title bar.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// For example, with a parent of 1000 by 800 and y = 50, specs lands at (0, 60) sized
			// 300 by 360, ranges at x 310 with width 690, and the bottom row starts at y 430.
			int y = layoutTitle(parent);
			int border = 10;
			y = layoutTitleBar(y, parent.getWidth());

			specs.setLocation(0, y + border);
			specs.setSize((int) (parent.getWidth() * 0.3), (parent.getHeight() - (y + border * 3)) / 2);

			ranges.setLocation(specs.getX() + specs.getWidth() + border, specs.getY());
			ranges.setSize(parent.getWidth() - ranges.getX(), (parent.getHeight() - (y + border * 3)) / 2);

			sequenceTable.setLocation(0, ranges.getY() + ranges.getHeight() + border);
			// Fixed width of 210; the currency table starts at x 210 and takes the remaining
			// width.
			sequenceTable.setSize(210, ranges.getHeight());

			currencyTable.setLocation(sequenceTable.getX() + sequenceTable.getWidth(), ranges.getY() + ranges.getHeight() + border);
			currencyTable.setSize(parent.getWidth() - sequenceTable.getWidth(), ranges.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}
	}

	/**
	 * Stores the fake row and the customer DTO, then builds the panels; this must happen before
	 * startDataDownload.
	 */
	@Override
	public void setRowAttributes(RowTransferObject<CustomerLight> o) {
		setRow(o.getFakeRow());
		customerDTO = o.getDto();

		init();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return CustomerAccess.getSubModuleDefinition(CustomerAccess.TOOL_CUSTOMER_SOB_CONFIGURATION);
	}

}
