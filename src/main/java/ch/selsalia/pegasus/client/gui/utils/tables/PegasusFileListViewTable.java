/*
 * Lists stored files with the uploading user, the upload time and a view button per row. Each row
 * exposes the user and time values to the table's sorting by column. Pressing view shows a loading
 * animation, then runs a loader task that downloads the file and opens a preview. The RemoteLoader
 * returned by the task hides the animation again whether the task finishes or reports an error.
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
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PegasusFileListViewTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public PegasusFileListViewTable() {
        super(false, "", false, false, "");
        // Sort direction is set, but no sorted column is set here, unlike tables that pin column
        // 0.
        setSortDirection(true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The user column is fixed at 40 pixels for min, max and preferred, though it still
        // carries the larger xExpand of 0.8.
        columns.add(new TableColumnInfo(Words.User, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        // Sized from a medium delete button plus padding on both sides; this fixed column holds
        // the view button.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        columns.get(0).setxExpand(0.8d);
        columns.get(1).setxExpand(0.2d);
        columns.get(2).setxExpand(0d);

        this.setModel(new Table2Model(columns, m -> this.createRow(m)));
    }

    private Table2RowPanel createRow(final Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m) {
            @Override
            public Object getObject4Column(final int column) {
                // Column 0 sorts by upload user and column 1 by upload time; any other column,
                // such as the button column, falls through to upload time.
                switch (column) {
                    case 0:
                        return this.getModel().getNode().getChildNamed(PegasusFileComplete_.uploadUser).getValue();
                    case 1:
                        return this.getModel().getNode().getChildNamed(PegasusFileComplete_.uploadTime).getValue();
                }
                return this.getModel().getNode().getChildNamed(PegasusFileComplete_.uploadTime).getValue();
            }
        };

        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(PegasusFileComplete_.uploadUser),
                ConverterRegistry.getConverter(UserConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(PegasusFileComplete_.uploadTime),
                ConverterRegistry.getConverter(DateTimeConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);

        ViewButton viewButton = new ViewButton();
        viewButton.addButtonListener((source, x, y) -> {
            // The animation is shown at once when the button is pressed, before the task is handed
            // to the loader; both callbacks below hide it again.
            PegasusFileListViewTable.this.showLoadingAnimation(Words.OpenSheet);
            // downloads the file in the background and opens a preview of it
            ThreadSafeExecutable run = new ThreadSafeExecutable() {
                @Override
                public Node<?> loadData() throws Exception {
                    // The download and the preview both run inside loadData, and null is returned
                    // because no node is needed afterwards; remoteObjectLoaded ignores its
                    // argument.
                    File f = FileTransferUtil.download((PegasusFileComplete) m.getNode().getValue());
                    PrintPopupToolkit.previewFile(f);
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {

                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(final Node<?> node) {
                            PegasusFileListViewTable.this.hideLoadingAnimation();

                        }

                        @Override
                        public void errorOccurred(final ClientException exception) {
                            // Errors only hide the animation here; no message is shown from this
                            // code.
                            PegasusFileListViewTable.this.hideLoadingAnimation();
                        }
                    };
                }

                @Override
                public long getID() {
                    // Every view task reports the same id, 0.
                    return 0;
                }
            };
            // Hands the task to ThreadSafeLoader, which calls loadData and then the invoker's
            // callbacks.
            ThreadSafeLoader.run(run);
        });
        row.addLayoutComponent(viewButton, DefaultTable2RowPanelLayout.LayoutType.FIX);

        return row;
    }
}
