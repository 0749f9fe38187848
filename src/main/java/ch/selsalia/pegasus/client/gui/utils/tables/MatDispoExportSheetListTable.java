/*
 * Shows a table of material-disposition export sheets, one row per node, with the date, the user,
 * an editable remark, and buttons to save or view the sheet file. The outer table builds five
 * column descriptions and a model whose row factory creates a TableRowImpl for each row node. Each
 * row binds labels to child nodes of its row node and handles its own buttons. Remark edits and
 * file downloads run through ThreadSafeLoader; the table's loading animation is shown before each
 * task and hidden in the task's success or error callback. Layout3 places the widgets by reading
 * the same column widths the header uses, so the column order here and there must match.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.SaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.EnterMessagePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.especs.ESpecsDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoDataExportComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoDataExportComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MatDispoExportSheetListTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public MatDispoExportSheetListTable() {
        // The empty-string arguments leave the table's own caption and extra texts blank; the row
        // panels supply all visible content.
        super(false, "", false, false, "");
        List<TableColumnInfo> columns = new ArrayList<>();

        // The date column is fixed to the shared date/time width so that it lines up with other
        // tables using dateTimeColumnWidth.
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));

        columns.add(new TableColumnInfo(Words.User, null, null, null, "", 80, 80, 80));

        // The remark column starts at only 40 pixels, but it is the only column with an xExpand of
        // 1.0 below, so it takes all the leftover width.
        columns.add(new TableColumnInfo(Words.Remark, null, null, null, "", 40, 40, 40));

        // Both button columns are sized from the delete button at MEDIUM skin size plus padding on
        // each side, on the assumption that the save and view buttons are no wider; Layout3 puts
        // each button one cellPadding in from the column's left edge.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);

        // The two button columns have empty headers and hold the save button (index 3) and the
        // view button (index 4) in Layout3.
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Only column 2 grows when the table is widened; the others stay at their fixed widths,
        // whose minimum, preferred and maximum values are all equal.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(1.0);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.0);

        // The factory runs once per row, and each row panel gets its own Table2RowModel, whose
        // node it reads its values from.
        Table2Model model = new Table2Model(columns, (model1) -> new TableRowImpl(model1));

        this.setModel(model);
    }

    /**
     * One row panel, which is also the listener for its three buttons and tells them apart by
     * reference in buttonPressed.
     */
    class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel user;
        private TextLabel date;
        private TextLabel remark;
        private EditButton editRemark;

        private ViewButton viewButton;

        private SaveButton saveButton;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // The user, time and sheet children are looked up by ESpecsDataImportComplete_ names
            // while the remark uses a MatDispoDataExportComplete_ name, so the row node must have
            // children under all of these names.
            this.user = new TextLabel(m.getNode().getChildNamed(ESpecsDataImportComplete_.creationUser),
                    ConverterRegistry.getConverter(UserConverter.class));
            this.date = new TextLabel(m.getNode().getChildNamed(ESpecsDataImportComplete_.creationTime),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            this.remark = new TextLabel(m.getNode().getChildNamed(MatDispoDataExportComplete_.remark));
            this.editRemark = new EditButton();
            this.editRemark.addButtonListener(this);

            this.viewButton = new ViewButton();
            this.viewButton.addButtonListener(this);

            this.saveButton = new SaveButton();
            this.saveButton.addButtonListener(this);

            // The add order does not decide placement; Layout3 sets every bound explicitly.
            setLayout(new Layout3());
            add(this.user);
            add(this.date);
            add(this.remark);
            add(this.editRemark);
            add(this.viewButton);
            add(this.saveButton);
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // The edit button opens a message popup bound to the remark child node. Any other
            // source is handled as a file action below.
            if (source == this.editRemark) {
                InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
                // The popup title is the display name of the material disposition history access
                // right.
                pop.setAttributes(this, true, true, MatDispoAccess.INFO_MATERIAL_DISPOSITION_HISTORY.getDisplayName());
                EnterMessagePopupInsert r = new EnterMessagePopupInsert(
                        this.model.getNode().getChildNamed(MatDispoDataExportComplete_.remark));
                pop.setView(r);
                pop.showPopUp(x, y, 300, 200, new InnerPopUpListener2() {

                    @Override
                    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                        // A null xargs is taken as the popup having been closed without a result,
                        // so nothing is sent and no animation is started.
                        if (xargs == null) {
                            return;
                        }
                        MatDispoExportSheetListTable.this.showLoadingAnimation(Words.SaveData);
                        ThreadSafeExecutable run = new ThreadSafeExecutable() {

                            @SuppressWarnings("unchecked")
                            @Override
                            public Node<?> loadData() throws Exception {
                                // The steps run on the loader thread in this order. The node is
                                // committed so the entered remark becomes part of its value. The
                                // value is sent to the supply service. The old values are cleared
                                // so the returned object replaces rather than adds to them.
                                // updateNode then refreshes the bound labels.
                                TableRowImpl.this.model.getNode().commitThis(MatDispoDataExportComplete.class);
                                Object o = TableRowImpl.this.model.getNode().getValue(MatDispoDataExportComplete.class);
                                MatDispoDataExportComplete d = (MatDispoDataExportComplete) o;
                                d = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                                        .updateMatDispoExport(d).getValue();
                                TableRowImpl.this.model.getNode().removeExistingValues();
                                TableRowImpl.this.model.getNode().setValue(d, 0);
                                TableRowImpl.this.model.getNode().updateNode();
                                // Returning null still leads to remoteObjectLoaded, whose only job
                                // here is to hide the animation started before the task.
                                return null;
                            }

                            @Override
                            public RemoteLoader getInvoker() {
                                return new RemoteLoader() {
                                    @Override
                                    public void remoteObjectLoaded(Node<?> node) {
                                        MatDispoExportSheetListTable.this.hideLoadingAnimation();
                                    }

                                    @Override
                                    public void errorOccurred(ClientException exception) {
                                        // On failure the animation is hidden and an error dialog
                                        // is shown.
                                        MatDispoExportSheetListTable.this.hideLoadingAnimation();
                                        InnerPopupFactory.showErrorDialog(exception, MatDispoExportSheetListTable.this);
                                    }
                                };
                            }

                            @Override
                            public long getID() {
                                // Both tasks in this class report ID 0.
                                return 0;
                            }
                        };
                        ThreadSafeLoader.run(run);

                    }
                }, this);
            } else {
                // The flag is final so the anonymous task below can read it; the view button sets
                // it to true and every other source sets it to false.
                final Boolean preview;
                if (source == this.viewButton) {
                    MatDispoExportSheetListTable.this.showLoadingAnimation(Words.OpenSheet);
                    preview = true;
                } else {
                    MatDispoExportSheetListTable.this.showLoadingAnimation(Words.DownloadSheet);
                    preview = false;
                }

                ThreadSafeExecutable run = new ThreadSafeExecutable() {

                    @Override
                    public Node<?> loadData() throws Exception {
                        // The sheet child must hold a PegasusFileComplete, or the cast throws
                        // inside loadData.
                        PegasusFileComplete val = (PegasusFileComplete) TableRowImpl.this.model.getNode()
                                .getChildNamed(ESpecsDataImportComplete_.sheet).getValue();
                        // The download runs off the UI thread with no progress listeners; the
                        // result is a local file.
                        File f = FileTransferUtil.download(val, new FileTransferListener[0]);
                        if (preview) {
                            PrintPopupToolkit.previewFile(f);
                        } else {
                            // In save mode the downloaded file is passed to a save dialog with the
                            // xlsx extension.
                            FileChooserUtil.saveFile(f, "xlsx");
                        }
                        return null;
                    }

                    @Override
                    public RemoteLoader getInvoker() {
                        return new RemoteLoader() {

                            @Override
                            public void remoteObjectLoaded(Node<?> node) {
                                MatDispoExportSheetListTable.this.hideLoadingAnimation();
                            }

                            @Override
                            public void errorOccurred(ClientException exception) {
                                // On error the animation is hidden and an error dialog is shown
                                // to the user.
                                MatDispoExportSheetListTable.this.hideLoadingAnimation();
                                InnerPopupFactory.showErrorDialog(exception, MatDispoExportSheetListTable.this);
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
            // A second kill call returns at once, so super.kill runs at most once per row.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            // The widget references are cleared only after super.kill has run.
            this.viewButton = null;
            this.saveButton = null;
            this.date = null;
            this.user = null;
            this.remark = null;
            this.editRemark = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus moves from edit to save to view; CheckedListAdder receives each widget,
            // including ones already nulled by kill.
            List<Component> a = new ArrayList<>();
            CheckedListAdder.addToList(a, this.editRemark);
            CheckedListAdder.addToList(a, this.saveButton);
            CheckedListAdder.addToList(a, this.viewButton);
            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            // The row returns no per-column object; every column value is shown by the row's own
            // widgets.
            return null;
        }

        /**
         * Places the row's widgets by hand from the parent model's current column widths and
         * centres each one vertically.
         */
        private class Layout3 extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The width of 0 leaves the row width to the table; only the height, the default
                // row height, is requested.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // currentX adds up the widths of the columns already placed, so each widget starts
                // at its column's left edge plus cellPadding.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                // The vertical offset is (row height - preferred height) / 2; for a row 30 high
                // and a label 18 high the label goes at y = 6.
                TableRowImpl.this.date.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.date.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.date.setSize(TableRowImpl.this.date.getPreferredSize());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.user.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.user.getPreferredSize().getHeight()) / 2d));
                // Unlike the date label, which keeps its preferred size, the user label fills its
                // column minus padding on both sides, so longer names are cut to 80 - 2 * padding.
                TableRowImpl.this.user.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.user.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.remark.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.remark.getPreferredSize().getHeight()) / 2d));
                // The remark width leaves room for the edit button. With w = 200, padding 4, inner
                // padding 2 and a 20-wide button, it is 200 - (8 + 2 + 20) = 170. The button then
                // starts at x + 170 + 2, and its right edge sits 4 pixels inside the column.
                TableRowImpl.this.remark.setSize(
                        (int) (w - (2 * TableRowImpl.this.getCellPadding() + TableRowImpl.this.getInnerCellPadding()
                                + TableRowImpl.this.editRemark.getPreferredSize().getWidth())),
                        (int) TableRowImpl.this.remark.getPreferredSize().getHeight());
                TableRowImpl.this.editRemark.setLocation(
                        TableRowImpl.this.remark.getX() + TableRowImpl.this.remark.getWidth()
                                + TableRowImpl.this.getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.editRemark.getPreferredSize().getHeight())
                                / 2d));
                TableRowImpl.this.editRemark.setSize(TableRowImpl.this.editRemark.getPreferredSize());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                // Column 3 holds the save button and column 4 the view button.
                TableRowImpl.this.saveButton.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.saveButton.getPreferredSize().getHeight())
                                / 2d));
                TableRowImpl.this.saveButton.setSize(TableRowImpl.this.saveButton.getPreferredSize());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                TableRowImpl.this.viewButton.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.viewButton.getPreferredSize().getHeight())
                                / 2d));
                TableRowImpl.this.viewButton.setSize(TableRowImpl.this.viewButton.getPreferredSize());
            }
        }
    }

}
