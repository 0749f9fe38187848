/*
 * Builds a print popup that collects start inventories in a table and, when run, asks the server
 * for an inventory history report and hands the returned file on. The constructor prepares an
 * empty report configuration node, and insertElements sets the layout, creates the inherited
 * components and then the table. validateBeforePrint reports a fatal entry while the table is
 * empty. The job from getJob copies the ids of the table rows and the chosen stylesheet into the
 * configuration, calls the report service and passes the file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.history;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.tables.InventorySearchTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class AnalysisInventoryHistoryComponent extends DefaultScrollablePrintPopup2<InventoryLight> {

	private static final long serialVersionUID = 1L;
	/**
	 * Created once in the constructor and reused by every run of the job from getJob; each run
	 * clears its start inventory list before filling it.
	 */
	private Node<InventoryDetailsReportConfiguration> configNode;
	private InventorySearchTable startInventories;

	public AnalysisInventoryHistoryComponent() {
		super(false, false, null);
		InventoryDetailsReportConfiguration config = new InventoryDetailsReportConfiguration(null);
		// Wrapping the configuration in a node lets loadData commit pending edits before reading
		// the value.
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public boolean getIsPreviewAnyway() {
		return true;
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
		// installTables must run before setEnabled, because setEnabled forwards to
		// startInventories, which is still null until the table is created.
		installTables();
		setEnabled(true);
	}

	private void installTables() {
		startInventories = new InventorySearchTable();
		// The table model gets a fresh view node titled with the start inventory word; loadData
		// later reads the node of each row the user adds.
		startInventories.getModel().setNode(new ViewNode<List<InventoryReference>>(Words.StartInventory));
		getViewContainer().add(startInventories);
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		// The parent may return null, in which case a new list is used so the fatal entry can
		// still be added.
		List<ScreenValidationObject> validationObjects = super.validateBeforePrint();
		if (validationObjects == null) {
			validationObjects = new ArrayList<ScreenValidationObject>();
		}
		// With zero rows one FATAL entry is added; with one or more rows the parent's list is
		// returned unchanged.
		if (startInventories.getRowCount() == 0) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureAtLeastOneStartInventory));
		}
		return validationObjects;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Requires installTables to have run, since the table is used without a null check here.
		startInventories.setEnabled(isEnabled);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, startInventories);
		return focusList;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public String getTitleString() {
		return Words.InventoryTransition;
	}

	@Override
	public String getTitleValue() {
		return Words.Inventory;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The parent stores the popup first, then its preview button is switched on.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Returns an empty array for every action; the report is produced by the job, not from
		// popup values.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// A second call returns at once; the table is killed after the parent and the field is
		// nulled, which the null checks in the layout and the show and hide methods allow for.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (startInventories != null) {
			startInventories.kill();
		}
		startInventories = null;
	}

	/**
	 * Stacks the table below the inherited components at a fixed height of 240 pixels, spanning
	 * the parent width minus one border on each side.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			// The returned y is the bottom of the inherited components; e.g. y 100, border 10 and
			// a parent 500 wide place the table at (10, 110) with width 480.
			int y = layoutInheritedComponents(parent);
			if (startInventories != null) {
				startInventories.setLocation(border, y + border);
				startInventories.setSize((parent.getWidth() - (2 * border)),
						240);
				y = startInventories.getY() + startInventories.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int h = getInheritedComponentsHeight();
			// Width is fixed at 250; e.g. an inherited height of 200 and a border of 10 give 200 +
			// 10 + 240 + 10 = 460.
			int w = 250;
			h += border;

			// While animation is set the table's height is left out, so only the inherited height
			// plus one border is returned.
			if (animation != null) {
				return new Dimension(w, h);
			}

			if (startInventories != null) {
				h += 240;
				h += border;
			}

			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (startInventories != null) {
			// Shows the table together with the inherited components; the null check covers calls
			// before installTables or after kill.
			startInventories.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (startInventories != null) {
			// Hides the table together with the inherited components, with the same null check as
			// in addInheritedComponents.
			startInventories.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// The selected report becomes the stylesheet, and the node is committed before its
				// value is read so the configuration is current.
				ReportFileComplete file = getSelectedReport();
				configNode.commit();
				InventoryDetailsReportConfiguration config = configNode.getValue();
				config.setStylesheet(file);
				config.getStartInventories().clear();
				// Rows whose node value is null are skipped; for every other row only the id is
				// copied into a new InventoryReference.
				for (Table2RowPanel row : startInventories.getRows()) {
					Node<? extends InventoryReference> n = row.getModel().getNode();
					if ((n.getValue() != null)) {
						InventoryReference inv = new InventoryReference(n.getValue().getId());
						config.getStartInventories().add(inv);
					}
				}
				// The service result is unwrapped with getValue and the file is handed to
				// processFile before the job finishes.
				PegasusFileComplete t = ServiceManagerRegistry
						.getService(InventoryReportServiceManager.class).getInventoryHistory(config).getValue();
				processFile(t);
				// The returned node carries only the value true as the job's result.
				ViewNode<Boolean> ret = new ViewNode<Boolean>("batchReturn");
				ret.setValue(true, 0);
				return ret;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The outer component is the loader that the job reports to.
				return AnalysisInventoryHistoryComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<InventoryLight> getCurrentNode() {
		// as this implementation is not bound to an object we won't get a node
		return null;
	}

	@Override
	public BatchJob<InventoryLight> createBatchJob(Node<InventoryLight> value, ThreadSafeExecutable job) {
		return null;
	}
}
