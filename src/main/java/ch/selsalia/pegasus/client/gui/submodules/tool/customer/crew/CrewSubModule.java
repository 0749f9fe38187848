/*
 * Edits the crew members of one customer in a table and saves the whole customer back through the
 * supply service. setRowAttributes stores the customer DTO and calls init to build the table; this
 * has to happen before startDataDownload, because loading and saving both use the table. Loading
 * and saving run as background tasks whose results arrive in remoteObjectLoaded, and the field
 * currentState records which request was made so that the callback can act on it. Saving first
 * checks for duplicate crew codes and invalid rows, then runs the table's own validation, commits
 * the customer node and sends it to the server.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.crew;

import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.customer.crew.utils.CrewTable;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.SoBAccessLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CrewSubModule extends SubModuleScreenInsert<CustomerLight> {

	private static final long serialVersionUID = 1L;

	private CrewTable crewMembers;

	/**
	 * Node built from the loaded customer during doLoadDocument; doSaveDocument commits it and
	 * reads the customer value to save from it.
	 */
	private Node<CustomerComplete> customer;

	private CustomerLight customerDTO;

	/**
	 * Default Constructor
	 */
	public CrewSubModule() {
		setOpaque(false);
	}

	public boolean isChargeBased() {
		return true;
	}

	protected void createFocusCycle() {
		ArrayList<Component> a = new ArrayList<>();
		CheckedListAdder.addToList(a, this.crewMembers);
		CustomFocusCyclePolicy.revalidateFocusCyclePolicy(a, this);
	}

	@Override
	public void stopAnimationsImmediately() {
	}

	@Override
	public String getScreenTitle() {
		return CustomerAccess.TOOL_CUSTOMER_CREW.getDisplayName();
	}

	/**
	 * Needs customerDTO to be set already, because the table is built from it; setRowAttributes
	 * assigns it before calling this.
	 */
	public void init() {
		this.crewMembers = new CrewTable(this.customerDTO);
		// Whenever the table reports a change in its focus cycle, the focus order of this screen
		// is rebuilt from the table.
		this.crewMembers.getModel()
				.addFocusCycleChangeListener(container -> CrewSubModule.this.createFocusCycle());
		this.setLayout(new Layout());

		this.add(this.crewMembers);
	}

	/**
	 * b is false on every path, so every callback ends by hiding the loading animation and
	 * enabling the screen again.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		boolean b = false;
		// 5: initial load, 11: save and back, 7: save
		if (this.currentState == 5) {
			this.crewMembers.getModel().setNode(this.customer.getChildNamed(CustomerComplete_.crewMembers));
			b = false;
			this.crewMembers.hideLoadingAnimation();
		} else if (this.currentState == 11) {
			cancelDocument();
		} else if (this.currentState == 7) {
			b = false;
			CustomerComplete c = node.getValue(CustomerComplete.class);
			Node<CustomerComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(c, false, false);
			n.updateNode();
			this.customer = n;
			this.crewMembers.getModel().setNode(n.getChildNamed(CustomerComplete_.crewMembers));
		} else {
			b = false;
		}
		if (!b) {
			this.crewMembers.hideLoadingAnimation();
			setEnabled(true);
		}
	}

	@Override
	public void errorOccurred(ClientException exception) {
		this.crewMembers.hideLoadingAnimation();
		super.errorOccurred(exception);
	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {

	}

	/**
	 * Sets state 11 before validating, so that a successful save ends in cancelDocument.
	 */
	@Override
	public void saveAndBackDocument() {
		this.currentState = 11;
		this.crewMembers.showLoadingAnimation(Words.SaveData);
		List<ScreenValidationObject> o = validateSubModule();
		if (o.isEmpty()) {
			doSaveDocument();
		} else {
			InnerPopupFactory.showErrorDialog(o, "Unable to save Crew Members", this);
			this.crewMembers.hideLoadingAnimation();
		}
	}

	@Override
	public void saveDocument() {
		this.currentState = 7;
		this.crewMembers.showLoadingAnimation(Words.SaveData);
		List<ScreenValidationObject> o = validateSubModule();
		if (o.isEmpty()) {
			doSaveDocument();
		} else {
			InnerPopupFactory.showErrorDialog(o, "Unable to save Crew Members", this);
			this.crewMembers.hideLoadingAnimation();
		}
	}

	/**
	 * Collects one FATAL entry for each repeated crew code, plus a single entry if any row is
	 * invalid. If three rows share code "A", HashSet.add fails twice and two messages are added.
	 */
	private List<ScreenValidationObject> validateSubModule() {
		List<ScreenValidationObject> o = new ArrayList<>();

		boolean foundError = false;
		Set<String> crewCodes = new HashSet<>();
		for (Table2RowPanel p : this.crewMembers.getRows()) {
			String t = ((String) p.getModel().getNode().getChildNamed(CrewMemberLight_.crewID).getValue());
			if (!crewCodes.add(t)) {
				o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Crew Code " + t + " must be unique"));
			}
			if (!p.isRowValid()) {
				foundError = true;
			}
		}

		if (foundError) {
			o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all fields are set"));
		}

		return o;
	}

	/**
	 * Runs a second validation through the table itself; a null result counts as passing.
	 */
	private void doSaveDocument() {
		List<ScreenValidationObject> a = this.crewMembers.validateTable();
		if (a != null && !a.isEmpty()) {
			InnerPopupFactory.showErrorDialog(a, "Unable to save Crew Members", this.crewMembers);
			this.crewMembers.hideLoadingAnimation();
		} else {
			// The screen stays disabled until remoteObjectLoaded or errorOccurred runs.
			setEnabled(false);
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					// Committing writes the edits on the node into the CustomerComplete before it
					// is read back below.
					CrewSubModule.this.customer.commit(CustomerComplete.class);

					CustomerComplete c = CrewSubModule.this.customer.getValue(CustomerComplete.class);
					// A missing PIN is sent as an empty string instead of null.
					for (CrewMemberComplete cm : c.getCrewMembers()) {
						if (cm.getPin() == null) {
							cm.setPin("");
						}
					}

					c = ServiceManagerRegistry.getService(SupplyServiceManager.class)
							.updateCustomer(c).getValue();

					ViewNode n = new ViewNode("");
					n.setValue(c, 0);
					n.updateNode();
					return n;
				}

				@Override
				public RemoteLoader getInvoker() {
					return CrewSubModule.this;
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
	 * The state is set to 5 before the task starts, so that the callback treats the result as the
	 * initial load.
	 */
	private void doLoadDocument() {
		setEnabled(false);
		this.currentState = 5;
		this.crewMembers.showLoadingAnimation(Words.LoadData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				CustomerComplete c = null;

				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(CreditCardTypeComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(SoBAccessLevelComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(CurrencyComplete.class);
				StaticEnumServiceManager.getAllCreditCardValidity();
				c = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.getCustomer(CrewSubModule.this.customerDTO).getValue();

				// If the service returns no customer, the customer field keeps its previous value,
				// and a ViewNode holding null is still returned.
				if (c != null) {
					CrewSubModule.this.customer = INodeCreator.getDefaultImpl()
							.getNode4DTO(c, false, false);
				}
				ViewNode n = new ViewNode("");
				n.setValue(c, 0);
				return n;
			}

			@Override
			public RemoteLoader getInvoker() {
				return CrewSubModule.this;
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

	@Override
	public void startDataDownload() {
		doLoadDocument();
	}

	/**
	 * The null check covers calls made before init creates the table, and calls made after kill
	 * clears it.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.crewMembers != null) {
			this.crewMembers.setEnabled(isEnabled);
		}
	}

	/**
	 * isKilled guards against running the shutdown twice; the table is killed and then dropped.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.crewMembers != null) {
			this.crewMembers.kill();
		}
		this.crewMembers = null;
	}

	private class Layout extends DefaultLayout {

		/**
		 * The table sits 10 pixels below the title and title bar and fills the remaining width and
		 * height.
		 */
		@Override
		public void layoutContainer(Container parent) {
			int y = CrewSubModule.this.layoutTitle(parent);
			int border = 10;

			y = CrewSubModule.this.layoutTitleBar(y, parent.getWidth());

			CrewSubModule.this.crewMembers.setLocation(0, y + border);
			CrewSubModule.this.crewMembers.setSize(parent.getWidth(),
					parent.getHeight() - CrewSubModule.this.crewMembers.getY());

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}

	}

	/**
	 * A null transfer object leaves the screen without a table.
	 */
	@Override
	public void setRowAttributes(RowTransferObject<CustomerLight> o) {
		if (o != null) {
			setRow(o.getFakeRow());
			this.customerDTO = o.getDto();
			init();
		}
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return CustomerAccess.getSubModuleDefinition(CustomerAccess.TOOL_CUSTOMER_CREW);
	}

}
