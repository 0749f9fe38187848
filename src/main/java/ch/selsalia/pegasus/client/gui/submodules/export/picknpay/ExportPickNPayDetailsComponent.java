/*
 * Builds the popup view that exports the details of one PickNPay transfer. The view adds no fields
 * of its own: Layout sizes it from the inherited print components, with a fixed width. When the
 * export runs, the job from getJob sends the transfer id to
 * PickNPayServiceManager.createDetailedExport and passes the returned file to processFile.
 * getCurrentNode wraps the same stored transfer, so the job and the node always refer to the DTO
 * given at construction.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.picknpay;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportPickNPayDetailsComponent extends DefaultScrollablePrintPopup2<PickNPayTransferComplete> {

	private static final long serialVersionUID = 1L;
	/**
	 * Transfer given at construction; its id is what the export job sends.
	 */
	private PickNPayTransferComplete matDispo;

	public ExportPickNPayDetailsComponent(PickNPayTransferComplete dto) {
		super(false, false, false, false, null);
		matDispo = dto;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String s1 = s[1];
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public void insertElements() {
		// Layout positions only the inherited components that createComponents adds; this view
		// puts nothing else into the container.
		getViewContainer().setLayout(new Layout());
		createComponents();
	}

	@Override
	protected String getProgressText() {
		return Words.Export;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public String getTitleString() {
		return Words.Export;
	}

	@Override
	public String getTitleValue() {
		return Words.Export;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Enables the preview button of the popup once the inherited wiring to that popup is done.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Whatever the action, the popup receives an empty array from this view.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// A kill after the component is already marked killed returns without calling super.kill
		// again.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent) + border;
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height is whatever the inherited components need; width is fixed at 250 because the
			// view adds nothing that needs more.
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
				// The service takes a list, so the single transfer goes as a one-element list of
				// references built from its id.
				List<PickNPayTransferReference> retails = new ArrayList<>();
				retails.add(new PickNPayTransferReference(matDispo.getId()));
				// The service result is wrapped; getValue yields the exported file, which is cast
				// to PegasusFileComplete and handed to processFile.
				PegasusFileComplete t = (PegasusFileComplete) (ServiceManagerRegistry
						.getService(PickNPayServiceManager.class))
						.createDetailedExport(new ListWrapper(retails)).getValue();
				processFile(t);
				// The returned node holds only true at index 0; the file itself has already gone
				// to processFile.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Reports the enclosing component as the loader that owns this job.
				return ExportPickNPayDetailsComponent.this;
			}

			@Override
			public long getID() {
				// Every job built by this component uses id 0.
				return 0;
			}
		};
	}

	@Override
	public Node<PickNPayTransferComplete> getCurrentNode() {
		return INodeCreator.getDefaultImpl().getNode4DTO(matDispo, false, true);
	}

	@Override
	public BatchJob<PickNPayTransferComplete> createBatchJob(Node<PickNPayTransferComplete> value,
			ThreadSafeExecutable job) {
		return null;
	}
}
