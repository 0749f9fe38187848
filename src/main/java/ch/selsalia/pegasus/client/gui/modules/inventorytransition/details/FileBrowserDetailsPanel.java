/*
 * Shows the report files of an inventory transition as a two-column table whose rows are bound to
 * the transition node's transitionReports child. setNode hands that child to the table model, and
 * generateView builds one row panel per file node. Each row packs the file label, an info button
 * showing the file's parameter string, a description button and a finalized checkbox into the
 * first column, and puts a view button that opens a download popup in the second. The view button
 * stays disabled unless the provider grants write rights on DOWNLOAD_FILE, a check made once in
 * the constructor.
 */
package ch.selsalia.pegasus.client.gui.modules.inventorytransition.details;

import ch.selsalia.pegasus.client.converter.PegasusFileConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RemarkButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionFileComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FileBrowserDetailsPanel extends TableDetailsPanel<InventoryTransitionLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction from the DOWNLOAD_FILE right; every row combines it with its own
     * enabled state, so a later rights change does not reach existing panels.
     */
    private boolean downloadable;

    public FileBrowserDetailsPanel(RowEditor<InventoryTransitionLight> editor, RDProvider provider) {
        super(editor, provider, false);
        setTitleText(Words.Reports);
        this.downloadable = provider.isWritable(InventoryTransitionAccess.DOWNLOAD_FILE);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The 40 widths are only a base, because the first column is set to expand and takes
        // whatever width the second one leaves.
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", 40, 40, 40));
        // The second column is sized to one medium-skin button plus cell padding on both sides,
        // which is the space the row layout gives the view button.
        int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Only the first column grows; the button column keeps its fixed width.
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int column, int row, Button source) {

    }

    @Override
    public void childRemoved() {

    }

    @Override
    public Table2RowPanel generateView(Table2RowModel m, boolean orderByEnabled) {
        TableRowImpl p = new TableRowImpl(m);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    @Override
    public void setNode(Node<?> node) {
        // The table is bound to the reports child of the transition node rather than to the node
        // itself, so each row model wraps one report file node.
        table.getModel().setNode(node.getChildNamed(InventoryTransitionComplete_.transitionReports));
    }

    /**
     * One row per report file node; it listens to its own view and description buttons and lays
     * out all five controls itself.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel name;

        private ViewButton viewButton;

        private InfoButton info;

        private RemarkButton description;

        private CheckBox finalize;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setLayout(new Layout());
            // The label shows the row's file child as text through the PegasusFileConverter.
            this.name = new TextLabel(m.getNode().getChildNamed(InventoryTransitionFileComplete_.file),
                    ConverterRegistry.getConverter(PegasusFileConverter.class));
            this.viewButton = new ViewButton();
            this.viewButton.addButtonListener(this);
            this.info = new InfoButton();
            // The viewer receives the parameter string as it is when the row is built; the string
            // is not read again later.
            this.info.installStringViewer(createInfo());
            this.description = new RemarkButton(false);
            this.description.addButtonListener(this);
            // The checkbox is given the finalized child node of this file rather than a plain
            // value.
            this.finalize = new CheckBox(m.getNode().getChildNamed(InventoryTransitionFileComplete_.finalized));
            this.add(name);
            this.add(viewButton);
            this.add(info);
            this.add(description);
            this.add(finalize);
        }

        private String createInfo() {
            // The cast requires parameterString to hold a String or null.
            return (String) model.getNode().getChildNamed(InventoryTransitionFileComplete_.parameterString).getValue();
        }

        @Override
        public List<Component> getFocusComponents() {
            // An empty list means no control of this row is offered for focus handling.
            return new ArrayList<>();
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.name.setEnabled(isEnabled);
            // The view button needs both the row to be enabled and the download right.
            this.viewButton.setEnabled(isEnabled && downloadable);
            this.info.setEnabled(isEnabled);
            this.description.setEnabled(isEnabled);
            this.finalize.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // The guard makes a repeated kill harmless, since the fields below are nulled on the
            // first call.
            if (isKilled()) {
                return;
            }

            super.kill();
            this.name.kill();
            this.viewButton.kill();
            this.info.kill();
            this.description.kill();
            this.finalize.kill();

            this.name = null;
            this.viewButton = null;
            this.info = null;
            this.description = null;
            this.finalize = null;
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Buttons are told apart by identity; only the view and description buttons have this
            // row as listener, so the info button never arrives here.
            if (source == this.viewButton) {
                InnerPopupFactory.showFileDownloadPopup(model.getNode().getChildNamed(InventoryTransitionFileComplete_.file), this, null, false);
            } else if (source == this.description) {
                // The message popup opens at the click coordinates and edits the description child
                // of this file node.
                InnerPopupFactory.showEnterMessagePopup(Words.FileDescription, null, this,
                        this.model.getNode().getChildNamed(InventoryTransitionFileComplete_.description), x, y);
            }
        }

        /**
         * Everything except the view button is laid out inside column 0; the view button sits
         * alone in column 1.
         */
        private class Layout extends DefaultLayout {
            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                // The label gets what remains of column 0 after the three fixed-size controls,
                // three inner gaps between the four controls and cell padding at both ends; e.g.
                // width 400, inner 2, cell 4, and three 20-pixel controls give 400 - (6 + 8 + 60)
                // = 326.
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                w -= (3 * getInnerCellPadding() + 2 * getCellPadding() + InfoButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + RemarkButton.getPreferredWidth() + CheckBox
                        .getPreferredWidth());
                // Each control is centred vertically as (row height - preferred height) / 2,
                // truncated to int.
                TableRowImpl.this.name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.name.setSize(w, (int) name.getPreferredSize().getHeight());
                // Controls are chained left to right from the previous control's right edge plus
                // inner padding, so label, info, description and checkbox must be placed in this
                // order.
                TableRowImpl.this.info.setLocation(name.getX() + name.getWidth() + getInnerCellPadding(), (int) ((parent.getHeight() - info.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.info.setSize(info.getPreferredSize());
                TableRowImpl.this.description.setLocation(TableRowImpl.this.info.getX() + TableRowImpl.this.info.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight() - description.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.description.setSize(TableRowImpl.this.description.getPreferredSize());
                TableRowImpl.this.finalize.setLocation(TableRowImpl.this.description.getX() + TableRowImpl.this.description.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight() - finalize.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.finalize.setSize(TableRowImpl.this.finalize.getPreferredSize());

                // currentX now marks the left edge of column 1, which is also passed to
                // setControlsX.
                currentX += TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);

                setControlsX(currentX);

                TableRowImpl.this.viewButton.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.viewButton.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.viewButton.setSize(TableRowImpl.this.viewButton.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width 0 leaves the width to the table columns; the height is always the default
                // row height.
                return new Dimension(0, getDefaultRowHeight());
            }
        }
    }

}
