/*
 * Shows and edits a list of man-minute price entries for an internal cost center, each row holding
 * a price and a validity period. Row values live in the table model's node tree: rows are built
 * from child nodes, edited through controls bound to sub-nodes, and deleted by removing their node
 * from the parent. New entries come from insertNewPrice. It derives the new entry's start date
 * from the last existing entry's period, may shorten that entry's open end, and copies its price,
 * so adding an entry can change an existing row.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterManMinutesPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterManMinutesPriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class InternalCostCenterPriceTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public InternalCostCenterPriceTable() {
        super(true, Words.Add, true, true, Words.Prices);
        // Orders rows by the DTO's own compareTo, but only when the first row holds an
        // InternalCostCenterManMinutesPriceComplete.
        setComparator(new Comparator<TableRowImpl>() {
            @Override
            public int compare(TableRowImpl o1, TableRowImpl o2) {
                if (o1.getModel().getNode().getValue() instanceof InternalCostCenterManMinutesPriceComplete) {
                    InternalCostCenterManMinutesPriceComplete a1 = (InternalCostCenterManMinutesPriceComplete) o1
                                                                                                                  .getModel()
                                                                                                                  .getNode()
                                                                                                                  .getValue();
                    InternalCostCenterManMinutesPriceComplete a2 = (InternalCostCenterManMinutesPriceComplete) o2
                                                                                                                  .getModel()
                                                                                                                  .getNode()
                                                                                                                  .getValue();
                    return a1.compareTo(a2);
                }
                // Any other row value counts as equal, so such rows keep their relative order.
                return 0;
            }
        });
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                insertNewPrice();
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Price and delete columns have fixed min, preferred and max widths and do not expand.
        // Only the validity column takes extra horizontal space.
        int tk = TableColumnInfo.priceColumnWidth + 60;
        columns.add(new TableColumnInfo(Words.Price, null, null, null, "", tk, tk, tk));
        int tp = TableColumnInfo.periodColumnWidth * 2;
        columns.add(new TableColumnInfo(Words.Validity, null, null, null, "", tp, tp, tp));
        // Sized so a medium delete button fits with one cell padding on each side.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(1);
        columns.get(2).setxExpand(0);
        setModel(new Table2Model(columns, rowModel -> new TableRowImpl(rowModel)));
    }

    /**
     * Reads the last child in node order as the reference entry, but always inserts the new entry
     * at index 0. Without a reference it falls back to today and a zero price in the system
     * currency.
     */
    public void insertNewPrice() {
        Node<InternalCostCenterManMinutesPriceComplete> latestData = null;
        if (getModel().getNode().getChildCount() > 0) {
            latestData = getModel().getNode().getChildAt(getModel().getNode().getChildCount() - 1);
        }
        InternalCostCenterManMinutesPriceComplete np = new InternalCostCenterManMinutesPriceComplete();
        // Gives the DTO a client-side id before it has a server identity.
        np.setClientOId(ADTO.getNextId());
        if (latestData != null) {
            Node<Date> latestDateStart = latestData.getChildNamed(InternalCostCenterManMinutesPriceComplete_.validity,
                                                                  PeriodComplete_.startDate);
            Node<Date> latestDateEnd = latestData.getChildNamed(InternalCostCenterManMinutesPriceComplete_.validity,
                                                                PeriodComplete_.endDate);

            Date lastEnd = latestDateEnd.getValue();
            Date lastStart = latestDateStart.getValue();

            boolean isFuture = false;
            // A reference entry whose start lies after the current time is treated as a future
            // entry.
            if (lastStart.getTime() > System.currentTimeMillis()) {
                isFuture = true;
            }

            Date d;
            boolean wasInfinity = false;
            // An open-ended reference entry is closed here, so the two periods do not overlap. The
            // new entry then inherits the open end.
            if (CalendarUtil.isInfinityDate(lastEnd)) {
                wasInfinity = true;
                if (isFuture) {
                    // A future entry is closed at the end date that PeriodComplete derives from
                    // its own start date, rather than from today.
                    d = new Date(lastStart.getTime());
                    d = new PeriodComplete(null, d).getEndDate();
                    latestDateEnd.setValue(d, 0);
                } else {
                    // A current or past entry is closed at the end date derived from today's
                    // normalised start date.
                    d = new Date(System.currentTimeMillis());
                    d = new PeriodComplete(d, null).getStartDate();
                    d = new PeriodComplete(null, d).getEndDate();
                    latestDateEnd.setValue(d, 0);
                }

                // d now holds the closed end of the reference entry, run once more through
                // PeriodComplete's end-date derivation.
                d = new PeriodComplete(null, d).getEndDate();
            } else {

                d = lastEnd;
                // A reference entry with a fixed end keeps that end. Only the derived end date is
                // used to place the new period.
                d = new PeriodComplete(null, d).getEndDate();
            }

            // Moves the start just past the reference end. For example, an end at time T yields a
            // new period starting at T + 2 ms.
            d.setTime(d.getTime() + 2); // fix end date... + 2ms

            // Start and end are the same instant unless the open end was taken over below. In that
            // case the user must extend the end by hand.
            PeriodComplete period = new PeriodComplete(d, d);
            if (wasInfinity) {
                period.setEndDate(CalendarUtil.getInfinityDate());
            }
            np.setValidity(period);
        } else {
            np.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
                                                                                                     .currentTimeMillis())));
        }
        if (latestData != null) {
            // Builds the new price from the reference entry's price per hour, so both the amount
            // and the currency carry over.
            np.setPricePerHour(new PriceComplete(latestData.getValue().getPricePerHour()));
        } else {
            // Read from the affixed system settings node. That node must be present when the first
            // entry is added.
            SystemSettingsComplete settingsComplete = NodeToolkit
                                                                 .getAffixClass(SystemSettingsComplete.class)
                                                                 .getValue();
            np.setPricePerHour(new PriceComplete(settingsComplete.getCurrency(), 0d));
        }
        // Wraps the DTO in a node. Adding that node to the model is what makes the table create a
        // TableRowImpl for it.
        getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(np, true, false), 0);
    }

    /**
     * One table row. Its controls write straight into the row's node, so there is no separate save
     * step.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {
        private static final long serialVersionUID = 1L;
        private InputComboBox price;
        private DeleteButton delete;
        private TitledPeriodEditor period;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // Shows the per-hour price with up to three decimal places, bound to the price amount
            // and currency sub-nodes.
            price = new InputComboBox(null, null, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
            price.setUseMaxKommaStellen(true);
            price.setMaxKommaStellen(3);
            price.setOverrideUnitWith(60);
            price.setNode(m.getNode().getChildNamed(InternalCostCenterManMinutesPriceComplete_.pricePerHour,
                                                    PriceComplete_.price),
                          m.getNode().getChildNamed(InternalCostCenterManMinutesPriceComplete_.pricePerHour,
                                                    PriceComplete_.currency));
            // Registered here and removed in kill. Without that removal the node would keep a
            // reference to a dead row.
            m.getNode().getChildNamed(InternalCostCenterManMinutesPriceComplete_.pricePerHour, PriceComplete_.price)
             .addNodeListener(this);

            delete = new DeleteButton();
            delete.addButtonListener(this);

            period = new TitledPeriodEditor(null, null);
            period.enableInfinity(false, true);
            period.setNode(m.getNode().getChildNamed(InternalCostCenterManMinutesPriceComplete_.validity));
            // Layout3 places the three controls in the order of the table's columns, not in the
            // order they are added below.
            setLayout(new Layout3());
            add(delete);
            add(price);
            add(period);
        }

        @Override
        public void setEnabled(boolean b) {
            super.setEnabled(b);
            delete.setEnabled(b);
            price.setEnabled(b);
            period.setEnabled(b);
        }

        @Override
        public void kill() {
            // kill nulls the controls, so a second run would fail. The guard makes repeated calls
            // a no-op.
            if (isKilled()) {
                return;
            }
            super.kill();
            model.getNode()
                 .getChildNamed(InternalCostCenterManMinutesPriceComplete_.pricePerHour, PriceComplete_.price)
                 .removeNodeListener(this);
            price.kill();
            price = null;
            period.kill();
            period = null;
            delete.kill();
            delete = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            // Sets the focus order to price, then period, then delete.
            CheckedListAdder.addToList(focusList, price);
            CheckedListAdder.addToList(focusList, period);
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        @Override
        public boolean isSwingOnly() {
            return false;
        }

        @Override
        public Object getObject4Column(int column) {
            // No column supplies a value here. Row order comes only from the comparator.
            return null;
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Deletes the entry by removing its node from the parent. The table then drops the row
            // and calls childRemoved, which revalidates the table.
            model.getNode().getParent().removeChild(model.getNode(), 0);
        }

        private class Layout3 extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters, because each control's width comes from its column.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {

                // Runs left to right: each control starts at its column's x plus cell padding, is
                // vertically centred, and fills the column width minus the padding on both sides.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                price.setLocation(currentX + getCellPadding(),
                                  (int) ((parent.getHeight() - price.getPreferredSize().getHeight()) / 2.0));
                price.setSize(w - (2 * getCellPadding()), (int) price.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                period.setLocation(currentX + getCellPadding(),
                                   (int) ((parent.getHeight() - period.getPreferredSize().getHeight()) / 2.0));
                period.setSize(w - (2 * getCellPadding()), (int) period.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                delete.setLocation(currentX + getCellPadding(),
                                   (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
                // The delete button keeps its preferred size and does not stretch to the column
                // width.
                delete.setSize(delete.getPreferredSize());
            }
        }

        /**
         * The listener callbacks do nothing, so a price change triggers no row update.
         */
        @Override
        public void valueChanged(Node<?> node) {
        }

        @Override
        public void childAdded(Node<?> source, Node<?> child) {
        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... mutiple) {
        }
    }
}
