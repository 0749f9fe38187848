/*
 * Edits a list of article-and-quantity components, one row per SimpleComponentComplete node under
 * the table model's node. Each row pairs an article search field with a quantity-and-unit box and
 * a delete button. When an article is picked, the units it can be measured in at the current time
 * are computed and pushed into that row's quantity box. If the row holds only a reference, the
 * full light article is loaded from the server first. Adding and deleting rows only changes the
 * node tree, and the model builds each row's panel through createRow.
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
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ArticleQuantityTable extends Table2 {

	private static final long serialVersionUID = 1L;

	/**
	 * System settings are read once, when the table is built, and reused for every unit lookup in
	 * every row.
	 */
	private SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

	public ArticleQuantityTable() {
		super(true, Words.Add, false, false, Words.Articles);

		// Removal only revalidates the table; the row's node is detached by the delete button
		// built in createRow.
		setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void childRemoved() {
				ArticleQuantityTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// The quantity interpolation is created up front because createRow reads the
				// quantity child and its resultingQuantity child. Both objects get fresh client
				// ids.
				final SimpleComponentComplete comp = new SimpleComponentComplete();
				comp.setClientOId(ADTO.getNextId());
				comp.setQuantity(new LinearQuantityInterpolationComplete());
				comp.getQuantity().setClientOId(ADTO.getNextId());
				getModel().getNode().addChild(
						INodeCreator.getDefaultImpl().getNode4DTO(comp, true, false), 0);
			}
		});

		final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Article, null, null, null, "", 40, 40, 40));
		// The quantity and delete columns have fixed widths, each the control's preferred width
		// plus cell padding on both sides. The article column alone takes extra space (xExpand 1.0
		// against 0.0).
		final int qw = InputComboBox2.getPreferredWidth(this, 11) + (2 * getCellPadding());
		columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "", qw, qw, qw));
		final int tw = (2 * getCellPadding()) + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		columns.get(2).setxExpand(0.0);
		// The model calls createRow with each row model to build that row's panel.
		setModel(new Table2Model(columns, m -> {
			return createRow(m);
		}));
	}

	private Table2RowPanel createRow(Table2RowModel m) {

		final DefaultTable2RowPanel row;
		// The quantity box edits the quantity and unit children of quantity.resultingQuantity, so
		// its edits land directly in the component's node tree.
		final Node<Object> qty =
				(Node<Object>) m.getNode().getChildNamed(
						new DtoField[] { SimpleComponentComplete_.quantity,
								LinearQuantityInterpolationComplete_.resultingQuantity });
		InputComboBox2 quantity =
				new InputComboBox2(qty.getChildNamed(QuantityComplete_.quantity),
						qty.getChildNamed(QuantityComplete_.unit),
						InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);

		// The search field is bound to the component's article child node, not to the row node
		// itself.
		final SearchTextField2<BasicArticleLight> article = SearchTextField2Factory.getBasicArticleSearchField(true,
				m.getNode().getChildNamed(SimpleComponentComplete_.article));
		article.addSearchTextFieldListener((source, n) -> {
			// With no BasicArticleLight value, the node's value is cast to BasicArticleReference
			// and the light article is loaded through BasicArticleLoader. The units are set only
			// in the callback, once the article arrives.
			if (n.getValue(BasicArticleLight.class) == null) {
				BasicArticleReference bar = (BasicArticleReference) n.getValue();
				new BasicArticleLoader(bar, new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						final BasicArticleLight bal = node.getValue(BasicArticleLight.class);

						// These are the units valid at this moment under the system settings. They
						// are wrapped in an unnamed ViewNode because setPossibleUnits takes a node
						// rather than a list.
						final List<UnitComplete> possibleUnits =
								UnitConversionToolkit.getPossibleUnits(bal, new Timestamp(System.currentTimeMillis()),
										true, settings);
						ViewNode viewNode = new ViewNode("");
						viewNode.setValue(possibleUnits, 0);
						quantity.setPossibleUnits(viewNode);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						// A failed load shows an error dialog anchored on the article field. The
						// quantity box keeps whatever units it had before.
						InnerPopupFactory.showErrorDialog(exception, article);
					};
				}, m.getNode().getChildNamed(SimpleComponentComplete_.article),
						article);
			} else {
				// A light article is already present, so the units are computed at once without a
				// server call.
				BasicArticleLight bal = n.getValue(BasicArticleLight.class);

				final List<UnitComplete> possibleUnits =
						UnitConversionToolkit.getPossibleUnits(bal, new Timestamp(System.currentTimeMillis()), true,
								settings);
				ViewNode viewNode = new ViewNode("");
				viewNode.setValue(possibleUnits, 0);
				quantity.setPossibleUnits(viewNode);

			}
		});

		// Components belonging to the article search field count as inside this row, in addition
		// to the row's default check.
		row = new DefaultTable2RowPanel(m) {
			@Override
			public boolean isInnerComponent(Component c) {
				if (article.isInnerComponent(c)) {
					return true;
				}
				return super.isInnerComponent(c);
			}
		};

		row.addLayoutComponent(article, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(quantity, DefaultTable2RowPanelLayout.LayoutType.FILL);
		// Delete detaches this component's node from its parent list.
		row.addLayoutComponent(new DeleteButton((source, x, y) -> {
			m.getNode().getParent().removeChild(m.getNode(), 0);
		}), DefaultTable2RowPanelLayout.LayoutType.FIX);

		return row;
	}

}
