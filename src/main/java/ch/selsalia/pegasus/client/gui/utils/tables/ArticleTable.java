/*
 * Lets the user build a list of articles and returns it as id references. Each row node is a
 * DTOProxyNode whose own value is the chosen BasicArticleLight, because the search field is bound
 * to the row node itself. getArticleReferences walks the row panels and turns every filled row
 * into a BasicArticleReference by id, skipping rows left empty.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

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
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ArticleTable extends Table2 {

	private static final long serialVersionUID = 1L;

	private Node<List<BasicArticleLight>> articles;

	public ArticleTable() {
		super(true, Words.Add, false, false, Words.Articles);

		setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void childRemoved() {
				ArticleTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {

				// A new row starts as a proxy node with no value; getArticleReference returns null
				// for it until an article is chosen.
				DTOProxyNode n = new DTOProxyNode();
				getModel().getNode().addChild(n, 0);

			}
		});

		final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Article, null, null, null, "", 40, 40, 40));
		// The delete column is the medium-skin button's preferred width plus padding on both
		// sides; the article column takes all remaining width.
		final int tw = (2 * getCellPadding()) + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		setModel(new Table2Model(columns, m -> {
			return createRow(m);
		}));
	}

	/**
	 * The result follows row order. With no rows, or only empty rows, it is an empty list.
	 * Choosing the same article twice yields two equal entries.
	 */
	public List<BasicArticleReference> getArticleReferences() {
		List<BasicArticleReference> refs = new ArrayList<>();
		for (Table2RowPanel p : getRows()) {
			BasicArticleReference reference = getArticleReference(p);
			if (reference != null) {
				refs.add(reference);
			}
		}
		return refs;
	}

	private BasicArticleReference getArticleReference(Table2RowPanel row) {
		// The row node's value is cast straight to BasicArticleLight, so any other value type
		// throws ClassCastException here.
		BasicArticleLight article = (BasicArticleLight) row.getModel().getNode().getValue();
		if (article == null) {
			return null;
		}

		// Only the article id is carried into the reference.
		return new BasicArticleReference(article.getId());
	}

	private Table2RowPanel createRow(Table2RowModel m) {

		final DefaultTable2RowPanel row;

		// Bound to m.getNode() itself, so the selected article becomes the row node's value, which
		// getArticleReference reads.
		final SearchTextField2<BasicArticleLight> location = SearchTextField2Factory.getBasicArticleSearchField(true,
				m.getNode());
		final DeleteButton delete = new DeleteButton((source, x, y) -> {
			m.getNode().getParent().removeChild(m.getNode(), 0);
		});
		// Components belonging to the search field count as inside this row.
		row = new DefaultTable2RowPanel(m) {
			@Override
			public boolean isInnerComponent(Component c) {
				if (location.isInnerComponent(c)) {
					return true;
				}
				return super.isInnerComponent(c);
			}
		};
		row.addLayoutComponent(location, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(delete, DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}

}
