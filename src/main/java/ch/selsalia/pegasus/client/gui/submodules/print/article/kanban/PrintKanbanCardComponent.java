/*
 * Builds the popup form for printing a kanban card for a single article, with a store search field
 * and a due date (defaulting to today) below the inherited print components. getJob's loadData
 * builds an ArticleKanbanCardConfiguration from a one-element article list, the chosen store, the
 * due date and the selected report as stylesheet, fixes PDF output, asks StoreReportServiceManager
 * for the cards and hands the file to the inherited processFile. validateBeforePrint puts a
 * warning for a missing store ahead of the base class checks. Neither the layout nor the show and
 * hide overrides null-check the widgets, so insertElements must run before any of them.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.kanban;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleKanbanCardConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PrintKanbanCardComponent extends DefaultScrollablePrintPopup2<BasicArticleLight> implements
		ButtonListener {
	
	
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * The article being printed; supplies the popup title and the id of the single article
	 * reference in the configuration.
	 */
	private BasicArticleLight dto;
	
	private TitledItem<DateChooser> dueDate;
	
	private TitledItem<SearchTextField2<StoreLight>> storeSearchField;
	
	
	
	public PrintKanbanCardComponent(BasicArticleLight dto) {
		super(false, false, ReportTypeE.ARTICLE_KANBAN_CARD);
		this.dto = dto;
	}
	
	
	@Override
	public void updateConfiguration(FilterChainConfiguration configuration) {
		
	}
	
	
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}
	
	
	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		// The search field is given a fresh DTOProxyNode; whatever store the user picks ends up as
		// that node's value, which loadData and validateBeforePrint read.
		SearchTextField2<StoreLight> searchField = SearchTextField2Factory.getStoreSearchField(true,
				new DTOProxyNode());
		searchField.setName("Store");
		storeSearchField = new TitledItem<SearchTextField2<StoreLight>>(searchField, Words.Store,
				TitledItem.TitledItemOrientation.NORTH);
		// The due date defaults to the current day.
		dueDate = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
				new Date(System.currentTimeMillis()), false, false)), Words.DueDate,
				TitledItem.TitledItemOrientation.NORTH);
		// The store is added before the date, but the layout positions each field explicitly, so
		// the date still appears above the store.
		getViewContainer().add(storeSearchField);
		getViewContainer().add(dueDate);
		createComponents();
	}
	
	
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		this.storeSearchField.setVisible(false);
		this.dueDate.setVisible(false);
	}
	
	
	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		this.storeSearchField.setVisible(true);
		this.dueDate.setVisible(true);
	}
	
	@Override
	public String getTitleString() {
		return Words.Article;
	}
	
	
	@Override
	public String getTitleValue() {
		return this.dto.getName();
	}
	
	
	@Override
	public void setInnerPopUp(InnerPopUp2 innerPopUp) {
		super.setInnerPopUp(innerPopUp);
		innerPopUp.enablePreviewButton();
	}
	
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];
	}
	
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	private class Layout extends DefaultLayout {
		
		
		@Override
		public void layoutContainer(Container parent) {
			// Each widget gets the container width minus a border per side, with a border above
			// the first and after each one. With border 10 and inherited components ending at 100,
			// the date starts at 110; if it is 30 high, the store starts at 150.
			int y = layoutInheritedComponents(parent) + border;
			
			dueDate.setLocation(border, y);
			dueDate.setSize(parent.getWidth() - 2 * border, dueDate.getPreferredSize().height);
			y = dueDate.getY() + dueDate.getHeight() + border;
			
			storeSearchField.setLocation(border, y);
			storeSearchField.setSize(parent.getWidth() - 2 * border, storeSearchField.getPreferredSize().height);
			y = storeSearchField.getY() + storeSearchField.getHeight() + border;
			
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Mirrors layoutContainer: inherited height plus border, date, border, store and a
			// closing border, at a fixed width of 250. With 100, 10, 30 and 25: 100+10+30+10+25+10
			// = 185.
			int h = getInheritedComponentsHeight();
			h += border;
			h += dueDate.getPreferredSize().getHeight();
			h += border;
			h += storeSearchField.getPreferredSize().getHeight();
			h += border;
			int w = 250;
			return new Dimension(w, h);
		}
	}
	
	
	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			
			@Override
			public Node<?> loadData() throws Exception {
				ArticleKanbanCardConfiguration config = new ArticleKanbanCardConfiguration();
				ReportFileComplete file = getSelectedReport();
				BasicArticleReference basicArticleReference = new BasicArticleReference(dto.getId());
				List<BasicArticleReference> articles = new ArrayList<>();
				articles.add(basicArticleReference);
				config.setArticles(articles);
				// The node value is cast directly; it is null when no store has been chosen, the
				// case validateBeforePrint warns about.
				config.setStore((StoreReference) storeSearchField.getElement().getNode().getValue());
				config.setDueDate((Date) dueDate.getElement().getNode().getValue());
				// The selected report serves as the stylesheet, and output is always PDF.
				config.setStylesheet(file);
				config.setFormat(ReportingOutputFormatE.PDF);
				PegasusFileComplete reportFile = ServiceManagerRegistry
						.getService(StoreReportServiceManager.class).createKanbanCards(config).getValue();
				processFile(reportFile);
				Node<Boolean> result = new Node<>();
				result.setValue(true, 0L);
				return result;
			}
			
			
			@Override
			public RemoteLoader getInvoker() {
				return PrintKanbanCardComponent.this;
			}
			
			
			@Override
			public long getID() {
				return 0;
			}
			
		};
		return run;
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
	public List<ScreenValidationObject> validateBeforePrint() {
		List<ScreenValidationObject> validations = new ArrayList<>();
		// The store warning goes first and base results are appended only when non-null, so the
		// returned list may be empty but is never null.
		if (this.storeSearchField.getElement().getNode().getValue() == null) {
			validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
					Words.EnsureStoreIsSet));
		}
		List<ScreenValidationObject> superValidations = super.validateBeforePrint();
		if (superValidations != null) {
			validations.addAll(superValidations);
		}
		return validations;
	}
	
}
