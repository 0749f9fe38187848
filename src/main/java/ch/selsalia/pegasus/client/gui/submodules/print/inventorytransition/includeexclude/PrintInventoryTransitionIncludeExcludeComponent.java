/*
 * Builds a print popup for a single inventory transition that requests an include/exclude report
 * from the inventory report service and passes the returned file to processFile. The constructor
 * wraps the transition's id in a report configuration held in its own node. When the job runs, it
 * commits that node, attaches the chosen stylesheet, calls the service and hands the file on. The
 * popup defines no filter chain and returns no popup values, so the report depends only on the
 * transition reference and the selected stylesheet.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventorytransition.includeexclude;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionReference;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintInventoryTransitionIncludeExcludeComponent extends
		DefaultScrollablePrintPopup2<InventoryTransitionLight> {

	private static final long serialVersionUID = 1L;

	private Node<InventoryTransitionLight> inventoryTransition;

	private Node<InventoryDetailsReportConfiguration> configNode;

	public PrintInventoryTransitionIncludeExcludeComponent(
			final Node<InventoryTransitionLight> node) {
		super(false, false, false, false, ReportTypeE.INVENTORY_TRANSITION_SHEET);
		this.inventoryTransition = node;
		// The configuration starts from a null argument and gets only the transition reference;
		// node.getValue() must be non-null here, because its id is read at construction time.
		final InventoryDetailsReportConfiguration config = new InventoryDetailsReportConfiguration(null);
		config.setInventoryTransition(new InventoryTransitionReference(node.getValue().getId()));
		// Wrapping the DTO in a node lets the job commit pending edits back into it before reading
		// the value.
		configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void insertElements() {
		// The custom layout is installed before createComponents, so the inherited components are
		// placed by Layout.
		this.getViewContainer().setLayout(new Layout());
		this.createComponents();
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {

	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public String getTitleString() {
		return Words.InventoryTransition;
	}

	@Override
	public String getTitleValue() {
		// A missing transition number shows as "-"; otherwise the value is concatenated into a
		// string, e.g. 42 becomes "42".
		if (inventoryTransition.getChildNamed(InventoryTransitionLight_.number).getValue() == null) {
			return "-";
		}
		return "" + inventoryTransition.getChildNamed(InventoryTransitionLight_.number)
				.getValue();
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled after the parent has linked this view to the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// An empty array: this popup hands no values back to its caller.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter never closes this popup.
		return false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			layoutInheritedComponents(parent);
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The height is the inherited components' height plus one border and the width is
			// fixed; with 300 inherited and a border of 10, the size is 250 x 310.
			int h = getInheritedComponentsHeight();
			final int w = 250;
			h += border;
			return new Dimension(w, h);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The selected report is read before the commit and then used as the
				// configuration's stylesheet.
				final ReportFileComplete file = getSelectedReport();
				// Committing first makes getValue return the configuration with any pending node
				// edits applied.
				configNode.commit();
				final InventoryDetailsReportConfiguration config = configNode.getValue();
				config.setStylesheet(file);
				final PegasusFileComplete t = ServiceManagerRegistry
						.getService(InventoryReportServiceManager.class).getInventoryTransactionsIncludeExcludeReport(config).getValue();
				processFile(t);
				// The file is consumed through processFile above, so the returned node only
				// carries a true completion flag.
				final Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The popup itself is the loader that the executable reports back to.
				return PrintInventoryTransitionIncludeExcludeComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<InventoryTransitionLight> getCurrentNode() {
		return inventoryTransition;
	}

	@Override
	public BatchJob<InventoryTransitionLight> createBatchJob(final Node<InventoryTransitionLight> value,
			final ThreadSafeExecutable job) {
		return null;
	}

}
