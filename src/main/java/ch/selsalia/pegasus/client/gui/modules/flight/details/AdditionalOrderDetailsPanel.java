/*
 * Edits a flight's additional orders as a table with one row per order node. setNode binds the
 * table to the flight's additional orders list and works out deletability and EDI state.
 * getColumns picks the columns from the company type and customer flags, and the row editor's
 * layout places one widget per column in the same order, so the two must change together. Each row
 * builds its widgets by passing the order's child nodes through its childAdded handler, then
 * enables them depending on whether a product is chosen. Removing a row always renumbers the
 * sequence numbers in table order, and adding one does so only when the sort setting is explicitly
 * off.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DeliverySpaceConverter;
import ch.selsalia.pegasus.client.converter.LegNumberConverter;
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
import ch.selsalia.pegasus.client.gui.utils.Killer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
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
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.FlightToolkit;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Typed on FlightLight because both the columns and the rows read the flight's customer flags
 * through the editor's model.
 */
public class AdditionalOrderDetailsPanel extends TableDetailsPanel<FlightLight> implements LafListener {

    private static final long serialVersionUID = 1L;

    /**
     * Flight node set in setNode. Rows read it for leg choices, cabin class choices, the product
     * search date range and customer flags, so rows must only be built after setNode has set it.
     */
    private Node<FlightComplete> root;

    /**
     * Decided in setNode from the provider and forced to false for EDI flights. It is read only
     * when a row is built, so it decides whether that row gets a delete button.
     */
    private boolean isDeletable = true;

    /**
     * Used by setEnabled to turn the flight, the provider's rights and the requested state into
     * the state that is actually applied.
     */
    private FlightEditableChecker checker;

    /**
     * Set in setNode from the flight's EDI flag. When true it disables each row's product search,
     * hides the add button and stops new rows from getting delete buttons.
     */
    private boolean isEdiFlight = false;

    /**
     * Set in setNode. When true, rows keep the count field disabled even after a product is
     * chosen.
     */
    private boolean isEdiFlightBlocked = false;

    public AdditionalOrderDetailsPanel(final RowEditor<FlightLight> editor, final RDProvider provider) {
        super(editor, provider, true, true, true, true);
        this.checker = new FlightEditableChecker();

        this.setTitleText(Words.Additional);
    }

    /**
     * Builds the header columns for the current company type and customer flags. index always
     * points at the column just added, so its horizontal expand weight can be set right after. The
     * order here must match TableRowEditorLayout, which uses one width per widget present.
     * Example: a non-FPB customer using lot numbers, without label text or expiry dates, gets
     * Predefined, Leg, MealCode, Class, Equipment, Count, PaxName, LotNumber, SeatNumber,
     * LabelColor and two empty button columns, twelve in all. An FPB customer with no flags gets
     * six: Leg, MealCode, Count, DeliveryNo, Comment and one button column.
     */
    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        final boolean isFpb = CompanyUtil.isFPB(settings);
        // The checkbox column is as wide as the checkbox's preferred width plus cell padding on
        // both sides.
        final int tc = CheckBox.getPreferredWidth() + (table.getCellPadding() * 2);
        int index = 0;
        if (!isFpb) {
            columns.add(new TableColumnInfo(Words.Predefined, "", null, null, "", tc, tc, tc));
            columns.get(index++).setxExpand(0.0);
        }
        columns.add(new TableColumnInfo(Words.Leg, "", null, null, "", 80, 80, 80));
        columns.get(index++).setxExpand(0.0);
        columns.add(new TableColumnInfo(Words.MealCode, "", null, null, "", 150, 150, 150));
        columns.get(index++).setxExpand(0.2f);
        if (!isFpb) {
            columns.add(new TableColumnInfo(Words.Class, "", null, null, "", 150, 150, 150));
            columns.get(index++).setxExpand(0.0);
        }
        if (!isFpb) {
            columns.add(new TableColumnInfo(Words.Equipment, "", null, null, "", 150, 150, 150));
            columns.get(index++).setxExpand(0.1f);
        }
        columns.add(new TableColumnInfo(Words.Count, "", null, null, "", 60, 60, 60));
        columns.get(index++).setxExpand(0.0);
        // The flight is read from the editor's node, not from root. If it is null, every
        // customer-dependent column is left out.
        final FlightLight f = (FlightLight) editor.getModel().getNode().getValue(FlightLight.class);

        // With lot numbers, the pax name column keeps a fixed 80 width and the lot number column
        // takes the 0.3 expand weight. Without them, the pax name column is only 40 wide but
        // expands.
        if (f != null && Boolean.TRUE.equals(f.getCustomer().getUseLotNumber())) {
            columns.add(new TableColumnInfo(isFpb ? Words.DeliveryNo : Words.PaxName, "", null, null,
                    "", 80, 80, 80));
            columns.get(index++).setxExpand(0.0);
            columns.add(new TableColumnInfo(Words.LotNumber, "", null, null, "", 40, 40, 40));
            columns.get(index++).setxExpand(0.3f);
        } else {
            columns.add(new TableColumnInfo(isFpb ? Words.DeliveryNo : Words.PaxName, "", null, null,
                    "", 40, 40, 40));
            columns.get(index++).setxExpand(0.3f);
        }
        // FPB reuses the seat number slot as a comment column and the pax name slot as a delivery
        // number column. The row editor still binds these widgets to seatNumber and passengerName.
        columns.add(new TableColumnInfo(isFpb ? Words.Comment : Words.SeatNumber, "", null, null,
                "", 60, 60, 60));
        columns.get(index++).setxExpand(0.2f);
        if (!isFpb) {
            columns.add(new TableColumnInfo(Words.LabelColor, "", null, null, "", 100, 100, 100));
            columns.get(index++).setxExpand(0.0);
        }
        // This must agree with the row's childAdded, which skips the label text field under the
        // same customer flag.
        if (f != null && Boolean.TRUE.equals(f.getCustomer().getShowLabelTextForAdditioinalOrders())) {
            columns.add(new TableColumnInfo(Words.LabelText, "", null, null, "", 60, 60, 60));
            columns.get(index++).setxExpand(0.2f);
        }
        if (f != null && Boolean.TRUE.equals(f.getCustomer().getShowExpiryDatePerAdditionalOrder())) {
            // The expiry column is twice the standard date column width.
            columns.add(new TableColumnInfo(Words.ExpiryDate, "", null, null, "",
                    2 * TableColumnInfo.dateColumnWidth));
            columns.get(index++).setxExpand(0.0);
        }
        // Both trailing button columns share this width: the small delete button's width plus
        // padding on both sides.
        int delWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        delWidth += 2 * table.getCellPadding();
        // Non-FPB rows have a price edit button, so they get an extra button column before the
        // delete column.
        if (!isFpb) {
            columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", delWidth, delWidth,
                    delWidth));
            columns.get(index++).setxExpand(0.0);
        }
        columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", delWidth, delWidth,
                delWidth));
        columns.get(index++).setxExpand(0.0);
        return columns;
    }

    /**
     * Installs the comparator that orders the rows and asks the table to focus newly added rows.
     */
    @Override
    public void configTable(final Table2 table) {
        table.setProvider(this.provider);
        table.setComparator(new Comparator<TableRowEditor>() {

            @Override
            public int compare(final TableRowEditor o1, final TableRowEditor o2) {
                // Settings are fetched on every comparison, so a change to the sort setting
                // applies at the next sort without replacing the comparator.
                final SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                        .getValue();
                final boolean sortFlightAdditionalOrdersBySequence = Boolean.TRUE.equals(settings
                        .getSortFlightAdditionalsBySequence());
                final Node<AdditionalOrderComplete> order1 = o1.getModel().getNode();
                final Node<AdditionalOrderComplete> order2 = o2.getModel().getNode();
                // In sequence mode, a row without a sequence number sorts before every numbered
                // row, and two unnumbered rows count as equal.
                if (sortFlightAdditionalOrdersBySequence) {
                    final Integer t1 = order1.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
                    final Integer t2 = order2.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
                    if (t1 == null) {
                        return t2 == null ? 0 : (-1);
                    }
                    if (t2 == null) {
                        return 1;
                    }
                    return t1.compareTo(t2);
                } else {
                    // Otherwise rows are ordered by leg, then cabin class, then whether they have
                    // a product, then sequence number. A missing leg sorts last, while a missing
                    // sequence number sorts first. Example: rows (leg 1, class Y, seq 2) and (leg
                    // 1, class Y, seq 0) tie on leg and class, both have products, so seq 0 comes
                    // first.
                    final FlightLegComplete l1 = (FlightLegComplete) order1.getChildNamed(AdditionalOrderComplete_.leg).getValue();
                    final FlightLegComplete l2 = (FlightLegComplete) order2.getChildNamed(AdditionalOrderComplete_.leg).getValue();
                    if (l1 == null) {
                        return l2 == null ? 0 : 1;
                    }
                    if (l2 == null) {
                        return (-1);
                    }
                    int i = l1.compareTo(l2);
                    if (i != 0) {
                        return i;
                    }
                    final CabinClassComplete c1 = order1.getChildNamed(AdditionalOrderComplete_.cabinClass).getValue();
                    final CabinClassComplete c2 = order2.getChildNamed(AdditionalOrderComplete_.cabinClass).getValue();
                    // Cabin class counts only when both rows have one. If either is missing, i
                    // stays 0 from the leg comparison and the next key decides.
                    if (c1 != null && c2 != null) {
                        i = c1.compareTo(c2);
                    }
                    if (i != 0) {
                        return i;
                    }
                    // Rows without a product go after rows with one, and two such rows count as
                    // equal.
                    if (order1.getChildNamed(AdditionalOrderComplete_.product).getValue() == null) {
                        return order2.getChildNamed(AdditionalOrderComplete_.product).getValue() == null ? 0 : 1;
                    } else if (order2.getChildNamed(AdditionalOrderComplete_.product).getValue() == null) {
                        return (-1);
                    }
                    final Integer t1 = order1.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
                    final Integer t2 = order2.getChildNamed(AdditionalOrderComplete_.sequenceNumber).getValue();
                    if (t1 == null) {
                        return t2 == null ? 0 : (-1);
                    }
                    if (t2 == null) {
                        return 1;
                    }
                    return t1.compareTo(t2);
                }
            }
        });
        table.setRequestFocusOnAdd(true);
    }

    /**
     * Creates a new order filled with defaults from the system settings and appends its node to
     * the list node the table model is bound to.
     */
    @SuppressWarnings({
            "unchecked", "rawtypes" })
    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        final SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        final AdditionalOrderComplete nDto = new AdditionalOrderComplete();
        // A fresh client-side id from ADTO identifies the unsaved order.
        nDto.setClientOId(ADTO.getNextId());
        // The provisional sequence number is the current row count. With three rows the new order
        // gets 3, which puts it last in sequence mode.
        nDto.setSequenceNumber(table.getRowCount());
        nDto.setCabinClass(settings.getDefaultAdditionalCabinClass());

        nDto.setLabelColor(settings.getDefaultAdditionalLabelColor());
        nDto.setPrintSingleLabels(Boolean.TRUE.equals(settings.getPrintAdditionalOnSeparateLabel()));
        // The expiry date is derived from the settings and the flight with no product. Choosing a
        // product later recomputes it in updateExpiryDate.
        nDto.setExpiryDate(FlightToolkit.createAdditionalExpiryDate(settings,
                root.getValue(FlightComplete.class), null));
        final Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(nDto, true, false);
        // The node is added with the current time as its change timestamp.
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
        // Only an explicit FALSE renumbers here; if the setting is unset, the new row keeps its
        // provisional number. In leg mode the renumbering follows the sorted row order.
        if (Boolean.FALSE.equals(settings.getSortFlightAdditionalsBySequence())) {
            this.ensureSequenceNo();
        }

    }

    /**
     * After a removal, the remaining rows are renumbered so their sequence numbers have no gaps.
     */
    @Override
    public void childRemoved() {
        this.ensureSequenceNo();
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        final TableRowEditor rowPanel = new TableRowEditor(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

    /**
     * Writes 0, 1, 2 and so on into each row's sequence number in current table order, with
     * timestamp 0. Example: rows holding 0, 2 and 5 after a deletion become 0, 1 and 2.
     */
    private void ensureSequenceNo() {
        int count = 0;
        for (final Table2RowPanel table2RowPanel : table.getRows()) {
            table2RowPanel.getModel().getNode().getChildNamed(AdditionalOrderComplete_.sequenceNumber)
                    .setValue(count, 0L);
            count++;
        }
    }

    /**
     * Collects the cabin classes used by the pax figures of all legs of root, each class once, as
     * the choices for a row's class combo. Duplicates are detected by value through the HashSet,
     * so the node added is the first pax figure's cabin class node for each class. Example: legs
     * with figures (Y, C) and (Y, F) give the choices Y, C, F.
     */
    private Node createPossibleCabinClassList() {
        final ViewNode possibles = new ViewNode("");
        final Set<CabinClassComplete> classes = new HashSet<CabinClassComplete>();
        final Iterator<Node<?>> it = this.root.getChildNamed(FlightLight_.legs).getChilds();
        while (it.hasNext()) {
            final Node<ALegComplete> leg = (Node<ALegComplete>) it.next();
            final Iterator<Node<?>> it2 = leg.getChildNamed(FlightLegComplete_.paxFigures).getChilds();
            while (it2.hasNext()) {
                final Node f = it2.next();
                final Node clazz = f.getChildNamed(PaxFigureComplete_.cabinClass);
                if (!classes.contains(clazz.getValue())) {
                    classes.add((CabinClassComplete) clazz.getValue());
                    possibles.addChild(clazz, 0L);
                }
            }
        }

        return possibles;
    }

    /**
     * Binds the panel to a flight node. The order matters: rights and EDI flags are worked out
     * first, then root and the table model are set, and super.setNode runs last, once the table
     * already points at the additional orders list.
     */
    @Override
    public void setNode(final Node<?> node) {
        // The provider's additional rule is built from the first flight only; later calls keep
        // that rule.
        if (provider.getAdditionalRule() == null) {
            provider.setAdditionalRule(new FlightProviderRule(node
                    .getValue(FlightComplete.class)));
        }
        // Deletability comes from the provider's rights on the additional orders field. EDI
        // flights override it to false and lose the add button, while other flights get the add
        // button back.
        isDeletable = provider.isDeletable(FlightComplete_.additionalOrders);
        isEdiFlight = Boolean.TRUE.equals(node.getChildNamed(FlightLight_.ediFlight).getValue());
        if (isEdiFlight) {
            isDeletable = false;
            this.table.setHasAddButton(false);
        } else {
            this.table.setHasAddButton(true);
        }
        isEdiFlightBlocked = Boolean.TRUE.equals(node.getChildNamed(FlightLight_.ediFlightBlocked).getValue());
        this.root = (Node<FlightComplete>) node;
        // With a null root the table model is cleared.
        if (root != null) {
            final Node<List<AdditionalOrderComplete>> additionalOrders = root
                    .getChildNamed(FlightComplete_.additionalOrders);
            this.table.getModel().setNode(additionalOrders);
        } else {
            this.table.getModel().setNode(null);
        }
        super.setNode(node);
    }

    /**
     * Validity here only controls whether the add button can be used.
     */
    @Override
    public void setValid(final boolean valid) {
        this.table.enableAddButton(valid);
    }

    /**
     * Validates each row only while the table is writable; a read-only table returns an empty
     * list. Row warnings are collected in row order, and each row is marked according to its own
     * result.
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

    /**
     * The requested state goes through the checker together with the flight and provider, and only
     * the checker's result reaches the superclass.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        final boolean editFlight = checker.canEditFlight(root, provider, isEnabled);
        super.setEnabled(editFlight);
    }

    /**
     * Row editor for one additional order node. childAdded creates its widgets one per order
     * field, so widgets for fields hidden by the company type or the customer stay null, and later
     * methods check for that. It listens to the order node, its own buttons and the product search
     * for selection changes.
     */
    private class TableRowEditor extends Table2RowPanel implements NodeListener, LafListener, ButtonListener,
            SearchTextField2Listener {

        private static final long serialVersionUID = 1L;

        /**
         * Cached at construction because childAdded, the layout and updateDeliveryNo all branch on
         * it.
         */
        private final boolean isFpb;

        private CheckBox predefined;

        private RDComboBox leg;

        private RDSearchTextField2<ProductComplete> additional;

        private InfoButton info;

        private RDTextField count;

        private RDComboBox cabinClass;

        private RDComboBox space;

        private RDTextField paxName;

        private RDTextField seatNr;

        private RDTextField labelText;

        private RDComboBox labelColor;

        private DeleteButton delete;

        private EditButton priceEdit;

        private RDDateChooser expiryDate;

        /**
         * Read once per row from the provider. It is passed to the special price popup and also
         * gates the price edit button.
         */
        private final boolean isPriceEditable;

        /**
         * Whether label text may be written, read once per row and passed to the special price
         * popup.
         */
        private final boolean isLabelConfigEditable;

        private RDTextField lotNumber;

        /**
         * Everything childAdded reads, such as isFpb and info, is set before the childAdded calls.
         * The node listener is registered first, then childAdded is called for each known field to
         * build widgets for the children the order already has.
         */
        public TableRowEditor(final Table2RowModel m) {
            super(m);
            this.isFpb = CompanyUtil.isFPB(settings);
            this.setLayout(new TableRowEditorLayout());
            isPriceEditable = provider.isTrue(FlightAccess.EDIT_ADDITIONAL_PRICE);
            isLabelConfigEditable = provider.isWritable(AdditionalOrderComplete_.labelText);

            m.getNode().addNodeListener(TableRowEditor.this);
            info = new InfoButton();
            this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.leg));
            this
                    .childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.product));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.quantity));
            this
                    .childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.cabinClass));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.passengerName));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.seatNumber));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.labelText));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.labelColor));
            this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.stowingPosition));
            // Expiry date and lot number widgets are built only when the customer flags are on,
            // matching the columns getColumns adds.
            if (Boolean.TRUE.equals(((FlightLight) editor.getModel().getNode().getValue(FlightLight.class)).getCustomer()
                    .getShowExpiryDatePerAdditionalOrder())) {
                this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.expiryDate));
            }
            if (Boolean.TRUE.equals(((FlightLight) editor.getModel().getNode().getValue(FlightLight.class)).getCustomer()
                    .getUseLotNumber())) {
                this.childAdded(m.getNode(), m.getNode().getChildNamed(AdditionalOrderComplete_.lotNumber));
            }
            // Applies the default font once the text fields exist.
            this.lafAttributeChanged("All attribues changed");
            // isDeletable is read here, so a row keeps the delete decision that was current when
            // it was built.
            if (isDeletable) {
                delete = new DeleteButton();
                delete.addButtonListener(TableRowEditor.this);
                this.add(delete);
                delete.fadeIn();
            }
            if (!isFpb) {
                priceEdit = new EditButton();
                priceEdit.addButtonListener(TableRowEditor.this);
            }
            // The predefined checkbox is bound directly to the order's predefined child node, not
            // through childAdded.
            if (!isFpb) {
                predefined = new CheckBox(model.getNode().getChildNamed(AdditionalOrderComplete_.predefined));
            }
            if (priceEdit != null) {
                this.add(priceEdit);
                priceEdit.fadeIn();
            }
            this.add(info);
            if (predefined != null) {
                this.add(predefined);
            }
        }

        /**
         * Returns the displayed text for a column by fixed index: 1 is the leg, 2 is the product
         * text from the editor or else the renderer, 4 is the count and 5 is the pax name. Cases
         * 3, 6 and 7 give the class, seat and label color text when those widgets exist. Column 0
         * and unlisted indices return null.
         */
        @Override
        public Object getObject4Column(final int column) {
            switch (column) {
                case 1:
                    return leg.getStringValue();
                case 2:
                    if (additional.getEditor() != null) {
                        return additional.getEditor().getText();
                    } else if (additional.getRenderer() != null) {
                        return additional.getRenderer().getText();
                    }
                    return "";
                case 3:
                    if (cabinClass != null) {
                        return cabinClass.getStringValue();
                    }
                case 4:
                    return count.getStringValue();
                case 5:
                    return paxName.getStringValue();
                case 6:
                    if (seatNr != null) {
                        return seatNr.getStringValue();
                    }
                case 7:
                    if (labelColor != null) {
                        return labelColor.getStringValue();
                    }
                default:
                    return null;
            }
        }

        public void setInvalid() {

        }

        /**
         * Only the product field is reset here; the count field keeps the state validateRow gave
         * it.
         */
        public void setValid() {
            additional.setValid();
        }

        /**
         * A missing product or leg is fatal, and both mark the product field invalid. The product
         * field is shown as valid only when both are set.
         */
        public List<ScreenValidationObject> validateRow() {
            final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

            if (model.getNode().getChildNamed(AdditionalOrderComplete_.product).getValue() == null) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureProductIsSet));
                additional.setInvalid();
            } else {
                additional.setValid();
            }
            // A null, zero or negative quantity is flagged.
            final Integer i = (Integer) model.getNode().getChildNamed(AdditionalOrderComplete_.quantity).getValue();
            if (i == null || i <= 0) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                        Words.CountMustBeGreaterThanOOrRemoved));
                count.setInvalid();
            } else {
                count.setValid();
            }
            if (model.getNode().getChildNamed(AdditionalOrderComplete_.leg).getValue() == null) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureLegIsSet));
                additional.setInvalid();
            }
            // A special price is checked only when hasSpecialPrice is set and true. In that case
            // the price and the currency under specialPrice, reached through a two-step field
            // path, must both be present.
            if (model.getNode().getChildNamed(AdditionalOrderComplete_.hasSpecialPrice).getValue() != null) {
                final Boolean hasSpecialPrice = (Boolean) model.getNode()
                        .getChildNamed(AdditionalOrderComplete_.hasSpecialPrice).getValue();
                if (hasSpecialPrice) {
                    final Object value = model.getNode()
                            .getChildNamed(new DtoField[] {AdditionalOrderComplete_.specialPrice, PriceComplete_.price})
                            .getValue();
                    final Object currency = model.getNode()
                            .getChildNamed(new DtoField[] {AdditionalOrderComplete_.specialPrice,
                                    PriceComplete_.currency}).getValue();
                    if (value == null || currency == null) {
                        validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                "Ensure Additional Orders with special price has a price defined!"));
                    }
                }
            }

            return validationObjects;
        }

        /**
         * Builds the widget for one order field, chosen by comparing the child's name with each
         * field name. Each branch binds the widget to the child node, adds it to the row and fades
         * it in. Branches for fields hidden by FPB or by the customer's label text flag return
         * early and leave the widget null. Unknown names are ignored.
         */
        @Override
        public void childAdded(final Node<?> source, final Node<?> child) {
            if (child.getName().equals(AdditionalOrderComplete_.leg.getFieldName())) {
                // Leg choices are the flight's legs after LegToolkit filtering, shown through the
                // leg number converter.
                final Node possibleValues = root.getChildNamed(FlightLight_.legs);
                final Node<List<ALegComplete>> possFiltered = LegToolkit
                        .getFlightLegsWithoutDSorNS(possibleValues);
                final Converter viewConverter = ConverterRegistry.getConverter(LegNumberConverter.class);
                leg = new RDComboBox(provider, viewConverter);
                leg.refreshPossibleValues(possFiltered);
                leg.setNode(child);
                this.add(leg);
                leg.fadeIn();
            } else if (child.getName().equals(AdditionalOrderComplete_.product.getFieldName())) {
                final Node<?> node = child;
                additional = new RDSearchTextField2<ProductComplete>(provider, RDSearchTextField2.SearchTypes.PRODUCT);
                additional.setNode(node);
                additional.addSearchTextFieldListener(this);
                // The search is narrowed to the flight's time window and customer, passed as start
                // date (std), end date (sta) and customer. This is set only when the field has an
                // editor.
                if (additional.getEditor() != null) {
                    final Date endDate = new Date(root.getChildNamed(FlightLight_.sta).getValue()
                            .getTime());
                    final Date startDate = new Date(root.getChildNamed(FlightLight_.std)
                            .getValue().getTime());
                    final CustomerLight customer = root.getChildNamed(FlightLight_.customer).getValue();
                    additional.getEditor().setAdditionalSearchField(new Object[] {startDate, endDate, customer});
                }

                // Fills the info button for a product already stored on the order.
                final ProductComplete p = (ProductComplete) node.getValue();
                this.updateInfoButton(p);
                this.add(additional);
                additional.fadeIn();
            } else if (child.getName().equals(AdditionalOrderComplete_.quantity.getFieldName())) {
                // The count field is an integer text field, which fits the quantity check in
                // validateRow.
                count = new RDTextField(provider, TextFieldType.INT);
                count.setNode(child);
                this.installKeyListener(count);
                this.add(count);
                count.fadeIn();
            } else if (child.getName().equals(AdditionalOrderComplete_.cabinClass.getFieldName())) {
                if (isFpb) {
                    return;
                }
                final Node<?> node = child;
                final CabinClassConverter viewConverter = ConverterRegistry
                        .getConverter(CabinClassConverter.class);
                cabinClass = new RDComboBox(provider, (Converter) viewConverter);
                // Cabin class choices are rebuilt from all legs' pax figures for each row.
                cabinClass.refreshPossibleValues(AdditionalOrderDetailsPanel.this.createPossibleCabinClassList());
                cabinClass.setNode(node);
                this.add(cabinClass);
                cabinClass.fadeIn();
            } else if (child.getName().equals(AdditionalOrderComplete_.stowingPosition.getFieldName())) {
                if (isFpb) {
                    return;
                }
                final Node<?> node = child;
                // Delivery space choices come from the affix list whose name the default service
                // manager gives for AdditionalOrderComplete; updateSelectableInserts reloads them
                // from the same place.
                final Node<List<DeliverySpaceComplete>> possibleValues = NodeToolkit.getAffixNamed(
                        ServiceManagerRegistry.getService(DefaultServiceManager.class)
                                .getAffixNameForClass(AdditionalOrderComplete.class));
                final DeliverySpaceConverter viewConverter = ConverterRegistry
                        .getConverter(DeliverySpaceConverter.class);
                space = new RDComboBox(provider, (Converter) viewConverter);
                space.refreshPossibleValues(possibleValues);
                space.setNode(node);
                this.add(space);
                space.fadeIn();
            } else if (child.getName().equals(AdditionalOrderComplete_.passengerName.getFieldName())) {
                paxName = new RDTextField(provider);
                paxName.setNode(child);
                this.installKeyListener(paxName);
                this.add(paxName);
                paxName.fadeIn();
            } else if (child.getName().equals(AdditionalOrderComplete_.labelText.getFieldName())) {
                // The label text field is skipped only when the flight has a customer whose label
                // text flag is not TRUE. Without a flight or customer it is still built.
                final FlightLight value = root.getValue(FlightLight.class);
                if (value != null && value.getCustomer() != null
                        && !Boolean.TRUE.equals(value.getCustomer().getShowLabelTextForAdditioinalOrders())) {
                    return;
                }
                labelText = new RDTextField(provider);
                labelText.setNode(child);
                this.installKeyListener(labelText);
                this.add(labelText);
                labelText.fadeIn();
            } else if (child.getName().equals(AdditionalOrderComplete_.labelColor.getFieldName())) {
                if (isFpb) {
                    return;
                }
                final ColorConverter viewConverter = ConverterRegistry
                        .getConverter(ColorConverter.class);
                final Node<List<ColorComplete>> possibleValues = NodeToolkit.getAffixList(ColorComplete.class);
                labelColor = new RDComboBox(provider, (Converter) viewConverter, true);
                labelColor.refreshPossibleValues(possibleValues);
                labelColor.setNode(child);
                this.add(labelColor);
                labelColor.fadeIn();
            } else if (child.getName().equals(AdditionalOrderComplete_.seatNumber.getFieldName())) {
                seatNr = new RDTextField(provider);
                seatNr.setNode(child);
                this.installKeyListener(seatNr);
                this.add(seatNr);
                seatNr.fadeIn();
            } else if (child.getName().equals(AdditionalOrderComplete_.expiryDate.getFieldName())) {
                expiryDate = new RDDateChooser(provider);
                expiryDate.setNode(child);
                this.add(expiryDate);
                expiryDate.fadeIn();
            } else if (child.getName().equals(AdditionalOrderComplete_.lotNumber.getFieldName())) {
                lotNumber = new RDTextField(provider);
                lotNumber.setNode(child);
                this.add(lotNumber);
                lotNumber.fadeIn();
            }
        }

        /**
         * Adds Up and Down arrow navigation to a text field. Despite its name, the parameter may
         * be the count, pax name, seat or label text field, and focus moves to the same field in
         * the neighbouring row. Fields without an editor get no listener.
         */
        private void installKeyListener(final RDTextField count) {
            if (count.getEditor() != null) {
                count.getEditor().getTextField().addKeyListener(new KeyAdapter() {

                    @Override
                    public void keyPressed(final KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                            selectLowerCountField(count);
                        } else if (e.getKeyCode() == KeyEvent.VK_UP) {
                            selectUpperCountField(count);
                        }
                    }

                });
            }
        }

        /**
         * Moves focus to the matching field one row up. Nothing happens on the first row or when
         * the row above has no product. The target field is found by comparing the passed field
         * with this row's fields by identity. Example: pressing Up in row 2's seat field focuses
         * row 1's seat field.
         */
        private void selectUpperCountField(final RDTextField count) {
            final int currentRowIndex = table.getRowIndex(this);
            if (currentRowIndex == 0) {
                return;
            }
            final TableRowEditor newRow = (TableRowEditor) table.getRowAt(currentRowIndex - 1);
            if (newRow != null
                    && newRow.getModel().getNode().getChildNamed(AdditionalOrderComplete_.product).getValue() != null) {
                if (count == this.count) {
                    newRow.count.requestFocusInWindowNow();
                }
                if (count == paxName) {
                    newRow.paxName.requestFocusInWindowNow();
                }
                if (count == seatNr) {
                    newRow.seatNr.requestFocusInWindowNow();
                }
                if (count == labelText) {
                    newRow.labelText.requestFocusInWindowNow();
                }
            }

        }

        /**
         * Works like selectUpperCountField but one row down; on the last row (index rowCount - 1)
         * it does nothing.
         */
        private void selectLowerCountField(final RDTextField count) {
            final int currentRowIndex = table.getRowIndex(this);
            if (currentRowIndex == table.getRowCount() - 1) {
                return;
            }
            final TableRowEditor newRow = (TableRowEditor) table.getRowAt(currentRowIndex + 1);
            if (newRow != null
                    && newRow.getModel().getNode().getChildNamed(AdditionalOrderComplete_.product).getValue() != null) {
                if (count == this.count) {
                    newRow.count.requestFocusInWindowNow();
                }
                if (count == paxName) {
                    newRow.paxName.requestFocusInWindowNow();
                }
                if (count == seatNr) {
                    newRow.seatNr.requestFocusInWindowNow();
                }
                if (count == labelText) {
                    newRow.labelText.requestFocusInWindowNow();
                }
            }
        }

        @Override
        public void childRemoved(final Node<?> source, final Node<?> child) {

        }

        @Override
        public void valueChanged(final Node<?> node) {

        }

        /**
         * Rebuilds the default font from the look-and-feel attributes and applies it to the count,
         * pax name and seat fields only. The attribute name is not inspected.
         */
        @Override
        public void lafAttributeChanged(final String att) {
            final Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"),
                    LafLoader.getLafLoader().getAttribute("default_font_type"));

            if (count != null) {
                count.setFont(f);
            }
            if (paxName != null) {
                paxName.setFont(f);
            }
            if (seatNr != null) {
                seatNr.setFont(f);
            }
        }

        /**
         * Delete removes this order's node from the parent list node, stamped with the current
         * time. The price edit button opens the special price popup only once a product is
         * selected, passing the rights read at construction.
         */
        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            if (source == delete) {
                model.getParentModel().getNode().removeChild(model.getNode(), System.currentTimeMillis());
            } else if (source == priceEdit && additional.isItemSelected()) {
                InnerPopupFactory.showSpecialPricePopup(source, model.getNode(), x, y, null, true, isPriceEditable,
                        isLabelConfigEditable);
            }
        }

        /**
         * Focus entering a row goes to the leg combo.
         */
        @Override
        public void requestFocusInWindowNow() {
            if (leg != null) {
                leg.requestFocusInWindowNow();
            }
        }

        /**
         * The focus order follows the column layout, with the info button right after the product
         * field. The price edit button and the predefined checkbox are not in the focus order.
         */
        @SuppressWarnings("rawtypes")
        @Override
        public List<Component> getFocusComponents() {
            final List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, leg);
            CheckedListAdder.addToList(focusList, additional);
            CheckedListAdder.addToList(focusList, info);
            CheckedListAdder.addToList(focusList, cabinClass);
            CheckedListAdder.addToList(focusList, space);
            CheckedListAdder.addToList(focusList, count);
            CheckedListAdder.addToList(focusList, paxName);
            CheckedListAdder.addToList(focusList, lotNumber);
            CheckedListAdder.addToList(focusList, seatNr);
            CheckedListAdder.addToList(focusList, labelColor);
            CheckedListAdder.addToList(focusList, labelText);
            CheckedListAdder.addToList(focusList, expiryDate);
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        /**
         * Most fields are enabled only when the row is enabled and a product is chosen
         * (enableAndReady). The leg combo and delete button follow the requested state alone, the
         * product search also needs a non-EDI flight, and the count field also needs the flight
         * not to be EDI-blocked. Example: an enabled new row without a product enables only the
         * leg, the product search and delete. The predefined checkbox is always disabled, so it
         * only shows its value.
         */
        @Override
        public void setEnabled(final boolean isEnabled) {
            boolean enableAndReady = isEnabled;
            if (model.getNode() != null) {
                // If the row has no node or no product child, enableAndReady stays equal to
                // isEnabled.
                final Node p = model.getNode().getChildNamed(AdditionalOrderComplete_.product);
                if (p != null) {
                    enableAndReady = enableAndReady && p.getValue() != null;
                }
            }
            if (predefined != null) {
                predefined.setEnabled(false);
            }
            leg.setEnabled(isEnabled);
            additional.setEnabled(isEnabled && !isEdiFlight);

            info.setEnabled(enableAndReady);
            if (space != null) {
                space.setEnabled(enableAndReady);
            }
            count.setEnabled(enableAndReady && !isEdiFlightBlocked);
            if (cabinClass != null) {
                cabinClass.setEnabled(enableAndReady);
            }
            paxName.setEnabled(enableAndReady);
            if (lotNumber != null) {
                lotNumber.setEnabled(enableAndReady);
            }
            if (seatNr != null) {
                seatNr.setEnabled(enableAndReady);
            }
            if (labelColor != null) {
                labelColor.setEnabled(enableAndReady);
            }
            if (labelText != null) {
                labelText.setEnabled(enableAndReady);
            }
            if (expiryDate != null) {
                expiryDate.setEnabled(enableAndReady);
            }
            if (priceEdit != null) {
                priceEdit.setEnabled(enableAndReady && isPriceEditable);
            }
            if (delete != null) {
                delete.setEnabled(isEnabled);
            }
        }

        /**
         * Releases the row once; a second call returns immediately. Widgets that may be absent go
         * through Killer.kill, while leg, product, count and info are killed directly, so they are
         * expected to exist. All widget references are cleared afterwards.
         */
        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            Killer.kill(predefined);
            leg.kill();
            additional.kill();
            Killer.kill(space);
            count.kill();
            Killer.kill(cabinClass);
            Killer.kill(paxName);
            Killer.kill(seatNr);
            Killer.kill(priceEdit);
            Killer.kill(labelColor);
            Killer.kill(labelText);
            Killer.kill(lotNumber);
            if (delete != null) {
                delete.kill();
            }
            info.kill();
            if (expiryDate != null) {
                expiryDate.kill();
            }
            expiryDate = null;
            predefined = null;
            leg = null;
            space = null;
            additional = null;
            count = null;
            cabinClass = null;
            paxName = null;
            seatNr = null;
            delete = null;
            priceEdit = null;
            labelColor = null;
            labelText = null;
            info = null;
            lotNumber = null;

        }

        /**
         * Places the row's widgets left to right, one table column each, using column widths from
         * the parent model. w always holds the width of the next unused column, and each optional
         * widget uses up a column only when it exists, so this sequence must match getColumns.
         * Each widget is inset by cellPadding on both sides and centred vertically. Example: with
         * cellPadding 2, a 20-wide predefined column and an 80-wide leg column, the leg sits at x
         * 22 with width 76.
         */
        private class TableRowEditorLayout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                int currentX = 0;
                final int h = parent.getHeight();
                int index = 0;
                int w = model.getParentModel().getColumnWidth(index++);
                if (predefined != null) {
                    predefined.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - predefined
                            .getPreferredSize().getHeight()) / 2.0));
                    predefined.setSize(predefined.getPreferredSize());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(index++);
                }

                leg.setLocation(currentX + cellPadding,
                        (int) ((h - leg.getPreferredSize().getHeight()) / 2.0));
                leg.setSize(w - (2 * cellPadding), (int) leg.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(index++);

                additional.setLocation(currentX + cellPadding, (int) ((h - additional.getPreferredSize()
                        .getHeight()) / 2.0));
                // The product field leaves room for the info button plus a 5-pixel gap. Example: a
                // 150-wide column, padding 2 and a 16-wide info button give a product width of 150
                // - (4 + 5 + 16) = 125. The info button goes to its right, 2 pixels above the
                // product field's bottom edge.
                additional.setSize((int) (w - (2 * cellPadding + 5 + info.getPreferredSize().getWidth())),
                        (int) additional.getPreferredSize().getHeight());
                info.setLocation(additional.getX() + additional.getWidth() + 5,
                        (int) (additional.getY() + additional.getHeight() - (info.getPreferredSize().getHeight() + 2)));
                info.setSize(info.getPreferredSize());
                currentX += w;
                // This width is read regardless of whether there is a class combo; without one,
                // the space combo or the count field uses it, as in FPB where it is the Count
                // column.
                w = model.getParentModel().getColumnWidth(index++);
                if (cabinClass != null) {
                    cabinClass.setLocation(currentX + cellPadding,
                            (int) ((h - cabinClass.getPreferredSize().getHeight()) / 2.0));
                    cabinClass.setSize(w - (2 * cellPadding),
                            (int) cabinClass.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(index++);
                }
                if (space != null) {
                    space.setLocation(currentX + cellPadding,
                            (int) ((h - space.getPreferredSize().getHeight()) / 2.0));
                    space.setSize(w - (2 * cellPadding), (int) space.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(index++);
                }
                count.setLocation(currentX + cellPadding,
                        (int) ((h - count.getPreferredSize().getHeight()) / 2.0));
                count.setSize(w - (2 * cellPadding), (int) count.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(index++);
                paxName.setLocation(currentX + cellPadding,
                        (int) ((h - paxName.getPreferredSize().getHeight()) / 2.0));
                paxName.setSize(w - (2 * cellPadding), (int) paxName.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(index++);
                if (lotNumber != null) {
                    lotNumber.setLocation(currentX + cellPadding,
                            (int) ((h - lotNumber.getPreferredSize().getHeight()) / 2.0));
                    lotNumber.setSize(w - (2 * cellPadding), (int) lotNumber.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(index++);
                }

                if (seatNr != null) {
                    seatNr.setLocation(currentX + cellPadding,
                            (int) ((h - seatNr.getPreferredSize().getHeight()) / 2.0));
                    seatNr.setSize(w - (2 * cellPadding), (int) seatNr.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(index++);
                }
                if (labelColor != null) {
                    labelColor.setLocation(currentX + cellPadding,
                            (int) ((h - labelColor.getPreferredSize().getHeight()) / 2.0));
                    labelColor.setSize(w - (2 * cellPadding),
                            (int) labelColor.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(index++);
                }
                if (labelText != null) {
                    labelText.setLocation(currentX + cellPadding,
                            (int) ((h - labelText.getPreferredSize().getHeight()) / 2.0));
                    labelText.setSize(w - (2 * cellPadding),
                            (int) labelText.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(index++);
                }
                if (expiryDate != null) {
                    expiryDate.setLocation(currentX + cellPadding,
                            (int) ((h - expiryDate.getPreferredSize().getHeight()) / 2.0));
                    expiryDate.setSize(w - (2 * cellPadding),
                            (int) expiryDate.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(index++);
                }
                if (priceEdit != null) {
                    // The price edit button is centred horizontally in its column.
                    priceEdit.setLocation((int) (currentX + ((w - priceEdit.getPreferredSize().getWidth()) / 2.0)),
                            (int) ((h - priceEdit.getPreferredSize().getHeight()) / 2.0));
                    priceEdit.setSize(w - (2 * cellPadding), (int) priceEdit.getPreferredSize().getHeight());
                    currentX += w;
                }

                // Marks where the row's control area begins, right after the data and price
                // columns.
                setControlsX(currentX);

                if (delete != null) {
                    // index has already moved past the price column, so this reads the delete
                    // column's width.
                    w = model.getParentModel().getColumnWidth(index);

                    // Non-FPB rows centre the delete button in its column; FPB rows place it two
                    // paddings from the left.
                    if (!isFpb) {
                        delete.setLocation((int) (currentX + (w - delete.getPreferredSize().getWidth()) / 2.0),
                                (int) ((h - delete.getPreferredSize().getHeight()) / 2.0));
                    } else {
                        delete.setLocation(currentX + cellPadding * 2,
                                (int) ((h - delete.getPreferredSize().getHeight()) / 2.0));
                    }
                    delete.setSize(delete.getPreferredSize());
                }

            }

            /**
             * Only the height matters: each row asks for the default row height.
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

        }

        @Override
        public void childrenAdded(final Node<?> source, @SuppressWarnings("unchecked") final Node<?>... nodes) {
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

        /**
         * Called when a product is chosen in the search field. Enabled states are refreshed first,
         * since a product now makes enableAndReady true. Then the product's defaults are written
         * into the order: info text, label color, delivery number and expiry date. A null
         * selection only refreshes the enabled states. The editor rebuilds its focus cycle last
         * because the set of enabled fields has changed.
         */
        @Override
        public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
            this.setEnabled(isEnabled());
            if (n.getValue() != null) {
                this.updateInfoButton((ProductComplete) n.getValue());
                this.updateLabelColor((ProductComplete) n.getValue());
                this.updateDeliveryNo((ProductComplete) n.getValue());
                this.updateExpiryDate((ProductComplete) n.getValue());
            }

            editor.createFocusCycle();

        }

        /**
         * Recomputes the expiry date from the settings, the editor's flight and the product, and
         * writes it even when the expiry column is hidden.
         */
        private void updateExpiryDate(final ProductComplete p) {
            final Date additionalExpiryDate = FlightToolkit.createAdditionalExpiryDate(settings, editor
                    .getModel().getTypeSafeNode().getValue(), p);
            model.getNode().getChildNamed(AdditionalOrderComplete_.expiryDate)
                    .setValue(additionalExpiryDate, 0L);
        }

        /**
         * Installs the product info text that ProductToolkit builds for the current variant; a
         * null product leaves the button unchanged.
         */
        private void updateInfoButton(final ProductComplete p) {
            if (p != null) {
                info.installStringViewer(ProductToolkit.getProductInfoString(p, p.getCurrentVariant(),
                        23));
            }
        }

        /**
         * Copies the variant's default label color into the label color node only when the setting
         * enables it and the variant has a color; otherwise the current color stays.
         */
        private void updateLabelColor(final ProductComplete p) {
            if (p != null && Boolean.TRUE.equals(settings.getEnableProductDefaultLabelColor())) {

                final ColorComplete color = p.getCurrentVariant().getDefaultLabelColor();
                if (color != null) {
                    labelColor.getNode().setValue(color, 0L);
                }

            }
        }

        /**
         * FPB only: the variant's default delivery number is written into passengerName, which FPB
         * shows as the delivery number column.
         */
        private void updateDeliveryNo(final ProductComplete p) {

            if (p != null && isFpb) {
                final String no = p.getCurrentVariant().getDefaultDeliveryNumber();
                model.getNode().getChildNamed(AdditionalOrderComplete_.passengerName).setValue(no, 0L);

            }
        }

        /**
         * Reloads delivery space choices for rows that have the space combo; rows without it, as
         * in FPB, are skipped.
         */
        public void updateSelectableInserts() {
            if (space != null) {
                Node<List<DeliverySpaceComplete>> possibleValues;
                possibleValues = NodeToolkit
                        .getAffixNamed(ServiceManagerRegistry
                                .getService(DefaultServiceManager.class)
                                .getAffixNameForClass(AdditionalOrderComplete.class));
                space.refreshPossibleValues(possibleValues);
            }
        }
    }

    @Override
    public void lafAttributeChanged(final String att) {
        super.lafAttributeChanged(att);
    }

    /**
     * Returns true as soon as any row reports the component as its own, and false when no row does
     * or there are no rows.
     */
    @Override
    public boolean isInnerComponent(final Component c) {
        for (final Table2RowPanel rowPanel : table.getRows()) {
            final TableRowEditor rowEditor = (TableRowEditor) rowPanel;
            if (rowEditor.isInnerComponent(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The listener is registered on both the panel and the table model.
     */
    @Override
    public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
        super.addFocusCycleChangeListener(listener);
        table.getModel().addFocusCycleChangeListener(listener);
    }

    @Override
    public void requestFocusInWindowNow() {

    }

    /**
     * Refreshes delivery space choices in every row; only rows with a space combo change.
     */
    public void updateInserts() {
        for (final Table2RowPanel r : table.getRows()) {
            final TableRowEditor e = (TableRowEditor) r;
            e.updateSelectableInserts();
        }
    }

    /**
     * FPB always reports expandable content; otherwise there is content only when the table exists
     * and has at least one row.
     */
    @Override
    public boolean hasExpandableContent() {
        if (CompanyUtil.isFPB(settings)) {
            return true;
        }
        if (table != null) {
            return !table.getRows().isEmpty();
        }
        return false;
    }

}
