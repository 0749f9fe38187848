/*
 * Shows inventory count receipts as a read-only table. Each row shows the sheet's upload user, the
 * store code, the upload time, an error icon and a view button. The view button downloads the
 * receipt's sheet file and previews it through ThreadSafeLoader. A loading animation shows until
 * the loader reports either success or an error. Rows place their children by hand in Layout3,
 * using the column widths from the parent model. getObject4Column supplies the value each column
 * sorts by.
 */
package ch.selsalia.pegasus.client.gui.utils.tables.comparators;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.icons.ToogleSkinIcon;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCountReceiptComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InventoryCountReceiptsViewTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public InventoryCountReceiptsViewTable() {

        super(false, "", false, false, "");
        this.setSortDirection(true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // User and store columns use 40 for all three sizes, and the date column uses the shared
        // date-time width; any extra space comes from the weights below.
        columns.add(new TableColumnInfo(Words.User, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        // Both trailing columns, the error icon and the view button, reuse the delete-button width
        // plus padding on both sides.
        int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // The weights 0.70 + 0.15 + 0.15 = 1.0 give most extra width to the user column, while the
        // two icon columns stay at their fixed width.
        columns.get(0).setxExpand(0.70);
        columns.get(1).setxExpand(0.15);
        columns.get(2).setxExpand(0.15);
        columns.get(3).setxExpand(0d);
        columns.get(4).setxExpand(0d);
        this.setModel(new Table2Model(columns, (model) -> new TableRowImpl(model)));
    }

    /**
     * The row is an inner class so it can reach the table's loading animation and read the model
     * field used in the view action.
     */
    class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel user;

        private TextLabel date;

        private TextLabel store;

        private ViewButton viewButton;

        private ToogleSkinIcon hasErrors;

        public TableRowImpl(Table2RowModel m) {

            super(m);
            // The user and date labels both read from the sheet file's metadata, found through the
            // sheet child path; the store label reads the store's code.
            this.user = new TextLabel(
                    m.getNode().getChildNamed(InventoryCountReceiptComplete_.sheet, PegasusFileComplete_.uploadUser),
                    ConverterRegistry.getConverter(UserConverter.class));
            this.store = new TextLabel(
                    m.getNode().getChildNamed(InventoryCountReceiptComplete_.store, StoreLight_.code),
                    ConverterRegistry.getConverter(StringConverter.class));
            this.date = new TextLabel(
                    m.getNode().getChildNamed(InventoryCountReceiptComplete_.sheet, PegasusFileComplete_.uploadTime),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            // The icon gets the negation of hasErrors: true gives false, false gives true, and a
            // missing value gives true, the same as false.
            Object value = m.getNode().getChildNamed(InventoryCountReceiptComplete_.hasErrors).getValue();
            this.hasErrors = new ToogleSkinIcon(
                    DefaultSkins.CheckCrossBoxIcon,
                    ((value != null) ? !(Boolean) value : true));
            this.viewButton = new ViewButton();
            // The row listens to its own view button, and buttonPressed checks the source.
            this.viewButton.addButtonListener(this);
            // Layout3 places each child by field and not by the order of adding.
            this.setLayout(new Layout3());
            this.add(this.user);
            this.add(this.store);
            this.add(this.date);
            this.add(this.hasErrors);
            this.add(this.viewButton);
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {

            // Only the view button triggers an action; other sources are ignored.
            if (source == this.viewButton) {
                // The animation is hidden in both loader callbacks, so it clears on success and on
                // error.
                InventoryCountReceiptsViewTable.this.showLoadingAnimation(Words.OpenSheet);
                ThreadSafeExecutable run = new ThreadSafeExecutable() {

                    @Override
                    public Node<?> loadData() throws Exception {

                        // The download and preview both run in loadData rather than in the button
                        // handler, with an empty array of transfer listeners.
                        File file = FileTransferUtil.download(
                                (PegasusFileComplete) model.getNode().getChildNamed(InventoryCountReceiptComplete_.sheet).getValue(),
                                new FileTransferListener[0]);
                        PrintPopupToolkit.previewFile(file);
                        // No node results from a preview, so null is returned.
                        return null;
                    }

                    @Override
                    public RemoteLoader getInvoker() {

                        return new RemoteLoader() {

                            @Override
                            public void remoteObjectLoaded(Node<?> node) {

                                InventoryCountReceiptsViewTable.this.hideLoadingAnimation();
                            }

                            @Override
                            public void errorOccurred(ClientException exception) {

                                InventoryCountReceiptsViewTable.this.hideLoadingAnimation();
                            }
                        };
                    }

                    @Override
                    public long getID() {

                        return 0;
                    }
                };
                ThreadSafeLoader.run(run);
            }
        }

        @Override
        public void kill() {

            // The guard makes kill idempotent, so a second call does not repeat super.kill.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            // After super.kill these references are cleared, so the layout and focus code must not
            // run on a killed row.
            this.viewButton = null;
            this.date = null;
            this.user = null;
            this.store = null;
        }

        @Override
        public List<Component> getFocusComponents() {

            // Only the view button is offered for focus; labels and the icon are not.
            List<Component> list = new ArrayList<Component>();
            CheckedListAdder.addToList(list, this.viewButton);
            return list;
        }

        /**
         * Column 0 sorts by upload user, column 1 by store code, and every other column sorts by
         * upload time.
         */
        @Override
        public Object getObject4Column(int column) {

            switch (column) {
                case 0:
                    return this.model.getNode()
                            .getChildNamed(InventoryCountReceiptComplete_.sheet, PegasusFileComplete_.uploadUser)
                            .getValue();
                case 1:
                    return this.model.getNode()
                            .getChildNamed(InventoryCountReceiptComplete_.store, StoreLight_.code)
                            .getValue();
                default:
                    return this.model.getNode()
                            .getChildNamed(InventoryCountReceiptComplete_.sheet, PegasusFileComplete_.uploadTime)
                            .getValue();
            }
        }

        private class Layout3 extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {

                // The width is 0 because layoutContainer takes its widths from the table's
                // columns; only the height matters.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {

                // currentX adds up column widths, so each cell starts where the previous column
                // ends. With widths 200 and 40, the store label starts at 200 + padding.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                // Each component is centred vertically: in a 30-pixel row, a 16-pixel label gets y
                // = (30 - 16) / 2 = 7.
                TableRowImpl.this.user.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) (parent.getHeight() - TableRowImpl.this.user.getPreferredSize().getHeight()) / 2);
                // Text labels are inset by the padding on both sides; a 200-wide column with
                // padding 4 gives a 192-wide label.
                TableRowImpl.this.user.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.user.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.store.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) (parent.getHeight() - TableRowImpl.this.store.getPreferredSize().getHeight()) / 2);
                TableRowImpl.this.store.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.store.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.date.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) (parent.getHeight() - TableRowImpl.this.date.getPreferredSize().getHeight()) / 2);
                // The date label keeps its preferred size instead of filling the column.
                TableRowImpl.this.date.setSize(TableRowImpl.this.date.getPreferredSize());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                // The icon and the view button sit at their preferred size, offset only by the
                // left padding within their fixed columns.
                TableRowImpl.this.hasErrors.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) (parent.getHeight() - TableRowImpl.this.hasErrors.getPreferredSize().getHeight()) / 2);
                TableRowImpl.this.hasErrors.setSize(TableRowImpl.this.hasErrors.getPreferredSize());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                TableRowImpl.this.viewButton.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) (parent.getHeight() - TableRowImpl.this.viewButton.getPreferredSize().getHeight()) / 2);
                TableRowImpl.this.viewButton.setSize(TableRowImpl.this.viewButton.getPreferredSize());
            }
        }
    }
}
