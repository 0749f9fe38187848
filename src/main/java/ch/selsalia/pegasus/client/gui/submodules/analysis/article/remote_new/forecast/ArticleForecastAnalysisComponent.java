/*
 * Builds the options panel for the server-side article forecast and produces the report file.
 * addOptionItems creates a due date chooser that defaults to the current time and two checkboxes
 * for inventory and stock data. Each option is registered under a key. createReport gathers the
 * chosen articles from the iterator, reads the options and asks the store report service for the
 * forecast file. The node listener methods are registered on the date node but do nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.forecast;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimeChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticleForecastAnalysisComponent extends
    DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> implements
	NodeListener {

    /** serialVersionUID */
    private static final long	 serialVersionUID	        = 1L;

    /**
     * Due date picker. addOptionItems sets it, and createReport reads it without a null check.
     */
    private TitledItem<DateTimeChooser>	 dateTimeChooser;
    /**
     * Checkbox for including inventory data. It stays null until addOptionItems runs.
     */
    private TitledItem<CheckBox> includeInventoryData;
    /**
     * Checkbox for including stock data. It stays null until addOptionItems runs.
     */
    private TitledItem<CheckBox> includeStockData;


    public ArticleForecastAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
	super(defaultAnalysis, false, true);
    }

    @Override
    public void addOptionItems() {
	// The date node is created from the current system time, so the due date starts as "now" until
	// the user changes it.
	this.dateTimeChooser  = new TitledItem<DateTimeChooser>(new DateTimeChooser(
	    INodeCreator.getDefaultImpl().getNode4DTO(
		new Timestamp(System.currentTimeMillis()), false, false)), Words.DUE_DATE,
	    ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
	this.dateTimeChooser .getElement().getNode().addNodeListener(this);
	
	includeInventoryData = new TitledItem<CheckBox>(new CheckBox(), Words.INCLUDE_INVENTORY_DATA, TitledItem.TitledItemOrientation.EAST);
	includeStockData = new TitledItem<CheckBox>(new CheckBox(), Words.INCLUDE_STOCK_DATA, TitledItem.TitledItemOrientation.EAST);
	
	
	// Each option is wrapped in an analysis item under a fixed key: "dueDate", "inventoryData" and
	// "stockData".
	addOptionsItem(new DateTimeChooserAnalysisItem(this.dateTimeChooser,
	    "dueDate"));
	addOptionsItem(new CheckBoxAnalysisItem(this.includeInventoryData, "inventoryData"));
	addOptionsItem(new CheckBoxAnalysisItem(this.includeStockData, "stockData"));
    }

    @Override
    public String getTitleString() {
	return Words.ARTICLE_FORECAST;
    }

    @Override
    public String getTitleValue() {
	return Words.ARTICLE;
    }

    @Override
    public BasicArticleReference createReference(BasicArticleLight item) {
	// The reference carries only the article id.
	return new BasicArticleReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
	// Items from the iterator are added to the list as they are, without createReference. The
	// compiler accepts this only because BasicArticleLight is assignable to BasicArticleReference.
	List<BasicArticleReference> references = new ArrayList<BasicArticleReference>();
	Iterator<BasicArticleLight> s = getIterator();
	while (s.hasNext()) {
	    references.add(s.next());
	}
	// An unchecked or not yet created checkbox counts as false. For example, if addOptionItems
	// never ran, both flags stay false.
	boolean iInventory =  includeInventoryData != null ? this.includeInventoryData.getElement().isChecked() : false;
	boolean iStock = includeStockData != null ? this.includeStockData.getElement().isChecked() : false;
	// Unlike the checkboxes, this line assumes addOptionItems has already created the date
	// chooser.
	Timestamp ts =  this.dateTimeChooser.getElement().getTimestamp();
	// The references and the timestamp are wrapped for the service call, and getValue unwraps the
	// returned file. Any service failure propagates as the declared Exception.
	return ServiceManagerRegistry
	    .getService(StoreReportServiceManager.class).createArticleForecast(
	    new ListWrapper<>(references), new TimestampWrapper(ts), iInventory,iStock).getValue();
    }

    @Override
    public void valueChanged(Node<?> node) {
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>[] nodes) {
    }

    /**
     * Returns false for isSwingOnly.
     */
    @Override
    public boolean isSwingOnly() {
    	return false;
    }
}
