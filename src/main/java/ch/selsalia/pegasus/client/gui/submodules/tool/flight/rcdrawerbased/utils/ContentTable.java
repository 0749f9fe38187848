/*
 * Shows a flight's returns-count and manual-sales rows as an editable table. Its columns, cell
 * widgets, sort order and validation rules all switch on the editor type that the master's manager
 * reports. getColumns builds the header columns and stores the revise-only flag. Each ComponentRow
 * then builds label or number-field cells bound to child nodes of its ReturnsCountProductComplete
 * node, and places them with its own layout in that same column order. Edits reach valueChanged,
 * which writes derived amounts (sold, counted, machine sales) back into the node tree and marks
 * the whole row valid or invalid. Up and down arrow keys move focus to the same logical column in
 * the nearest row that has an editable cell there.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbComponentTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.ReturnsBreadCrumbTable;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.ReturnsCountDrawerBasedSubModule;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel2Rows;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.textfield.AbstractTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountDeliverySpaceComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ReturnsCountTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Breadcrumb table whose behaviour is picked by four editor types: MANUAL_SALES,
 * RETURNS_COUNT_TRAY_BASED, RC_AND_MANUAL_SALES and RETURNS_COUNT_EQUIMENT_BASED. For any other
 * type the comparator treats all rows as equal, no fat lines or extra columns are added, rows hold
 * only product number and name, and validation leaves rows valid.
 */
public class ContentTable extends BreadCrumbComponentTable {

	private static final long serialVersionUID = 1L;
	/**
	 * Copied from the master in getColumns and read by every ComponentRow constructor. When true,
	 * amount cells are built as read-only TextLabels instead of NumberTextFields. A row therefore
	 * reflects the value stored by the most recent getColumns call made before it was built.
	 */
	private boolean isRevisedOnly;

	public ContentTable(IDataHandler dataHandler, BreadCrumbPanel master) {
		super(dataHandler, master, null, "", null, null); //$NON-NLS-1$
		disableTitle();
		// Row order depends on the editor type. The manual-sales and equipment-based types sort by
		// product number alone. The two tray-based types sort by the number in the drawer name,
		// then by product number. Any other type leaves all rows equal.
		table.setComparator(new Comparator<Table2RowPanel>() {
			@Override
			public int compare(Table2RowPanel o1, Table2RowPanel o2) {
				// isManualSales returns the editor type, not a boolean. The comparator reads it
				// again on every comparison, so the order follows the manager's current type.
				switch (((ReturnsBreadCrumbTable) master).getManager().isManualSales()) {
					case RETURNS_COUNT_EQUIMENT_BASED:
					case MANUAL_SALES: {
						// Both rows must hold ReturnsCountProductComplete values. Product numbers
						// are compared as Integers, so product 12 sorts after product 3 and not as
						// text.
						ReturnsCountProductComplete p1 = (ReturnsCountProductComplete) o1.getModel().getNode().getValue();
						ReturnsCountProductComplete p2 = (ReturnsCountProductComplete) o2.getModel().getNode().getValue();
						Integer i1 = p1.getProduct().getNumber();
						Integer i2 = p2.getProduct().getNumber();
						int ret = i1.compareTo(i2);
						return ret;
					}
					case RETURNS_COUNT_TRAY_BASED:
					case RC_AND_MANUAL_SALES: {
						ReturnsCountProductComplete p1 = (ReturnsCountProductComplete) o1.getModel().getNode().getValue();
						ReturnsCountProductComplete p2 = (ReturnsCountProductComplete) o2.getModel().getNode().getValue();
						// The drawer name is reached through the product's delivery space and then
						// that object's own delivery space, whose space name is used.
						String t = p1.getDeliverySpace().getDeliverySpace().getSpaceName();
						String t2 = p2.getDeliverySpace().getDeliverySpace().getSpaceName();
						Integer i1 = null;
						Integer i2 = null;
						// sort drawers by the first number in their name
						Pattern p = Pattern.compile("\\d+"); //$NON-NLS-1$
						// For drawer names "A12" and "B3" the first digit runs are 12 and 3, so
						// the B3 row sorts first. Letters before or after the digits play no part,
						// and only the first run counts, so "D4-9" sorts as 4.
						Matcher m = p.matcher(t);
						if (m.find()) {
							// A digit run too long for an int, such as eleven digits, makes
							// Integer.valueOf throw NumberFormatException. The name is then
							// handled as if it had no number.
							try {
								i1 = Integer.valueOf(m.group());
							} catch (NumberFormatException e) {
								i1 = null;
							}
						}
						m = p.matcher(t2);
						if (m.find()) {
							try {
								i2 = Integer.valueOf(m.group());
							} catch (NumberFormatException e) {
								i2 = null;
							}
						}
						// Rows whose drawer name has no usable number sort after all numbered
						// rows. Two such rows compare as equal, with no product-number tie-break.
						if (i1 == null) {
							return i2 == null ? 0 : 1;
						}
						if (i2 == null) {
							return i1 == null ? 0 : -1;
						}
						// Only equal drawer numbers fall back to product number, so two products
						// both in drawer 5 are ordered by their own product numbers.
						int ret = i1.compareTo(i2);
						if (ret == 0) {
							i1 = p1.getProduct().getNumber();
							i2 = p2.getProduct().getNumber();
							ret = i1.compareTo(i2);
						}
						return ret;
					}
					default:
						return 0;
				}
			}

		});
		// Adds column indexes to the table's fat-line list, chosen by editor type. The indexes
		// point at positions in the column list that getColumns builds for the same type, so
		// inserting or moving columns there shifts what these entries mark.
		switch (((ReturnsBreadCrumbTable) master).getManager().isManualSales()) {
			case RC_AND_MANUAL_SALES:
				table.getFatLines().add(3);
				table.getFatLines().add(7);
				table.getFatLines().add(10);
				break;
			case RETURNS_COUNT_TRAY_BASED:
				table.getFatLines().add(4);
				table.getFatLines().add(7);
				break;
			case MANUAL_SALES:
				table.getFatLines().add(2);
				break;
			case RETURNS_COUNT_EQUIMENT_BASED:
				table.getFatLines().add(2);
				table.getFatLines().add(5);
				break;
			default:
				break;

		}
		createFocusCycle();
	}

	@Override
	public void setNode(Node node) {
		super.setNode(node);
		table.updateOrder();
	}

	@Override
	public int getSortingIndex() {
		return 0;
	}

	@Override
	public boolean hasAddButton() {
		return false;
	}

	@Override
	public void setTotalCostAlgorithm() {

	}

	/**
	 * One table row bound to a ReturnsCountProductComplete node. The constructor decides which
	 * cells exist and whether each one is a read-only TextLabel or an editable NumberTextField. A
	 * cell field left null is one the editor type or product does not show, so every later method
	 * checks type or null before use. The row listens to its own number fields for value changes
	 * and to their inner text fields for arrow keys.
	 */
	private class ComponentRow extends Table2RowPanel implements TextFieldListener, KeyListener {

		private static final long serialVersionUID = 1L;
		private TextLabel prodNo;
		private TextLabel prodName;
		private TextLabel eqName;
		private TextLabel tray;
		/**
		 * Declared as JComponent because each of these holds a TextLabel or a NumberTextField,
		 * depending on isRevisedOnly and product flags. Code must test the type before casting.
		 */
		private JComponent loadedStockAmount;
		private CheckBox enableRevisedAmount;
		private JComponent revisedStockAmount;
		private TextLabel deviceStockAmount;
		private JComponent deviceSalesAmount;
		private JComponent complementarySalesAmount;
		private JComponent crewSalesAmount;
		private JComponent discountSalesAmount;
		private JComponent soldStockAmount;
		private JComponent wasteStockAmount;
		private JComponent missingStockAmount;
		private JComponent returnedStockAmount;

		public ComponentRow(Table2RowModel m) {
			super(m);
			// Installs TableRowLayout, which places the cells by the parent model's column widths
			// rather than by Swing preferred sizes.
			setLayout(new TableRowLayout());
			// The product's current variant node; its name child feeds the product name label.
			Node currentVariant = m.getNode()
					.getChildNamed(ReturnsCountProductComplete_.product)
					.getChildNamed(ProductComplete_.currentVariant);
			prodNo = new TextLabel(
					m.getNode().getChildNamed(ReturnsCountProductComplete_.product)
							.getChildNamed(ProductComplete_.number),
					ConverterRegistry.getConverter(IntegerConverter.class));
			prodName = new TextLabel(currentVariant.getChildNamed(ProductVariantLight_.name),
					ConverterRegistry.getConverter(StringConverter.class));
			add(prodNo);
			add(prodName);
			// The editor type is read again here and in the layout, validation and navigation
			// methods. All of them must agree on one type, or the cells, column widths and logical
			// column numbers stop lining up.
			switch (((ReturnsBreadCrumbTable) master).getManager().isManualSales()) {
				case MANUAL_SALES: {
					ReturnsCountProductComplete rc = (ReturnsCountProductComplete) m.getNode().getValue();
					// Shows the conversion factor as plain text in the QtyPortion column. It is
					// built once here and not bound to a node.
					eqName = new TextLabel("" + rc.getConversionFactor()); //$NON-NLS-1$
					if (isRevisedOnly) {
						deviceSalesAmount = new TextLabel(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.machineSalesAmount),
								ConverterRegistry.getConverter(IntegerConverter.class));
						complementarySalesAmount = new TextLabel(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.complementarySalesAmount),
								ConverterRegistry.getConverter(IntegerConverter.class));
						// The crew cell exists only when the crew-price flag is exactly TRUE. A
						// null flag counts as false, which leaves crewSalesAmount null and the
						// crew column empty.
						if (Boolean.TRUE.equals(rc.getCrewPrice())) {
							crewSalesAmount = new TextLabel(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.crewSalesAmount),
									ConverterRegistry.getConverter(IntegerConverter.class));
						}
						discountSalesAmount = new TextLabel(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.discountAmount),
								ConverterRegistry.getConverter(IntegerConverter.class));
					} else {
						deviceSalesAmount = new NumberTextField(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.machineSalesAmount),
								TextFieldType.INT);
						((NumberTextField) deviceSalesAmount).addTextFieldListener(this);
						((NumberTextField) deviceSalesAmount).getTextField().addKeyListener(this);
						complementarySalesAmount = new NumberTextField(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.complementarySalesAmount),
								TextFieldType.INT);
						((NumberTextField) complementarySalesAmount).addTextFieldListener(this);
						((NumberTextField) complementarySalesAmount).getTextField().addKeyListener(this);
						if (Boolean.TRUE.equals(rc.getCrewPrice())) {
							crewSalesAmount = new NumberTextField(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.crewSalesAmount),
									TextFieldType.INT);
							((NumberTextField) crewSalesAmount).addTextFieldListener(this);
							((NumberTextField) crewSalesAmount).getTextField().addKeyListener(this);
						}
						discountSalesAmount = new NumberTextField(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.discountAmount),
								TextFieldType.INT);
						((NumberTextField) discountSalesAmount).addTextFieldListener(this);
						((NumberTextField) discountSalesAmount).getTextField().addKeyListener(this);
					}
					// Cells are added in column order, but TableRowLayout positions each one
					// through its field, so add order alone does not place them.
					add(eqName);
					add(deviceSalesAmount);
					add(complementarySalesAmount);
					if (Boolean.TRUE.equals(rc.getCrewPrice())) {
						add(crewSalesAmount);
					}
					add(discountSalesAmount);
				}
					break;
				case RC_AND_MANUAL_SALES:
					// Drawer name label, read through the node path deliverySpace, deliverySpace,
					// spaceName.
					tray = new TextLabel(m.getNode()
							.getChildNamed(new DtoField[] { ReturnsCountProductComplete_.deliverySpace,
									ReturnsCountDeliverySpaceComplete_.deliverySpace, DeliverySpaceComplete_.spaceName }));
					ReturnsCountProductComplete p = (ReturnsCountProductComplete) m.getNode().getValue();
					// A product whose returns-count type is NONE gets a read-only revised amount.
					// The checkbox bound to useRevisedDeliveredAmount is created in both branches.
					if (p.getProduct().getReturnsCountType() == ReturnsCountTypeE.NONE) {
						revisedStockAmount = new TextLabel(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.revisedDeliveredAmount),
								ConverterRegistry.getConverter(IntegerConverter.class));
						enableRevisedAmount = new CheckBox(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount));
					} else {
						revisedStockAmount = new NumberTextField(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.revisedDeliveredAmount),
								TextFieldType.INT);
						((NumberTextField) revisedStockAmount).addTextFieldListener(this);
						((NumberTextField) revisedStockAmount).getTextField().addKeyListener(this);
						enableRevisedAmount = new CheckBox(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount));
					}

					// Toggling the checkbox runs setEnabled again with the row's current state.
					// That enables the revised amount only while the box is checked.
					enableRevisedAmount.addButtonListener((source, x, y) -> setEnabled(isEnabled()));
					add(tray);
					add(enableRevisedAmount);
					add(revisedStockAmount);
					{
						ReturnsCountProductComplete product = (ReturnsCountProductComplete) m
								.getNode().getValue();
						// Sales cells are built only for products flagged for sales on board.
						// Otherwise the four sales fields stay null and their columns stay empty.
						if (Boolean.TRUE.equals(product
								.getProduct().getSalesOnBoard())) {
							// In revise-only mode the sales amounts are shown but not editable,
							// and they get no listeners, so they never trigger valueChanged.
							if (isRevisedOnly) {
								deviceSalesAmount = new TextLabel(
										m.getNode().getChildNamed(
												ReturnsCountProductComplete_.machineSalesAmount),
										ConverterRegistry.getConverter(IntegerConverter.class));
								complementarySalesAmount = new TextLabel(
										m.getNode().getChildNamed(
												ReturnsCountProductComplete_.complementarySalesAmount),
										ConverterRegistry.getConverter(IntegerConverter.class));
								if (Boolean.TRUE.equals(product.getCrewPrice())) {
									crewSalesAmount = new TextLabel(
											m.getNode().getChildNamed(
													ReturnsCountProductComplete_.crewSalesAmount),
											ConverterRegistry.getConverter(IntegerConverter.class));
								}
								discountSalesAmount = new TextLabel(
										m.getNode().getChildNamed(
												ReturnsCountProductComplete_.discountAmount),
										ConverterRegistry.getConverter(IntegerConverter.class));
							} else {
								deviceSalesAmount = new NumberTextField(
										m.getNode().getChildNamed(
												ReturnsCountProductComplete_.machineSalesAmount),
										TextFieldType.INT);
								((NumberTextField) deviceSalesAmount).addTextFieldListener(this);
								((NumberTextField) deviceSalesAmount).getTextField().addKeyListener(this);
								complementarySalesAmount = new NumberTextField(
										m.getNode().getChildNamed(
												ReturnsCountProductComplete_.complementarySalesAmount),
										TextFieldType.INT);
								((NumberTextField) complementarySalesAmount).addTextFieldListener(this);
								((NumberTextField) complementarySalesAmount).getTextField()
										.addKeyListener(this);
								if (Boolean.TRUE.equals(product.getCrewPrice())) {
									crewSalesAmount = new NumberTextField(
											m.getNode().getChildNamed(
													ReturnsCountProductComplete_.crewSalesAmount),
											TextFieldType.INT);
									((NumberTextField) crewSalesAmount).addTextFieldListener(this);
									((NumberTextField) crewSalesAmount).getTextField()
											.addKeyListener(this);
								}
								discountSalesAmount = new NumberTextField(
										m.getNode().getChildNamed(
												ReturnsCountProductComplete_.discountAmount),
										TextFieldType.INT);
								((NumberTextField) discountSalesAmount).addTextFieldListener(this);
								((NumberTextField) discountSalesAmount).getTextField()
										.addKeyListener(this);
							}
							add(deviceSalesAmount);
							add(complementarySalesAmount);
							if (Boolean.TRUE.equals(product.getCrewPrice())) {
								add(crewSalesAmount);
							}
							add(discountSalesAmount);
						}
						// Products whose returns-count type is neither RETURN nor UPLIFT get no
						// returns-count cells. This break leaves the whole switch, so sold, waste,
						// missing and counted stay null.
						if (product
								.getProduct()
								.getReturnsCountType() != ReturnsCountTypeE.RETURN
								&& product
										.getProduct()
										.getReturnsCountType() != ReturnsCountTypeE.UPLIFT) {
							break;
						}
						// The same salesOnBoard flag, read through the node tree, picks between
						// two layouts. One has four cells (counted, waste, sold, missing); the
						// other has two (sold, counted).
						boolean isDutyFreeStyle = Boolean.TRUE
								.equals(m.getNode()
										.getChildNamed(new DtoField[] { ReturnsCountProductComplete_.product,
												ProductComplete_.salesOnBoard })
										.getValue());
						// In the four-cell layout all four amounts can be edited unless
						// revise-only is set. autoUpdateRC then balances them against the loaded
						// amount.
						if (isDutyFreeStyle) {
							if (isRevisedOnly) {
								returnedStockAmount = new TextLabel(
										m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
										ConverterRegistry.getConverter(IntegerConverter.class));
								wasteStockAmount = new TextLabel(
										m.getNode().getChildNamed(ReturnsCountProductComplete_.wasteAmount),
										ConverterRegistry.getConverter(IntegerConverter.class));
								soldStockAmount = new TextLabel(
										m.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount),
										ConverterRegistry.getConverter(IntegerConverter.class));
								missingStockAmount = new TextLabel(
										m.getNode().getChildNamed(ReturnsCountProductComplete_.missingAmount),
										ConverterRegistry.getConverter(IntegerConverter.class));
							} else {
								returnedStockAmount = new NumberTextField(
										m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
										TextFieldType.INT);
								((NumberTextField) returnedStockAmount).addTextFieldListener(this);
								((NumberTextField) returnedStockAmount).getTextField().addKeyListener(this);
								wasteStockAmount = new NumberTextField(
										m.getNode().getChildNamed(ReturnsCountProductComplete_.wasteAmount),
										TextFieldType.INT);
								((NumberTextField) wasteStockAmount).addTextFieldListener(this);
								((NumberTextField) wasteStockAmount).getTextField().addKeyListener(this);
								soldStockAmount = new NumberTextField(
										m.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount),
										TextFieldType.INT);
								((NumberTextField) soldStockAmount).addTextFieldListener(this);
								((NumberTextField) soldStockAmount).getTextField().addKeyListener(this);
								missingStockAmount = new NumberTextField(
										m.getNode().getChildNamed(ReturnsCountProductComplete_.missingAmount),
										TextFieldType.INT);
								((NumberTextField) missingStockAmount).addTextFieldListener(this);
								((NumberTextField) missingStockAmount).getTextField().addKeyListener(this);
							}
							add(returnedStockAmount);
							add(wasteStockAmount);
							add(soldStockAmount);
							add(missingStockAmount);
							break;
						}
						// Outside the four-cell layout, sold is always a read-only label, because
						// autoUpdateRC derives it as loaded minus counted. Only the counted cell
						// can be edited.
						soldStockAmount = new TextLabel(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount),
								ConverterRegistry.getConverter(IntegerConverter.class));
						if (isRevisedOnly) {
							returnedStockAmount = new TextLabel(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
									ConverterRegistry.getConverter(IntegerConverter.class));
						} else {
							returnedStockAmount = new NumberTextField(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
									TextFieldType.INT);
							((NumberTextField) returnedStockAmount).addTextFieldListener(this);
							((NumberTextField) returnedStockAmount).getTextField().addKeyListener(this);
						}

						add(soldStockAmount);
						add(returnedStockAmount);
						break;
					}

				case RETURNS_COUNT_TRAY_BASED: {
					// Uses the combined type's cell scheme without the sales cells, and adds a
					// read-only loaded amount from calculatedDeliveredAmount. Unlike the combined
					// type, returns-count cells are built here whatever the product's
					// returns-count type.
					ReturnsCountProductComplete product = (ReturnsCountProductComplete) m.getNode().getValue();
					tray = new TextLabel(m.getNode()
							.getChildNamed(new DtoField[] { ReturnsCountProductComplete_.deliverySpace,
									ReturnsCountDeliverySpaceComplete_.deliverySpace, DeliverySpaceComplete_.spaceName }));
					loadedStockAmount = new TextLabel(
							m.getNode().getChildNamed(ReturnsCountProductComplete_.calculatedDeliveredAmount),
							ConverterRegistry.getConverter(IntegerConverter.class));

					// As in the combined type, NONE products get a read-only revised amount. The
					// checkbox is created in both branches, which the tray-based layout relies on
					// when it places the revised amount after it.
					if (product.getProduct().getReturnsCountType() == ReturnsCountTypeE.NONE) {
						revisedStockAmount = new TextLabel(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.revisedDeliveredAmount),
								ConverterRegistry.getConverter(IntegerConverter.class));
						enableRevisedAmount = new CheckBox(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount));
					} else {
						revisedStockAmount = new NumberTextField(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.revisedDeliveredAmount),
								TextFieldType.INT);
						((NumberTextField) revisedStockAmount).addTextFieldListener(this);
						((NumberTextField) revisedStockAmount).getTextField().addKeyListener(this);
						enableRevisedAmount = new CheckBox(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount));
					}
					enableRevisedAmount.addButtonListener((source, x, y) -> setEnabled(isEnabled()));
					add(tray);
					add(loadedStockAmount);
					add(enableRevisedAmount);
					add(revisedStockAmount);
					boolean isDutyFreeStyle = Boolean.TRUE
							.equals(m.getNode()
									.getChildNamed(new DtoField[] { ReturnsCountProductComplete_.product,
											ProductComplete_.salesOnBoard })
									.getValue());
					// Sales-on-board products get the four editable returns-count cells; others
					// get a read-only sold label and an editable counted cell.
					if (isDutyFreeStyle) {
						if (isRevisedOnly) {
							returnedStockAmount = new TextLabel(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
									ConverterRegistry.getConverter(IntegerConverter.class));
							wasteStockAmount = new TextLabel(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.wasteAmount),
									ConverterRegistry.getConverter(IntegerConverter.class));
							soldStockAmount = new TextLabel(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount),
									ConverterRegistry.getConverter(IntegerConverter.class));
							missingStockAmount = new TextLabel(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.missingAmount),
									ConverterRegistry.getConverter(IntegerConverter.class));
						} else {
							returnedStockAmount = new NumberTextField(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
									TextFieldType.INT);
							((NumberTextField) returnedStockAmount).addTextFieldListener(this);
							((NumberTextField) returnedStockAmount).getTextField().addKeyListener(this);
							wasteStockAmount = new NumberTextField(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.wasteAmount),
									TextFieldType.INT);
							((NumberTextField) wasteStockAmount).addTextFieldListener(this);
							((NumberTextField) wasteStockAmount).getTextField().addKeyListener(this);
							soldStockAmount = new NumberTextField(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount),
									TextFieldType.INT);
							((NumberTextField) soldStockAmount).addTextFieldListener(this);
							((NumberTextField) soldStockAmount).getTextField().addKeyListener(this);
							missingStockAmount = new NumberTextField(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.missingAmount),
									TextFieldType.INT);
							((NumberTextField) missingStockAmount).addTextFieldListener(this);
							((NumberTextField) missingStockAmount).getTextField().addKeyListener(this);
						}
						add(returnedStockAmount);
						add(wasteStockAmount);
						add(soldStockAmount);
						add(missingStockAmount);
						break;
					}
					soldStockAmount = new TextLabel(
							m.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount),
							ConverterRegistry.getConverter(IntegerConverter.class));
					if (isRevisedOnly) {
						returnedStockAmount = new TextLabel(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
								ConverterRegistry.getConverter(IntegerConverter.class));
					} else {
						returnedStockAmount = new NumberTextField(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
								TextFieldType.INT);
						((NumberTextField) returnedStockAmount).addTextFieldListener(this);
						((NumberTextField) returnedStockAmount).getTextField().addKeyListener(this);
					}
					add(soldStockAmount);
					add(returnedStockAmount);
				}
					break;
				case RETURNS_COUNT_EQUIMENT_BASED: {
					// Equipment-based rows have no drawer, no checkbox and no revised amount. They
					// get only the loaded label and the returns-count cells, chosen by
					// salesOnBoard as in the other types.
					loadedStockAmount = new TextLabel(
							m.getNode().getChildNamed(ReturnsCountProductComplete_.calculatedDeliveredAmount),
							ConverterRegistry.getConverter(IntegerConverter.class));

					add(loadedStockAmount);
					boolean isDutyFreeStyle = Boolean.TRUE
							.equals(m.getNode()
									.getChildNamed(new DtoField[] { ReturnsCountProductComplete_.product,
											ProductComplete_.salesOnBoard })
									.getValue());
					if (isDutyFreeStyle) {
						if (isRevisedOnly) {
							returnedStockAmount = new TextLabel(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
									ConverterRegistry.getConverter(IntegerConverter.class));
							wasteStockAmount = new TextLabel(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.wasteAmount),
									ConverterRegistry.getConverter(IntegerConverter.class));
							soldStockAmount = new TextLabel(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount),
									ConverterRegistry.getConverter(IntegerConverter.class));
							missingStockAmount = new TextLabel(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.missingAmount),
									ConverterRegistry.getConverter(IntegerConverter.class));
						} else {
							returnedStockAmount = new NumberTextField(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
									TextFieldType.INT);
							((NumberTextField) returnedStockAmount).addTextFieldListener(this);
							((NumberTextField) returnedStockAmount).getTextField().addKeyListener(this);
							wasteStockAmount = new NumberTextField(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.wasteAmount),
									TextFieldType.INT);
							((NumberTextField) wasteStockAmount).addTextFieldListener(this);
							((NumberTextField) wasteStockAmount).getTextField().addKeyListener(this);
							soldStockAmount = new NumberTextField(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount),
									TextFieldType.INT);
							((NumberTextField) soldStockAmount).addTextFieldListener(this);
							((NumberTextField) soldStockAmount).getTextField().addKeyListener(this);
							missingStockAmount = new NumberTextField(
									m.getNode().getChildNamed(ReturnsCountProductComplete_.missingAmount),
									TextFieldType.INT);
							((NumberTextField) missingStockAmount).addTextFieldListener(this);
							((NumberTextField) missingStockAmount).getTextField().addKeyListener(this);
						}
						add(returnedStockAmount);
						add(wasteStockAmount);
						add(soldStockAmount);
						add(missingStockAmount);
						break;
					}
					soldStockAmount = new TextLabel(
							m.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount),
							ConverterRegistry.getConverter(IntegerConverter.class));
					if (isRevisedOnly) {
						returnedStockAmount = new TextLabel(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
								ConverterRegistry.getConverter(IntegerConverter.class));
					} else {
						returnedStockAmount = new NumberTextField(
								m.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount),
								TextFieldType.INT);
						((NumberTextField) returnedStockAmount).addTextFieldListener(this);
						((NumberTextField) returnedStockAmount).getTextField().addKeyListener(this);
					}
					add(soldStockAmount);
					add(returnedStockAmount);
				}
					break;
				default:
					break;

			}
			// Marks the row valid or invalid from the starting node values, before any edit. It
			// must run after the cells exist, because setRowValid and setRowInvalid touch them.
			validateRowState();
		}

		@Override
		public Component getFocusDelegationComponent() {
			if (returnedStockAmount instanceof TextField) {
				List<Component> a = ((TextField) returnedStockAmount).getFocusComponents();
				if (a.isEmpty()) {
					return null;
				} else {
					return a.get(0);
				}
			}
			return null;
		}

		@Override
		public void requestFocusInWindowNow() {
			if (returnedStockAmount instanceof TextField) {
				((TextField) returnedStockAmount).requestFocusInWindowNow();
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<>();
			if (deviceSalesAmount instanceof Focusable) {
				CheckedListAdder.addToList(a, (Focusable) deviceSalesAmount);
			}
			if (complementarySalesAmount instanceof Focusable) {
				CheckedListAdder.addToList(a, (Focusable) complementarySalesAmount);
			}
			if (crewSalesAmount instanceof Focusable) {
				CheckedListAdder.addToList(a, (Focusable) crewSalesAmount);
			}
			if (discountSalesAmount instanceof Focusable) {
				CheckedListAdder.addToList(a, (Focusable) discountSalesAmount);
			}
			if (soldStockAmount instanceof Focusable) {
				CheckedListAdder.addToList(a, (Focusable) soldStockAmount);
			}
			if (wasteStockAmount != null && wasteStockAmount instanceof Focusable) {
				CheckedListAdder.addToList(a, (Focusable) wasteStockAmount);
			}
			if (missingStockAmount != null && missingStockAmount instanceof Focusable) {
				CheckedListAdder.addToList(a, (Focusable) missingStockAmount);
			}
			if (returnedStockAmount != null && returnedStockAmount instanceof Focusable) {
				CheckedListAdder.addToList(a, (Focusable) returnedStockAmount);
			}
			return a;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			prodNo.setEnabled(isEnabled);
			prodName.setEnabled(isEnabled);
			if (eqName != null) {
				eqName.setEnabled(isEnabled);
			}
			if (loadedStockAmount != null) {
				loadedStockAmount.setEnabled(isEnabled);
			}
			if (deviceStockAmount != null) {
				deviceStockAmount.setEnabled(isEnabled);
			}
			if (returnedStockAmount != null) {
				returnedStockAmount.setEnabled(isEnabled);
			}
			if (revisedStockAmount != null) {
				boolean e = isEnabled;
				if (enableRevisedAmount != null) {
					if (enableRevisedAmount.isChecked()) {
						e = isEnabled;
					} else {
						e = false;
					}
				}
				revisedStockAmount.setEnabled(e);
			}
			if (enableRevisedAmount != null) {
				enableRevisedAmount.setEnabled(isEnabled);
			}
			if (deviceSalesAmount != null) {
				deviceSalesAmount.setEnabled(isEnabled);
			}
			if (complementarySalesAmount != null) {
				complementarySalesAmount.setEnabled(isEnabled);
			}
			if (crewSalesAmount != null) {
				crewSalesAmount.setEnabled(isEnabled);
			}
			if (discountSalesAmount != null) {
				discountSalesAmount.setEnabled(isEnabled);
			}
			if (soldStockAmount != null) {
				soldStockAmount.setEnabled(isEnabled);
			}
			if (wasteStockAmount != null) {
				wasteStockAmount.setEnabled(isEnabled);
			}
			if (missingStockAmount != null) {
				missingStockAmount.setEnabled(isEnabled);
			}
			if (tray != null) {
				tray.setEnabled(isEnabled);
			}
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			prodNo.kill();
			prodName.kill();
			if (eqName != null) {
				eqName.kill();
			}
			if (tray != null) {
				tray.kill();
			}
			if (deviceStockAmount != null) {
				deviceStockAmount.kill();
			}
			if (loadedStockAmount instanceof Killable) {
				((Killable) loadedStockAmount).kill();
			}
			if (returnedStockAmount instanceof Killable) {
				((Killable) returnedStockAmount).kill();
			}
			if (soldStockAmount != null && soldStockAmount instanceof Killable) {
				((Killable) soldStockAmount).kill();
			}
			if (wasteStockAmount != null && wasteStockAmount instanceof Killable) {
				((Killable) wasteStockAmount).kill();
			}
			if (revisedStockAmount instanceof Killable) {
				((Killable) revisedStockAmount).kill();
			}
			if (enableRevisedAmount instanceof Killable) {
				((Killable) enableRevisedAmount).kill();
			}
			if (missingStockAmount instanceof Killable) {
				((Killable) missingStockAmount).kill();
			}
			if (deviceSalesAmount instanceof Killable) {
				((Killable) deviceSalesAmount).kill();
			}
			if (complementarySalesAmount instanceof Killable) {
				((Killable) complementarySalesAmount).kill();
			}
			if (crewSalesAmount instanceof Killable) {
				((Killable) crewSalesAmount).kill();
			}
			if (discountSalesAmount instanceof Killable) {
				((Killable) discountSalesAmount).kill();
			}
			// References are dropped only after each cell is killed. After this, methods that use
			// prodNo or prodName without a check, such as setEnabled and the layout, must not run
			// on this row.
			prodNo = null;
			prodName = null;
			deviceStockAmount = null;
			eqName = null;
			deviceSalesAmount = null;
			complementarySalesAmount = null;
			crewSalesAmount = null;
			discountSalesAmount = null;
			loadedStockAmount = null;
			returnedStockAmount = null;
			soldStockAmount = null;
			wasteStockAmount = null;
			tray = null;
			revisedStockAmount = null;
			enableRevisedAmount = null;
			missingStockAmount = null;
		}

		@Override
		public Object getObject4Column(int column) {
			return null;
		}

		/**
		 * Places the cells left to right. currentX adds up column widths from the parent model and
		 * w holds the current column's width. A null cell still moves x forward, so later cells
		 * stay under their headers.
		 */
		private class TableRowLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Each cell is centred vertically: for a row 30 pixels high and a cell whose
				// preferred height is 20, y is (30 - 20) / 2 = 5. Height is always the preferred
				// height.
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				prodNo.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - prodNo.getPreferredSize().getHeight()) / 2));
				prodNo.setSize(w - 2 * getCellPadding(), (int) prodNo.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(1);
				prodName.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - prodName.getPreferredSize().getHeight()) / 2));
				prodName.setSize(w - 2 * getCellPadding(), (int) prodName.getPreferredSize().getHeight());
				// Read-only TextLabels move 9 pixels right inside their cell, while editable
				// fields start at the padding. Both get width w - (9 + 2 * padding); with w = 100
				// and padding 4 that is 100 - 17 = 83.
				int labelOffset = 9;
				// Column indexes here must match getColumns. MANUAL_SALES uses columns 2 to 6,
				// RC_AND_MANUAL_SALES 2 to 11, RETURNS_COUNT_TRAY_BASED 2 to 8 and
				// RETURNS_COUNT_EQUIMENT_BASED 2 to 6.
				switch (((ReturnsBreadCrumbTable) master).getManager().isManualSales()) {
					// The factor text takes column 2 at full width minus padding. Device,
					// complementary, crew and discount sales fill columns 3 to 6, and a row
					// without crew price leaves column 5 blank.
					case MANUAL_SALES:
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(2);
						if (eqName != null) {
							eqName.setLocation(currentX + getCellPadding(),
									(int) ((parent.getHeight() - eqName.getPreferredSize().getHeight()) / 2));
							eqName.setSize(w - 2 * getCellPadding(), (int) eqName.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(3);
						if (deviceSalesAmount != null) {
							int cx = currentX + getCellPadding();
							if (deviceSalesAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							deviceSalesAmount.setLocation(cx, (int) ((parent.getHeight()
									- deviceSalesAmount.getPreferredSize().getHeight()) / 2));
							deviceSalesAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) deviceSalesAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(4);
						if (complementarySalesAmount != null) {
							int cx = currentX + getCellPadding();
							if (complementarySalesAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							complementarySalesAmount.setLocation(cx, (int) ((parent.getHeight()
									- complementarySalesAmount.getPreferredSize().getHeight()) / 2));
							complementarySalesAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) complementarySalesAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(5);
						if (crewSalesAmount != null) {
							int cx = currentX + getCellPadding();
							if (crewSalesAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							crewSalesAmount.setLocation(cx, (int) ((parent.getHeight()
									- crewSalesAmount.getPreferredSize().getHeight()) / 2));
							crewSalesAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) crewSalesAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(6);
						if (discountSalesAmount != null) {
							int cx = currentX + getCellPadding();
							if (discountSalesAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							discountSalesAmount.setLocation(cx, (int) ((parent.getHeight()
									- discountSalesAmount.getPreferredSize().getHeight()) / 2));
							discountSalesAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) discountSalesAmount.getPreferredSize().getHeight());
						}
						break;
					case RC_AND_MANUAL_SALES: {
						// i walks the column indexes from 2, so each step reads the next column's
						// width. A new cell needs its own width step at the same position its
						// column has in getColumns.
						int i = 2;
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (tray != null) {
							tray.setLocation(currentX + getCellPadding(),
									(int) ((parent.getHeight() - tray.getPreferredSize().getHeight()) / 2));
							tray.setSize(w - 2 * getCellPadding(), (int) tray.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						// The checkbox and the revised amount share one column. The checkbox takes
						// its preferred size at the left, and the amount starts after it plus the
						// inner padding. With currentX 300, w 100, padding 4, a 16-pixel box and
						// inner padding 2, a label starts at 304 + 16 + 2 + 9 = 331 and is 300 +
						// 100 - 4 - 331 = 65 wide.
						if (revisedStockAmount != null) {
							int cx = 0;
							cx = currentX + getCellPadding();
							if (enableRevisedAmount != null) {
								enableRevisedAmount.setLocation(cx, (int) ((parent.getHeight()
										- enableRevisedAmount.getPreferredSize().getHeight()) / 2));
								enableRevisedAmount.setSize(enableRevisedAmount.getPreferredSize());
								cx += enableRevisedAmount.getPreferredSize().getWidth() + getInnerCellPadding();
							}
							if (revisedStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							revisedStockAmount.setLocation(cx,
									(int) ((parent.getHeight() - revisedStockAmount.getPreferredSize().getHeight()) / 2));
							revisedStockAmount.setSize(
									currentX + w - getCellPadding() - cx,
									(int) revisedStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (deviceSalesAmount != null) {
							int cx = currentX + getCellPadding();
							if (deviceSalesAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							deviceSalesAmount.setLocation(cx, (int) ((parent.getHeight()
									- deviceSalesAmount.getPreferredSize().getHeight()) / 2));
							deviceSalesAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) deviceSalesAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (complementarySalesAmount != null) {
							int cx = currentX + getCellPadding();
							if (complementarySalesAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							complementarySalesAmount.setLocation(cx, (int) ((parent.getHeight()
									- complementarySalesAmount.getPreferredSize().getHeight()) / 2));
							complementarySalesAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) complementarySalesAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (crewSalesAmount != null) {
							int cx = currentX + getCellPadding();
							if (crewSalesAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							crewSalesAmount.setLocation(cx, (int) ((parent.getHeight()
									- crewSalesAmount.getPreferredSize().getHeight()) / 2));
							crewSalesAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) crewSalesAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (discountSalesAmount != null) {
							int cx = currentX + getCellPadding();
							if (discountSalesAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							discountSalesAmount.setLocation(cx, (int) ((parent.getHeight()
									- discountSalesAmount.getPreferredSize().getHeight()) / 2));
							discountSalesAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) discountSalesAmount.getPreferredSize().getHeight());
						}
						// The four returns-count cells follow the sales cells in columns 8 to 11.
						// In rows without them these steps only move x forward.
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (soldStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (soldStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							soldStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- soldStockAmount.getPreferredSize().getHeight()) / 2));
							soldStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) soldStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (wasteStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (wasteStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							wasteStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- wasteStockAmount.getPreferredSize().getHeight()) / 2));
							wasteStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) wasteStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (missingStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (missingStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							missingStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- missingStockAmount.getPreferredSize().getHeight()) / 2));
							missingStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) missingStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (returnedStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (returnedStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							returnedStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- returnedStockAmount.getPreferredSize().getHeight()) / 2));
							returnedStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) returnedStockAmount.getPreferredSize().getHeight());
						}
					}
						break;
					// Same steps as the combined type without the sales columns: drawer in column
					// 2, loaded in 3, checkbox and revised amount in 4, then sold, waste, missing
					// and counted in 5 to 8.
					case RETURNS_COUNT_TRAY_BASED: {
						int i = 2;
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (tray != null) {
							tray.setLocation(currentX + getCellPadding(),
									(int) ((parent.getHeight() - tray.getPreferredSize().getHeight()) / 2));
							tray.setSize(w - 2 * getCellPadding(), (int) tray.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						// The loaded amount is always a label but gets no 9-pixel offset; it is
						// placed like the drawer name.
						if (loadedStockAmount != null) {
							loadedStockAmount.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight()
									- loadedStockAmount.getPreferredSize().getHeight()) / 2));
							loadedStockAmount.setSize(w - 2 * getCellPadding(),
									(int) loadedStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						// checkSpace is the checkbox width plus the inner padding and is taken off
						// the revised amount's width. The amount's x reads enableRevisedAmount
						// directly, which relies on the constructor always creating the checkbox
						// together with the revised amount in this type. No label offset is
						// applied to the revised amount here.
						int checkSpace = 0;
						if (enableRevisedAmount != null) {
							enableRevisedAmount.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight()
									- enableRevisedAmount.getPreferredSize().getHeight()) / 2));
							enableRevisedAmount.setSize(enableRevisedAmount.getPreferredSize());
							// getWidth is read after setSize, so it equals the preferred width
							// just applied.
							checkSpace = enableRevisedAmount.getWidth() + getInnerCellPadding();
						}
						if (revisedStockAmount != null) {
							int cx = 0;
							cx = currentX + getCellPadding() + enableRevisedAmount.getWidth() + getInnerCellPadding();
							revisedStockAmount.setLocation(cx,
									(int) ((parent.getHeight() - revisedStockAmount.getPreferredSize().getHeight()) / 2));
							revisedStockAmount.setSize(w - (2 * getCellPadding() + checkSpace),
									(int) revisedStockAmount.getPreferredSize().getHeight());
						}

						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (soldStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (soldStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							soldStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- soldStockAmount.getPreferredSize().getHeight()) / 2));
							soldStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) soldStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (wasteStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (wasteStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							wasteStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- wasteStockAmount.getPreferredSize().getHeight()) / 2));
							wasteStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) wasteStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (missingStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (missingStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							missingStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- missingStockAmount.getPreferredSize().getHeight()) / 2));
							missingStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) missingStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (returnedStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (returnedStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							returnedStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- returnedStockAmount.getPreferredSize().getHeight()) / 2));
							returnedStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) returnedStockAmount.getPreferredSize().getHeight());
						}
					}
						break;
					// Equipment-based rows put loaded in column 2, then sold, waste, missing and
					// counted in columns 3 to 6. The two-cell layout leaves waste and missing
					// null, so columns 4 and 5 stay blank there.
					case RETURNS_COUNT_EQUIMENT_BASED: {
						int i = 2;
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (loadedStockAmount != null) {
							loadedStockAmount.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight()
									- loadedStockAmount.getPreferredSize().getHeight()) / 2));
							loadedStockAmount.setSize(w - 2 * getCellPadding(),
									(int) loadedStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (soldStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (soldStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							soldStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- soldStockAmount.getPreferredSize().getHeight()) / 2));
							soldStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) soldStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (wasteStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (wasteStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							wasteStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- wasteStockAmount.getPreferredSize().getHeight()) / 2));
							wasteStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) wasteStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (missingStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (missingStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							missingStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- missingStockAmount.getPreferredSize().getHeight()) / 2));
							missingStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) missingStockAmount.getPreferredSize().getHeight());
						}
						currentX += w;
						w = getModel().getParentModel().getColumnWidth(i++);
						if (returnedStockAmount != null) {
							int cx = currentX + getCellPadding();
							if (returnedStockAmount instanceof TextLabel) {
								cx += labelOffset;
							}
							returnedStockAmount.setLocation(cx, (int) ((parent.getHeight()
									- returnedStockAmount.getPreferredSize().getHeight()) / 2));
							returnedStockAmount.setSize(w - (labelOffset + 2 * getCellPadding()),
									(int) returnedStockAmount.getPreferredSize().getHeight());
						}
					}
						break;
					default:
						break;

				}
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		/**
		 * Checks the node values without changing them, used once when the row is built. For
		 * returns-count checks, loaded is the revised delivered amount when
		 * useRevisedDeliveredAmount is TRUE, and the calculated one otherwise.
		 */
		private void validateRowState() {
			boolean isDutyFreeStyle = Boolean.TRUE.equals(
					this.model.getNode().getChildNamed(new DtoField[] { ReturnsCountProductComplete_.product, ProductComplete_.salesOnBoard }).getValue());
			// isManualSales is the editor type, read fresh from the master's manager.
			ReturnsCountDrawerBasedSubModule.EditorType isManualSales = ((ReturnsBreadCrumbTable) master).getManager().isManualSales();
			boolean isRowValid = true;
			switch (isManualSales) {
				case MANUAL_SALES: {
					// The int casts unbox the node values, so each of these nodes must hold a
					// non-null Integer, including crewSalesAmount when no crew cell was built.
					int deviceSales = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.machineSalesAmount).getValue();
					int crew = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.crewSalesAmount).getValue();
					int complementary = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.complementarySalesAmount)
							.getValue();
					int discount = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.discountAmount).getValue();
					// Device sales must be at least crew + complementary + discount: 10 against 3
					// + 4 + 2 = 9 passes, while 10 against 3 + 4 + 5 = 12 fails.
					if (deviceSales < crew + complementary + discount) {
						isRowValid = false;
					}
					break;
				}
				// The combined type runs the manual-sales check first, then the returns-count
				// check for the product's layout, and either can fail the row.
				case RC_AND_MANUAL_SALES: {
					int deviceSales = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.machineSalesAmount).getValue();
					int crew = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.crewSalesAmount).getValue();
					int complementary = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.complementarySalesAmount)
							.getValue();
					int discount = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.discountAmount).getValue();
					if (deviceSales < crew + complementary + discount) {
						isRowValid = false;
					}

					// Four-cell products fail when sold + waste + missing exceeds loaded: with
					// loaded 20, 12 + 5 + 4 = 21 fails and 12 + 5 + 3 = 20 passes.
					if (isDutyFreeStyle) {
						int invoiced = 0;
						int waste = (int) model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.wasteAmount).getValue();
						int sold = (int) model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.soldAmount).getValue();
						int missing = (int) model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.missingAmount).getValue();
						int loaded = (int) model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.calculatedDeliveredAmount).getValue();

						// Only an exact TRUE switches to the revised amount; a null flag keeps the
						// calculated one.
						if (Boolean.TRUE.equals(model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount)
								.getValue())) {
							loaded = (int) model.getNode()
									.getChildNamed(ReturnsCountProductComplete_.revisedDeliveredAmount)
									.getValue();
						}
						if (sold + waste + missing > loaded) {
							isRowValid = false;
						}
						// This break leaves the whole switch and skips the counted check below.
						break;
					}
					int loaded = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.calculatedDeliveredAmount)
							.getValue();

					if (Boolean.TRUE.equals(model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount).getValue())) {
						loaded = (int) model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.revisedDeliveredAmount).getValue();
					}
					// Two-cell products fail only when the counted amount is greater than loaded;
					// counted equal to loaded passes.
					int counted = (int) model.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount)
							.getValue();
					if (counted > loaded) {
						isRowValid = false;
					}
				}
					break;
				case RETURNS_COUNT_EQUIMENT_BASED:
				// Both equipment-based and tray-based types use the returns-count checks of the
				// combined type, without the manual-sales check.
				case RETURNS_COUNT_TRAY_BASED: {
					if (isDutyFreeStyle) {
						int invoiced = 0;
						int waste = (int) model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.wasteAmount).getValue();
						int sold = (int) model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.soldAmount).getValue();
						int missing = (int) model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.missingAmount).getValue();
						int loaded = (int) model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.calculatedDeliveredAmount).getValue();

						if (Boolean.TRUE.equals(model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount)
								.getValue())) {
							loaded = (int) model.getNode()
									.getChildNamed(ReturnsCountProductComplete_.revisedDeliveredAmount)
									.getValue();
						}
						if (sold + waste + missing > loaded) {
							isRowValid = false;
						}
						break;
					}
					int loaded = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.calculatedDeliveredAmount)
							.getValue();

					if (Boolean.TRUE.equals(model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount).getValue())) {
						loaded = (int) model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.revisedDeliveredAmount).getValue();
					}
					int counted = (int) model.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount)
							.getValue();
					if (counted > loaded) {
						isRowValid = false;
					}
				}
					break;
			}
			if (isRowValid) {
				setRowValid();
			} else {
				setRowInvalid();
			}
		}

		@Override
		public void valueChanged(AbstractTextField field) {
			if (field.getText().isEmpty()) {
				return;
			}
			if (field == revisedStockAmount) {
				model.getNode().getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount).setValue(true, 0L);
			}

			boolean isDutyFreeStyle = Boolean.TRUE.equals(
					this.model.getNode().getChildNamed(new DtoField[] { ReturnsCountProductComplete_.product, ProductComplete_.salesOnBoard }).getValue());
			// The editor type is read again on each edit; field identity then decides which group
			// of amounts changed.
			ReturnsCountDrawerBasedSubModule.EditorType isManualSales = ((ReturnsBreadCrumbTable) master).getManager().isManualSales();
			boolean isRowValid = true;
			switch (isManualSales) {
				case MANUAL_SALES: {
					// Only validates; in this type no value is derived from another.
					isRowValid = isRowValid && autoUpdateManualSales(isRowValid);
				}
					break;
				case RC_AND_MANUAL_SALES: {
					// The current editor style decides which way values flow. RETURNS derives sold
					// from machine sales, SALES derives machine sales from the returns-count
					// cells, and NONE only checks.
					switch (((ReturnsBreadCrumbTable) master).getManager().getCurrentEditorStyle()) {
						case RETURNS:
							if (field == deviceSalesAmount || field == crewSalesAmount
									|| field == complementarySalesAmount || field == discountSalesAmount) {
								// The sales and returns-count field groups never overlap, so
								// isRowValid is still true whenever one of these calls is reached
								// and the && never skips it.
								isRowValid = isRowValid && autoUpdateManualSales(isRowValid);
								if (isRowValid) {
									ReturnsCountProductComplete p = (ReturnsCountProductComplete) model.getNode()
											.getValue();
									// Only products whose returns-count type is non-null and
									// counted get a derived sold amount.
									if (p.getProduct().getReturnsCountType() != null
											&& p.getProduct().getReturnsCountType().isCounted()) {
										int deviceSales = (int) model.getNode()
												.getChildNamed(ReturnsCountProductComplete_.machineSalesAmount).getValue();
										int factor = ((ReturnsCountProductComplete) model.getNode().getValue())
												.getConversionFactor();
										if (factor <= 0) {
											factor = 1;
										}
										// Rounds machine sales up to whole units of the conversion
										// factor. 7 sales with factor 3 give (7 + 2 + 0.5) / 3 =
										// 3.17, cut to 3, and 6 give 8.5 / 3 = 2.83, cut to 2. A
										// factor of 1 leaves sales unchanged, and a non-positive
										// factor is treated as 1, which also avoids dividing by
										// zero.
										deviceSales = (int) ((deviceSales + (factor - 1) + 0.5) / factor);
										model.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount)
												.setValue(deviceSales, 0L);
										// The device-sales field is passed, not a returns-count
										// field. So for sales-on-board products autoUpdateRC
										// derives counted from the new sold amount, and for other
										// products it resets sold to loaded minus counted.
										isRowValid = isRowValid && autoUpdateRC(field, isDutyFreeStyle, isRowValid);
									}
								}
							}
							// Direct edits to returns-count cells rebalance them against loaded
							// without touching machine sales.
							if (field == returnedStockAmount || field == soldStockAmount || field == wasteStockAmount
									|| field == missingStockAmount) {
								isRowValid = isRowValid && autoUpdateRC(field, isDutyFreeStyle, isRowValid);
							}
							break;
						case SALES:
							// SALES style reverses the flow: returns-count edits are balanced
							// first, and only a row that is still valid gets its machine sales
							// derived.
							if (field == returnedStockAmount || field == soldStockAmount || field == wasteStockAmount
									|| field == missingStockAmount) {
								isRowValid = isRowValid && autoUpdateRC(field, isDutyFreeStyle, isRowValid);
								if (isRowValid) {
									ReturnsCountProductComplete p = (ReturnsCountProductComplete) model.getNode()
											.getValue();
									// Only sales-on-board products derive machine sales, because
									// only they have the four-cell returns-count layout.
									if (Boolean.TRUE.equals(p.getProduct().getSalesOnBoard())) {
										int waste = (int) model.getNode()
												.getChildNamed(ReturnsCountProductComplete_.wasteAmount).getValue();
										int sold = (int) model.getNode()
												.getChildNamed(ReturnsCountProductComplete_.soldAmount).getValue();
										int missing = (int) model.getNode()
												.getChildNamed(ReturnsCountProductComplete_.missingAmount).getValue();
										// Machine sales become the returns-count total times the
										// factor: waste 2 + sold 3 + missing 1 = 6, with factor 4,
										// gives 24.
										int deviceSales = waste + sold + missing;
										int factor = ((ReturnsCountProductComplete) model.getNode().getValue())
												.getConversionFactor();
										if (factor <= 0) {
											factor = 1;
										}
										deviceSales = deviceSales * factor;

										model.getNode().getChildNamed(ReturnsCountProductComplete_.machineSalesAmount)
												.setValue(deviceSales, 0L);
										// The new machine sales are checked at once against crew,
										// complementary and discount sales.
										isRowValid = isRowValid && autoUpdateManualSales(isRowValid);
									}
								}
							}
							// In SALES style, edits to the sales cells are only checked, and
							// nothing is derived from them.
							if (field == deviceSalesAmount || field == crewSalesAmount
									|| field == complementarySalesAmount || field == discountSalesAmount) {
								isRowValid = isRowValid && autoUpdateManualSales(isRowValid);
							}
							break;
						// NONE style derives nothing from the other group; each edit only
						// rebalances or checks its own group.
						case NONE:
							if (field == returnedStockAmount || field == soldStockAmount || field == wasteStockAmount
									|| field == missingStockAmount) {
								isRowValid = isRowValid && autoUpdateRC(field, isDutyFreeStyle, isRowValid);
							}
							if (field == deviceSalesAmount || field == crewSalesAmount
									|| field == complementarySalesAmount || field == discountSalesAmount) {
								isRowValid = isRowValid && autoUpdateManualSales(isRowValid);
							}
							break;
						default:
							break;
					}
					// Whatever the style, the row is then checked again against the current node
					// values. These checks can only turn isRowValid false and never back to true.
					int deviceSales = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.machineSalesAmount).getValue();
					// Read as Integer, but the comparison below unboxes them, so these nodes must
					// hold non-null values here too.
					Integer crew = (Integer) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.crewSalesAmount).getValue();
					Integer complementary = (Integer) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.complementarySalesAmount)
							.getValue();
					Integer discount = (Integer) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.discountAmount).getValue();
					ReturnsCountProductComplete p = (ReturnsCountProductComplete) model.getNode().getValue();
					if (Boolean.TRUE.equals(p.getProduct().getSalesOnBoard())) {
						int loaded = (int) model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.calculatedDeliveredAmount)
								.getValue();

						if (Boolean.TRUE.equals(model.getNode()
								.getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount)
								.getValue())) {
							// The rounded-up machine sales may not exceed the revised loaded
							// amount. With 25 sales and factor 4, (25 + 3.5) / 4 = 7.1 gives 7,
							// which fails against a loaded amount of 6. This check runs only while
							// the revised amount is in use.
							loaded = (int) model.getNode()
									.getChildNamed(ReturnsCountProductComplete_.revisedDeliveredAmount)
									.getValue();
							int factor = ((ReturnsCountProductComplete) model.getNode().getValue())
									.getConversionFactor();
							if (factor <= 0) {
								factor = 1;
							}
							int nds = (int) ((deviceSales + (factor - 1) + 0.5) / factor);
							if (nds > loaded) {
								isRowValid = false;
							}
						}
					}
					if (deviceSales < crew + complementary + discount) {
						isRowValid = false;
					}
					break;
				}
				case RETURNS_COUNT_TRAY_BASED: {
					// Every edit runs autoUpdateRC, whatever field changed, the revised amount
					// included. Its result decides validity for this type.
					isRowValid = isRowValid && autoUpdateRC(field, isDutyFreeStyle, isRowValid);
					switch (((ReturnsBreadCrumbTable) master).getManager().getCurrentEditorStyle()) {
						// In SALES style, sales-on-board products then get machine sales derived
						// as in the combined type, with no manual-sales check afterwards.
						case SALES: {
							ReturnsCountProductComplete p = (ReturnsCountProductComplete) model.getNode().getValue();
							if (Boolean.TRUE.equals(p.getProduct().getSalesOnBoard())) {
								int waste = (int) model.getNode()
										.getChildNamed(ReturnsCountProductComplete_.wasteAmount).getValue();
								int sold = (int) model.getNode()
										.getChildNamed(ReturnsCountProductComplete_.soldAmount).getValue();
								int missing = (int) model.getNode()
										.getChildNamed(ReturnsCountProductComplete_.missingAmount).getValue();
								int deviceSales = waste + sold + missing;
								int factor = ((ReturnsCountProductComplete) model.getNode().getValue())
										.getConversionFactor();
								if (factor <= 0) {
									factor = 1;
								}
								deviceSales = deviceSales * factor;

								model.getNode().getChildNamed(ReturnsCountProductComplete_.machineSalesAmount)
										.setValue(deviceSales, 0L);
							}
						}
							break;
						default:
							break;
					}
				}
					break;
				case RETURNS_COUNT_EQUIMENT_BASED:
					// Equipment-based rows only rebalance and check returns-count amounts.
					isRowValid = isRowValid && autoUpdateRC(field, isDutyFreeStyle, isRowValid);
					break;
			}
			// The row's look is updated after every edit that reached this point, even if no value
			// changed.
			if (isRowValid) {
				setRowValid();
			} else {
				setRowInvalid();
			}
		}

		/**
		 * Writes nothing to the node tree. It returns false when device sales are below crew +
		 * complementary + discount, and otherwise returns the flag it was given, so a false input
		 * stays false.
		 */
		private boolean autoUpdateManualSales(boolean isRowValid) {
			int deviceSales = (int) model.getNode()
					.getChildNamed(ReturnsCountProductComplete_.machineSalesAmount).getValue();
			int crew = (int) model.getNode()
					.getChildNamed(ReturnsCountProductComplete_.crewSalesAmount).getValue();
			int complementary = (int) model.getNode()
					.getChildNamed(ReturnsCountProductComplete_.complementarySalesAmount).getValue();
			int discount = (int) model.getNode()
					.getChildNamed(ReturnsCountProductComplete_.discountAmount).getValue();
			if (deviceSales < crew + complementary + discount) {
				isRowValid = false;
			}
			return isRowValid;
		}

		/**
		 * Rebalances the returns-count amounts against the loaded amount and writes them back to
		 * the node tree. The row is reported invalid when the amounts do not fit, but the computed
		 * values are written either way.
		 */
		private boolean autoUpdateRC(AbstractTextField field, boolean isDutyFreeStyle,
								  boolean isRowValid) {
			// With sales on board, counted is derived from the other three unless counted itself
			// was edited, in which case sold is derived instead.
			if (isDutyFreeStyle) {
				int invoiced = 0;
				int waste = (int) model.getNode()
						.getChildNamed(ReturnsCountProductComplete_.wasteAmount).getValue();
				int sold = (int) model.getNode()
						.getChildNamed(ReturnsCountProductComplete_.soldAmount).getValue();
				int missing = (int) model.getNode()
						.getChildNamed(ReturnsCountProductComplete_.missingAmount).getValue();
				int returned = (int) model.getNode()
						.getChildNamed(ReturnsCountProductComplete_.countedAmount).getValue();
				int loaded = (int) model.getNode()
						.getChildNamed(ReturnsCountProductComplete_.calculatedDeliveredAmount).getValue();

				if (Boolean.TRUE.equals(model.getNode()
						.getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount).getValue())) {
					loaded = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.revisedDeliveredAmount).getValue();
				}
				// Example with loaded 20, waste 2, sold 5 and missing 1: counted becomes 20 - 8 =
				// 12. If counted is edited to 15 instead, sold becomes 20 - 18 = 2; at 19, sold
				// becomes -2 and the row fails.
				if (field != returnedStockAmount) {
					returned = loaded - (waste + sold + missing);
				} else {
					sold = loaded - (waste + returned + missing);
				}
				// Either test fails the row, but the derived value, negative included, is still
				// written below.
				if (sold + waste + missing > loaded) {
					isRowValid = false;
				} else if (sold < 0 || waste < 0 || missing < 0 || returned < 0) {
					isRowValid = false;
				}
				// The node behind the edited field is written with setValueSilent and the others
				// with setValue, so only the cell being typed in takes the silent path.
				if (field == returnedStockAmount) {
					model.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount)
							.setValueSilent(returned, true, 0L, null);
				} else {
					model.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount)
							.setValue(returned, 0L);
				}
				if (field == soldStockAmount) {
					model.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount)
							.setValueSilent(sold, true, 0L, null);
				} else {
					model.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount)
							.setValue(sold, 0L);
				}
				if (field == wasteStockAmount) {
					model.getNode().getChildNamed(ReturnsCountProductComplete_.wasteAmount)
							.setValueSilent(waste, true, 0L, null);
				} else {
					model.getNode().getChildNamed(ReturnsCountProductComplete_.wasteAmount)
							.setValue(waste, 0L);
				}
				if (field == missingStockAmount) {
					model.getNode().getChildNamed(ReturnsCountProductComplete_.missingAmount)
							.setValueSilent(missing, true, 0L, null);
				} else {
					model.getNode().getChildNamed(ReturnsCountProductComplete_.missingAmount)
							.setValue(missing, 0L);
				}

			} else {
				// Without sales on board only counted can be edited, and sold follows from it.
				int loaded = (int) model.getNode()
						.getChildNamed(ReturnsCountProductComplete_.calculatedDeliveredAmount).getValue();

				if (Boolean.TRUE.equals(model.getNode()
						.getChildNamed(ReturnsCountProductComplete_.useRevisedDeliveredAmount).getValue())) {
					loaded = (int) model.getNode()
							.getChildNamed(ReturnsCountProductComplete_.revisedDeliveredAmount).getValue();
				}
				int counted = (int) model.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount)
						.getValue();
				int sold = (int) model.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount)
						.getValue();
				// Sold is loaded minus counted, with a floor of 0: loaded 10 and counted 4 give 6,
				// while counted 12 gives 0 and fails the row. The sold value read just above is
				// replaced.
				sold = loaded - counted;
				if (sold < 0) {
					sold = 0;
				}
				if (counted > loaded) {
					isRowValid = false;
				}

				// Counted is written back unchanged, through setValueSilent when it is the edited
				// field.
				model.getNode().getChildNamed(ReturnsCountProductComplete_.soldAmount).setValue(sold, 0L);
				if (field == returnedStockAmount) {
					model.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount)
							.setValueSilent(counted, true, 0L, null);
				} else {
					model.getNode().getChildNamed(ReturnsCountProductComplete_.countedAmount)
							.setValue(counted, 0L);
				}
			}
			return isRowValid;
		}

		/**
		 * Marks product number and name, plus the factor, drawer, loaded, revised and
		 * returns-count cells that exist and implement Validatable. Null fields fail the
		 * instanceof tests and are skipped.
		 */
		private void setRowInvalid() {
			prodNo.setInvalid();
			prodName.setInvalid();
			if (eqName != null) {
				eqName.setInvalid();
			}
			if (tray != null) {
				tray.setInvalid();
			}
			if (loadedStockAmount instanceof Validatable) {
				((Validatable) loadedStockAmount).setInvalid();
			}
			if (revisedStockAmount instanceof Validatable) {
				((Validatable) revisedStockAmount).setInvalid();
			}
			if (soldStockAmount instanceof Validatable) {
				((Validatable) soldStockAmount).setInvalid();
			}
			if (wasteStockAmount instanceof Validatable) {
				((Validatable) wasteStockAmount).setInvalid();
			}
			if (returnedStockAmount instanceof Validatable) {
				((Validatable) returnedStockAmount).setInvalid();
			}
			if (missingStockAmount instanceof Validatable) {
				((Validatable) missingStockAmount).setInvalid();
			}

			if (deviceStockAmount != null) {
				deviceStockAmount.setInvalid();
			}
		}

		/**
		 * Mirror of setRowInvalid over the same cells, with the same null and Validatable checks.
		 */
		private void setRowValid() {
			prodNo.setValid();
			prodName.setValid();
			if (eqName != null) {
				eqName.setValid();
			}
			if (tray != null) {
				tray.setValid();
			}
			if (deviceStockAmount != null) {
				deviceStockAmount.setValid();
			}
			if (loadedStockAmount instanceof Validatable) {
				((Validatable) loadedStockAmount).setValid();
			}
			if (revisedStockAmount instanceof Validatable) {
				((Validatable) revisedStockAmount).setValid();
			}
			if (soldStockAmount instanceof Validatable) {
				((Validatable) soldStockAmount).setValid();
			}
			if (wasteStockAmount instanceof Validatable) {
				((Validatable) wasteStockAmount).setValid();
			}
			if (returnedStockAmount instanceof Validatable) {
				((Validatable) returnedStockAmount).setValid();
			}
			if (missingStockAmount instanceof Validatable) {
				((Validatable) missingStockAmount).setValid();
			}
		}

		/**
		 * Maps the JTextField that fired a key event to a logical column number for the editor
		 * type; isEditing and takeFocusAt use the same numbering. 0 means no match, and no row is
		 * ever editable at 0. The numbers count editable positions, not table columns: in
		 * MANUAL_SALES device sales is 1, though it sits in table column 3.
		 */
		private int getColumn4TextField(JTextField field) {
			ReturnsCountDrawerBasedSubModule.EditorType isManualSales = ((ReturnsBreadCrumbTable) master).getManager().isManualSales();
			switch (isManualSales) {
				// Comparison is against each NumberTextField's inner text field, which is where
				// the key listener was added.
				case MANUAL_SALES:
					if (deviceSalesAmount instanceof TextField
							&& ((TextField) deviceSalesAmount).getTextField().equals(field)) {
						return 1;
					}
					if (complementarySalesAmount instanceof TextField
							&& ((TextField) complementarySalesAmount).getTextField().equals(field)) {
						return 2;
					}
					if (crewSalesAmount instanceof TextField
							&& ((TextField) crewSalesAmount).getTextField().equals(field)) {
						return 3;
					}
					if (discountSalesAmount instanceof TextField
							&& ((TextField) discountSalesAmount).getTextField().equals(field)) {
						return 4;
					}
					break;
				case RETURNS_COUNT_TRAY_BASED:
					if (revisedStockAmount != null && revisedStockAmount instanceof TextField
							&& ((TextField) revisedStockAmount).getTextField().equals(field)) {
						return 1;
					}
					if (soldStockAmount instanceof TextField
							&& ((TextField) soldStockAmount).getTextField().equals(field)) {
						return 2;
					}
					if (wasteStockAmount instanceof TextField
							&& ((TextField) wasteStockAmount).getTextField().equals(field)) {
						return 3;
					}
					if (missingStockAmount instanceof TextField
							&& ((TextField) missingStockAmount).getTextField().equals(field)) {
						return 4;
					}
					if (returnedStockAmount instanceof TextField
							&& ((TextField) returnedStockAmount).getTextField().equals(field)) {
						return 5;
					}
					break;
				// In the combined type the revised amount is 1, the sales cells 2 to 5, and sold,
				// waste, missing and counted 6 to 9.
				case RC_AND_MANUAL_SALES:
					if (revisedStockAmount instanceof TextField
							&& ((TextField) revisedStockAmount).getTextField().equals(field)) {
						return 1;
					}
					if (deviceSalesAmount instanceof TextField
							&& ((TextField) deviceSalesAmount).getTextField().equals(field)) {
						return 2;
					}
					if (complementarySalesAmount instanceof TextField
							&& ((TextField) complementarySalesAmount).getTextField().equals(field)) {
						return 3;
					}
					if (crewSalesAmount instanceof TextField
							&& ((TextField) crewSalesAmount).getTextField().equals(field)) {
						return 4;
					}
					if (discountSalesAmount instanceof TextField
							&& ((TextField) discountSalesAmount).getTextField().equals(field)) {
						return 5;
					}
					if (soldStockAmount instanceof TextField
							&& ((TextField) soldStockAmount).getTextField().equals(field)) {
						return 6;
					}
					if (wasteStockAmount instanceof TextField
							&& ((TextField) wasteStockAmount).getTextField().equals(field)) {
						return 7;
					}
					if (missingStockAmount instanceof TextField
							&& ((TextField) missingStockAmount).getTextField().equals(field)) {
						return 8;
					}
					if (returnedStockAmount instanceof TextField
							&& ((TextField) returnedStockAmount).getTextField().equals(field)) {
						return 9;
					}
					break;
				case RETURNS_COUNT_EQUIMENT_BASED:
					if (revisedStockAmount instanceof TextField
							&& ((TextField) revisedStockAmount).getTextField().equals(field)) {
						return 1;
					}
					if (soldStockAmount instanceof TextField
							&& ((TextField) soldStockAmount).getTextField().equals(field)) {
						return 2;
					}
					if (wasteStockAmount instanceof TextField
							&& ((TextField) wasteStockAmount).getTextField().equals(field)) {
						return 3;
					}
					if (missingStockAmount instanceof TextField
							&& ((TextField) missingStockAmount).getTextField().equals(field)) {
						return 4;
					}
					if (returnedStockAmount instanceof TextField
							&& ((TextField) returnedStockAmount).getTextField().equals(field)) {
						return 5;
					}
					break;
			}
			return 0;
		}

		@Override
		public void keyPressed(KeyEvent event) {
			if (event.getKeyCode() == KeyEvent.VK_DOWN) {
				selectLower(this, getColumn4TextField((JTextField) event.getSource()));
			} else if (event.getKeyCode() == KeyEvent.VK_UP) {
				selectUpper(this, getColumn4TextField((JTextField) event.getSource()));
			}
		}

		@Override
		public void keyReleased(KeyEvent event) {
			// nothing to do yet.
		}

		@Override
		public void keyTyped(KeyEvent event) {
			// nothing to do yet
		}

		/**
		 * True only when the cell at this logical column is a TextField. selectUpper and
		 * selectLower therefore skip rows where that cell is a label or was not built.
		 */
		protected boolean isEditing(int column) {
			ReturnsCountDrawerBasedSubModule.EditorType isManualSales = ((ReturnsBreadCrumbTable) master).getManager().isManualSales();
			switch (isManualSales) {
				// Numbering matches getColumn4TextField for MANUAL_SALES: 1 device, 2
				// complementary, 3 crew, 4 discount.
				case MANUAL_SALES:
					switch (column) {
						case 1:
							if (deviceSalesAmount instanceof TextField) {
								return true;
							}
							break;
						case 2:
							if (complementarySalesAmount instanceof TextField) {
								return true;
							}
							break;
						case 3:
							if (crewSalesAmount instanceof TextField) {
								return true;
							}
							break;
						case 4:
							if (discountSalesAmount instanceof TextField) {
								return true;
							}
							break;
						default:
							break;
					}
					break;
				case RETURNS_COUNT_TRAY_BASED:
					switch (column) {
						case 1:
							if (revisedStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 2:
							if (soldStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 3:
							if (wasteStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 4:
							if (missingStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 5:
							if (returnedStockAmount instanceof TextField) {
								return true;
							}
							break;
						default:
							break;
					}
					break;
				// Numbering matches getColumn4TextField for the combined type: 1 revised, 2 to 5
				// sales, 6 to 9 returns-count cells.
				case RC_AND_MANUAL_SALES:
					switch (column) {
						case 1:
							if (revisedStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 2:
							if (deviceSalesAmount instanceof TextField) {
								return true;
							}
							break;
						case 3:
							if (complementarySalesAmount instanceof TextField) {
								return true;
							}
							break;
						case 4:
							if (crewSalesAmount instanceof TextField) {
								return true;
							}
							break;
						case 5:
							if (discountSalesAmount instanceof TextField) {
								return true;
							}
							break;
						case 6:
							if (soldStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 7:
							if (wasteStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 8:
							if (missingStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 9:
							if (returnedStockAmount instanceof TextField) {
								return true;
							}
							break;
						default:
							break;
					}
					break;
				case RETURNS_COUNT_EQUIMENT_BASED:
					switch (column) {
						case 1:
							if (revisedStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 2:
							if (soldStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 3:
							if (wasteStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 4:
							if (missingStockAmount instanceof TextField) {
								return true;
							}
							break;
						case 5:
							if (returnedStockAmount instanceof TextField) {
								return true;
							}
							break;
						default:
							break;
					}
					break;
			}
			return false;
		}

		/**
		 * Focuses the cell at the logical column, using the same numbering as getColumn4TextField.
		 * Columns whose cell is not a TextField are ignored, so callers check isEditing first.
		 */
		public void takeFocusAt(int column) {
			ReturnsCountDrawerBasedSubModule.EditorType isManualSales = ((ReturnsBreadCrumbTable) master).getManager().isManualSales();
			switch (isManualSales) {
				case MANUAL_SALES:
					switch (column) {
						case 1:
							if (deviceSalesAmount instanceof TextField) {
								((TextField) deviceSalesAmount).requestFocusInWindowNow();
							}
							break;
						case 2:
							if (complementarySalesAmount instanceof TextField) {
								((TextField) complementarySalesAmount).requestFocusInWindowNow();
							}
							break;
						case 3:
							if (crewSalesAmount instanceof TextField) {
								((TextField) crewSalesAmount).requestFocusInWindowNow();
							}
							break;
						case 4:
							if (discountSalesAmount instanceof TextField) {
								((TextField) discountSalesAmount).requestFocusInWindowNow();
							}
							break;
						default:
							break;
					}
					break;
				case RETURNS_COUNT_TRAY_BASED:
					switch (column) {
						case 1:
							if (revisedStockAmount instanceof TextField) {
								((TextField) revisedStockAmount).requestFocusInWindowNow();
							}
							break;
						case 2:
							if (soldStockAmount instanceof TextField) {
								((TextField) soldStockAmount).requestFocusInWindowNow();
							}
							break;
						case 3:
							if (wasteStockAmount instanceof TextField) {
								((TextField) wasteStockAmount).requestFocusInWindowNow();
							}
							break;
						case 4:
							if (missingStockAmount instanceof TextField) {
								((TextField) missingStockAmount).requestFocusInWindowNow();
							}
							break;
						case 5:
							if (returnedStockAmount instanceof TextField) {
								((TextField) returnedStockAmount).requestFocusInWindowNow();
							}
							break;
						default:
							break;
					}
					break;
				case RC_AND_MANUAL_SALES:
					switch (column) {
						case 1:
							if (revisedStockAmount instanceof TextField) {
								((TextField) revisedStockAmount).requestFocusInWindowNow();
							}
							break;
						case 2:
							if (deviceSalesAmount instanceof TextField) {
								((TextField) deviceSalesAmount).requestFocusInWindowNow();
							}
							break;
						case 3:
							if (complementarySalesAmount instanceof TextField) {
								((TextField) complementarySalesAmount).requestFocusInWindowNow();
							}
							break;
						case 4:
							if (crewSalesAmount instanceof TextField) {
								((TextField) crewSalesAmount).requestFocusInWindowNow();
							}
							break;
						case 5:
							if (discountSalesAmount instanceof TextField) {
								((TextField) discountSalesAmount).requestFocusInWindowNow();
							}
							break;
						case 6:
							if (soldStockAmount instanceof TextField) {
								((TextField) soldStockAmount).requestFocusInWindowNow();
							}
							break;
						case 7:
							if (wasteStockAmount instanceof TextField) {
								((TextField) wasteStockAmount).requestFocusInWindowNow();
							}
							break;
						case 8:
							if (missingStockAmount instanceof TextField) {
								((TextField) missingStockAmount).requestFocusInWindowNow();
							}
							break;
						case 9:
							if (returnedStockAmount instanceof TextField) {
								((TextField) returnedStockAmount).requestFocusInWindowNow();
							}
							break;
						default:
							break;
					}
					break;
				case RETURNS_COUNT_EQUIMENT_BASED:
					switch (column) {
						case 1:
							if (revisedStockAmount instanceof TextField) {
								((TextField) revisedStockAmount).requestFocusInWindowNow();
							}
							break;
						case 2:
							if (soldStockAmount instanceof TextField) {
								((TextField) soldStockAmount).requestFocusInWindowNow();
							}
							break;
						case 3:
							if (wasteStockAmount instanceof TextField) {
								((TextField) wasteStockAmount).requestFocusInWindowNow();
							}
							break;
						case 4:
							if (missingStockAmount instanceof TextField) {
								((TextField) missingStockAmount).requestFocusInWindowNow();
							}
							break;
						case 5:
							if (returnedStockAmount instanceof TextField) {
								((TextField) returnedStockAmount).requestFocusInWindowNow();
							}
							break;
						default:
							break;
					}
					break;
			}
		}

	}

	@Override
	public Table2HeaderPanel getHeaderRow(Table2RowModel model) {
		return new Table2HeaderPanel2Rows(model, 7);
	}

	@Override
	public Table2RowPanel getComponentTableRow(Table2RowModel model, boolean isHeader) {
		return new ComponentRow(model);
	}

	@Override
	public void addButtonPressed(int x, int y) {

	}

	@Override
	public void childRemoved() {

	}

	/**
	 * Walks up from the row just above the given one to the first row and stops at the first row
	 * whose cell at this column is editable. From row 4, with rows 3 and 2 read-only there, row 1
	 * gets focus. From row 0, or when no row qualifies, focus stays where it is. Rows are cast to
	 * ComponentRow, so every row in this table must be one.
	 */
	private void selectUpper(ComponentRow row, int column) {
		for (int index = table.getRowIndex(row); index > 0; index--) {
			ComponentRow r = (ComponentRow) table.getRowAt(index - 1);
			if (r.isEditing(column)) {
				r.takeFocusAt(column);
				return;
			}
		}
	}

	/**
	 * Same walk downward, up to the row at getRowCount() - 1. For the last row the loop never
	 * runs.
	 */
	private void selectLower(ComponentRow row, int column) {
		for (int index = table.getRowIndex(row); index < table.getRowCount() - 1; index++) {
			ComponentRow r = (ComponentRow) table.getRowAt(index + 1);
			if (r.isEditing(column)) {
				r.takeFocusAt(column);
				return;
			}
		}
	}

	@Override
	public ArrayList<TableColumnInfo> getColumns(Node node) {
		ArrayList<TableColumnInfo> columns = new ArrayList<>();
		isRevisedOnly = ((ReturnsBreadCrumbTable) master).getReviseOnly();
		// Width for every amount column; the product columns use 100 and the drawer columns 150
		// directly.
		int defaultCountColumnWidth = 100;
		columns.add(new TableColumnInfo(Words.ProductNumber, null, null, null, "", 100)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.ProductName, null, null, null, "", 100)); //$NON-NLS-1$
		switch (((ReturnsBreadCrumbTable) master).getManager().isManualSales()) {
			case MANUAL_SALES: {
				columns.add(new TableColumnInfo(Words.QtyPortion, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.DeviceSalesLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.ComplementarySalesLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.CrewSalesLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.DiscountSalesLevel, null, null, null, "",
						defaultCountColumnWidth));
			}
				break;
			case RETURNS_COUNT_TRAY_BASED:
				columns.add(new TableColumnInfo(Words.Drawer, null, null, null, "", 150)); //$NON-NLS-1$
				columns.add(new TableColumnInfo(Words.LoadStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.ReviseStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.ConsumedStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.WasteStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.MissingStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				// The last column's title comes from the manager rather than a fixed word; it is
				// the column for the counted amount.
				columns.add(new TableColumnInfo(
						((ReturnsBreadCrumbTable) master).getManager().getCountColumnName(), null,
						null, null, "", defaultCountColumnWidth)); //$NON-NLS-1$
				break;
			case RC_AND_MANUAL_SALES:
				columns.add(new TableColumnInfo(Words.Drawer, null, null, null, "", 150)); //$NON-NLS-1$
				columns.add(new TableColumnInfo(Words.ReviseStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.DeviceSalesLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.ComplementarySalesLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.CrewSalesLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.DiscountSalesLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.ConsumedStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.WasteStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.MissingStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(
						((ReturnsBreadCrumbTable) master).getManager().getCountColumnName(), null,
						null, null, "", defaultCountColumnWidth)); //$NON-NLS-1$
				break;
			case RETURNS_COUNT_EQUIMENT_BASED:
				columns.add(new TableColumnInfo(Words.LoadStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.ConsumedStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.WasteStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(Words.MissingStockLevel, null, null, null, "",
						defaultCountColumnWidth));
				columns.add(new TableColumnInfo(
						((ReturnsBreadCrumbTable) master).getManager().getCountColumnName(), null,
						null, null, "", defaultCountColumnWidth)); //$NON-NLS-1$
				break;
			default:
				break;
		}
		// Only the product name column stretches, with factor 1; all the others keep their set
		// width. The get indexes assume the counts built above, so a new column also needs its
		// entry here.
		switch (((ReturnsBreadCrumbTable) master).getManager().isManualSales()) {
			case MANUAL_SALES:
				columns.get(0).setxExpand(0);
				columns.get(1).setxExpand(1.d);
				columns.get(2).setxExpand(0);
				columns.get(3).setxExpand(0);
				columns.get(4).setxExpand(0);
				columns.get(5).setxExpand(0);
				columns.get(6).setxExpand(0);
				break;
			case RC_AND_MANUAL_SALES:
				columns.get(0).setxExpand(0);
				columns.get(1).setxExpand(1.d);
				columns.get(2).setxExpand(0);
				columns.get(3).setxExpand(0);
				columns.get(4).setxExpand(0);
				columns.get(5).setxExpand(0);
				columns.get(6).setxExpand(0);
				columns.get(7).setxExpand(0);
				columns.get(8).setxExpand(0);
				columns.get(9).setxExpand(0);
				columns.get(10).setxExpand(0);
				columns.get(11).setxExpand(0);
				break;
			case RETURNS_COUNT_TRAY_BASED:
				columns.get(0).setxExpand(0);
				columns.get(1).setxExpand(1.d);
				columns.get(2).setxExpand(0);
				columns.get(3).setxExpand(0);
				columns.get(4).setxExpand(0);
				columns.get(5).setxExpand(0);
				columns.get(6).setxExpand(0);
				columns.get(7).setxExpand(0);
				columns.get(8).setxExpand(0);
				break;
			case RETURNS_COUNT_EQUIMENT_BASED:
				columns.get(0).setxExpand(0);
				columns.get(1).setxExpand(1.d);
				columns.get(2).setxExpand(0);
				columns.get(3).setxExpand(0);
				columns.get(4).setxExpand(0);
				columns.get(5).setxExpand(0);
				columns.get(6).setxExpand(0);
				break;
			default:
				break;

		}
		return columns;
	}

	@Override
	public Converter getTotalConverter() {
		return null;
	}

	@Override
	public Converter getTitleConverter() {
		// The title text is converted by the ContentTableTitleConverter kept in the converter
		// registry.
		return ConverterRegistry.getConverter(ContentTableTitleConverter.class);
	}

}
