/*
 * Supplies the popup body that prints a report for one product stock movement group.
 * insertElements adds a "group articles" checkbox under the inherited print controls, and the
 * inner Layout class positions and sizes it. The job's loadData builds a
 * ProductGroupMovementReportConfiguration from the selected stylesheet, the checkbox, the group id
 * and the chosen output format. It asks the weekly-plan service to create the report and hands the
 * resulting file to processFile. The constructor's node is the only source for the group's id and
 * displayed name.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.movement.product;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductGroupMovementReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintProductGroupMovementReportComponent extends DefaultScrollablePrintPopup2<ProductStockMovementGroupLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Product group being printed; its value provides both the title value and the id placed in
     * the configuration.
     */
    private Node<ProductStockMovementGroupLight> node;

    /**
     * Checkbox feeding the configuration's groupArticle flag; it stays null until insertElements
     * creates it.
     */
    private TitledItem<CheckBox> groupArticle;

    public PrintProductGroupMovementReportComponent(Node<ProductStockMovementGroupLight> node) {
	super(false, true, ReportTypeE.PRODUCT_MOVEMENT_SHEET);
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
	// The layout is set before adding the checkbox, and createComponents follows the add, so the
	// custom layout manages both the inherited controls and groupArticle.
	getViewContainer().setLayout(new Layout());
	this.groupArticle = new TitledItem<CheckBox>(new CheckBox(), Words.GroupArticles, TitledItem.TitledItemOrientation.EAST);
	getViewContainer().add(this.groupArticle);
	createComponents();
    }

    @Override
    public String getTitleString() {
	return Words.MovementGroup;
    }

    @Override
    public String getTitleValue() {
	// Dereferences the node's value, so a node without a DTO would fail here.
	return this.node.getValue().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	// The preview button is enabled only after the base class has taken the popup.
	ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
	// Returns an empty array; this popup hands back no values, and its output comes from the job
	// in getJob.
	Object[] o = new Object[0];
	return o;
    }

    @Override
    public boolean isClosableWithEnter() {
	// Returns false, so the Enter key does not close this popup.
	return false;
    }

    /**
     * Stacks the checkbox under the base class's components and reports a size that holds them
     * all.
     */
    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {
	    // Example: inherited components ending at y=80 with border 4 put the checkbox at (4, 84)
	    // at its preferred size.
	    int y = layoutInheritedComponents(parent) + PrintProductGroupMovementReportComponent.this.border;
	    PrintProductGroupMovementReportComponent.this.groupArticle.setLocation(PrintProductGroupMovementReportComponent.this.border, y);
	    PrintProductGroupMovementReportComponent.this.groupArticle.setSize(PrintProductGroupMovementReportComponent.this.groupArticle.getPreferredSize());
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // Sum of inherited height, border, checkbox height and border, e.g. 80 + 4 + 22 + 4 = 110;
	    // the double from getHeight is truncated to int by the compound assignment.
	    int h = getInheritedComponentsHeight();
	    h += PrintProductGroupMovementReportComponent.this.border;
	    h += PrintProductGroupMovementReportComponent.this.groupArticle.getPreferredSize().getHeight();
	    h += PrintProductGroupMovementReportComponent.this.border;
	    // Width is always 250 pixels, independent of the children.
	    int w = 250;
	    return new Dimension(w, h);
	}
    }

    @Override
    public ThreadSafeExecutable getJob() {
	// This component is passed to the executable as its owner and is also what getInvoker returns.
	return new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// The report the user selected is used as the stylesheet for the server-side rendering.
		ReportFileComplete file = getSelectedReport();

		ProductGroupMovementReportConfiguration config = new ProductGroupMovementReportConfiguration();
		config.setGroupArticle(PrintProductGroupMovementReportComponent.this.groupArticle.getElement().isChecked());

		config.setGroup(new ProductStockMovementGroupReference(PrintProductGroupMovementReportComponent.this.node.getValue().getId()));
		config.setStylesheet(file);
		// The null check on asXLS comes first; XLSX is used only when that option exists and is
		// checked, and PDF is used otherwise.
		if (PrintProductGroupMovementReportComponent.this.asXLS != null && PrintProductGroupMovementReportComponent.this.asXLS.getElement().isChecked()) {
		    config.setFormat(ReportingOutputFormatE.XLSX);
		} else {
		    config.setFormat(ReportingOutputFormatE.PDF);
		}

		// The weekly-plan service creates the product movement report from the configuration;
		// getValue unwraps the returned file for processFile.
		PegasusFileComplete t = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class).createProductGroupMovementReport(config)
			.getValue();
		processFile(t);

		// The job's result is a node holding true; the report itself is handled by processFile.
		Node<Boolean> b = new Node<Boolean>();
		b.setValue(true, 0);
		return b;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return PrintProductGroupMovementReportComponent.this;
	    }

	    @Override
	    public long getID() {
		// Jobs from this component always report id 0.
		return 0;
	    }

	};
    }

    @Override
    public Node<ProductStockMovementGroupLight> getCurrentNode() {
	// Returns null; the component keeps its group node in the private node field.
	return null;
    }

    @Override
    public BatchJob<ProductStockMovementGroupLight> createBatchJob(Node<ProductStockMovementGroupLight> value, ThreadSafeExecutable job) {
	// Returns null, so no batch job is created for this report.
	return null;
    }

}
