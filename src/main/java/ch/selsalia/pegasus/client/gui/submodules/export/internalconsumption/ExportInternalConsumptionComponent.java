/*
 * Builds a print and export popup for one internal consumption record and produces its detailed
 * report in the background. The constructor stores the record, and insertElements installs the
 * layout and builds the components. getJob returns an asynchronous job that wraps the record in a
 * one-element list and asks the supply report service for the detailed report. It hands the
 * returned file to processFile and finishes with a node holding true. The title, the job and
 * getCurrentNode all read the same stored record, so it has to be set before any of them runs.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.internalconsumption;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportInternalConsumptionComponent extends DefaultScrollablePrintPopup2<InternalConsumptionLight> {

	private static final long serialVersionUID = 1L;

	private InternalConsumptionLight consumption;

	public ExportInternalConsumptionComponent(final InternalConsumptionLight dto) {
		super(false, false, false, false, null);
		this.consumption = dto;
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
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
		return Words.Export;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public String getTitleString() {
		return Words.InternalConsumption;
	}

	@Override
	public String getTitleValue() {
		// Joins number and description with " - ": number 12 and description "Staff lunch" give
		// "12 - Staff lunch", and a null description appears as the text "null".
		return consumption.getNumber() + " - " + consumption.getDescription();
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		// The base class stores the popup first, and only then is the preview button turned on for
		// that same popup.
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// Returns an empty array for every popup action, so this popup hands no entered values
		// back.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter does not close this popup.
		return false;
	}

	@Override
	public void kill() {
		// This guard makes kill safe to repeat: a second call returns early instead of running the
		// base shutdown again.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	/**
	 * Places the inherited components and sizes the view from their height alone.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			int y = layoutInheritedComponents(parent) + border;
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The preferred height is the inherited components' height, and the width is a fixed
			// 250 pixels, e.g. 250 by 180 when they need 180.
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
		// The job passes this component as its caller and returns it as the invoker, so the result
		// and any error come back to this component as its RemoteLoader.
		return new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The report call takes a list, so the single stored record is wrapped in a
				// one-element list.
				List<InternalConsumptionLight> retails = new ArrayList<InternalConsumptionLight>();

				retails.add(consumption);

				// The service value is cast to PegasusFileComplete, so any other type fails with a
				// ClassCastException inside the background job.
				PegasusFileComplete t = (PegasusFileComplete) ServiceManagerRegistry.getService(
                        SupplyReportServiceManager.class).createInternalConsumptionDetailedReport(
                        new ListWrapper(retails)).getValue();
				processFile(t);
				// This node only signals that the export finished, and its true value carries no
				// report data.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ExportInternalConsumptionComponent.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
	}

	@Override
	public Node<InternalConsumptionLight> getCurrentNode() {
		// Wraps the stored record in a node from the default node creator each time the current
		// node is asked for.
		return INodeCreator.getDefaultImpl().getNode4DTO(consumption, false, true);
	}

	@Override
	public BatchJob<InternalConsumptionLight> createBatchJob(final Node<InternalConsumptionLight> value,
			final ThreadSafeExecutable job) {
		return null;
	}
}
