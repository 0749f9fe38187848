/*
 * Popup body for exporting one TuiFly data import, opened by ExportTuiFlyReport. The work runs in
 * the job from getJob: its loadData sends the held flight's id to the TuiFly service manager and
 * passes the returned file to processFile. The title is built from Words.IMPORT plus the import's
 * creation time. The layout only places the inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.tuifly;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.TuiFlyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportTuiFlyComponent extends DefaultScrollablePrintPopup2<TuiFlyDataImportLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Import the report is built from. It is set once in the constructor and read by the title,
	 * the current node and the export job.
	 */
	private TuiFlyDataImportLight flight;

	public ExportTuiFlyComponent(TuiFlyDataImportLight dto) {
		// Passes no report type and all four flags false, unlike the loading-sheet popup, which
		// passes a ReportTypeE.
		super(false, false, false, false, null);
		flight = dto;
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
		getViewContainer().setLayout(new Layout());
		createComponents();
	}

	@Override
	protected String getProgressText() {
		return Words.EXPORT;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public String getTitleString() {
		return Words.IMPORT;
	}

	@Override
	public String getTitleValue() {
		// Formats the import's creation time through the registered DateTimeConverter, passing
		// null as the second argument.
		return ConverterRegistry.getConverter(DateTimeConverter.class).convert(flight.getCreationTime(), null);
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is switched on right after the inherited setup of the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		Object[] o = new Object[0];

		return o;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// Repeated calls stop here once the component reports itself killed.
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
			int h = getInheritedComponentsHeight();

			// Width is fixed at 250 pixels; the height is whatever the inherited components need.
			int w = 250;

			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				List<TuiFlyDataImportReference> retails = new ArrayList<>();
				// The service takes a list of references, so the single flight is wrapped as a
				// one-element list.
				retails.add(new TuiFlyDataImportReference(flight.getId()));
				PegasusFileComplete t = ServiceManagerRegistry.getService(TuiFlyServiceManager.class).getTuiFlyReport2(
						new ListWrapper<TuiFlyDataImportReference>(retails));
				processFile(t);
				// The returned node only carries true at index 0 as the job's result; the report
				// itself has already gone through processFile.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ExportTuiFlyComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
	}

	@Override
	public Node<TuiFlyDataImportLight> getCurrentNode() {
		// Wraps the held DTO in a new node through the default node creator on each call.
		return INodeCreator.getDefaultImpl().getNode4DTO(flight, false, true);
	}

	@Override
	public BatchJob<TuiFlyDataImportLight> createBatchJob(Node<TuiFlyDataImportLight> value, ThreadSafeExecutable job) {
		return null;
	}

}
