/*
 * Supplies the popup body that prints a report for one stock movement group. insertElements adds a
 * "group articles" checkbox below the inherited print controls, and the inner Layout class stacks
 * it under them. When the job runs, loadData gathers the selected stylesheet, the checkbox state,
 * the group id and the output format into an ArticleGroupMovementReportConfiguration. It sends
 * this to the store report service and passes the returned file to processFile. The group node
 * given to the constructor is the only source of the group's id and name.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.movement.article;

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
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleGroupMovementReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;

public class PrintArticleGroupMovementReportComponent extends DefaultScrollablePrintPopup2<StockMovementGroupLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * The group being printed; its value supplies the title text and the id sent to the server.
     */
    private Node<StockMovementGroupLight> node;

    /**
     * Checkbox whose state becomes the configuration's groupArticle flag; it is created in
     * insertElements, so it is null until then.
     */
    private TitledItem<CheckBox> groupArticle;

    public PrintArticleGroupMovementReportComponent(Node<StockMovementGroupLight> node) {
	super(false, true, ReportTypeE.GROUP_MOVEMENT_SHEET);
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
	// The layout is installed before any children are added, and createComponents runs after the
	// checkbox is added, so Layout sees both the inherited components and groupArticle.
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
	// Reads the name from the node's value, so the node passed to the constructor must hold a DTO.
	return this.node.getValue().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	// Turns on the popup's preview button once the base class has stored the popup.
	ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
	// Nothing is read back from this popup as values; the report is produced by the job from
	// getJob instead.
	Object[] o = new Object[0];
	return o;
    }

    @Override
    public boolean isClosableWithEnter() {
	// Returns false, so pressing Enter does not close this popup.
	return false;
    }

    /**
     * Places the checkbox under whatever the base class lays out and sizes the panel to fit both.
     */
    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {
	    // Example: if the inherited components end at y=120 and border is 5, the checkbox goes to
	    // (5, 125) at its preferred size.
	    int y = layoutInheritedComponents(parent) + PrintArticleGroupMovementReportComponent.this.border;
	    PrintArticleGroupMovementReportComponent.this.groupArticle.setLocation(PrintArticleGroupMovementReportComponent.this.border, y);
	    PrintArticleGroupMovementReportComponent.this.groupArticle.setSize(PrintArticleGroupMovementReportComponent.this.groupArticle.getPreferredSize());
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // Height is the inherited height plus a border above and below the checkbox, e.g. 120 + 5
	    // + 20 + 5 = 150; getHeight returns a double, and the compound += truncates it to int.
	    int h = getInheritedComponentsHeight();
	    h += PrintArticleGroupMovementReportComponent.this.border;
	    h += PrintArticleGroupMovementReportComponent.this.groupArticle.getPreferredSize().getHeight();
	    h += PrintArticleGroupMovementReportComponent.this.border;
	    // The preferred width is a fixed 250 pixels, whatever the children want.
	    int w = 250;
	    return new Dimension(w, h);
	}
    }

    @Override
    public ThreadSafeExecutable getJob() {
	// The executable is built with this component as its owner, and getInvoker returns the same
	// component.
	return new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// The chosen report file is sent as the stylesheet for the server-side rendering.
		ReportFileComplete file = getSelectedReport();

		ArticleGroupMovementReportConfiguration config = new ArticleGroupMovementReportConfiguration();
		config.setGroupArticle(PrintArticleGroupMovementReportComponent.this.groupArticle.getElement().isChecked());

		config.setGroup(new StockMovementGroupReference(PrintArticleGroupMovementReportComponent.this.node.getValue().getId()));
		config.setStylesheet(file);
		// asXLS is checked for null first; XLSX is used only when that option exists and is
		// ticked, and PDF is used in every other case.
		if (PrintArticleGroupMovementReportComponent.this.asXLS != null && PrintArticleGroupMovementReportComponent.this.asXLS.getElement().isChecked()) {
		    config.setFormat(ReportingOutputFormatE.XLSX);
		} else {
		    config.setFormat(ReportingOutputFormatE.PDF);
		}

		new Timestamp(System.currentTimeMillis());
		// The store report service builds the file from the configuration, and processFile then
		// handles the result on the client.
		PegasusFileComplete t = ServiceManagerRegistry.getService(StoreReportServiceManager.class).createStockGroupMovementReport(config).getValue();
		processFile(t);

		// The returned node only carries true to signal that the job finished; the report itself
		// is handled by processFile.
		Node<Boolean> b = new Node<Boolean>();
		b.setValue(true, 0);
		return b;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return PrintArticleGroupMovementReportComponent.this;
	    }

	    @Override
	    public long getID() {
		// Every job from this component reports id 0.
		return 0;
	    }

	};
    }

    @Override
    public Node<StockMovementGroupLight> getCurrentNode() {
	// Returns null; the group node is held in the private node field instead.
	return null;
    }

    @Override
    public BatchJob<StockMovementGroupLight> createBatchJob(Node<StockMovementGroupLight> value, ThreadSafeExecutable job) {
	// Returns null, so this component creates no batch job of its own.
	return null;
    }

}
