/*
 * Abstract table panel listing an invoice's report history, one row per entry, with upload time,
 * uploading user, a final-version checkbox, a save button and, when canPreview is true, a view
 * button. Subclasses pick the child list shown (getAttribute), the title suffix and whether
 * preview is offered. The FINALIZE and PRINT rights are read once in the constructor and gate the
 * checkbox and buttons whenever a row is enabled. Pressing save or view opens a file download
 * popup for that row's report, and a flag tells the popup which button was pressed.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.manager.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.SaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReportHistoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public abstract class HistoryPanel extends TableDetailsPanel<InvoiceLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Rights captured at construction; a later change of rights on the provider is not seen by
     * rows built afterwards.
     */
    private boolean canFinalize;
    private boolean canPrint;

    public HistoryPanel(RowEditor<InvoiceLight> editor, RDProvider provider) {
        super(editor, provider, false);
        // getTitleSuffix runs here, before any subclass constructor body, so subclass
        // implementations must not rely on their own instance fields.
        setTitleText(Words.InvoiceHistory + this.getTitleSuffix());
        canFinalize = provider.isWritable(InvoiceAccess.FINALIZE);
        canPrint = provider.isWritable(InvoiceAccess.PRINT);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        int tw;
        // Minimum, preferred and maximum width are all the same value, so the date column has a
        // fixed width: the date chooser's preferred width plus cell padding on both sides.
        tw = DateChooser.getPreferredWidth(this, false) + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.Date, "", null, null, "", tw, tw, tw));
        // The user column is the only one given a nonzero expand weight below, so its base width
        // of 35 is a starting point.
        columns.add(new TableColumnInfo(Words.User, "", null, null, "", 35, 35, 35));
        tw = CheckBox.getPreferredWidth() + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.Final, "", null, null, "", tw, tw, tw));
        // The controls column holds one or two buttons; with cell padding 4 and inner padding 2 it
        // is 8+40+2=50 pixels with preview and 8+20=28 without.
        if (canPreview()) {
            tw = 2 * table.getCellPadding() + 40 + table.getInnerCellPadding();
        } else {
            tw = 2 * table.getCellPadding() + 20;
        }
        columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", tw, tw, tw));

        // Indexes follow the add order above: date, user, final, controls.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(1.0);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.0);
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        table.setProvider(this.provider);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        TableRowImpl t = new TableRowImpl(model);
        // The control skin must match the controls column width chosen in getColumns for the same
        // canPreview value.
        if (canPreview()) {
            t.setUseControlSkin(Table2RowPanel.TableControlsType.TWO);
        } else {
            t.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        }
        return t;
    }

    public abstract boolean canPreview();

    public abstract DtoField getAttribute();

    public abstract String getTitleSuffix();

    @Override
    public void setNode(Node<?> node) {
        // Only the table model is rebound, to the child list chosen by the subclass; each row then
        // works on one entry of that list.
        table.getModel().setNode(node.getChildNamed(getAttribute()));
    }

    /**
     * Row view for one history entry; it also listens to its own save and view buttons.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel date;
        private TextLabel user;
        private CheckBox finalVersion;
        private SaveButton save;
        /**
         * Stays null when canPreview is false; every use below is guarded by canPreview.
         */
        private ViewButton view;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            setLayout(new RowLayout());
            // Date and user are read through the nested path report, then uploadTime or
            // uploadUser, and shown through registered converters.
            this.date = new TextLabel(m.getNode().getChildNamed(InvoiceReportHistoryComplete_.report, PegasusFileComplete_.uploadTime), ConverterRegistry.getConverter(DateTimeConverter.class));
            this.user = new TextLabel(m.getNode().getChildNamed(InvoiceReportHistoryComplete_.report, PegasusFileComplete_.uploadUser), ConverterRegistry.getConverter(UserConverter.class));
            this.finalVersion = new CheckBox(m.getNode().getChildNamed(InvoiceReportHistoryComplete_.finalVersion));
            this.save = new SaveButton();
            if (canPreview()) {
                this.view = new ViewButton();
            }
            this.save.addButtonListener(this);
            if (canPreview()) {
                this.view.addButtonListener(this);
            }
            this.add(date);
            this.add(user);
            this.add(finalVersion);
            this.add(save);
            if (canPreview()) {
                this.add(view);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Labels are left out; only the interactive controls take part in focus traversal.
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.finalVersion);
            CheckedListAdder.addToList(a, this.save);
            if (canPreview()) {
                CheckedListAdder.addToList(a, this.view);
            }
            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            // Column order matches getColumns; the controls column has no value of its own, so it
            // yields null like unknown columns.
            switch (column) {
            case 0:
                return model.getNode().getChildNamed(InvoiceReportHistoryComplete_.report, PegasusFileComplete_.uploadTime).getValue();
            case 1:
                return model.getNode().getChildNamed(InvoiceReportHistoryComplete_.report, PegasusFileComplete_.uploadUser).getValue();

            case 2:
                return model.getNode().getChildNamed(InvoiceReportHistoryComplete_.finalVersion).getValue();
            case 3:
                return null;
            default:
                return null;
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.date.setEnabled(isEnabled);
            this.user.setEnabled(isEnabled);
            // Both conditions must hold: an enabled row without the FINALIZE right keeps the
            // checkbox disabled, and PRINT gates save and view the same way.
            this.finalVersion.setEnabled(isEnabled && canFinalize);
            if (canPreview()) {
                this.view.setEnabled(isEnabled && canPrint);
            }
            this.save.setEnabled(isEnabled && canPrint);
        }

        @Override
        public void kill() {
            // Same idempotence guard as the panel: a second kill returns before touching the
            // nulled fields.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.date.kill();
            this.date = null;
            this.user.kill();
            this.user = null;
            this.finalVersion.kill();
            this.finalVersion = null;
            this.save.kill();
            this.save = null;
            // view exists only with preview, so it is killed only then; assigning null is harmless
            // in either case.
            if (canPreview()) {
                this.view.kill();
            }
            this.view = null;
        }

        private class RowLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Columns are walked left to right, with currentX accumulating the widths from the
                // parent table model; each component is centred vertically, e.g. a row 30 high and
                // a component 20 high gives y=(30-20)/2=5.
                int currentX = 0;
                int w = 0;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                TableRowImpl.this.date.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.date.getPreferredSize().getHeight()) / 2.0));
                // Labels stretch to the column width less padding on both sides, while the
                // checkbox and buttons below keep their preferred size.
                TableRowImpl.this.date.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.date.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.user.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.user.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.user.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.user.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.finalVersion.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.finalVersion.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.finalVersion.setSize(TableRowImpl.this.finalVersion.getPreferredSize());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                // Records where the controls column starts, before the buttons are placed in it.
                setControlsX(currentX);
                TableRowImpl.this.save.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.save.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.save.setSize(TableRowImpl.this.save.getPreferredSize());
                if (canPreview()) {
                    // View sits directly right of save, separated by the inner cell padding.
                    TableRowImpl.this.view.setLocation(TableRowImpl.this.save.getX() + TableRowImpl.this.save.getWidth() + TableRowImpl.this.getInnerCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.view.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.view.setSize(TableRowImpl.this.view.getPreferredSize());
                }
            }


        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Starts as true, so any source other than the view button, including save, leads to a
            // save download; only view turns it off.
            boolean save = true;
            if (source == this.save) {
                save = true;
            } else if (source == view) {
                save = false;
            }
            // The report child itself is handed to the popup, so it works on the file node rather
            // than on the history entry.
            InnerPopupFactory.showFileDownloadPopup(model.getNode().getChildNamed(InvoiceReportHistoryComplete_.report), this, null, save);
        }

    }

}
