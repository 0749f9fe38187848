/*
 * Edits a list of article origin countries, one search field and a delete button per row. The list
 * node is bound through setNode after construction; each row's node holds one origin value, which
 * its search field edits directly. With an RDProvider the rows use a field tied to that provider
 * under the originCountries name; without one they use a plain master data search field.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.ArticleOriginConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ArticleOriginTable extends Table2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when built with the no-argument constructor; it then picks the plain search field for
	 * every row and the third super argument is true.
	 */
	private final RDProvider provider;

	public ArticleOriginTable() {
		this(null);
	}

	public ArticleOriginTable(final RDProvider provider) {
		super(true, Words.Add, provider == null, false);

		this.provider = provider;
		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				// Both handlers revalidate the parent, not the table, so the parent's layout picks
				// up the changed row count.
				ArticleOriginTable.this.getParent().revalidate();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				// The added row starts with an empty proxy node whose value the search field fills
				// in.
				ProxyNode node = new DTOProxyNode();
				ArticleOriginTable.this.getModel().getNode().addChild(node, 0l);
				ArticleOriginTable.this.getParent().revalidate();
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The origin column has a minimum of 10 and no upper bound and takes all extra width; the
		// delete column is fixed to the button plus padding on both sides.
		columns.add(new TableColumnInfo(Words.OriginCountry, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * this.getCellPadding();
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		// Access and write access rights are turned on before the model is set, so rows are built
		// with them in place.
		this.setUseWriteAccessRight(true);
		this.setUseAccessRight(true);
		this.setModel(new Table2Model(columns, this::createRow));
	}

	/**
	 * Without this call the model has no node and the table shows no rows.
	 */
	public void setNode(final Node<?> node) {
		this.getModel().setNode(node);
	}

	private Table2RowPanel createRow(final Table2RowModel m) {
		Component articleOriginSearch;
		if (this.provider == null) {
			SearchTextField2<ArticleOriginComplete> search = SearchTextField2Factory.getMasterDataSearchField(true, m.getNode(),
					ArticleOriginComplete.class, ConverterRegistry.getConverter(ArticleOriginConverter.class));
			search.setAdditionalSearchField(ArticleOriginComplete.class);
			// Rows for existing origins refresh their text from the bound value; a new empty row
			// keeps the field blank.
			if (m.getNode().getValue() != null) {
				search.resetText();
			}
			articleOriginSearch = search;
		} else {
			RDSearchTextField2<ArticleOriginComplete> search = new RDSearchTextField2<>(this.provider,
					RDSearchTextField2.SearchTypes.MASTER_DATA, true);
			search.setOverrideName(BasicArticleComplete_.originCountries);
			search.setConverter(ConverterRegistry.getConverter(ArticleOriginConverter.class));
			search.setAdditionalSearchField(ArticleOriginComplete.class);
			search.setNode(m.getNode());
			articleOriginSearch = search;
		}

		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		row.addLayoutComponent(articleOriginSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new DeleteButton((source, x, y) -> {
			// Removes this row's node from the list node, which removes the row; the node comes
			// from the captured row model, so it stays tied to this row.
			this.getModel().getNode().removeChild(m.getNode(), 0l);
		}), DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}

}
