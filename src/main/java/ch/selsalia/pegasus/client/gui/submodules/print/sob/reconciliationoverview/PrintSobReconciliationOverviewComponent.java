/*
 * Builds the popup that prints the sales-on-board reconciliation overview for one flight. The
 * flight passed to the constructor supplies the title value and the flight sent with the report
 * request. One checkbox is created in createComponents and placed by the inner Layout below the
 * inherited controls. getJob copies the selected stylesheet and the checkbox state into a report
 * configuration, asks the flight report service for the file and hands it to processFile. The
 * checkbox state also round-trips through a filter chain configuration, and every later use of the
 * field checks it for null because kill clears it.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.reconciliationoverview;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.SalesOnBoardReconciliationOverviewReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintSobReconciliationOverviewComponent extends DefaultScrollablePrintPopup2<FlightLight> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Flight whose outbound code forms the title value and which is set on the report
	 * configuration; it is assigned once, in the constructor.
	 */
	private FlightLight dto;
	
	private TitledItem<CheckBox> includeProductUsage;
	
	public PrintSobReconciliationOverviewComponent(FlightLight dto) {
		super(true, true, false, false, ReportTypeE.SOB_RECONCILIATION_OVERVIEW);
		this.dto = dto;
	}
	
	@Override
	public void setInnerPopUp(InnerPopUp2 innerPopUp) {
		super.setInnerPopUp(innerPopUp);
		innerPopUp.enablePreviewButton();
	}
	
	@Override
	public String getTitleString() {
		return "Flight No.";
	}
	
	@Override
	public String getTitleValue() {
		return dto.getOutboundCode();
	}
	
	@Override
	public void createComponents() {
		super.createComponents();
		// Replaces the container's layout with Layout, which places the inherited components first
		// and then the checkbox under them.
		getViewContainer().setLayout(new Layout());
		
		includeProductUsage = new TitledItem<>(new CheckBox(), Words.IncludeInventoryDiscrepancy, TitledItem.TitledItemOrientation.EAST);
		getViewContainer().add(includeProductUsage);
	}
	
	private class Layout extends DefaultLayout {
		
		
		@Override
		public void layoutContainer(Container parent) {
			// The y returned after the inherited components are placed is the top reference; the
			// checkbox goes one border below it, at the left border, at its preferred size.
			int y = layoutInheritedComponents(parent);
			
			y += border;
			if (includeProductUsage != null) {
				includeProductUsage.setLocation(border, y);
				includeProductUsage.setSize(includeProductUsage.getPreferredSize());
			}
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(100, 150);
		}
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = super.getFocusComponents();
		CheckedListAdder.addToList(focusList, includeProductUsage);
		
		return focusList;
	}
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[] {};
	}
	
	@Override
	public void kill() {
		// Repeated calls return at once, so the checkbox is killed only once; once the field is
		// null, the checks in the layout, getJob and the configuration methods skip it.
		if (isKilled()) {
			return;
		}
		super.kill();
		
		if (includeProductUsage != null) {
			includeProductUsage.kill();
		}
		includeProductUsage = null;
		
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				
				SalesOnBoardReconciliationOverviewReportConfiguration config = new SalesOnBoardReconciliationOverviewReportConfiguration();
				config.setFlight(dto);
				config.setStylesheet(getSelectedReport());
				
				// If the popup was already killed, the flag is not set and the configuration keeps
				// whatever value it starts with.
				if (includeProductUsage != null) {
					config.setIncludeProductUsage(includeProductUsage.getElement().isChecked());
				}
				
				PegasusFileComplete reportFile = ServiceManagerRegistry.getService(FlightReportServiceManager.class).createSobReconciliationOverview(config).getValue();
				processFile(reportFile);
				
				// The returned node only signals success with true; the report itself has already
				// gone to processFile.
				Node<Boolean> result = new Node<>();
				result.setValue(true, 0);
				return result;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return PrintSobReconciliationOverviewComponent.this;
			}
			
			@Override
			public long getID() {
				return 0;
			}
		};
		return run;
	}
	
	@Override
	public Node<FlightLight> getCurrentNode() {
		// A new node wrapping dto is built on every call rather than kept in a field.
		return INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
	}
	
	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		return null;
	}
	
	@Override
	public void insertElements() {
		createComponents();
	}
	
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (includeProductUsage != null) {
			includeProductUsage.setVisible(false);
		}
	}
	
	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		if (includeProductUsage != null) {
			for (String[] property : conf.getProperties()) {
				String name = property[0];
				String value = property[1];
				// Boolean.valueOf gives true only for "true" in any case, so a malformed value
				// unchecks the box; for example ["includeProductUsage", "TRUE"] checks it, and
				// entries with other names are ignored.
				Boolean checked = Boolean.valueOf(value);
				if (name.equals("includeProductUsage")) {
					includeProductUsage.getElement().setChecked(checked);
				}
			}
		}
	}
	
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		FilterChainConfiguration conf = new FilterChainConfiguration();
		if (includeProductUsage != null) {
			// Stored as "true" or "false", the same strings updateConfiguration parses back; with
			// no checkbox the configuration is returned without properties.
			conf.addProperty("includeProductUsage", "" + includeProductUsage.getElement().isChecked());
		}
		return conf;
	}
	
}
