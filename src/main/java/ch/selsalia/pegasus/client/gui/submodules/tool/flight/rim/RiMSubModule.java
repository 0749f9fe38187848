/*
 * Shows and edits one flight's transaction list in a table and writes the edited list back through
 * the flight service manager. setRowAttributes stores the flight and calls init, which builds the
 * table for that flight, so it has to run before startDataDownload, saving, enabling or layout.
 * Loads and saves run as background ThreadSafeExecutable jobs. Each job's result comes back to
 * remoteObjectLoaded, which uses the currentState value set just before the job started to decide
 * what to do: 5 for load, 7 for save, 11 for save and back.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rim;

import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rim.utils.RiMTable;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RiMSubModule extends SubModuleScreenInsert<FlightLight> {

    private static final long          serialVersionUID = 1L;
    private RiMTable                   transactionTable;
    private Node<List<RetailInMotionTransactionDataComplete>> data;
    /**
     * Holds the flight DTO from the selected row. It stays null until setRowAttributes runs and is
     * passed to the table and to the load query.
     */
    private FlightLight flight;

    public RiMSubModule() {
        super();

        this.setOpaque(false);
    }

    public boolean isChargeBased() {
        return true;
    }

    /**
     * Rebuilds the focus order from the table alone. The listener registered in init calls this
     * whenever the table model reports that its focusable children changed.
     */
    protected void createFocusCycle() {
        ArrayList<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.transactionTable);
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(focusList, this);
    }

    @Override
    public void stopAnimationsImmediately() {

    }

    @Override
    public String getScreenTitle() {
        return FlightAccess.TOOL_EDIT_RIM_TRANSACTIONS.getDisplayName();
    }

    /**
     * Creates a fresh table from the current flight, hooks focus rebuilding to its model and
     * attaches the layout that positions it.
     */
    public void init() {
        this.transactionTable = new RiMTable(flight);
        this.transactionTable.getModel().addFocusCycleChangeListener(new MutableFocusContainerListener() {

            @Override
            public void focusCycleChanged(MutableFocusContainer source) {
                createFocusCycle();
            }
        });
        this.setLayout(new Layout());
        this.add(this.transactionTable);
    }

    @Override
    public void remoteObjectLoaded(Node<?> data) {
        boolean ignoreHide = false;
        // State 5 comes from doLoadDocument. The loader put the raw list on the returned ViewNode,
        // so it is read back here and wrapped in a new node tree for the table model.
        if (this.currentState == 5) {
            List<RetailInMotionTransactionDataComplete> transactions = data.getValue(List.class);
            Node<List<RetailInMotionTransactionDataComplete>> transactionNode = INodeCreator
                    .getDefaultImpl().createNodes(transactions, false);
            this.transactionTable.getModel().setNode(transactionNode);
            ignoreHide = false;
            this.transactionTable.hideLoadingAnimation();
        } else if (this.currentState == 11) {
            // State 11 means a save-and-back finished, so the document is closed once the server
            // update has returned.
            this.cancelDocument();
        } else if (this.currentState == 7) {
            ignoreHide = false;
        }
        // ignoreHide stays false on every branch, so each result hides the animation and undoes
        // the setEnabled(false) made before the background job.
        if (!ignoreHide) {
            this.transactionTable.hideLoadingAnimation();
            this.setEnabled(true);
        }
    }

    @Override
    public void errorOccurred(ClientException ce) {
        // Hides the loading animation before the base class handles the error, so a failed load or
        // save does not leave the table showing it.
        this.transactionTable.hideLoadingAnimation();
        super.errorOccurred(ce);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public void saveAndBackDocument() {
        // The state must be set before doSaveDocument starts the job, because remoteObjectLoaded
        // reads it when the job returns.
        this.currentState = 11;
        this.transactionTable.showLoadingAnimation(Words.SaveData);
        doSaveDocument();
    }

    @Override
    public void saveDocument() {
        this.currentState = 7;
        this.transactionTable.showLoadingAnimation(Words.SaveData);
        doSaveDocument();
    }

    @SuppressWarnings("unused")
    private void doSaveDocument() {
        List<ScreenValidationObject> validationObjects = null;
        this.setEnabled(false);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
            	transactionTable.commit();
                Node<List<RetailInMotionTransactionDataComplete>> transactionData = transactionTable.getModel().getNode();
                transactionData.commit(List.class);
                ListWrapper<RetailInMotionTransactionDataComplete> wrapper = new ListWrapper<>(transactionData.getValue(List.class));
                ServiceManagerRegistry.getService(FlightServiceManager.class).updateRiMTransactionsForFlight(wrapper);
                ViewNode node = new ViewNode("");
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return RiMSubModule.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Disables the screen and sets state 5, then fetches the flight's transactions in the
     * background.
     */
    private void doLoadDocument() {
        this.setEnabled(false);
        this.currentState = 5;
        this.transactionTable.showLoadingAnimation(Words.LoadData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                List<RetailInMotionTransactionDataComplete> transactions = ServiceManagerRegistry
                        .getService(FlightServiceManager.class).getRiMTransactionsForFlight(flight).getList();
                // A null list is still placed on the ViewNode, but the data node is built only for
                // a non-null list.
                if (transactions != null) {
                    data = INodeCreator.getDefaultImpl().getNode4DTO(transactions, false, false);
                }
                ViewNode node = new ViewNode("");
                node.setValue(transactions, 0L);
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return RiMSubModule.this;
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
     * Passes the enabled state on to the table, so the table must already exist when this is
     * called.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.transactionTable.setEnabled(enabled);
    }

    @Override
    public void kill() {
        // Makes kill run only once. Afterwards the table is killed and the reference dropped.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.transactionTable != null) {
            this.transactionTable.kill();
        }
        this.transactionTable = null;
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // Places the table 10 pixels below the title bar and lets it fill the remaining space.
            // For example, if the title bar ends at y=60 in a 500-pixel-high parent, the table
            // sits at y=70 and is 430 pixels high.
            int y = layoutTitle(parent);
            int border = 10;
            y = layoutTitleBar(y, parent.getWidth());
            transactionTable.setLocation(0, y + border);
            transactionTable.setSize(parent.getWidth(), parent.getHeight() - transactionTable.getY());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

    }

	@Override
	public void setRowAttributes(final RowTransferObject<FlightLight> row) {
        if (row != null) {
            this.setRow(row.getFakeRow());
            this.flight = row.getDto();
            this.init();
        }
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Ties this screen to the same access entry whose display name getScreenTitle uses.
		return AFlightAccess.getSubModuleDefinition(AFlightAccess.TOOL_EDIT_RIM_TRANSACTIONS);
	}
}
