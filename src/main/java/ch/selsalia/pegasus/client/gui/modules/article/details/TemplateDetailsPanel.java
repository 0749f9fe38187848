/*
 * Supplies the copy-from-template flow for articles: an article search field, its texts, and an
 * asynchronous job that builds a new article from the selected one. The job loads the complete
 * article for the selected reference, deep-copies it with CopyTemplateToolkit and resets its
 * approvals. It then trims the supplier conditions to recent ones, sorts the packaging data and
 * returns the copy wrapped in a ViewNode. The committing class is BasicArticleComplete and updates
 * are node based.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.AbstractTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TemplateDetailsPanel extends AbstractTemplateDetailsPanel<BasicArticleLight> {

	private static final long serialVersionUID = 1L;

	public TemplateDetailsPanel(RowEditor editor, RDProvider provider) {
		super(editor, provider);
	}

	@Override
	public SearchTextField2 getSearchField() {
		// The search field starts with an empty proxy node holding a null article.
		return SearchTextField2Factory.getBasicArticleSearchField(true,
			new DTOProxyNode<BasicArticleLight>((BasicArticleLight) null));
	}

	@Override
	public String getSearchFieldTitle() {
		return Words.getFirstCapitalLetter(Words.Article);
	}

	@Override
	public String getLoadingText() {
		return Words.getFirstCapitalLetter(Words.Copy) + " " + Words.getFirstCapitalLetter(Words.Article);
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// The selected node's value is cast to BasicArticleReference to fetch the full
				// article from the supply service.
				Node<BasicArticleLight> n = getSelectedNode();
				SupplyServiceManager serviceManager = ServiceManagerRegistry.getService(SupplyServiceManager.class);
				BasicArticleComplete basicArticle = serviceManager.getBasicArticle(
					(BasicArticleReference) n.getValue()).getValue();

				BasicArticleComplete articleCopy = null;
				try {
					// If copying throws, the error is shown over this panel and the job returns
					// null instead of a node.
					articleCopy = CopyTemplateToolkit.copyArticle(basicArticle);
				}
				catch (Exception e) {
					InnerPopupFactory.showErrorDialog(e, TemplateDetailsPanel.this);
					return null;
				}

				// The copy always starts with allergens and nutrition not approved, whatever the
				// source's state was.
				articleCopy.setAllergensApproved(false);
				articleCopy.setNutritionApproveState(ArticleNutritionStateE.NOT_APPROVED);

				Date now = new Date(System.currentTimeMillis());
				int year = DateUtil.getYear(now);
				// Cutoff is midnight on 1 January of the current year; a condition is kept only if
				// its validity ends strictly after that instant.
				Date firstDayInYear = DateUtil.getSQLDate(year, 1, 1, 0, 0, 0);

				for (SupplierConditionBaseComplete supplier : articleCopy.getSuppliers()) {
					for (SupplierConditionCategoryComplete categoryComplete : supplier.getSupplierConditionCategory()) {
						List<SupplierConditionComplete> usedConditions = new ArrayList<SupplierConditionComplete>();
						for (SupplierConditionComplete condition : categoryComplete.getConditions()) {
							if (condition.getValidity().getEndDate().getTime() > firstDayInYear.getTime()) {
								usedConditions.add(condition);
							}
						}
						// The category's list is cleared and refilled with the kept conditions, so
						// the change is made in place on the copied DTO.
						categoryComplete.getConditions().clear();
						// At most three conditions per category survive: after the natural sort
						// the front entries are removed, e.g. five kept conditions leave the last
						// three in sort order.
						if (usedConditions.size() > 3) {
							Collections.sort(usedConditions);
							while (usedConditions.size() > 3) {
								usedConditions.remove(0);
							}
						}
						categoryComplete.getConditions().addAll(usedConditions);
					}
				}
				// Packaging variants and the quantities inside each variant are sorted in their
				// natural order before the copy is returned.
				Collections.sort(articleCopy.getPackingQuantitiesVariants());
				for (PackagingQuantityBaseComplete packingQuantitiesVariant : articleCopy.getPackingQuantitiesVariants()) {
					Collections.sort(packingQuantitiesVariant.getPackingQuantities());
				}

				// The copy is returned inside a ViewNode named "Return" with value id 0.
				ViewNode<BasicArticleComplete> ret = new ViewNode<BasicArticleComplete>("Return");
				ret.setValue(articleCopy, 0);
				return ret;
			}

			@Override
			public RemoteLoader getInvoker() {
				return null;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		return run;
	}

	@Override
	public Class<?> getCommittingClass() {
		return BasicArticleComplete.class;
	}

	@Override
	public boolean getUpdateNodeBased() {
		return true;
	}

}
