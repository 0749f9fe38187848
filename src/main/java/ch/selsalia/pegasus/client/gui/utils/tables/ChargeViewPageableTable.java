/*
 * Lists the charges of one article in a pageable table whose results come from the registered
 * ArticleChargeSearchAlgorithm. Each filter change builds a new ArticleChargeSearchConfiguration
 * from the article set through setArticle. setArticle therefore has to be called before a search
 * for the results to be limited to that article. Rows show the charge number and the creation date
 * of each result node.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArticleChargeSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.util.ArrayList;
import java.util.List;

public class ChargeViewPageableTable extends PageableTable2 {

	/**
	 * Stays null until setArticle is called. While it is null, the search configuration carries no
	 * article and no sort.
	 */
	private BasicArticleLight article;

	public ChargeViewPageableTable() {
		super("", false, true, true);
		this.setTitleText(Words.Charges);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Only the number column is linked to a search column (NUMBER); the creation date column
		// has none.
		columns.add(new TableColumnInfo(Words.NoNumber, null, null, ArticleChargeSearchConfiguration.ARTICLE_CHARGE_COLUMN.NUMBER, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.CreationDate, null, null, null, "", 30, 30, 30));
		// The 0.35 and 0.65 expand weights give about a third of the spare width to the number and
		// two thirds to the date.
		columns.get(0).setxExpand(0.35D);
		columns.get(1).setxExpand(0.65D);
		this.setModel(new Table2Model(columns, (model) -> {
			return this.createRow(model);
		}));
	}

	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	@Override
	public void fillFilterChain() {

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		// A fresh configuration is built on every call. With an article set, it is restricted to
		// that article and sorted by number, highest first.
		ArticleChargeSearchConfiguration conf = new ArticleChargeSearchConfiguration();
		if (this.article != null) {
			conf.setArticle(article);
			conf.setSortColumn(ArticleChargeSearchConfiguration.ARTICLE_CHARGE_COLUMN.NUMBER);
			conf.setSortDirection(SortDirection.DESCENDING);
		}
		// Raw cast to fit the wildcard return type.
		return (ASearchConfiguration) conf;
	}

	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ArticleChargeSearchAlgorithm.class);
	}

	private Table2RowPanel createRow(Table2RowModel m) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m) {
			@Override
			public Object getObject4Column(int column) {
				return this.getModel().getNode().getChildNamed(ArticleChargeComplete_.number).getValue();
			}
		};
		row.setSelectable(true);
		row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(ArticleChargeComplete_.number)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		// The creation date is shown through the registered DateConverter, while the number uses
		// the label's default display.
		row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(ArticleChargeComplete_.creationDate), ConverterRegistry.getConverter(DateConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);

		return row;
	}

}
