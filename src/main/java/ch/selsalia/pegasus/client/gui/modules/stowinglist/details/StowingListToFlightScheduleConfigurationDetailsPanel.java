/*
 * Lists the flight schedules that a stowing list template is configured for, with one table row
 * per node under the template's stowingListConfigs child, and lets the user edit how the stowing
 * list's legs map to each schedule's legs. The panel's setNode points the table at that child, and
 * generateView builds a TableRowImpl for each row. Each row binds read-only labels to fields under
 * its flightSchedule child and has a config button. The button opens a popup that edits the row's
 * legMapping node. validateParagraph gathers every row's validateLegs result, and that call also
 * marks each button valid or invalid. The add button and child removal trigger nothing here.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ConfigButton;
import ch.selsalia.pegasus.client.gui.utils.panels.MappingTable2D;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.LegMappingPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unchecked")
public class StowingListToFlightScheduleConfigurationDetailsPanel extends
        StateDependantTableDetailsPanel<StowingListTemplateLight> {

    private final static Logger log = LoggerFactory
            .getLogger(StowingListToFlightScheduleConfigurationDetailsPanel.class);

    /**
     * One table row: five labels bound to the row node's flightSchedule data and a config button,
     * with the row itself acting as the button's listener.
     */
    private final class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Cells are placed left to right by adding the parent model's column widths into
                // currentX. The indices 0 to 5 follow the column order from getColumns. Each label
                // is inset by the cell padding on both sides and centred vertically, so a height
                // of 30 with a preferred height of 20 gives y = 5.
                int currentX = 0;

                // number
                int w = model.getParentModel().getColumnWidth(0);
                number.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - number
                        .getPreferredSize().getHeight()) / 2));
                number.setSize(w - 2 * getCellPadding(), (int) number.getPreferredSize()
                        .getHeight());
                currentX += w;
                // customer
                w = model.getParentModel().getColumnWidth(1);
                customer.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - customer.getPreferredSize().getHeight()) / 2));
                customer.setSize(w - 2 * getCellPadding(), (int) customer.getPreferredSize()
                        .getHeight());
                currentX += w;
                // outbound
                w = model.getParentModel().getColumnWidth(2);
                // Column 2 holds outbound and column 3 holds inbound, matching the header order in
                // getColumns.
                outbound.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - outbound
                        .getPreferredSize().getHeight()) / 2));
                outbound.setSize(w - 2 * getCellPadding(), (int) outbound.getPreferredSize()
                        .getHeight());
                currentX += w;
                // inbound
                w = model.getParentModel().getColumnWidth(3);
                inbound.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - inbound.getPreferredSize().getHeight()) / 2));
                inbound.setSize(w - 2 * getCellPadding(), (int) inbound.getPreferredSize()
                        .getHeight());
                currentX += w;
                // period
                w = model.getParentModel().getColumnWidth(4);
                period.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - period.getPreferredSize().getHeight()) / 2));
                period.setSize(w - 2 * getCellPadding(), (int) period.getPreferredSize()
                        .getHeight());
                currentX += w;
                // button
                w = model.getParentModel().getColumnWidth(5);
                // The start of the control column is recorded here. The button keeps its preferred
                // size instead of filling the cell.
                setControlsX(currentX);
                editMapping.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - editMapping.getPreferredSize().getHeight()) / 2));
                editMapping.setSize(editMapping.getPreferredSize());
            }
        }

        private static final long serialVersionUID = 1L;

        private TextLabel number;

        private TextLabel customer;

        private TextLabel inbound;

        private TextLabel outbound;

        private TextLabel period;


        private ConfigButton editMapping;

        public TableRowImpl(final Table2RowModel m) {
            super(m);
            // Each label reads a path under flightSchedule; the number uses the Integer converter
            // and the period uses the Period converter for display.
            number = new TextLabel(m.getNode().getChildNamed(
                    StowingListConfigurationComplete_.flightSchedule, FlightScheduleLight_.number),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            customer = new TextLabel(m.getNode().getChildNamed(
                    StowingListConfigurationComplete_.flightSchedule,
                    FlightScheduleLight_.customer,
                    CustomerLight_.code), ConverterRegistry.getConverter(StringConverter.class));
            inbound = new TextLabel(m.getNode().getChildNamed(
                    StowingListConfigurationComplete_.flightSchedule,
                    FlightScheduleLight_.inboundCode),
                    ConverterRegistry.getConverter(StringConverter.class));
            outbound = new TextLabel(m.getNode().getChildNamed(
                    StowingListConfigurationComplete_.flightSchedule,
                    FlightScheduleLight_.outboundCode),
                    ConverterRegistry.getConverter(StringConverter.class));
            period = new TextLabel(m.getNode().getChildNamed(
                    StowingListConfigurationComplete_.flightSchedule,
                    FlightScheduleLight_.period),
                    ConverterRegistry.getConverter(PeriodConverter.class));
            editMapping = new ConfigButton();
            editMapping.addButtonListener(this);
            setLayout(new Layout());
            // The order of adding does not matter for placement, because Layout positions each
            // field by name.
            add(customer);
            add(number);
            add(inbound);
            add(outbound);
            add(period);
            add(editMapping);
        }

        public List<ScreenValidationObject> validateLegs() {
            // Three nodes feed the check: the stowing list's legs, the legs taken from the flight
            // schedule, and the row's legMapping.
            Node<List<? extends ALegComplete>> sourceLeg = this.model.getNode().getChildNamed(
                    StowingListConfigurationComplete_.stowingList,
                    StowingListTemplateVariantLight_.legs);
            Node<List<? extends ALegComplete>> destinationLegs = this.model.getNode()
                    .getChildNamed(StowingListConfigurationComplete_.flightSchedule,
                            StowingListTemplateVariantLight_.legs);
            Node<Map<? extends ALegComplete, ? extends ALegComplete>> mapping = this.model
                    .getNode().getChildNamed(StowingListConfigurationComplete_.legMapping);

            // The "(Stw - FS) " prefix is passed with the source, destination and mapping nodes,
            // so messages from this panel carry that tag.
            List<ScreenValidationObject> a = LegToolkit.validateLegsMapping(sourceLeg,
                    destinationLegs, mapping, true, "(Stw - FS) ");
            // A null or empty result both count as valid. The list is returned as is and may be
            // null, so callers must check for null.
            if (a == null || a.isEmpty()) {

                this.editMapping.setValid();
            } else {
                this.editMapping.setInvalid();
            }
            return a;
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, editMapping);
            return focusList;
        }

        @Override
        public Object getObject4Column(final int column) {
            // Raw values are returned for sorting. Column 4 yields the period's start date, so
            // sorting on the period column orders rows by start date; column 5, the button, and
            // any other index give null.
            switch (column) {
            case 0:
                return this.model.getNode().getChildNamed(
                        StowingListConfigurationComplete_.flightSchedule,
                        FlightScheduleLight_.number)
                        .getValue();
            case 1:
                return this.model.getNode().getChildNamed(
                        StowingListConfigurationComplete_.flightSchedule,
                        FlightScheduleLight_.customer,
                        CustomerLight_.code)
                        .getValue();
            case 2:
                return this.model.getNode().getChildNamed(
                        StowingListConfigurationComplete_.flightSchedule,
                        FlightScheduleLight_.outboundCode)
                        .getValue();
            case 3:
                return this.model.getNode().getChildNamed(
                        StowingListConfigurationComplete_.flightSchedule,
                        FlightScheduleLight_.inboundCode)
                        .getValue();
            case 4:
                return this.model.getNode().getChildNamed(
                        StowingListConfigurationComplete_.flightSchedule,
                        FlightScheduleLight_.period,
                        PeriodComplete_.startDate)
                        .getValue();
            }
            return null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            // isDraft stays true when the panel has no node or the state lookup throws; in the
            // second case the error is only logged. Every state other than ACCEPTED counts as
            // draft.
            boolean isDraft = true;
            if (StowingListToFlightScheduleConfigurationDetailsPanel.this.node != null) {
                try {
                    isDraft = (StowingListToFlightScheduleConfigurationDetailsPanel.this.node
                            .getChildNamed(StowingListTemplateVariantLight_.state)
                            .getValue()) != ModificationStateE.ACCEPTED;
                } catch (Exception e) {
                    log.error("Error while set Enable", e);
                }
            }
            boolean b = isEnabled && isDraft;

            super.setEnabled(b);
            this.number.setEnabled(b);
            this.customer.setEnabled(b);
            this.inbound.setEnabled(b);
            this.outbound.setEnabled(b);
            this.period.setEnabled(b);
            // The button follows only the caller's flag, so the mapping popup still opens on an
            // accepted template. Because the row was set to the combined flag, buttonPressed then
            // passes false to the popup view and leaves it read-only.
            this.editMapping.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // Guard against a second kill, which would otherwise dereference the nulled label and
            // button fields.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.number.kill();
            this.customer.kill();
            this.inbound.kill();
            this.outbound.kill();
            this.period.kill();
            this.editMapping.kill();
            this.number = null;
            this.customer = null;
            this.inbound = null;
            this.outbound = null;
            this.period = null;
            this.editMapping = null;
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.DefineMealPlanLegMapping);

            // The stowing list's leg child nodes are copied through the fail-safe iterator into a
            // list that becomes the left side of the mapping.
            List<Node<ALegComplete>> sourceLeg = new ArrayList<Node<ALegComplete>>();
            this.model.getNode().getChildNamed(StowingListConfigurationComplete_.stowingList,
                    StowingListTemplateVariantLight_.legs).commit();
            Iterator<Node> it = this.model.getNode().getChildNamed(
                    StowingListConfigurationComplete_.stowingList,
                    StowingListTemplateVariantLight_.legs).getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<ALegComplete> n = it.next();
                sourceLeg.add(n);
            }
            // The flight schedule legs are committed before MappingTable2D.createList builds the
            // right side from them.
            this.model.getNode().getChildNamed(StowingListConfigurationComplete_.flightSchedule,
                    FlightScheduleLight_.legs).commit();

            // The popup edits the row's legMapping node directly, with the stowing list legs as
            // sources and the flight schedule legs as replacements; its captions are fixed English
            // text.
            popUp.setView(new LegMappingPopupInsert(
                    sourceLeg,
                    MappingTable2D.createList(this.model.getNode().getChildNamed(
                            StowingListConfigurationComplete_.flightSchedule,
                            FlightScheduleLight_.legs)),
                    this.model.getNode().getChildNamed(StowingListConfigurationComplete_.legMapping),
                    "Leg (from Stowing List)",
                    "is replaced by Leg (from Flight Schedule)",
                    false));

            // The popup opens at the click position with a 500 by 200 size, anchored to the
            // pressed button.
            popUp.showPopUp(x, y, 500, 200, null, source);
            popUp.getView().setEnabled(isEnabled());
        }
    }

    private static final long serialVersionUID = 1L;

    public StowingListToFlightScheduleConfigurationDetailsPanel(
            final RowEditor<StowingListTemplateLight> editor,
            final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.StowingListFlightScheduleMapping);
    }

    @Override
    public List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The order of these six columns fixes the indices that Layout and getObject4Column use.
        columns.add(
                new TableColumnInfo(Words.Number, null, null, null, "", TableColumnInfo.numberColumnWidth));
        columns.add(new TableColumnInfo(Words.Cust, null, null, null, "", TableColumnInfo.numberColumnWidth));
        columns.add(new TableColumnInfo(Words.Outbound, null, null, null, "", 120,
                Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.Inbound, null, null, null, "", 120,
                Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.Period, null, null, null, "",
                TableColumnInfo.periodColumnWidth + 2 * table.getCellPadding()));
        // The button column is fixed: the preferred width of a MEDIUM config button plus padding
        // on both sides, used as minimum, maximum and preferred width.
        int tw = ConfigButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only outbound and inbound grow, and they share any extra width equally at 0.5 each.
        columns.get(0).setxExpand(0.0d);
        columns.get(1).setxExpand(0.0d);
        columns.get(2).setxExpand(0.5d);
        columns.get(3).setxExpand(0.5d);
        columns.get(4).setxExpand(0.0d);
        columns.get(5).setxExpand(0.0d);
        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setRequestFocusOnAdd(true);
        table.setSortable(true);
        // The default sort uses column 4, which is the period start date returned by
        // getObject4Column.
        table.setSortedColumn(4);
        table.setSortDirection(true);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        // Every row gets control skin ONE; isHeader does not change the row built.
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return StowingListTemplateVariantLight_.state;
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
        // The cast relies on generateView having built every row as a TableRowImpl.
        for (Table2RowPanel p : table.getRows()) {
            TableRowImpl i = (TableRowImpl) p;
            List<ScreenValidationObject> a = i.validateLegs();
            if (a != null) {
                o.addAll(a);
            }
        }
        return o;
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // The table's list comes from the editor model's node, not from the node passed in. A null
        // node leaves the table model unchanged.
        if (node != null) {
            table.getModel().setNode(
                    editor.getModel().getNode()
                            .getChildNamed(StowingListTemplateComplete_.stowingListConfigs));
        }
    }

}
