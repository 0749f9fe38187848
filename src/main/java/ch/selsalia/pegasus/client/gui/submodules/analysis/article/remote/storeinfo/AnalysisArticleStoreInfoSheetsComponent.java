/*
 * Server-side analysis component that produces article store info sheets as a PDF. addOptionItems
 * creates three options: a date, a stock-only checkbox and a store search. The two visibility
 * methods hide or show these together with the inherited components. createReport reads all three
 * options plus the selected report template and sends them with the article references to the
 * supply report service. Every method that uses the option fields needs addOptionItems to have run
 * first, since the fields are null until then.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.storeinfo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.SearchTextField2AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalysisArticleStoreInfoSheetsComponent extends
		DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {
	private static Logger log = LoggerFactory.getLogger(AnalysisArticleStoreInfoSheetsComponent.class);

	private static final long serialVersionUID = 1L;

	private TitledItem<DateChooser> dueDate;
	private TitledItem<CheckBox> onlyForArticlesWithStock;
	private TitledItem<SearchTextField2<StoreLight>> storeSearch;

	public AnalysisArticleStoreInfoSheetsComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
		// The report type ARTICLE_STORE_INFO_SHEET and a false flag go to the base class;
		// getSelectedReport in createReport reads the chosen report.
		super(defaultAnalysis, false, ReportTypeE.ARTICLE_STORE_INFO_SHEET);
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		// The three option fields are hidden together with whatever the base class hides. They
		// must already exist, or this throws a NullPointerException.
		this.dueDate.setVisible(false);
		this.onlyForArticlesWithStock.setVisible(false);
		this.storeSearch.setVisible(false);
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// Mirrors removeInheritedComponents and makes the same three fields visible again.
		this.dueDate.setVisible(true);
		this.onlyForArticlesWithStock.setVisible(true);
		this.storeSearch.setVisible(true);
	}

	@Override
	public void addOptionItems() {
		// The date defaults to today and is titled ValidityFrom, but createReport sends it as the
		// due date.
		this.dueDate = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
				new java.sql.Date(System.currentTimeMillis()), false, false)), Words.ValidityFrom,
				TitledItem.TitledItemOrientation.NORTH);
		addOptionsItem(new DateChooserAnalysisItem(this.dueDate, "dueDate"));

		this.onlyForArticlesWithStock = new TitledItem<CheckBox>(new CheckBox(), Words.OnlyForArticleWithStock,
				TitledItem.TitledItemOrientation.EAST);
		// The checkbox is registered under the key "onlyForArticleWithStock", which is not the
		// field's own name.
		addOptionsItem(new CheckBoxAnalysisItem(this.onlyForArticlesWithStock, "onlyForArticleWithStock"));

		// The store search starts on an empty DTOProxyNode, so no store is chosen until the user
		// picks one.
		this.storeSearch = new TitledItem<SearchTextField2<StoreLight>>(SearchTextField2Factory.getStoreSearchField(
				true, new DTOProxyNode()), Words.Store, TitledItem.TitledItemOrientation.NORTH);
		addOptionsItem(new SearchTextField2AnalysisItem<StoreLight>(this.storeSearch, "storeSearch"));
	}

	@Override
	public String getFileEnding() {
		return ".pdf";
	}

	@Override
	public String getTitleString() {
		return Words.ArticleStoreInfoSheets;
	}

	@Override
	public String getTitleValue() {
		return Words.Article;
	}

	@Override
	public BasicArticleReference createReference(BasicArticleLight item) {
		// Only the article id is carried into the reference.
		return new BasicArticleReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<BasicArticleReference> articles = loadItemReferences();

		ReportFileComplete selectedReport = null;

		selectedReport = getSelectedReport();
		// The node value is cast to java.sql.Date, which matches the java.sql.Date the chooser was
		// created with.
		Date date = (Date) this.dueDate.getElement().getNode().getValue();
		StoreLight storeLight = this.storeSearch.getElement().getNode().getValue();
		// StoreLight is assigned directly as a StoreReference. When no store is chosen, a new
		// empty StoreReference is sent instead of null.
		StoreReference storeReference = storeLight != null ? storeLight : new StoreReference();

		// The articles, the selected report, the wrapped date, the checkbox state and the store
		// reference are passed in that order, and getValue unwraps the returned file.
		PegasusFileComplete file = ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
				.getArticleStoreInfoSheets(new ListWrapper<BasicArticleReference>(articles), selectedReport,
						new DateWrapper(date), this.onlyForArticlesWithStock.getElement().isChecked(), storeReference)
				.getValue();

		return file;
	}

}
