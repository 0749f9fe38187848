/*
 * Lists the notifications recorded for an incident log entry as a table of date, department, mail
 * address and message labels. setNode binds the table model to the entry's notifications child,
 * and each row builds its labels from one notification node. Rows hold labels only, with no edit
 * or delete controls and no focusable parts. setEnabled applies the closed-incident rule, which
 * allows changes on closed incidents only with supervisor write access.
 */
package ch.selsalia.pegasus.client.gui.modules.incidentlog.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete_;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentNotificationComplete_;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class NotificationPanel extends
        TableDetailsPanel<IncidentLogLight>  {

    /**
     * Constructor
     */
    public NotificationPanel(RowEditor<IncidentLogLight> editor, RDProvider provider) {
        super(editor, provider, false);
        setTitleText(Words.Notifications);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // dw is the small delete-button width plus padding on both sides; here it is used only for
        // the last column's width values.
        int dw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + table.getCellPadding() * 2;
        // The date column is the shared date-time width plus padding on both sides, matching the 2
        // * padding that the row layout subtracts.
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth + 2*table.getCellPadding()));
        columns.add(new TableColumnInfo(Words.Department, null, null, null, "", 200));
        columns.add(new TableColumnInfo(Words.Mail, null, null, null, "", 300));
        columns.add(new TableColumnInfo(Words.Subject, null, null, null, "", dw,
                Integer.MAX_VALUE, dw));
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        // Only the last column has a non-zero xExpand weight, so any extra width goes to the
        // message text while date, department and mail keep their set widths.
        columns.get(3).setxExpand(1);
        return columns;
    }

    /**
     * Closed incidents stay editable only for supervisors.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        boolean isSupervisor = provider.isWritable(IncidentLogAccess.INCIDENT_LOG_SUPERVISOR);
        boolean editable = false;

        // The state is taken from the editor's current node and compared by identity; a null state
        // is not CLOSED and leaves the panel editable.
        IncidentStateE currentState = (IncidentStateE) getEditor().getModel().getNode()
                .getChildNamed(IncidentLogComplete_.state).getValue();
        if (currentState == IncidentStateE.CLOSED) {
            if (isSupervisor) {
                editable = true;
            }
        } else {
            editable = true;
        }
        // Example: isEnabled true, state CLOSED and no supervisor write right give e = false; a
        // supervisor gets true; a caller passing false always gets false.
        boolean e = isEnabled && editable;

        super.setEnabled(e);
    }

    @Override
    public void configTable(Table2 table) {
        table.setDontUseScrollBar(15);
        table.setSortedColumn(2);
        table.setSortDirection(false);
    }


    @Override
    public void addButtonPressed(int x, int y, Button source) {
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#childRemoved()
     */
    @Override
    public void childRemoved() {
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        TableRowImpl p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // Rows come from the entry's notifications child, one row per notification node.
        table.getModel().setNode(node.getChildNamed(IncidentLogComplete_.notifications));
    }

    /**
     * Row implementation
     */
    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel date;

        private TextLabel department;

        private TextLabel mail;

        private TextLabel message;

        /**
         * Constructor
         */
        public TableRowImpl(Table2RowModel m) {
            super(m);
            // Date and department values are shown through converters taken from the registry;
            // mail and message below are shown without one.
            date = new TextLabel(
                    m.getNode().getChildNamed(IncidentNotificationComplete_.notificationDate),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            department = new TextLabel(
                    m.getNode().getChildNamed(IncidentNotificationComplete_.department),
                    ConverterRegistry.getConverter(DepartmentConverter.class));
            mail = new TextLabel(
                    m.getNode().getChildNamed(IncidentNotificationComplete_.notificationAddress));
            message =
                    new TextLabel(
                            model.getNode().getChildNamed(
                                    IncidentNotificationComplete_.message));

            setLayout(new Layout3());
            add(date);
            add(department);
            add(mail);
            add(message);
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#kill()
         */
        @Override
        public void kill() {
            // The guard makes a repeated kill return early, since the label fields are nulled
            // below.
            if (isKilled()) {
                return;
            }
            super.kill();
            mail.kill();
            date.kill();
            department.kill();
            message.kill();
            mail = null;
            date = null;
            department = null;
            message = null;
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel
         *      #getFocusComponents()
         */
        @Override
        public List<Component> getFocusComponents() {
            // An empty list, because the row contains only labels and nothing that should take
            // focus.
            return new ArrayList<Component>();
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        /**
         * Row Layout
         */
        private class Layout3 extends DefaultLayout {

            /**
             * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width is 0 because layoutContainer takes the widths from the table's columns;
                // only the default row height is reported.
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(java.awt.Container)
             */
            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                // Each label starts one padding inside its column and is centred vertically, e.g.
                // a 30-pixel row and an 18-pixel label give y = 6.
                date.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - date.getPreferredSize().getHeight()) / 2));
                // The label width is the column width minus padding on both sides, so a 200-pixel
                // department column leaves 194 with padding 3.
                date.setSize(w - 2 * getCellPadding(), (int) date.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                department.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - department.getPreferredSize().getHeight()) / 2));
                department.setSize(w - 2 * getCellPadding(), (int) department.getPreferredSize().getHeight());
                currentX += w;
                
                w = model.getParentModel().getColumnWidth(2);
                mail.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - mail.getPreferredSize().getHeight()) / 2));
                mail.setSize(w - 2 * getCellPadding(), (int) mail.getPreferredSize().getHeight());
                currentX += w;
                
                w = model.getParentModel().getColumnWidth(3);
                message.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - message.getPreferredSize().getHeight()) / 2));
                // The message fills the last column, the one that takes the extra width, less its
                // padding.
                message.setSize(w - 2 * getCellPadding(), (int) message.getPreferredSize().getHeight());
            }

        }
    }
}
