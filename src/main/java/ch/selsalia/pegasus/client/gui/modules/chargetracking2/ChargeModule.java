/*
 * Table screen for article charges. Its one filter field feeds getModuleSearchParameters, which
 * turns the text into an ArticleChargeSearchConfiguration carrying a number or barcode, a sort and
 * a page. The registry's ArticleChargeSearchAlgorithm runs that configuration, not synchronously.
 * searchCriteria1 keeps the last search text between calls, so paging and sorting reuse it until a
 * reset clears it. Rows show the charge number and the basic article's name. Opening a row builds
 * an editor from detail panels, and their arrangement depends on the system view setting for
 * customs deadlines. Adding rows directly is not supported.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking2;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.chargetracking2.details.BatchesDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.chargetracking2.details.ConversionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.chargetracking2.details.CustomsDeadlineDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.chargetracking2.details.DocumentsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.chargetracking2.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.chargetracking2.details.TransactionDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArticleChargeSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChargeAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeSearchConfiguration.ARTICLE_CHARGE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ChargeModule extends ScreenTableView<ArticleChargeLight, ARTICLE_CHARGE_COLUMN> implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Used as the filter field's name and compared with == in getModuleSearchParameters, so a
	 * match needs this same String object to come back from the filter chain.
	 */
	private static final String FILTER1 = "code & name";

	/**
	 * Last search text. Null means no number or barcode filter.
	 */
	private String searchCriteria1 = null;

	public ChargeModule() {
		super(ArticleChargeLight.class);
		isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return ChargeAccess.MODULE_CHARGE;
	}

	@Override
	protected void createFilterChain(final long id) {
		filterChain.addSearchField(FILTER1, Words.Number, "");
		filterChain.setSearchTextField2Width(140);
		filterChain.setDefaultComboWidth(100);
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<ArticleChargeLight, ARTICLE_CHARGE_COLUMN> getModuleSearchParameters(final Object name,
			final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {
		// A reset clears the text. Events from any other field keep the stored text, so it is
		// applied again on every search.
		if (isReset) {
			searchCriteria1 = null;
		} else {
			if (name == FILTER1) {
				searchCriteria1 = (String) value;
			}
		}

		ArticleChargeSearchConfiguration config = new ArticleChargeSearchConfiguration();

		config.setNumResults(numberOfShownResults);
		String criteria = searchCriteria1;

		// Text that parses as an integer after trimming searches by number, and anything else
		// searches by barcode. For example, " 42 " gives number 42, while "AB12" throws
		// NumberFormatException and gives barcode "AB12". Each branch clears the other criterion.
		if (criteria != null) {
			try {
				Integer number = Integer.valueOf(criteria.trim());
				config.setNumber(number);
				config.setRemoteBarcode(null);
			} catch (NumberFormatException e) {
				config.setNumber(null);
				config.setRemoteBarcode(criteria.trim());
			}
		}

		// Without a chosen column, the configuration keeps its own default sort column.
		if (currentColumnAttribute != null) {
			config.setSortColumn(currentColumnAttribute);
		}

		if (isAsc) {
			config.setSortDirection(SortDirection.ASCENDING);
		} else {
			config.setSortDirection(SortDirection.DESCENDING);
		}

		// The pagination control counts pages from 1 and the configuration from 0, so page 3
		// becomes 2. Any other source, such as a new filter value, restarts at the first page.
		if (source == pagination) {
			config.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			config.setPageNumber(0);
		}
		
		// Keeps the page from going negative, for example when the pagination reports page 0.
		if (config.getPageNumber() < 0) {
			config.setPageNumber(0);
		}

		return config;
	}

	@Override
	public SearchAlgorithm<ArticleChargeLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ArticleChargeSearchAlgorithm.class);
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// By default the table is sorted on the charge number column.
		c.addProperty("sortedColumn", ARTICLE_CHARGE_COLUMN.NUMBER.toString() + "<>true");
		return c;
	}

	public ChargeModuleDataHandler getDataHandler() {
		// The cast holds because getModuleDataHandler always creates a ChargeModuleDataHandler.
		return (ChargeModuleDataHandler) getTable().getModel().getDataHandler();
	}

	public boolean isChargeBased() {
		return true;
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ArticleChargeLight> model) {
		return true;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<ArticleChargeLight> getRowEditorFactory() {
		// Runs once per opened row and builds a fresh editor with its own set of detail panels.
		return (model) -> {
			RowEditor<ArticleChargeLight> rowEditor =
					new MessageProvidedRowEditor<ArticleChargeLight>(model, "");
			// The view settings are read again each time an editor is built.
			SystemViewSettingsComplete viewSettings = NodeToolkit
					.getAffixClass(SystemViewSettingsComplete.class).getValue();
			// The provider depends on whether the row is the add row.
			RDProvider provider = createProvider(model.isAddRow());
			SpecificationDetailsPanel chargePane =
					new SpecificationDetailsPanel(rowEditor, provider);
			ConversionDetailsPanel conversionPanel =
					new ConversionDetailsPanel(rowEditor, provider);
			DocumentsDetailsPanel documentsDetailsPanel =
					new DocumentsDetailsPanel(rowEditor, provider);
			TransactionDetailsPanel transactionDetailsPanel =
					new TransactionDetailsPanel(rowEditor, provider);
			BatchesDetailsPanel batchesDetailsPanel =
					new BatchesDetailsPanel(rowEditor, provider);
			CombinedDetailsParagraph paragraph =
					new CombinedDetailsParagraph();
			CustomsDeadlineDetailsPanel deadlineDetailsPanel = null;
				// Boolean.TRUE.equals treats a null setting as off. When it is on, the charge pane
				// gets weight 0 and conversion and deadline share the width 0.5 and 0.5. When it
				// is off, conversion takes the full 1.0.
				if (Boolean.TRUE.equals(viewSettings.getShowCustomsDeadline())) {
					deadlineDetailsPanel =
							new CustomsDeadlineDetailsPanel(rowEditor, provider);
					paragraph.add(chargePane, new TableLayoutConstraint(0, 0, 0.0, 1.0));
					paragraph.add(conversionPanel, new TableLayoutConstraint(1, 0, 0.5, 1.0));
					paragraph.add(deadlineDetailsPanel, new TableLayoutConstraint(2, 0, 0.5, 1.0));
				} else {
					paragraph.add(chargePane, new TableLayoutConstraint(0, 0, 0.0, 1.0));
					paragraph.add(conversionPanel, new TableLayoutConstraint(1, 0, 1.0, 1.0));
				}
			// The editor stacks four rows: the combined paragraph, then documents, transactions
			// and batches.
			rowEditor.add(paragraph, new TableLayoutConstraint(0, 0, 1.0, 1.0));
			rowEditor.add(documentsDetailsPanel, new TableLayoutConstraint(0, 1, 1.0, 1.0));
			rowEditor.add(transactionDetailsPanel, new TableLayoutConstraint(0, 2, 1.0, 1.0));
			rowEditor.add(batchesDetailsPanel, new TableLayoutConstraint(0, 3, 1.0, 1.0));
			// Focus moves in this order: charge, conversion, deadline (only if built), documents,
			// transactions, batches.
			rowEditor.addToFocusQueue(chargePane);
			rowEditor.addToFocusQueue(conversionPanel);
			if (deadlineDetailsPanel != null) {
				rowEditor.addToFocusQueue(deadlineDetailsPanel);
			}
			rowEditor.addToFocusQueue(documentsDetailsPanel);
			rowEditor.addToFocusQueue(transactionDetailsPanel);
			rowEditor.addToFocusQueue(batchesDetailsPanel);
			// Called only after every panel has been added and queued.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected RowPanel<ArticleChargeLight> getNewAddRow() {
		// This screen has no add row, and asking for one throws.
		throw new UnsupportedOperationException();
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler receives the current loadingId and this module.
		return new ChargeModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columnInfo = new ArrayList<>();
		columnInfo.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, null, ArticleChargeLight_.number, 120, 120, 120));
		// The column attribute is "#" followed by the basic article field name, "-" and the
		// article name field name. Its maximum of Integer.MAX_VALUE lets this column absorb extra
		// width.
		columnInfo.add(new TableColumnInfo(Words.Name, "", StringConverter.class, null, "#"
				+ ArticleChargeLight_.basicArticle.getFieldName() + "-" + BasicArticleLight_.name.getFieldName(),
				120, Integer.MAX_VALUE, 120));
		return columnInfo;
	}

}
