/*
 * Builds the popup body that prints the empty positions of one store as an EMPTY_STORE_POSTION
 * report. It adds no controls of its own, so its layout sizes only the components that the
 * superclass creates. When the job runs, loadData puts the node's store id into a one-element
 * store list and sets the selected stylesheet. It always requests XLSX, calls the store report
 * service, and hands the returned file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.position;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintEmptyStorePositionComponent extends DefaultScrollablePrintPopup2<StoreLight> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The store being printed; both the title value and the job's store id come from it, so its
	 * value must be non-null.
	 */
	private Node<StoreLight> node;

	public PrintEmptyStorePositionComponent(Node<StoreLight> node) {
		// All four flags are false and the report type is EMPTY_STORE_POSTION; the superclass is
		// given no other options.
		super(false, false, false, false, ReportTypeE.EMPTY_STORE_POSTION);
		this.node = node;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {

	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		// No own elements are added before createComponents, so the view holds only inherited
		// components.
		createComponents();
	}

	@Override
	public String getTitleString() {
		return Words.EmptyStorePositions;
	}

	@Override
	public String getTitleValue() {
		return node.getValue().getName();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Returns an empty array; the sheet is produced only through getJob, not from popup
		// values.
		Object o[] = new Object[0];
		return o;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// Lays out the inherited components; no own component is placed below them.
			int y = layoutInheritedComponents(parent) + border;
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height is just the inherited height, with no border added because nothing of this
			// class follows; the width is fixed at 250.
			int h = getInheritedComponentsHeight();
			int w = 250;
			return new Dimension(w, h);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete file = getSelectedReport();
				StockReportConfiguration config = new StockReportConfiguration();
				// The configuration takes a list of stores, but here it always holds exactly one
				// entry, the node's store.
				List<StoreReference> stores = new ArrayList<StoreReference>();
				stores.add(new StoreReference(node.getValue().getId()));
				config.setIncludedStores(stores);
				config.setStylesheet(file);
				// The output format is always XLSX, whatever the user selects elsewhere in the
				// popup.
				config.setFormat(ReportingOutputFormatE.XLSX);
				PegasusFileComplete t = ServiceManagerRegistry.getService(StoreReportServiceManager.class).createEmptyStorePositionSheet(config).getValue();
				processFile(t);
				Node<Boolean> b = new Node<Boolean>();
				// A node holding true marks the job as done once processFile has handled the
				// sheet.
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintEmptyStorePositionComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<StoreLight> getCurrentNode() {
		return null;
	}

	@Override
	public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
		return null;
	}
}
