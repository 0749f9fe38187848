/*
 * Edits a list of per-customer discount entries for a product. Each entry is a child of the node
 * given to setNode, and each row shows a customer search field, a discount type combo box and a
 * delete button. The add button creates a discount entry with only a client id set and appends its
 * node only when node creation returns one. The delete button removes the row's node from its
 * parent, and the table revalidates after a child is removed.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.DiscountTypeConverter;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerDiscountsComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerDiscountsComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerPriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class CustomerDiscountTable extends Table2 {

	private static final long serialVersionUID = 1L;

	public CustomerDiscountTable() {
		super(true, Words.Add, true, false, Words.Customers);

		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				CustomerDiscountTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {

				// Only the client id is set, so customer and discount type start empty until the
				// user picks them in the new row.
				ProductCustomerDiscountsComplete newDiscount = new ProductCustomerDiscountsComplete();

				newDiscount.setClientOId(ADTO.getNextId());

				Node<ProductCustomerDiscountsComplete> node4DTO = INodeCreator.getDefaultImpl()
																				.getNode4DTO(newDiscount, false, false);

				// If the node creator returns no node, nothing is appended and the table stays
				// unchanged.
				if (node4DTO != null) {
					CustomerDiscountTable.this.getModel().getNode().addChild(node4DTO, 0l);
				}
			}

		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Both data columns get the same width values and, below, the same 0.5 expand weight, so
		// they share spare width evenly.
		columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 80, Integer.MAX_VALUE, 120));
		columns.add(new TableColumnInfo(Words.Discount, null, null, null, "", 80, Integer.MAX_VALUE, 120));

		// The delete column is sized to a medium delete button plus padding on both sides. Equal
		// width values keep it fixed.
		int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);

		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		columns.get(2).setxExpand(0.0);
		this.setModel(new Table2Model(columns, (model) -> {
			return CustomerDiscountTable.this.createRow(model);
		}));

	}

	/**
	 * Binds the table to the list node whose children become the rows; the add button appends new
	 * entries to this node.
	 */
	public void setNode(final Node customers) {
		this.getModel().setNode(customers);

	}

	private Table2RowPanel createRow(final Table2RowModel m) {

		// Customer picker from the shared factory. The chosen customer is written into the row
		// node's customer child.
		SearchTextField2<CustomerLight> customerSearch = SearchTextField2Factory.getCustomerSearchField(true,
																										m.getNode()
																											.getChildNamed(ProductCustomerPriceComplete_.customer));
		// The discount type combo offers the DiscountTypeComplete affix list, shown through
		// DiscountTypeConverter, and is bound to the row's discount child.
		ComboBox discountCombo = new ComboBox(m.getNode().getChildNamed(ProductCustomerDiscountsComplete_.discount),
												NodeToolkit.getAffixList(DiscountTypeComplete.class),
												ConverterRegistry.getConverter(DiscountTypeConverter.class));

		// A plain row panel without overrides, so enabling and inner-component checks follow the
		// default behavior.
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		row.addLayoutComponent(customerSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(discountCombo, DefaultTable2RowPanelLayout.LayoutType.FILL);

		row.addLayoutComponent(new DeleteButton((src, x, y) -> {
			// Removes this row's node from its parent list node, passing 0 as the second argument.
			m.getNode().getParent().removeChild(m.getNode(), 0l);
		}), DefaultTable2RowPanelLayout.LayoutType.FIX);

		return row;

	}

}
