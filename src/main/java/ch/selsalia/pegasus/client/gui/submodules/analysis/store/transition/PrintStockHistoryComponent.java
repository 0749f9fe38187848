/*
 * Builds a print popup where the user picks a customer and a period, then requests a store
 * transition report from the store report service and passes the returned file to processFile.
 * insertElements wraps a new StockReportConfiguration in a node and binds the period editor and
 * the customer search field to its child nodes, so user edits land in that node. getJob later runs
 * the request: it commits the node, forces PDF output, attaches the first listed stylesheet if
 * there is one, and calls the service. The inner Layout stacks both editors below the inherited
 * components, and kill releases them.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.transition;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PrintStockHistoryComponent extends DefaultScrollablePrintPopup2<StoreLight> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Created in insertElements and read in getJob, so the job needs insertElements to have run
	 * first, or this is still null.
	 */
	private Node<StockReportConfiguration> stockConfig;
	private TitledPeriodEditor period;
	private TitledItem<SearchTextField2<CustomerLight>> customerSearch;
	
	public PrintStockHistoryComponent() {
		super(true, false, false, false, ReportTypeE.STOCK_EXPORT);
	}
	
	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String s1 = s[1];
			
		}
	}
	
	@Override
	public boolean getIsPreviewAnyway() {
		return true;
	}
	
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = super.getFocusComponents();
		CheckedListAdder.addToList(focusList, period);
		return focusList;
	}
	
	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		StockReportConfiguration config = new StockReportConfiguration();
		// Both bounds come from the current time, so the default period starts and ends today.
		config.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		this.stockConfig = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
		
		createComponents();
		
		// The editor edits the period child node directly, so the user's changes reach the
		// configuration only through this node.
		this.period = new TitledPeriodEditor(this.stockConfig.getChildNamed(StockReportConfiguration_.period),
				null);
		
		// The search field is bound to the customer child node, so a chosen customer is written
		// into the same configuration that getJob sends.
		customerSearch = new TitledItem<>(SearchTextField2Factory.getCustomerSearchField(true,
				stockConfig.getChildNamed(StockReportConfiguration_.customer)),
				Words.Customer, TitledItem.TitledItemOrientation.NORTH);
		getViewContainer().add(period);
		getViewContainer().add(customerSearch);
	}

	@Override
	public String getTitleString() {
		return Words.Stores;
	}

	@Override
	public String getTitleValue() {
		return Words.DeliveryList;
	}
	
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Together with getIsPreviewAnyway returning true, this keeps the preview path available
		// for this popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[] {  };
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	@Override
	public void kill() {
		// The guard makes kill safe to call twice, because a second call returns before super.kill
		// runs again.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.period != null) {
			this.period.kill();
		}
		if (this.customerSearch != null) {
			this.customerSearch.kill();
		}
		// Clearing the references lets the layout and the visibility methods skip the editors
		// through their null checks once the popup is killed.
		this.period = null;
		this.customerSearch = null;
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			// layoutInheritedComponents returns the y below the inherited components. Each editor
			// then sits one border lower, spans the width minus a border on each side, and uses
			// its preferred height. With border 5, y 100 and width 400, customerSearch is placed
			// at (5,105) and is 390 wide.
			int y = layoutInheritedComponents(parent);
			if (customerSearch != null) {
				customerSearch.setLocation(border, y + border);
				customerSearch.setSize(
						parent.getWidth() - 2 * border,
						(int) customerSearch.getPreferredSize().getHeight());
				y = customerSearch.getY() + customerSearch.getHeight() + border;
			}
			if (period != null) {
				period.setLocation(border, y + border);
				period.setSize(parent.getWidth() - 2 * border, (int) period.getPreferredSize().getHeight());
				y = period.getY() + period.getHeight() + border;
			}
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The total is the inherited height plus a border, then each present editor's
			// preferred height plus a border, matching the steps in layoutContainer. A width of 0
			// leaves the width to the parent.
			int h = getInheritedComponentsHeight();
			h += border;
			if (customerSearch != null) {
				h = (int) (h + customerSearch.getPreferredSize().getHeight());
				h += border;
			}
			if (period != null) {
				h = (int) (h + period.getPreferredSize().getHeight());
				h += border;
			}
			return new Dimension(0, h);
		}
	}
	
	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// The editors are shown and hidden along with the inherited components, so both sets
		// appear together.
		if (period != null) {
			period.setVisible(true);
		}
		if (customerSearch != null) {
			customerSearch.setVisible(true);
		}
	}
	
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (period != null) {
			period.setVisible(false);
		}
		if (customerSearch != null) {
			customerSearch.setVisible(false);
		}
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		// The list stays empty, so no validation message ever blocks printing from this screen.
		return new ArrayList<>();
	}

	@SuppressWarnings("unchecked")
	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Commit pushes pending edits from the period and customer editors into the value
				// before it is read. Without it, the report would use the old values.
				stockConfig.commit();
				StockReportConfiguration config = stockConfig.getValue();
				config.setFormat(ReportingOutputFormatE.PDF);
				ListWrapper<ReportFileComplete> reps = ServiceManagerRegistry
						.getService(MasterDataServiceManager.class).getReportStylesheets(ReportTypeE.FLIGHT_DELIVERY_LIST);
				// When the service lists no stylesheets, the configuration is sent without one.
				if (!reps.getList().isEmpty()) {
					config.setStylesheet(reps.getList().get(0));
				}
				PegasusFileComplete t = ServiceManagerRegistry
						.getService(StoreReportServiceManager.class).createStoreTransitionReport(config).getValue();
				processFile(t);
				
				// The Boolean node only signals that the job finished, because the file itself was
				// already handed to processFile.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0l);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintStockHistoryComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
			
		};
		return run;
	}

	@Override
	public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public Node<StoreLight> getCurrentNode() {
		return null;
	}
	
}
