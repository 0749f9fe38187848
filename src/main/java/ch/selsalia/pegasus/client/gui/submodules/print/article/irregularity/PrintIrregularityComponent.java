/*
 * Builds the popup form for one article's irregularity report: a period (defaulting to
 * today–today), an include-customer-data checkbox and a show-all checkbox, stacked below the
 * components inherited from the print popup base class. getJob's loadData reads those widgets
 * together with the inherited selected report, fills an IrregularityReportConfiguration with XLSX
 * output, asks StoreReportServiceManager for the report and passes the returned file to the
 * inherited processFile. The three widget fields exist only between insertElements and kill.
 * addInheritedComponents, removeInheritedComponents and loadData dereference them without null
 * checks, so insertElements must have run first, while the layout and kill tolerate nulls.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.irregularity;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.IrregularityReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.List;

public class PrintIrregularityComponent extends DefaultScrollablePrintPopup2<BasicArticleLight> {
	
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The article this popup prints for; its value supplies the title shown in the popup and the
	 * id sent in the report configuration.
	 */
	private Node<BasicArticleLight> node;
	
	
	/**
	 * Created in insertElements and set back to null by kill, like the two checkbox fields below.
	 */
	private TitledPeriodEditor periodEditor;
	
	private TitledItem<CheckBox> showHistoricalData;
	
	private TitledItem<CheckBox> includeCustomerData;
	
	
	
	public PrintIrregularityComponent(Node<BasicArticleLight> flightNode) {
		super(true, false, false, true, false, ReportTypeE.IRREGULARITY);
		this.node = flightNode;
	}
	
	
	
	@Override
	public List<Component> getFocusComponents() {
		// Appends the three widgets after the inherited focus components, in the same
		// top-to-bottom order the layout draws them.
		List<Component> focusList = super.getFocusComponents();
		CheckedListAdder.addToList(focusList, periodEditor);
		CheckedListAdder.addToList(focusList, includeCustomerData);
		CheckedListAdder.addToList(focusList, showHistoricalData);
		return focusList;
	}
	
	
	@Override
	public String getTitleString() {
		return Words.Article;
	}
	
	
	@Override
	public String getTitleValue() {
		return node.getValue().getName();
	}
	
	
	@Override
	public void setInnerPopUp(InnerPopUp2 innerPopUp) {
		super.setInnerPopUp(innerPopUp);
		// Called after the base setter so the preview button is enabled on the popup the base
		// class has just taken over.
		innerPopUp.enablePreviewButton();
	}
	
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[12];
	}
	
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	
	@Override
	public boolean isInnerComponent(Component component) {
		return super.isInnerComponent(component);
	}
	
	
	@Override
	public void kill() {
		// Makes kill idempotent: a second call returns before reaching super.kill or the widgets.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Each widget is null-checked because kill can run before insertElements has created it,
		// or after an earlier kill cleared it.
		if (showHistoricalData != null) {
			showHistoricalData.kill();
		}
		showHistoricalData = null;
		if (periodEditor != null) {
			periodEditor.kill();
		}
		periodEditor = null;
		
		if (includeCustomerData != null) {
			includeCustomerData.kill();
		}
		includeCustomerData = null;
	}
	
	
	@Override
	public void insertElements() {
		// The layout reads the fields each time it runs and skips any that are still null, so
		// installing it before the widgets exist is harmless.
		getViewContainer().setLayout(new Layout());
		createComponents();
		// Both ends of the default period come from the current time, so the initial range is a
		// single day.
		this.periodEditor = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(
				new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())),
				false, false), null);
		includeCustomerData = new TitledItem<>(new CheckBox(), Words.IncludeCustomerData,
				TitledItem.TitledItemOrientation.EAST);
		this.showHistoricalData = new TitledItem<>(new CheckBox(), Words.ShowAll, TitledItem.TitledItemOrientation.EAST);
		getViewContainer().add(periodEditor);
		getViewContainer().add(includeCustomerData);
		getViewContainer().add(showHistoricalData);
		
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			// The period editor sits a full border below the inherited block and is stretched to
			// the container width minus a border on each side; the checkboxes follow at
			// half-border gaps and their preferred size. With border 10 and inherited components
			// ending at y=100, the editor starts at y=110.
			int y = layoutInheritedComponents(parent);
			
			if (periodEditor != null) {
				periodEditor.setLocation(border, y + border);
				periodEditor.setSize(parent.getWidth() - 2 * border,
						(int) periodEditor.getPreferredSize().getHeight());
				y = periodEditor.getY() + periodEditor.getHeight();
			}
			if (includeCustomerData != null) {
				includeCustomerData.setLocation(border, y + border / 2);
				includeCustomerData.setSize(includeCustomerData.getPreferredSize());
				y = includeCustomerData.getY() + includeCustomerData.getHeight();
			}
			if (showHistoricalData != null) {
				showHistoricalData.setLocation(border, y + border / 2);
				showHistoricalData.setSize(showHistoricalData.getPreferredSize());
				y = showHistoricalData.getY() + showHistoricalData.getHeight();
			}
		}
		
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is fixed at 250 and height mirrors layoutContainer: inherited height, a
			// border, the period editor, half a border plus each checkbox, and a closing border.
			// With inherited 100, border 10, editor 40 and checkboxes 20: 100+10+40+5+20+5+20+10 =
			// 210. An odd border loses a pixel to integer division (7/2 = 3).
			int h = getInheritedComponentsHeight();
			int w = 250;
			
			h += border;
			if (periodEditor != null) {
				// The compound assignment narrows the double height back to int, dropping any
				// fraction.
				h += periodEditor.getPreferredSize().getHeight();
				
			}
			if (includeCustomerData != null) {
				h += border / 2;
				h += includeCustomerData.getPreferredSize().getHeight();
			}
			if (showHistoricalData != null) {
				h += border / 2;
				h += showHistoricalData.getPreferredSize().getHeight();
			}
			h += border;
			return new Dimension(w, h);
		}
	}
	
	
	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// Not null-guarded: calling this before insertElements or after kill throws
		// NullPointerException.
		periodEditor.setVisible(true);
		includeCustomerData.setVisible(true);
		showHistoricalData.setVisible(true);
		
	}
	
	
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		periodEditor.setVisible(false);
		includeCustomerData.setVisible(false);
		showHistoricalData.setVisible(false);
	}
	
	
	@Override
	public void updateConfiguration(FilterChainConfiguration configuration) {
		
	}
	
	
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}
	
	
	@Override
	public Node<BasicArticleLight> getCurrentNode() {
		return null;
	}
	
	
	@Override
	public BatchJob<BasicArticleLight> createBatchJob(Node<BasicArticleLight> value, ThreadSafeExecutable job) {
		return null;
	}
	
	
	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			
			@Override
			public Node<?> loadData() throws Exception {
				// Output format is fixed to XLSX; the report variant comes from whatever is
				// selected in the inherited report list.
				IrregularityReportConfiguration config = new IrregularityReportConfiguration(
						ReportingOutputFormatE.XLSX, getSelectedReport());
				config.setArticle(new BasicArticleReference(node.getValue().getId()));
				config.setPeriod(periodEditor.getPeriod());
				config.setIncludeCustomerData(includeCustomerData.getElement().isChecked());
				// Latest value is requested in both branches, so the checkbox only decides whether
				// historized data is added.
				if (showHistoricalData.getElement().isChecked()) {
					config.setShowHistorizedData(true);
					config.setShowLastestValue(true);
				} else {
					config.setShowHistorizedData(false);
					config.setShowLastestValue(true);
				}
				// The service result is unwrapped with getValue and the file is delivered through
				// the inherited processFile rather than returned to the caller.
				PegasusFileComplete reportFile = ServiceManagerRegistry
						.getService(StoreReportServiceManager.class).createIrregularityReport(config).getValue();
				processFile(reportFile);
				// The returned node only reports completion with true; the generated file has
				// already been consumed above.
				Node<Boolean> result = new Node<>();
				result.setValue(true, 0L);
				return result;
			}
			
			
			@Override
			public RemoteLoader getInvoker() {
				// The outer popup acts as the invoker for this job.
				return PrintIrregularityComponent.this;
			}
			
			
			@Override
			public long getID() {
				return 0;
			}
			
		};
		return run;
	}
	
	
}
