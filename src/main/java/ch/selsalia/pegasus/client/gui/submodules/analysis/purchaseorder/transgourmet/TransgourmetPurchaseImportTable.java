/*
 * Shows the positions of an imported supplier purchase preview as an editable table and checks
 * them before they are used. The constructor fixes thirteen columns, setPreview binds the
 * positions list node, and the model calls createRow to build one PreviewRow per position, with
 * editors bound to that position's child nodes. Each row listens to its article node. When only a
 * light article is chosen, the row loads the full article in a SwingWorker. It then rebuilds the
 * unit choices and converts the imported price into the article's price unit. validateEditors
 * walks the included rows and throws on any row that is still loading or holds an invalid field.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.transgourmet;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout.LayoutType;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.AbstractTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.DateTimeTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.importer.TransgourmetPurchaseImportPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.importer.TransgourmetPurchaseImportPreviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingWorker;

public class TransgourmetPurchaseImportTable extends Table2 {

	TransgourmetPurchaseImportTable() {
		super(false, Words.Positions, true, false);
		setDontUseScrollBar(1);
		List<TableColumnInfo> columns = new ArrayList<>();
		addColumn(columns, Words.Include, 55);
		addColumn(columns, Words.Position, 60);
		addColumn(columns, Words.SupplierArticleNumber, 130);
		addColumn(columns, Words.Description, 220);
		addColumn(columns, Words.TransgourmetPdfQuantity, 130);
		addColumn(columns, Words.BasicArticle, 230);
		addColumn(columns, Words.Quantity, 85);
		addColumn(columns, Words.Unit, 80);
		addColumn(columns, Words.DayPrice, 85);
		addColumn(columns, Words.PriceUnit, 80);
		addColumn(columns, Words.DeliveryDate, 115);
		addColumn(columns, Words.TransgourmetPdfNetAmount, 110);
		addColumn(columns, Words.Warnings, 300);
		// The model calls createRow for each row node it shows.
		setModel(new Table2Model(columns, this::createRow));
	}

	/**
	 * The same width is passed for all three width slots and expansion is zeroed, so each column
	 * keeps the size given here.
	 */
	private void addColumn(List<TableColumnInfo> columns, String title, int width) {
		TableColumnInfo column = new TableColumnInfo(title, null, null, null, Words.EmptyString, width, width, width);
		column.setxExpand(0d);
		columns.add(column);
	}

	/**
	 * positions must be the list node directly under the preview node, because createRow reads the
	 * supplier and each row reads the order date from that list's parent.
	 */
	void setPreview(Node<?> positions) {
		getModel().setNode(positions);
	}

	/**
	 * The components are added in the same order as the constructor's columns, so each one lands
	 * under its own header; reordering either side without the other misaligns the table.
	 */
	private Table2RowPanel createRow(Table2RowModel model) {
		Node<?> positionNode = model.getNode();
		PreviewRow row = new PreviewRow(model);
		row.addLayoutComponent(
				new CheckBox(positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.included)),
				LayoutType.FIX);
		row.addLayoutComponent(new NumberTextField(positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.position),
				TextFieldType.INT), LayoutType.FILL);
		row.addLayoutComponent(
				new TextField(positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.supplierArticleNumber)),
				LayoutType.FILL);
		row.addLayoutComponent(
				new TextField(positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.description)),
				LayoutType.FILL);
		row.addLayoutComponent(
				new TextLabel(positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.sourceQuantity)),
				LayoutType.FILL);
		// The article search is narrowed to the preview's supplier, read two levels up: position,
		// then the positions list, then the preview.
		SearchTextField2<BasicArticleLight> articleField = SearchTextField2Factory.getBasicArticleSearchField(false,
				positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.article), true);
		articleField
				.setAdditionalSearchField(((Node<?>) positionNode.getParent().getParent())
						.getChildNamed(TransgourmetPurchaseImportPreviewComplete_.supplier)
						.getValue());
		row.addLayoutComponent(articleField, LayoutType.FILL);
		NumberTextField quantity = new NumberTextField(
				positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.quantity), TextFieldType.DOUBLE);
		quantity.setMaxKommaStellen(6);
		row.addLayoutComponent(quantity, LayoutType.FILL);
		row.addLayoutComponent(row.quantityUnit, LayoutType.FILL);
		// Six decimals leave room for a price that updateArticleUnits has scaled by a unit factor.
		NumberTextField price = new NumberTextField(
				positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.price), TextFieldType.DOUBLE);
		price.setMaxKommaStellen(6);
		row.addLayoutComponent(price, LayoutType.FILL);
		// The price unit is shown read-only through the unit converter; only the row sets it, when
		// the article changes.
		row.addLayoutComponent(new TextLabel(
				positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.priceUnit),
				ConverterRegistry.getConverter(UnitConverter.class)), LayoutType.FILL);
		row.addLayoutComponent(
				new DateTimeTextField(
						positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.deliveryDate),
						TextFieldType.DATE),
				LayoutType.FILL);
		row.addLayoutComponent(
				new TextLabel(positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.lineTotal)),
				LayoutType.FILL);
		row.addLayoutComponent(
				new TextLabel(positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.warning)),
				LayoutType.FILL);
		// Fills the unit choices for the article already on the position; a light article starts a
		// background load here.
		row.refreshArticle();
		return row;
	}

	/**
	 * Throws IllegalArgumentException carrying the position number for the first included row that
	 * is still loading its article or has an invalid text field. A null included value counts as
	 * not ticked, so that row is skipped. Returns normally when every included row passes.
	 */
	public void validateEditors() {
		for (Table2RowPanel rowComp : rows) {
			Node<?> node = rowComp.getModel().getNode();
			if (!Boolean.TRUE.equals(
					node.getChildNamed(TransgourmetPurchaseImportPositionComplete_.included).getValue())) {
				continue;
			}
			if (((PreviewRow) rowComp).loadingArticle) {
				throw new IllegalArgumentException(String.format(Words.TransgourmetCheckPosition,
						node.getChildNamed(TransgourmetPurchaseImportPositionComplete_.position).getValue()));
			}
			for (AbstractTextField field : ((PreviewRow) rowComp).fields) {
				if (!isEditorValid(field)) {
					throw new IllegalArgumentException(String.format(Words.TransgourmetCheckPosition,
							node.getChildNamed(TransgourmetPurchaseImportPositionComplete_.position).getValue()));
				}
			}
		}
	}

	/**
	 * ERROR state fails at once. DATE text must split into year, month and day groups that form a
	 * real calendar date, so day 31 in February fails when LocalDate.of throws. DOUBLE must parse
	 * after decimal unification, INT must parse as an int, and other types pass. Any runtime
	 * exception, such as a missing group, makes the field invalid.
	 */
	static boolean isEditorValid(AbstractTextField field) {
		if (field.getState() == Button.ButtonState.ERROR) {
			return false;
		}
		try {
			switch (field.getType()) {
				case DATE: {
					DateConverter converter = new DateConverter();
					LocalDate.of(
							Integer.parseInt(converter.getStringValueOfGroupNamed("year", field.getText())),
							Integer.parseInt(converter.getStringValueOfGroupNamed("month", field.getText())),
							Integer.parseInt(converter.getStringValueOfGroupNamed("day", field.getText())));
					return true;
				}
				case DOUBLE:
					double number = Double
							.parseDouble(NumberTextField.getUnifiedDecimalString(field.getText()));
					// Rejects NaN and Infinity, which parseDouble accepts.
					return Double.isFinite(number);
				case INT:
					Integer.parseInt(field.getText());
					return true;
				default:
					break;
			}
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * One table row that tracks its own text fields and keeps the quantity unit choices and the
	 * price unit in step with the chosen article.
	 */
	private class PreviewRow extends DefaultTable2RowPanel {

		/**
		 * Filled by addLayoutComponent so that validateEditors can check each text editor in the
		 * row.
		 */
		private final List<AbstractTextField> fields = new ArrayList<>();

		private final Node<BasicArticleLight> articleNode;

		private final ComboBox quantityUnit;
		private final NodeListenerAdaptor articleListener;

		/**
		 * The current background load. Each refresh cancels and replaces it, and done() ignores
		 * the result of any worker no longer stored here.
		 */
		private SwingWorker<BasicArticleComplete, Void> articleWorker;

		/**
		 * The unit the price node is currently expressed in. It starts as the imported price unit
		 * and becomes the article's price unit after each update, so a later article change
		 * converts from the last basis.
		 */
		private UnitComplete priceBasis;

		/**
		 * True while a full article is being fetched; validateEditors rejects included rows in
		 * this state.
		 */
		private boolean loadingArticle;
		/**
		 * Set while done() writes the loaded article back, so the listener does not start another
		 * refresh for that write.
		 */
		private boolean updatingArticle;

		PreviewRow(Table2RowModel model) {
			super(model);
			Node<?> positionNode = model.getNode();
			articleNode = positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.article);
			priceBasis = positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.priceUnit)
					.getValue();
			quantityUnit = new ComboBox(null, new ViewNode(Words.EmptyString),
					ConverterRegistry.getConverter(UnitConverter.class), true);
			// Any change to the article node, other than the row's own write-back, triggers a
			// refresh.
			articleListener = new NodeListenerAdaptor() {
				@Override
				public boolean isSwingOnly() {
					return true;
				}

				@Override
				public void valueChanged(Node<?> node) {
					if (!updatingArticle) {
						refreshArticle();
					}
				}
			};
			articleNode.addNodeListener(articleListener);
		}

		/**
		 * Cancels any pending load. If the node already holds a full article, the units are
		 * rebuilt at once. Otherwise the combo choices and the price unit are cleared. With no
		 * article at all the quantity unit is cleared too; with a light article the full one is
		 * fetched by id in the background.
		 */
		void refreshArticle() {
			if (articleWorker != null) {
				articleWorker.cancel(false);
				articleWorker = null;
			}
			BasicArticleComplete article = articleNode.getValue(BasicArticleComplete.class);
			if (article != null) {
				// Cleared here because a cancelled worker returns early from done() and never
				// resets the flag itself.
				loadingArticle = false;
				updateArticleUnits(article);
				return;
			}
			quantityUnit.setNode(null);
			quantityUnit.setPossibleValues(new ViewNode(Words.EmptyString));
			getModel().getNode().getChildNamed(TransgourmetPurchaseImportPositionComplete_.priceUnit).setValue(null,
					0);
			BasicArticleLight selectedHead = articleNode.getValue();
			// Only a selected light article puts the row into the loading state, which lasts until
			// done() succeeds.
			loadingArticle = selectedHead != null;
			if (selectedHead == null) {
				getModel().getNode().getChildNamed(TransgourmetPurchaseImportPositionComplete_.quantityUnit)
						.setValue(null, 0);
				return;
			}
			articleWorker = new SwingWorker<BasicArticleComplete, Void>() {
				@Override
				protected BasicArticleComplete doInBackground() throws Exception {
					return ServiceManagerRegistry
							.getService(SupplyServiceManager.class).getBasicArticle(
									new BasicArticleReference(selectedHead.getId()))
							.getValue();
				}

				@Override
				protected void done() {
					// Drops stale results, so a killed row or a worker replaced by a newer refresh
					// cannot overwrite the current article.
					if (isCancelled() || isKilled() || articleWorker != this) {
						return;
					}
					try {
						BasicArticleComplete article = get();
						if (article != null && article.getNumber() == 274) {
							System.out.println("break");
						}
						// keeps the listener from reloading the article just set
						updatingArticle = true;
						try {
							articleNode.setValue(article, 0);
						} finally {
							updatingArticle = false;
						}
						updateArticleUnits(article);
						loadingArticle = false;
					} catch (Exception e) {
						InnerPopupFactory.showErrorDialog(e, PreviewRow.this);
					}
				}

			};
			articleWorker.execute();
		}

		/**
		 * Keeps the chosen quantity unit only if the article's selectable units contain it, and
		 * nulls it otherwise. The price is scaled only when there is a price, the article has a
		 * price unit, and that unit differs from priceBasis. In every other case the price unit is
		 * just set to the article's price unit.
		 */
		private void updateArticleUnits(BasicArticleComplete articleComplete) {
			Node<?> positionNode = getModel().getNode();
			Node<UnitComplete> unitNode = positionNode
					.getChildNamed(TransgourmetPurchaseImportPositionComplete_.quantityUnit);
			UnitComplete selectedUnit = unitNode.getValue();
			ViewNode<UnitComplete> values = new ViewNode(Words.EmptyString);
			boolean selectedUnitApplies = false;
			Node<BasicArticleComplete> articleNode = INodeCreator.getDefaultImpl()
					.getNode4DTO(articleComplete, false, false);
			for (Node<UnitComplete> unitValue : ArticleToolkit
					.getSelectableUnitsForArticle(articleNode)) {
				values.addChild(unitValue, 0);
				if (unitValue.getValue().equals(selectedUnit)) {
					selectedUnitApplies = true;
				}
			}
			quantityUnit.setNode(null);
			quantityUnit.setPossibleValues(values);
			unitNode.setValue(selectedUnitApplies ? selectedUnit : null, 0);
			quantityUnit.setNode(unitNode);

			UnitComplete articlePriceUnit = articleComplete.getPriceUnit();
			Node<Double> priceNode = positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.price);
			// Example: a price of 2.0 with priceBasis piece and an article price unit of box goes
			// on to the conversion. A null price, a null article price unit, or a basis already
			// equal to box takes this early branch.
			if (!(priceNode.getValue() != null && articlePriceUnit != null
					&& !articlePriceUnit.equals(priceBasis))) {
				priceBasis = articlePriceUnit;
				positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.priceUnit)
						.setValue(articlePriceUnit, 0);
				positionNode.commit();
				return;
			}

			// convert the imported price from its unit into the article's price unit
			try {
				if (priceBasis == null) {
					throw new IllegalArgumentException(Words.TransgourmetUnitsNotConvertible);
				}
				// The order date selects which packaging quantities apply. A null date fails here,
				// and the failure ends up as the not-convertible warning.
				Date orderDate = ((Node<Date>) ((Node<?>) positionNode.getParent()).getParent().getChildNamed(
						TransgourmetPurchaseImportPreviewComplete_.orderDate)).getValue();
				Timestamp timestamp = new Timestamp(orderDate.getTime());
				List<? extends IPackagingQuantity> packagingList = UnitCalculator
						.getArticlePackagingQuantities(articleComplete, timestamp);
				if (UnitCalculator.isConvertible(articleComplete, articlePriceUnit, packagingList, priceBasis,
						packagingList)) {
					// factor is one article price unit expressed in the basis. If a box holds 6
					// pieces, factor is 6 and a price of 2.0 per piece becomes 12.0 per box.
					double factor = UnitCalculator.convert(articleComplete,
							new QuantityComplete(1d, articlePriceUnit), priceBasis, timestamp);
					priceNode.setValue(priceNode.getValue() * factor, 0);
				} else {
					throw new IllegalArgumentException(Words.TransgourmetUnitsNotConvertible);
				}
			} catch (RuntimeException e) {
				positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.warning)
						.setValue(Words.TransgourmetUnitsNotConvertible, 0);
			}
			priceBasis = articlePriceUnit;
			positionNode.getChildNamed(TransgourmetPurchaseImportPositionComplete_.priceUnit).setValue(articlePriceUnit,
					0);
			positionNode.commit();
		}

		/**
		 * Detaches the listener and cancels a pending load so that a killed row is no longer
		 * updated; repeated calls return early.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			articleNode.removeNodeListener(articleListener);
			if (articleWorker != null) {
				articleWorker.cancel(false);
			}
			super.kill();
		}

		/**
		 * Also records each text field for validateEditors.
		 */
		@Override
		public void addLayoutComponent(Component comp, LayoutType type) {
			super.addLayoutComponent(comp, type);
			if (comp instanceof AbstractTextField) {
				fields.add((AbstractTextField) comp);
			}
		}
	}

}
