/*
 * Shows product charge batches in a pageable table. The rows come from a remote search that is
 * limited to a store and filtered by one name-or-number field. The constructor defines six columns
 * and a row factory, and fillFilterChain registers the filter field. On each filter change a new
 * search configuration is built from the stored store and filter text, and the algorithm from
 * getSearchAlgorithm runs it. createRow binds each row node's nested fields to labels in the same
 * order as the headers.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ProductChargeBatchSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.search.ProductChargeBatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public class ProductChargeBatchSearchTable extends PageableTable2 {

	private StoreLight store;

	private static final String FILTER_NAME_NUMBER = "Name/Number";
	private String filterName;

	public ProductChargeBatchSearchTable() {
		super("Product Charges", true, false, false);
		List<TableColumnInfo> headers = new ArrayList<>();
		headers.add(new TableColumnInfo(Words.Number, null, null, null, "", TableColumnInfo.numberColumnWidth));
		headers.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, Integer.MAX_VALUE, 120));
		headers.add(new TableColumnInfo(Words.Charge, null, null, null, "", TableColumnInfo.numberColumnWidth));
		headers.add(new TableColumnInfo(Words.Position, null, null, null, "", TableColumnInfo.costCenter));
		headers.add(new TableColumnInfo(Words.LastInventory, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
		headers.add(new TableColumnInfo(Words.Quantity, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
		// Indices follow the add order above: 0 number, 1 name, 2 charge, 3 position, 4 last
		// inventory, 5 quantity. Only the name column gets an xExpand of 1.
		headers.get(0).setxExpand(0);
		headers.get(1).setxExpand(1);
		headers.get(2).setxExpand(0);
		headers.get(3).setxExpand(0);
		headers.get(4).setxExpand(0);
		headers.get(5).setxExpand(0);
		// Each row model the table creates is turned into a panel by createRow.
		setModel(new Table2Model(headers, (model) -> createRow(model)));
	}

	/**
	 * The store is read only when filterChainValueChanged builds a configuration, and setting it
	 * does not start a search by itself.
	 */
	public void setStore(StoreLight store) {
		this.store = store;
	}

	/**
	 * The model gets the node first, and the default search is invoked afterwards.
	 */
	public void setNode(Node<?> node) {
		getModel().setNode(node);
		invokeDefaultSearch();
	}

	@Override
	public void fillFilterChain() {
		filterChain.addSeachField(FILTER_NAME_NUMBER, Words.NameOrNumber);
	}

	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		return filterChainValueChanged(id, value);
	}

	/**
	 * A new configuration is built on every call, so each one carries the current store and filter
	 * text. filterName is overwritten only for the name/number field id, and for any other id the
	 * previous text is reused.
	 */
	private ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterChainValueChanged(String id, Object value) {
		if (id == FILTER_NAME_NUMBER) {
			filterName = (String) value;
		}
		ProductChargeBatchSearchConfiguration config = new ProductChargeBatchSearchConfiguration();
		config.setStore(store);
		// the filter text is used as number if it parses, and always as name
		try {
			// Integer.valueOf throws NumberFormatException for null, empty or non-numeric text
			// such as "ab12", and the catch then clears the number. For "42" the number becomes 42
			// and the name becomes "42".
			Integer no = Integer.valueOf(filterName);
			config.setNumber(no);
		} catch (Exception e) {
			config.setNumber(null);
		}
		config.setName(filterName);
		// The cast only widens the concrete configuration to the wildcard return type.
		return (ASearchConfiguration<? extends ADTO, ? extends Enum<?>>) config;
	}

	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ProductChargeBatchSearchAlgorithm.class);
	}

	/**
	 * Each label is bound to a child node that is reached from the row node by a path of DTO
	 * fields, and it is formatted by a converter from the registry. Labels are added in the same
	 * order as the headers.
	 */
	private Table2RowPanel createRow(Table2RowModel m) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);

		// Product number, reached through charge, then product, then number.
		row.addLayoutComponent(
				new TextLabel(m.getNode().getChildNamed(new DtoField[] { ProductChargeBatchComplete_.charge, ProductChargeLight_.product, ProductComplete_.number }),
						ConverterRegistry.getConverter(IntegerConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		// The name comes from the product's current variant, not from the product itself.
		row.addLayoutComponent(new TextLabel(
				m.getNode().getChildNamed(new DtoField[] { ProductChargeBatchComplete_.charge, ProductChargeLight_.product, ProductComplete_.currentVariant, ProductVariantLight_.name }),
				ConverterRegistry.getConverter(StringConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(
				new TextLabel(m.getNode().getChildNamed(new DtoField[] { ProductChargeBatchComplete_.charge, ProductChargeLight_.number }),
						ConverterRegistry.getConverter(IntegerConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		// The position is shown by its store name field.
		row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(new DtoField[] { ProductChargeBatchComplete_.position, StoreLight_.name }),
				ConverterRegistry.getConverter(StringConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		// The last inventory is formatted with the date converter.
		row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(ProductChargeBatchComplete_.lastInventory),
				ConverterRegistry.getConverter(DateConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		// The quantity is formatted with one decimal.
		row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(ProductChargeBatchComplete_.quantity),
				ConverterRegistry.getConverter(QuantityConverter1Decimal.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);

		return row;
	}

}
