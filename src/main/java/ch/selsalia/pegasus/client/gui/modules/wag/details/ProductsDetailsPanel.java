/*
 * Shows the additional product orders of one flight as an editable table, with one row per
 * AdditionalOrderComplete node in the flight's additionalOrders list. setNode must run first: it
 * stores the flight node in root, decides whether rows get a delete button, and then gives the
 * list node to the table model, whose rows generateView builds as TableRowEditor instances. Each
 * row binds a product search field, a quantity field, a passenger name field and an expiry date
 * chooser to the matching child nodes, so edits go straight into the node tree. New rows take
 * their defaults from the system settings. Sequence numbers are rewritten as 0..n-1 in row order
 * after removals, and after additions when the sort setting is FALSE. Validation walks every row
 * and collects a fatal message for a missing product and a warning for a quantity that is null or
 * not positive.
 */
package ch.selsalia.pegasus.client.gui.modules.wag.details;

import ch.selsalia.pegasus.client.converter.ProductCustomerNumberViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.WAGEditableChecker;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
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
import ch.selsalia.pegasus.client.util.toolkits.FlightToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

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
     * Flight node given to setNode. Row editors read its std, sta and customer through it, so it
     * must be set before the table model receives the order list.
     */
    private Node<FlightComplete> root;

    /**
     * Decides in setEnabled whether the flight may be edited at all.
     */
    private WAGEditableChecker checker;

    /**
     * Read by each row constructor to decide whether that row gets a delete button; stays true
     * until setNode asks the provider.
     */
    private boolean isDeletable = true;

    public ProductsDetailsPanel(final RowEditor<FlightLight> editor, final RDProvider provider) {
	super(editor, provider, true, true, true, true);
	this.checker = new WAGEditableChecker();
	this.setTitleText(Words.Products);
    }

    /**
     * The five columns are product, quantity (Portion header), the passenger name field under the
     * Remark header, expiry date and an unlabelled delete column. Their indices must match
     * getObject4Column and TableRowEditorLayout. Product and remark share the spare width 0.6 to
     * 0.4, while the other columns keep a fixed width.
     */
    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
	final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	int tc = CheckBox.getPreferredWidth() + this.table.getCellPadding() * 2;
	columns.add(new TableColumnInfo(Words.Product, "", null, null, "", 150));
	columns.get(0).setxExpand(0.6f);
	columns.add(new TableColumnInfo(Words.Portion, "", null, null, "", 75));
	columns.get(1).setxExpand(0f);
	columns.add(new TableColumnInfo(Words.Remark, "", null, null, "", 40));
	columns.get(2).setxExpand(0.4f);

	// The date column is exactly as wide as the date chooser plus the cell padding on each side;
	// for example, a 120 pixel chooser with padding 4 gives 128.
	tc = DateChooser.getPreferredWidth(this, false) + 2 * this.table.getCellPadding();
	columns.add(new TableColumnInfo(Words.ExpiryDate, "", null, null, "", tc));
	columns.get(3).setxExpand(0f);

	// Sized to the small delete button plus padding on both sides, so the row layout can centre
	// the button in it.
	tc = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
	tc += 2 * this.table.getCellPadding();
	columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", tc));
	columns.get(4).setxExpand(0f);

	return columns;
    }

    @Override
    public void configTable(final Table2 table) {
	table.setProvider(this.provider);
	table.setComparator(new Comparator<TableRowEditor>() {

	    // The sort setting is read on every comparison, so a changed setting takes effect at the
	    // next sort without rebuilding the table.
	    @SuppressWarnings({ "unchecked" })
	    @Override
	    public int compare(final TableRowEditor o1, final TableRowEditor o2) {

		final boolean sortFlightAdditionalOrdersBySequence = Boolean.TRUE.equals(NodeToolkit
			.getAffixClass(SystemSettingsComplete.class).getValue().getSortFlightAdditionalsBySequence());

		final Node<AdditionalOrderComplete> order1 = o1.getModel().getNode();
		final Node<AdditionalOrderComplete> order2 = o2.getModel().getNode();

		// Pure sequence order: a null sequence number sorts before any number. For example, (null,
		// 2) gives -1 and (3, null) gives 1.
		if (sortFlightAdditionalOrdersBySequence) {
		    final Integer t1 = order1.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
		    final Integer t2 = order2.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
		    if (t1 == null) {
			return t2 == null ? 0 : -1;
		    } else if (t2 == null) {
			return 1;
		    }
		    return t1.compareTo(t2);
		} else {
		    // rows without a product go last
		    if (order1.getChildNamed(AdditionalOrderComplete_.product).getValue() == null) {
			return order2.getChildNamed(AdditionalOrderComplete_.product).getValue() == null ? 0 : 1;
		    } else {
			if (order2.getChildNamed(AdditionalOrderComplete_.product).getValue() == null) {
			    return -1;
			}
			// Only rows that both have a product reach here. They fall back to sequence order with
			// nulls first, as in the branch above.
			final Integer t1 = order1.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
			final Integer t2 = order2.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
			if (t1 == null) {
			    return t2 == null ? 0 : -1;
			} else if (t2 == null) {
			    return 1;
			}
			return t1.compareTo(t2);
		    }
		}

	    }

	});
	table.setRequestFocusOnAdd(true);
    }

    /**
     * Builds a new order from the system settings defaults and appends its node to the order list
     * node, which is what the table model shows as rows.
     */
    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
	final SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	final AdditionalOrderComplete nDto = new AdditionalOrderComplete();
	// Using the current row count places the new order after the existing ones; with three rows
	// numbered 0 to 2, the new one gets 3.
	nDto.setSequenceNumber(this.table.getRowCount());
	nDto.setCabinClass(settings.getDefaultAdditionalCabinClass());
	nDto.setLabelColor(settings.getDefaultAdditionalLabelColor());
	nDto.setPrintSingleLabels(Boolean.TRUE.equals(settings.getPrintAdditionalOnSeparateLabel()));
	// No product is chosen yet, so the expiry date is computed with a null product;
	// updateExpiryDate recomputes it once a product is selected.
	nDto.setExpiryDate(FlightToolkit.createAdditionalExpiryDate(settings,
		this.root.getValue(FlightComplete.class), null));

	final Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(nDto, true, false);
	this.table.getModel().getNode().addChild(n, System.currentTimeMillis());
	// renumber the rows when not sorting by sequence
	if (Boolean.FALSE.equals(settings.getSortFlightAdditionalsBySequence())) {
	    // Only an explicit FALSE renumbers here; with a null setting the new row keeps the number
	    // assigned above.
	    ensureSequenceNo();
	}
    }

    /**
     * Renumbers the remaining rows so the sequence has no gaps; removing the middle of rows 0, 1,
     * 2 leaves 0 and 1.
     */
    @Override
    public void childRemoved() {
	ensureSequenceNo();
    }

    /**
     * Every row is a TableRowEditor, and isInnerComponent and validateParagraph cast rows to this
     * type.
     */
    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
	final TableRowEditor rowPanel = new TableRowEditor(model);
	rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
	return rowPanel;
    }

    /**
     * Writes 0, 1, 2, ... into each row's sequenceNumber child in the order the table currently
     * lists its rows, so the stored numbers follow the displayed order.
     */
    private void ensureSequenceNo() {
	int count = 0;
	for (final Table2RowPanel table2RowPanel : this.table.getRows()) {
	    table2RowPanel.getModel().getNode().getChildNamed(AdditionalOrderComplete_.sequenceNumber)
		    .setValue(count++, 0);
	}
    }

    /**
     * Editor for one additional order. Its widgets are bound to the order node's children, are
     * created in childAdded and are released again in kill.
     */
    private class TableRowEditor extends Table2RowPanel
	    implements NodeListener, LafListener, ButtonListener, SearchTextField2Listener {

	/**
	 * serial
	 */
	private static final long serialVersionUID = 1L;

	private RDSearchTextField2<ProductComplete> additional;

	private RDTextField count;

	private RDTextField paxName;

	private RDDateChooser expiryDate;

	private DeleteButton delete;

	public TableRowEditor(final Table2RowModel m) {
	    super(m);
	    this.setLayout(new TableRowEditorLayout());
	    m.getNode().addNodeListener(this);
	    // Calling childAdded directly for the four existing children builds the widgets now. The
	    // code below uses count, so these calls must stay ahead of it.
	    childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.product));
	    childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.quantity));
	    childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.passengerName));
	    childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.expiryDate));

	    // When the quantity field is editable, its action event moves focus to the table's add
	    // button, ready for the next row.
	    if (this.count.getEditor() != null) {
		this.count.getEditor()
			.addActionListener(e -> ProductsDetailsPanel.this.table.getAddButton().requestFocusInWindowNow());
	    }
	    // Applies the current look-and-feel font to the quantity and passenger name fields now
	    // that they exist.
	    lafAttributeChanged("All attribues changed");

	    // Fixed by the panel's isDeletable at construction time; a later change of the flag does
	    // not add or remove buttons on existing rows.
	    if (ProductsDetailsPanel.this.isDeletable) {
		this.delete = new DeleteButton();
		this.delete.addButtonListener(this);
		this.add(this.delete);
		this.delete.fadeIn();
	    }
	}

	@Override
	public void requestFocusInWindowNow() {
	    if (this.additional != null) {
		this.additional.requestFocusInWindowNow();
	    }
	}

	/**
	 * Returns each cell's display text in the column order of getColumns. The product cell prefers
	 * the editor text, falls back to the renderer text and then to an empty string. The delete
	 * column and unknown indices give null.
	 */
	@Override
	public Object getObject4Column(final int column) {
	    switch (column) {
	    case 0:
		if (this.additional.getEditor() != null) {
		    return this.additional.getEditor().getText();
		}
		if (this.additional.getRenderer() != null) {
		    return this.additional.getRenderer().getText();
		}
		return "";
	    case 1:
		return this.count.getStringValue();
	    case 2:
		return this.paxName.getStringValue();
	    case 3:
		return this.expiryDate.getStringValue();
	    default:
		return null;
	    }
	}

	public void setInvalid() {
	}

	/**
	 * Only the product field is reset; the quantity field keeps its state until validateRow runs
	 * again.
	 */
	public void setValid() {
	    this.additional.setValid();
	}

	/**
	 * Checks the bound node values rather than the widgets, and marks the product and quantity
	 * fields invalid or valid as it goes. The returned list is never null and is empty for a valid
	 * row. For example, a set product with quantity 0 gives one WARNING and marks only the
	 * quantity field.
	 */
	@SuppressWarnings("unchecked")
	public List<ScreenValidationObject> validateRow() {
	    final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

	    if (this.model.getNode().getChildNamed(AdditionalOrderComplete_.product).getValue() == null) {
		validationObjects.add(
			new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureProductIsSet));
		this.additional.setInvalid();
	    } else {
		this.additional.setValid();
	    }

	    final Integer i = (Integer) this.model.getNode().getChildNamed(AdditionalOrderComplete_.quantity).getValue();
	    if (i == null || i <= 0) {
		validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
			Words.CountMustBeGreaterThanOOrRemoved));
		this.count.setInvalid();
	    } else {
		this.count.setValid();
	    }
	    return validationObjects;
	}

	/**
	 * Builds the widget for a child node by matching the child's field name against the four order
	 * fields; children with any other name are ignored.
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	public void childAdded(final Node<?> source, final Node<?> child) {
	    if (child.getName().equals(AdditionalOrderComplete_.product.getFieldName())) {
		@SuppressWarnings("rawtypes")
		final Node<?> node = child;
		this.additional = new RDSearchTextField2<ProductComplete>(ProductsDetailsPanel.this.provider,
			RDSearchTextField2.SearchTypes.PRODUCT);
		this.additional.setConverter(ConverterRegistry.getConverter(ProductCustomerNumberViewConverter.class));
		this.additional.setNode((Node<ProductComplete>) node);
		this.additional.addSearchTextFieldListener(this);
		// Only an editable search field gets the extra search values: the flight's std and sta as
		// java.sql.Date start and end, followed by the customer. These are read through root, so
		// rows must be built after setNode has stored it.
		if (this.additional.getEditor() != null) {
		    final Date endDate = new Date(
			    ProductsDetailsPanel.this.root.getChildNamed(FlightLight_.sta)
				    .getValue().getTime());
		    final Date startDate = new Date(
			    ProductsDetailsPanel.this.root.getChildNamed(FlightLight_.std)
				    .getValue().getTime());
		    CustomerLight customer = ProductsDetailsPanel.this.root.getChildNamed(FlightLight_.customer)
			    .getValue();
		    // Falls back to the customer on the flight value itself when the customer child node
		    // holds null.
		    if (customer == null) {
			customer = ProductsDetailsPanel.this.root.getValue().getCustomer();
		    }
		    this.additional.getEditor().setAdditionalSearchField(new Object[] { startDate, endDate, customer });
		}
		final ProductComplete p = (ProductComplete) node.getValue();
		updateInfoButton(p);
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
	    } else if (child.getName().equals(AdditionalOrderComplete_.expiryDate.getFieldName())) {
		this.expiryDate = new RDDateChooser(ProductsDetailsPanel.this.provider);
		this.expiryDate.setNode(child);
		this.add(this.expiryDate);
		this.expiryDate.fadeIn();
	    }
	}

	@Override
	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
	}

	@Override
	public void childRemoved(final Node<?> source, final Node<?> child) {

	}

	@Override
	public void valueChanged(final Node<?> node) {
	}

	@Override
	public boolean isSwingOnly() {
	    return true;
	}

	/**
	 * The font is built from the look and feel's default font attributes and applied only to the
	 * two text fields. The null checks cover calls made before the fields exist or after kill.
	 */
	@Override
	public void lafAttributeChanged(final String att) {
	    final Font f = AttributesConverter.getFont4String(
		    LafLoader.getLafLoader().getAttribute("default_font"),
		    LafLoader.getLafLoader().getAttribute("default_font_size"),
		    LafLoader.getLafLoader().getAttribute("default_font_type"));
	    if (this.count != null) {
		this.count.setFont(f);
	    }
	    if (this.paxName != null) {
		this.paxName.setFont(f);
	    }
	}

	/**
	 * Removes this order's node from the parent list node, stamped with the current time; the row
	 * widgets are not touched here.
	 */
	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
	    if (source == this.delete) {
		this.model.getParentModel().getNode().removeChild(this.model.getNode(), System.currentTimeMillis());
	    }
	}

	/**
	 * The list holds product, quantity, passenger name and expiry date in that order, then the
	 * delete button when the row has one.
	 */
	@Override
	public List<Component> getFocusComponents() {
	    final List<Component> focusList = new ArrayList<Component>();
	    CheckedListAdder.addToList(focusList, this.additional);
	    CheckedListAdder.addToList(focusList, this.count);
	    CheckedListAdder.addToList(focusList, this.paxName);
	    CheckedListAdder.addToList(focusList, this.expiryDate);
	    if (this.delete != null) {
		CheckedListAdder.addToList(focusList, this.delete);
	    }
	    return focusList;
	}

	/**
	 * The product field and delete button follow isEnabled directly, while the other three fields
	 * also need a chosen product. If the node or its product child is missing, plain isEnabled is
	 * used. For example, isEnabled true with no product enables only the product search and
	 * delete.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
	    boolean enableAndReady = isEnabled;

	    // the other fields are only editable once a product is chosen
	    if (this.model.getNode() != null) {
		final Node p = this.model.getNode().getChildNamed(AdditionalOrderComplete_.product);
		if (p != null) {
		    enableAndReady = enableAndReady && (p.getValue() != null);
		}
	    }

	    this.additional.setEnabled(isEnabled);
	    this.count.setEnabled(enableAndReady);
	    this.paxName.setEnabled(enableAndReady);
	    this.expiryDate.setEnabled(enableAndReady);
	    if (this.delete != null) {
		this.delete.setEnabled(isEnabled);
	    }
	}

	/**
	 * Places the row's widgets left to right using the parent table model's column widths, in the
	 * same column order as getColumns.
	 */
	private class TableRowEditorLayout extends DefaultLayout {

	    @Override
	    public void layoutContainer(final Container parent) {
		int currentX = 0;
		final int h = parent.getHeight();
		int w = TableRowEditor.this.model.getParentModel().getColumnWidth(0);

		// Each field is inset by cellPadding on both sides and centred vertically at its preferred
		// height. For example, a 150 wide column with padding 3 starts the field at x 3 with width
		// 144, and a 20 high field in a 30 high row sits at y 5.
		TableRowEditor.this.additional.setLocation(currentX + TableRowEditor.this.cellPadding,
			(int) ((h - TableRowEditor.this.additional.getPreferredSize().getHeight()) / 2.0));
		TableRowEditor.this.additional.setSize(w - 2 * TableRowEditor.this.cellPadding,
			(int) TableRowEditor.this.additional.getPreferredSize().getHeight());

		currentX += w;
		w = TableRowEditor.this.model.getParentModel().getColumnWidth(1);

		TableRowEditor.this.count.setLocation(currentX + TableRowEditor.this.cellPadding,
			(int) ((h - TableRowEditor.this.count.getPreferredSize().getHeight()) / 2.0));
		TableRowEditor.this.count.setSize(w - 2 * TableRowEditor.this.cellPadding,
			(int) TableRowEditor.this.count.getPreferredSize().getHeight());

		currentX += w;
		w = TableRowEditor.this.model.getParentModel().getColumnWidth(2);

		TableRowEditor.this.paxName.setLocation(currentX + TableRowEditor.this.cellPadding,
			(int) ((h - TableRowEditor.this.paxName.getPreferredSize().getHeight()) / 2.0));
		TableRowEditor.this.paxName.setSize(w - 2 * TableRowEditor.this.cellPadding,
			(int) TableRowEditor.this.paxName.getPreferredSize().getHeight());

		currentX += w;
		w = TableRowEditor.this.model.getParentModel().getColumnWidth(3);

		TableRowEditor.this.expiryDate.setLocation(currentX + TableRowEditor.this.cellPadding,
			(int) ((h - TableRowEditor.this.expiryDate.getPreferredSize().getHeight()) / 2.0));
		TableRowEditor.this.expiryDate.setSize(w - 2 * TableRowEditor.this.cellPadding,
			(int) TableRowEditor.this.expiryDate.getPreferredSize().getHeight());

		currentX += w;
		w = TableRowEditor.this.model.getParentModel().getColumnWidth(4);

		// Column 4 is where the row controls start; the delete button is centred in it both ways
		// at its preferred size.
		TableRowEditor.this.setControlsX(currentX);
		if (TableRowEditor.this.delete != null) {
		    TableRowEditor.this.delete.setLocation((int) (currentX
			    + (w - TableRowEditor.this.delete.getPreferredSize().getWidth()) / 2.0), (int) ((h
				    - TableRowEditor.this.delete.getPreferredSize().getHeight()) / 2.0));
		    TableRowEditor.this.delete.setSize((int) TableRowEditor.this.delete.getPreferredSize().getWidth(),
			    (int) TableRowEditor.this.delete.getPreferredSize().getHeight());
		}

	    }

	    /**
	     * A width of 0 leaves the width to the table; the height is the default row height.
	     */
	    @Override
	    public Dimension preferredLayoutSize(final Container parent) {
		return new Dimension(0, TableRowEditor.this.getDefaultRowHeight());
	    }
	}

	/**
	 * Choosing a product re-runs setEnabled so the other fields unlock, and writes a
	 * product-specific expiry date into the node. It then rebuilds the focus cycle, because more
	 * fields are now enabled, and moves focus to the quantity field.
	 */
	@Override
	public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
	    setEnabled(isEnabled());
	    if (n.getValue() != null) {
		updateInfoButton((ProductComplete) n.getValue());
		updateExpiryDate((ProductComplete) n.getValue());
	    }
	    ProductsDetailsPanel.this.editor.createFocusCycle();
	    this.count.requestFocusInWindowNow();
	}

	private void updateInfoButton(final ProductComplete p) {
	}

	/**
	 * Recomputes the expiry date from the panel settings, the flight held by the editor model and
	 * the chosen product. It writes the result into the expiryDate child node that the date
	 * chooser is bound to.
	 */
	private void updateExpiryDate(final ProductComplete p) {
	    final Date additionalExpiryDate = FlightToolkit.createAdditionalExpiryDate(ProductsDetailsPanel.this.settings,
		    ProductsDetailsPanel.this.editor.getModel().getTypeSafeNode().getValue(), p);
	    this.model.getNode().getChildNamed(AdditionalOrderComplete_.expiryDate).setValue(additionalExpiryDate, 0);
	}

	/**
	 * Kills the row first, then each widget, and drops the references; a second call returns at
	 * the isKilled check.
	 */
	@Override
	public void kill() {
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    this.additional.kill();
	    this.count.kill();
	    this.paxName.kill();
	    this.expiryDate.kill();
	    if (this.delete != null) {
		this.delete.kill();
	    }
	    this.additional = null;
	    this.count = null;
	    this.paxName = null;
	    this.expiryDate = null;
	    this.delete = null;
	}

    }

    @Override
    public void lafAttributeChanged(final String att) {
	super.lafAttributeChanged(att);
    }

    @Override
    public void setNode(final Node<?> node) {
	// Installs a FlightProviderRule only when the provider has none yet and a node is given, so
	// later calls keep the first rule.
	if (this.provider.getAdditionalRule() == null && node != null) {
	    this.provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
	}
	// Computed before the table receives the list node, so rows created for it already see the
	// right delete permission.
	this.isDeletable = this.provider.isDeletable(FlightComplete_.additionalOrders);
	// root is assigned before the table model node, because the row constructors read the flight's
	// times and customer through it. A null node empties the table.
	this.root = (Node<FlightComplete>) node;
	if (this.root != null) {
	    final Node<List<AdditionalOrderComplete>> additionalOrders = this.root
		    .getChildNamed(FlightComplete_.additionalOrders);
	    this.table.getModel().setNode(additionalOrders);
	} else {
	    this.table.getModel().setNode(null);
	}
	super.setNode(node);
    }

    @Override
    public boolean hasExpandableContent() {
	return true;
    }

    /**
     * True when any row editor reports c as one of its own components; the cast relies on
     * generateView creating only TableRowEditor rows.
     */
    @Override
    public boolean isInnerComponent(final Component c) {
	for (final Table2RowPanel rowPanel : this.table.getRows()) {
	    final TableRowEditor rowEditor = (TableRowEditor) rowPanel;
	    if (rowEditor.isInnerComponent(c)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Registered on both the panel and the table model, so the listener also hears changes raised
     * by the table.
     */
    @Override
    public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
	super.addFocusCycleChangeListener(listener);
	this.table.getModel().addFocusCycleChangeListener(listener);
    }

    /**
     * Validity here only enables or disables the table's add button.
     */
    @Override
    public void setValid(final boolean valid) {
	this.table.enableAddButton(valid);
    }

    /**
     * Rows are checked only while the table is writable, so a read-only table yields an empty
     * list. Messages from all rows are gathered into one list.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
	final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	if (this.table.isWritable()) {
	    for (final Table2RowPanel rowPanel : this.table.getRows()) {
		final TableRowEditor rowPanelImpl = (TableRowEditor) rowPanel;
		final List<ScreenValidationObject> warnings = rowPanelImpl.validateRow();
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
    public void requestFocusInWindowNow() {
    }

    /**
     * The requested state passes through the checker, so the superclass receives whatever
     * canEditFlight returns for the current flight, the provider and the requested value.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
	final boolean editFlight = this.checker.canEditFlight(this.root, this.provider, isEnabled);
	super.setEnabled(editFlight);
    }
}
