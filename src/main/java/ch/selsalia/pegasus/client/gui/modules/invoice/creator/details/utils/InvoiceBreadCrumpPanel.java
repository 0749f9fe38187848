/*
 * Hosts the invoice creator's breadcrumb tables and sends the configured invoices to the server.
 * getGroupTable keeps the group table it builds in groups, and setNode keeps the table returned by
 * addGroupTable in currentGroupTable. The button validates through groups and sends from
 * currentGroupTable, so both must be set before it is pressed. A press with validation errors
 * shows an error dialog and goes no further. Otherwise popUpClosed is called directly, which moves
 * to STATE_SEND and calls createInvoices with this panel as listener, and remoteObjectLoaded or
 * errorOccurred then end the loading animation.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;
import ch.selsalia.pegasus.client.gui.modules.invoice.creator.InvoiceCreatorModuleDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitScreenView;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public class InvoiceBreadCrumpPanel extends BreadCrumbPanel implements RemoteLoader {
	
	private static final long serialVersionUID = 1L;
	
	private InvoiceBreadCrumpGroupTable groups;
	
	/**
	 * The split screen provides the data handler, the loading animation and resetView.
	 */
	private SplitScreenView creator;
	
	/**
	 * These values drive popUpClosed. STATE_VALIDATION turns the closing of the error dialog into
	 * a no-op, as does STATE_SEND. Only STATE_POSVAL leads on to sending.
	 */
	private static final int STATE_VALIDATION = 3;
	
	private static final int STATE_POSVAL = 5;
	
	private static final int STATE_SEND = 7;
	
	/**
	 * Holds one of the three STATE_ values and is read only by popUpClosed.
	 */
	private int currentState;
	
	private InvoiceBreadCrumpGroupTable currentGroupTable;
	
	public InvoiceBreadCrumpPanel(IDataHandler dataHandler, SplitScreenView c) {
		super(dataHandler, 2, null);
		this.creator = c;
		// This button is assigned to the inherited button field and is the only source
		// buttonPressed reacts to.
		this.button = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.ADD);
		this.button.setText(Words.CreateInvoices);
		this.button.addButtonListener(this);
		add(this.button);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel#getTotalConverter()
	 */
	@Override
	public Converter getTotalConverter() {
		return null;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel#getGroupLoader()
	 */
	@Override
	public GroupLoader getGroupLoader() {
		return null;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel#getNavigatorComponent()
	 */
	@Override
	public BreadCrumbNavigator getNavigatorComponent() {
		return null;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel#getGroupTable(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public BreadCrumbTable getGroupTable(Node node) {
		// A new group table is made on each call and stored in groups, replacing any earlier one.
		InvoiceBreadCrumpGroupTable groupTable = new InvoiceBreadCrumpGroupTable(this.dataHandler, this, null);
		this.groups = groupTable;
		groupTable.getTable().getModel().setNode(node);
		return groupTable;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel#getComponentTable(ch.selsalia.pegasus.client.node.impls.Node, int)
	 */
	@Override
	public BreadCrumbTable getComponentTable(Node node, int depth) {
		// depth is not used: every level gets the same kind of component table, bound to the given
		// node.
		InvoiceBreadCrumpComponentTable table = new InvoiceBreadCrumpComponentTable(this.dataHandler, this);
		table.setNode(node);
		return table;
	}
	
	@Override
	public void setNode(Node node) {
		this.node = node;
		BreadCrumbTable groupTable = addGroupTable(node);
		groupTable.selectFirstEntry();
		this.currentGroupTable = (InvoiceBreadCrumpGroupTable) groupTable;
		
	}
	
	@Override
	public Node getNode() {
		return this.node;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel#getAddGroupPopup(ch.selsalia.pegasus.client.gui.utils.buttons.Button,
	 *      int, int, ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable)
	 */
	@Override
	public InnerPopUp2 getAddGroupPopup(Button source, int x, int y, BreadCrumbTable t) {
		// No popup for adding groups is offered.
		return null;
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel#setTotalCostAlgorithm()
	 */
	@Override
	public void setTotalCostAlgorithm() {
		
	}
	
	@Override
	public void processPopUpClose(Object... xargs) {
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel#getSelectionChildName()
	 */
	@Override
	public DtoField<?> getSelectionChildName() {
		return DtoFieldConstants.invoiceItemField;
	}
	
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == this.button) {
			List<ScreenValidationObject> errors = this.groups.validateComponents();
			// Passing this as listener makes popUpClosed run when the error dialog closes; the
			// state set just before makes that call return early.
			if (!errors.isEmpty()) {
				this.currentState = STATE_VALIDATION;
				InnerPopupFactory.showErrorDialog(errors, Words.EnsureCustomersAreConfigurated, this);
			} else {
				// clear a state left over from an earlier failed validation
				this.currentState = STATE_POSVAL;
				// Calling popUpClosed directly with a non-null argument array starts sending
				// without showing a dialog.
				popUpClosed(null, new Object());
			}
		}
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2#popUpClosed(ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2, java.lang.Object[])
	 */
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		// A null argument array ends here, before any state change.
		if (xargs == null) {
			return;
		}
		if (this.currentState != STATE_POSVAL) {
			
			return;
		} 
		// The state moves to STATE_SEND before the call, so a further popUpClosed cannot send the
		// same invoices again until the button sets STATE_POSVAL anew.
		this.currentState = STATE_SEND;
		
		// The animation shown here is passed to createInvoices and hidden again in
		// remoteObjectLoaded or errorOccurred.
		LoadingAnimation animation = this.creator.showAnimation(true);
		((InvoiceCreatorModuleDataHandler) this.creator.getDataHandler()).createInvoices(this, this.currentGroupTable.getNewInvoices(), this, animation);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Errors are listed before successes in the dialog. Whatever the result, even for a null
		// node, the view is reset and the animation hidden.
		if (node != null && node.getValue() instanceof ServiceReport) {
			ServiceReport report = (ServiceReport) node.getValue();
			List<ScreenValidationObject> messages = new ArrayList<ScreenValidationObject>();
			messages.addAll(report.getErrors());
			messages.addAll(report.getSucceeded());
			InnerPopupFactory.showMessageDialog(messages, Words.InvoiceCreated, this);
		} 
		this.creator.resetView();
		this.creator.showAnimation(false);
	}

	/** 
	 * @see ch.selsalia.pegasus.client.util.RemoteLoader#errorOccurred(ch.selsalia.pegasus.client.util.exception.ClientException)
	 */
	@Override
	public void errorOccurred(ClientException exception) {
		// The animation is hidden first, then the error is handed to the inherited handler.
		this.creator.showAnimation(false);
		super.errorOccurred(exception);
	}
	
}
