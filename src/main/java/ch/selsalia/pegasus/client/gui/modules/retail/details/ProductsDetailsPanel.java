/*
 * Shows a flight's additional orders as an editable table in which each row holds a product, a
 * quantity, a remark and buttons for price editing and deletion. setNode installs a flight rule on
 * the provider and binds the table model to the flight's additionalOrders list node. generateView
 * creates a TableRowEditor for each order node, and that row builds its widgets from the order's
 * product, quantity and passengerName children. Each order stores a sequence number: new rows take
 * the current row count, and ensureSequenceNo renumbers all rows after a removal, and after an add
 * when the settings turn sequence sorting off. validateParagraph collects row warnings, and
 * setEnabled lets FlightEditableChecker decide the panel's final enabled state.
 */
package ch.selsalia.pegasus.client.gui.modules.retail.details;

import ch.selsalia.pegasus.client.converter.ProductCustomerNumberViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ProductsDetailsPanel extends TableDetailsPanel<FlightLight> implements LafListener {
	

	private static final long serialVersionUID = 1L;
	
	/**
	 * The flight node bound in setNode. Row editors read its std, sta and customer to limit the
	 * product search, and setEnabled passes it to the editability checker.
	 */
	private Node<FlightComplete> root;
	
	private FlightEditableChecker checker;
	
	/**
	 * Read when each row editor is built, so rows created before a change keep or lack their
	 * delete button until they are rebuilt.
	 */
	private boolean isDeletable = true;
	
	public ProductsDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
		super(editor, provider, true, true, true, true);
		this.checker = new FlightEditableChecker();
		setTitleText(Words.Products);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		int tc = CheckBox.getPreferredWidth() + table.getCellPadding() * 2;
		// There are five columns: product, cases, remark, and two fixed-width button columns as
		// wide as a small delete button plus padding on both sides. The expand weights 0.6 and 0.4
		// split any extra width between product and remark. The row layout puts the price edit
		// button in column 3 and the delete button in column 4.
		columns.add(new TableColumnInfo(Words.Product, "", null, null, "", 150, 150, 150));
		columns.get(0).setxExpand(0.6f);
		columns.add(new TableColumnInfo(Words.Cases, "", null, null, "", 60, 60, 60));
		columns.get(1).setxExpand(0.0f);
		columns.add(new TableColumnInfo(Words.Remark, "", null, null, "", 40, 40, 40));
		columns.get(2).setxExpand(0.4f);
		int delWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		delWidth += table.getCellPadding() * 2;
		columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", delWidth, delWidth, delWidth));
		columns.get(3).setxExpand(0.0f);
		columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", delWidth, delWidth, delWidth));
		columns.get(4).setxExpand(0.0f);
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		table.setProvider(provider);
		table.setComparator(new Comparator<TableRowEditor>() {

			@Override
			public int compare(TableRowEditor o1, TableRowEditor o2) {
				// The system setting is read again on every comparison, so a change to it takes
				// effect at the next sort.
				boolean sortFlightAdditionalOrdersBySequence = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getSortFlightAdditionalsBySequence());
				Node<AdditionalOrderComplete> order1 = o1.getModel().getNode();
				Node<AdditionalOrderComplete> order2 = o2.getModel().getNode();
				
				// With sequence sorting on, only the sequence number decides and a null number
				// sorts first. For example, sequences 2, null, 1 sort as null, 1, 2.
				if (sortFlightAdditionalOrdersBySequence) {
					Integer t1 = order1.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
					Integer t2 = order2.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
					if (t1 == null) {
						return t2 == null ? 0 : -1;
					}
					if (t2 == null) {
						return 1;
					}
					return t1.compareTo(t2);
				}
				// rows without a product go last
				if (order1.getChildNamed(AdditionalOrderComplete_.product).getValue() == null) {
					return order2.getChildNamed(AdditionalOrderComplete_.product).getValue() == null ? 0 : 1;
				}
				if (order2.getChildNamed(AdditionalOrderComplete_.product).getValue() == null) {
					return -1;
				}
				// Among rows that both have a product, the sequence number decides, again with
				// null first.
				Integer t1 = order1.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
				Integer t2 = order2.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
				if (t1 == null) {
					return t2 == null ? 0 : -1;
				}
				if (t2 == null) {
					return 1;
				}
				return t1.compareTo(t2);
			}
		});
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// Default cabin class, label colour and label printing for the new order come from the
		// system settings. Separate labels are printed only when the setting is exactly TRUE, so a
		// null setting gives false.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		
		AdditionalOrderComplete nDto = new AdditionalOrderComplete();
		// The new order is numbered with the current row count. With rows numbered 0, 1 and 2 it
		// gets 3 and sorts after them.
		nDto.setSequenceNumber(this.table.getRowCount());
		nDto.setCabinClass(settings.getDefaultAdditionalCabinClass());
		nDto.setLabelColor(settings.getDefaultAdditionalLabelColor());
		nDto.setPrintSingleLabels(Boolean.TRUE.equals(settings.getPrintAdditionalOnSeparateLabel()));
		Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(nDto, true, false);
		// Adding the child to the list node is what makes the table create a new row through
		// generateView.
		this.table.getModel().getNode().addChild(n, System.currentTimeMillis());
		// Renumbering runs only when the setting is explicitly FALSE; a null setting leaves the
		// count-based number in place.
		if (Boolean.FALSE.equals(settings.getSortFlightAdditionalsBySequence())) {
			this.ensureSequenceNo();
		}
	}

	@Override
	public void childRemoved() {
		// Closes the gap left by a removed order. For example, rows numbered 0, 1 and 2 become 0
		// and 1 after row 1 is removed.
		this.ensureSequenceNo();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		TableRowEditor rowPanel = new TableRowEditor(model);
		rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return rowPanel;
	}

	/**
	 * Assigns 0, 1, 2 and so on in the order that table.getRows returns the rows, overwriting any
	 * stored sequence numbers.
	 */
	private void ensureSequenceNo() {
		int count = 0;
		for (Table2RowPanel table2RowPanel : this.table.getRows()) {
			table2RowPanel.getModel().getNode().getChildNamed(AdditionalOrderComplete_.sequenceNumber).setValue(count, 0L);
			count++;
		}
	}

	@Override
	public void setNode(Node<?> node) {
		// The flight rule is installed only once, for the first non-null node; later calls keep
		// the existing rule.
		if (this.provider.getAdditionalRule() == null && node != null) {
			this.provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
		}
		// Set before the table model is rebound, so the rows generated for the new node see the
		// current delete right.
		this.isDeletable = this.provider.isDeletable(FlightComplete_.additionalOrders);
		this.root = (Node<FlightComplete>) node;
		if (this.root != null) {
			Node<List<AdditionalOrderComplete>> additionalOrders = this.root.getChildNamed(FlightComplete_.additionalOrders);
			// Binding the model to the additionalOrders list node creates one row per order. A
			// null flight clears the table.
			this.table.getModel().setNode(additionalOrders);
		} else {
			this.table.getModel().setNode(null);
		}
		super.setNode(node);
	}

	@Override
	public void setValid(boolean valid) {
		// Validity only switches the add button; the existing rows are left as they are.
		this.table.enableAddButton(valid);
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// A read-only table yields an empty list and leaves the row markings untouched.
		if (this.table.isWritable()) {
			for (Table2RowPanel rowPanel : this.table.getRows()) {
				TableRowEditor rowPanelImpl = (TableRowEditor) rowPanel;
				List<ScreenValidationObject> warnings = rowPanelImpl.validateRow();
				if (warnings == null) {
					rowPanelImpl.setValid();
				} else {
					rowPanelImpl.setInvalid();
					validationObjects.addAll(warnings);
				}
			}
		}
		return validationObjects;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The requested state is combined with the flight and the provider's rights, and only the
		// result is passed to the superclass.
		boolean editFlight = this.checker.canEditFlight(this.root, this.provider, isEnabled);
		super.setEnabled(editFlight);
	}

	/**
	 * Editor for one order row. It listens to the order node, creates its widgets in childAdded,
	 * and lays them out across the panel's columns.
	 */
	private class TableRowEditor extends Table2RowPanel implements NodeListener, LafListener, ButtonListener, SearchTextField2Listener {
		private static final long serialVersionUID = 1L;
		private RDSearchTextField2<ProductComplete> additional;
		private InfoButton info;
		private RDTextField count;
		private RDTextField paxName;
		private DeleteButton delete;
		private EditButton priceEdit;
		/**
		 * Fixed at construction from the retail right to edit additional prices. It gates the
		 * price edit button and is passed to the special price popup.
		 */
		private final boolean isPriceEditable;

		public TableRowEditor(Table2RowModel m) {
			super(m);
			this.setLayout(new TableRowEditorLayout());
			this.isPriceEditable = ProductsDetailsPanel.this.provider.isTrue(RetailAccess.EDIT_ADDITIONAL_PRICE);
			m.getNode().addNodeListener(this);
			this.info = new InfoButton();
			// The three children are fed through childAdded directly, so the search field,
			// quantity field and remark field exist before the code below and setEnabled use them.
			// The info button must already exist because childAdded updates it.
			this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.product));
			this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.quantity));
			this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.passengerName));
			if (this.count.getEditor() != null) {
				// Pressing Enter in the quantity field moves focus to the table's add button so
				// the next order can be started at once.
				this.count.getEditor().addActionListener(e -> {
					ProductsDetailsPanel.this.table.getAddButton().requestFocusInWindowNow();
				});
			}
			// Applies the look-and-feel font to the text fields immediately rather than waiting
			// for a change event.
			lafAttributeChanged("All attribues changed");
			// The delete button exists only when deletion was allowed at construction, which is
			// why later methods check it for null.
			if (ProductsDetailsPanel.this.isDeletable) {
				this.delete = new DeleteButton();
				this.delete.addButtonListener(this);
				this.add(this.delete);
				this.delete.fadeIn();
			}
			this.priceEdit = new EditButton();
			this.priceEdit.addButtonListener(this);
			this.add(this.priceEdit);
			this.add(this.info);
			this.priceEdit.fadeIn();
		}

		@Override
		public void requestFocusInWindowNow() {
			// Focus goes to the product search field, if one has been created.
			if (this.additional != null) {
				this.additional.requestFocusInWindowNow();
			}
		}

		@Override
		public Object getObject4Column(int column) {
			// Returns the text shown in columns 0 to 2 and null for the button columns. The
			// product column prefers the editor's text, falls back to the renderer's text and then
			// to an empty string.
			switch (column) {
				case 0:
					if (this.additional.getEditor() != null) {
						return this.additional.getEditor().getText();
					} else if (this.additional.getRenderer() != null) {
						return this.additional.getRenderer().getText();
					}
					return "";
				case 1:
					return this.count.getStringValue();
				case 2:
					return this.paxName.getStringValue();
			}
			return null;
		}

		public void setInvalid() {
		}

		public void setValid() {
			this.additional.setValid();
		}

		/**
		 * Returns a list of problems, which is empty when the row is fine, and marks the affected
		 * fields. A missing product is FATAL. A quantity that is null or not above zero, such as 0
		 * or -2, is a WARNING. A special price without both a price and a currency is FATAL.
		 */
		public List<ScreenValidationObject> validateRow() {
			List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
			if (this.model.getNode().getChildNamed(AdditionalOrderComplete_.product).getValue() == null) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureProductIsSet));
				this.additional.setInvalid();
			} else {
				this.additional.setValid();
			}
			Integer i = (Integer) this.model.getNode().getChildNamed(AdditionalOrderComplete_.quantity).getValue();
			if (i == null || i <= 0) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.CountMustBeGreaterThanOOrRemoved));
				this.count.setInvalid();
			} else {
				this.count.setValid();
			}
			
			// When hasSpecialPrice is null the special price check is skipped entirely.
			if (this.model.getNode().getChildNamed(AdditionalOrderComplete_.hasSpecialPrice).getValue() != null) {
				Boolean hasSpecialPrice = (Boolean) this.model.getNode().getChildNamed(AdditionalOrderComplete_.hasSpecialPrice).getValue();
				if (hasSpecialPrice) {
					// The price and currency are read through the nested path specialPrice → price
					// and specialPrice → currency.
					Object value = this.model.getNode().getChildNamed(new DtoField[] {AdditionalOrderComplete_.specialPrice, PriceComplete_.price}).getValue();
					Object currency = this.model.getNode().getChildNamed(new DtoField[] {AdditionalOrderComplete_.specialPrice, PriceComplete_.currency}).getValue();
					if (value == null || currency == null) {
						validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Additional Orders with special price, has a price defined!"));
					}
				}
			}
			return validationObjects;
		}

		@Override
		public void childAdded(Node<?> source, Node<?> child) {
			// The widget is chosen by the child's field name; children other than product,
			// quantity and passengerName are ignored.
			if (child.getName().equals(AdditionalOrderComplete_.product.getFieldName())) {
				Node<?> node = child;
				this.additional = new RDSearchTextField2<>(ProductsDetailsPanel.this.provider, RDSearchTextField2.SearchTypes.PRODUCT);
				
				// The product search field shows its values through the product customer number
				// converter.
				this.additional.setConverter(ConverterRegistry.getConverter(ProductCustomerNumberViewConverter.class));

				this.additional.setNode(node);
				this.additional.addSearchTextFieldListener(this);
				if (this.additional.getEditor() != null) {
					// search is limited to the flight period and customer
					Date endDate = new Date(ProductsDetailsPanel.this.root.getChildNamed(FlightLight_.sta).getValue().getTime());
					Date startDate = new Date(ProductsDetailsPanel.this.root.getChildNamed(FlightLight_.std).getValue().getTime());
					CustomerLight customer = ProductsDetailsPanel.this.root.getChildNamed(FlightLight_.customer).getValue();
					this.additional.getEditor().setAdditionalSearchField(new Object[] {startDate, endDate, customer});
				}
				// Fills the info button for a product that is already set. A null product leaves
				// it unchanged.
				ProductComplete p = (ProductComplete) node.getValue();
				this.updateInfoButton(p);
				this.add(this.additional);
				this.additional.fadeIn();
			} else if (child.getName().equals(AdditionalOrderComplete_.quantity.getFieldName())) {
				this.count = new RDTextField(ProductsDetailsPanel.this.provider, TextFieldType.INT);
				this.count.setNode(child);
				this.add(this.count);
				this.count.fadeIn();
			} else if (child.getName().equals(AdditionalOrderComplete_.passengerName.getFieldName())) {
				this.paxName = new RDTextField(ProductsDetailsPanel.this.provider);
				this.paxName.setNode(child);
				this.add(this.paxName);
				this.paxName.fadeIn();
			}
		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>... nodes) {
		}

		@Override
		public void childRemoved(Node<?> source, Node<?> child) {
		}

		@Override
		public void valueChanged(Node<?> node) {
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

		@Override
		public void lafAttributeChanged(String att) {
			// The font is built from three look-and-feel attributes. The null checks cover calls
			// made before the text fields exist.
			Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type"));
			if (this.count != null) {
				this.count.setFont(f);
			}
			if (this.paxName != null) {
				this.paxName.setFont(f);
			}
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.delete) {
				// Removes this order's node from the parent list node. The row itself is handled
				// through the table model.
				this.model.getParentModel().getNode().removeChild(this.model.getNode(), System.currentTimeMillis());
			} else if (source == this.priceEdit && this.additional.isItemSelected()) {
				InnerPopupFactory.showSpecialPricePopup(source, this.model.getNode(), x, y, null, false, this.isPriceEditable, false);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order is product, info, quantity, remark, then delete when present; the price
			// edit button is not in the cycle.
			List<Component> focusList = new ArrayList<>();
			CheckedListAdder.addToList(focusList, this.additional);
			CheckedListAdder.addToList(focusList, this.info);
			CheckedListAdder.addToList(focusList, this.count);
			CheckedListAdder.addToList(focusList, this.paxName);
			if (this.delete != null) {
				CheckedListAdder.addToList(focusList, this.delete);
			}
			return focusList;
		}

		@Override
		public void newValueSelected(SearchTextField2 source, Node<?> n) {
			// Re-applies the enabled state because a product now being present unlocks the other
			// controls. The editor's focus cycle is then rebuilt and focus moves to the quantity
			// field.
			setEnabled(isEnabled());
			if (n.getValue() != null) {
				this.updateInfoButton((ProductComplete) n.getValue());
			}
			ProductsDetailsPanel.this.editor.createFocusCycle();
			this.count.requestFocusInWindowNow();
		}

		private void updateInfoButton(ProductComplete p) {
			if (p != null) {
				// The info text is built from the product and its current variant; the last
				// argument, 23, is passed unchanged to ProductToolkit.
				this.info.installStringViewer(ProductToolkit.getProductInfoString(p, p.getCurrentVariant(), 23));
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// The search field and delete button follow the requested state. Info, quantity and
			// remark also need a product, and price edit needs the price right as well. For
			// example, with isEnabled true and no product, only the search field and delete button
			// are enabled.
			boolean enableAndReady = isEnabled;
			if (this.model.getNode() != null) {
				Node p = this.model.getNode().getChildNamed(AdditionalOrderComplete_.product);
				if (p != null) {
					enableAndReady = enableAndReady && (p.getValue() != null);
				}
			}
			this.additional.setEnabled(isEnabled);
			this.info.setEnabled(enableAndReady);
			this.count.setEnabled(enableAndReady);
			this.paxName.setEnabled(enableAndReady);
			this.priceEdit.setEnabled(enableAndReady && this.isPriceEditable);
			if (this.delete != null) {
				this.delete.setEnabled(isEnabled);
			}
		}

		@Override
		public void kill() {
			// The guard makes repeated calls harmless. After the first call the widget references
			// are nulled, so a second pass would fail.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.additional.kill();
			this.count.kill();
			this.paxName.kill();
			this.priceEdit.kill();
			if (this.delete != null) {
				this.delete.kill();
			}
			this.info.kill();
			this.additional = null;
			this.count = null;
			this.paxName = null;
			this.delete = null;
			this.priceEdit = null;
			this.info = null;
		}

		private class TableRowEditorLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Walks the columns from left to right, adding each column's width to currentX,
				// and centres every widget vertically in the row height.
				int currentX = 0;
				int h = parent.getHeight();
				int w = TableRowEditor.this.model.getParentModel().getColumnWidth(0);
				TableRowEditor.this.additional.setLocation(currentX + TableRowEditor.this.cellPadding, (int) ((h - TableRowEditor.this.additional.getPreferredSize().getHeight()) / 2.0));
				// The product field shares column 0 with the info button and a 5 px gap. For
				// example, w=150, padding 2 and info width 16 give a field width of 150 - (4 + 5 +
				// 16) = 125.
				TableRowEditor.this.additional.setSize((int) (w - (2 * TableRowEditor.this.cellPadding + 5 + TableRowEditor.this.info.getPreferredSize().getWidth())), (int) TableRowEditor.this.additional.getPreferredSize().getHeight());
				// The info button sits 5 px right of the field, with its bottom 2 px above the
				// field's bottom edge.
				TableRowEditor.this.info.setLocation(TableRowEditor.this.additional.getX() + TableRowEditor.this.additional.getWidth() + 5, (int) (TableRowEditor.this.additional.getY() + TableRowEditor.this.additional.getHeight() - (TableRowEditor.this.info.getPreferredSize().getHeight() + 2.0)));
				TableRowEditor.this.info.setSize(TableRowEditor.this.info.getPreferredSize());
				currentX += w;
				w = TableRowEditor.this.model.getParentModel().getColumnWidth(1);
				TableRowEditor.this.count.setLocation(currentX + TableRowEditor.this.cellPadding, (int) ((h - TableRowEditor.this.count.getPreferredSize().getHeight()) / 2.0));
				TableRowEditor.this.count.setSize(w - 2 * TableRowEditor.this.cellPadding, (int) TableRowEditor.this.count.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowEditor.this.model.getParentModel().getColumnWidth(2);
				TableRowEditor.this.paxName.setLocation(currentX + TableRowEditor.this.cellPadding, (int) ((h - TableRowEditor.this.paxName.getPreferredSize().getHeight()) / 2.0));
				TableRowEditor.this.paxName.setSize(w - 2 * TableRowEditor.this.cellPadding, (int) TableRowEditor.this.paxName.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowEditor.this.model.getParentModel().getColumnWidth(3);
				// The price edit button is centred horizontally in column 3 but sized to the
				// column width minus padding on both sides.
				TableRowEditor.this.priceEdit.setLocation((int) (currentX + (w - TableRowEditor.this.priceEdit.getPreferredSize().getWidth()) / 2.0), (int) ((h - TableRowEditor.this.priceEdit.getPreferredSize().getHeight()) / 2.0));
				TableRowEditor.this.priceEdit.setSize(w - 2 * TableRowEditor.this.cellPadding, (int) TableRowEditor.this.priceEdit.getPreferredSize().getHeight());
				currentX += w;

				// Hands the x position after column 3 to the superclass before the delete button
				// is placed in column 4.
				TableRowEditor.this.setControlsX(currentX);
				if (TableRowEditor.this.delete != null) {
					w = TableRowEditor.this.model.getParentModel().getColumnWidth(4);
					TableRowEditor.this.delete.setLocation((int) (currentX + (w - TableRowEditor.this.delete.getPreferredSize().getWidth()) / 2.0), (int) ((h - TableRowEditor.this.delete.getPreferredSize().getHeight()) / 2.0));
					TableRowEditor.this.delete.setSize((int) TableRowEditor.this.delete.getPreferredSize().getWidth(), (int) TableRowEditor.this.delete.getPreferredSize().getHeight());
				}
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// The preferred width is 0 because the widths come from the parent's columns; only
				// the row height matters.
				return new Dimension(0, TableRowEditor.this.getDefaultRowHeight());
			}

		}
	}

	@Override
	public void lafAttributeChanged(String att) {
		super.lafAttributeChanged(att);
	}

	@Override
	public boolean hasExpandableContent() {
		return true;
	}

	@Override
	public void requestFocusInWindowNow() {

	}

	@Override
	public boolean isInnerComponent(Component c) {
		// Each row is cast to TableRowEditor, which holds because generateView creates only that
		// type. The component counts as inner if any row claims it.
		for (Table2RowPanel rowPanel : this.table.getRows()) {
			TableRowEditor rowEditor = (TableRowEditor) rowPanel;
			if (rowEditor.isInnerComponent(c)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
		// The listener is also registered with the table model so that focus cycle changes in the
		// rows reach it.
		this.table.getModel().addFocusCycleChangeListener(listener);
	}

}
