/*
 * Shows an export popup for one retail-in-motion import record and, when its job runs, asks
 * RetailInMotionServiceManager for a report file on that record and passes the file to
 * processFile. The popup adds no input fields of its own. Its layout places only the inherited
 * components at a fixed width, getValues returns an empty array, and Enter does not close it. The
 * title pairs the import word with the record's creation time, formatted by the registered
 * DateTimeConverter. The job from getJob wraps the record id in a one-element reference list,
 * fetches the report and returns a Node holding true.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.retailinmotion;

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
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportRetailInMotionComponent extends DefaultScrollablePrintPopup2<RetailInMotionDataImportLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The record being exported, set once in the constructor and read by getTitleValue, the job
	 * and getCurrentNode.
	 */
	private RetailInMotionDataImportLight flight;

	public ExportRetailInMotionComponent(RetailInMotionDataImportLight dto) {
		super(false, false, false, false, null);
		// No null check is made here, so a null dto only fails later, in getTitleValue or
		// loadData.
		this.flight = dto;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()) {
			String name = s[0];
			String value = s[1];
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public void insertElements() {
		// The custom Layout lays out only the components the base class adds, so the popup shows
		// nothing beyond them.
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
		return Words.Import;
	}

	@Override
	public String getTitleValue() {
		DateTimeConverter conv =
			ConverterRegistry.getConverter(DateTimeConverter.class);
		// The creation time is rendered as text through the shared converter, with null passed as
		// its second argument.
		return conv.convert(flight.getCreationTime(), null);
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The base class must take the popup first, then the preview button is switched on for
		// this export.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// The guard makes repeated kill calls harmless, because only the first one reaches
		// super.kill.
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
			// The height follows whatever the inherited components need, while the width stays
			// fixed at 250 whatever their content.
			int h = getInheritedComponentsHeight();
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

			@SuppressWarnings({
					"unchecked", "rawtypes" })
			@Override
			public Node<?> loadData() throws Exception {
				List<RetailInMotionDataImportReference> retails = new ArrayList<RetailInMotionDataImportReference>();
				// The service takes a list of references, so the single record's id is wrapped in
				// a one-element list.
				retails.add(new RetailInMotionDataImportReference(flight.getId()));
				RetailInMotionServiceManager rimService =
					ServiceManagerRegistry
						.getService(RetailInMotionServiceManager.class);
				// The report call returns a wrapper whose getValue yields the file, and false is
				// passed as its second argument.
				PegasusFileComplete file = rimService.getRetailInMotionReport2(new ListWrapper<>(retails), false).getValue();
				processFile(file);
				// The returned Node carries only the value true as a completion marker, not the
				// exported file.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ExportRetailInMotionComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<RetailInMotionDataImportLight> getCurrentNode() {
		// getCurrentNode builds a fresh Node around the stored dto on each call, using flags false
		// and true.
		return INodeCreator.getDefaultImpl().getNode4DTO(flight, false, true);
	}

	@Override
	public BatchJob<RetailInMotionDataImportLight> createBatchJob(
			Node<RetailInMotionDataImportLight> value, ThreadSafeExecutable job) {
		// This popup builds no batch job, and callers receive null.
		return null;
	}

}
