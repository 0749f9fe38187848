/*
 * Shows general info sheets read-only, one row per child node, with sheet name, creating user and
 * creation time formatted through registry converters, plus a view button. Pressing the view
 * button shows a loading animation and hands a ThreadSafeExecutable to ThreadSafeLoader. Its
 * loadData downloads the sheet's file and opens it in a print preview. The RemoteLoader from
 * getInvoker hides the animation again on success and on error, so the table is never left showing
 * it.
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
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.GeneralInfoSheetComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GeneralInfoSheetViewTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public GeneralInfoSheetViewTable() {
        super(false, "", false, false, "");
        List<TableColumnInfo> columns = new ArrayList<>();
        // Name and user columns share the extra width 80 to 20 through the xExpand values below,
        // while the date and button columns keep fixed widths.
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.User, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        // Width of the last column is the medium delete button width plus cell padding on both
        // sides, used for all three width values.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0.8d);
        columns.get(1).setxExpand(0.2d);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);
        Table2Model tModel = new Table2Model(columns, (model) -> createRow(model));

        setModel(tModel);
    }

    private Table2RowPanel createRow(Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // Each label is bound to one child of the row's sheet node; the user and time labels
        // format their values through registry converters.
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(GeneralInfoSheetComplete_.sheetName)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(GeneralInfoSheetComplete_.creationUser), ConverterRegistry.getConverter(UserConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(GeneralInfoSheetComplete_.creationTime), ConverterRegistry.getConverter(DateTimeConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        ViewButton viewButton = new ViewButton();
        viewButton.addButtonListener((source, x, y) -> {
            // The animation shown here is hidden only by the invoker callbacks below, once for
            // success and once for error.
            showLoadingAnimation(Words.OpenSheet);
            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                @Override
                public Node<?> loadData() throws Exception {
                    // Runs inside loadData, so download and preview go through ThreadSafeLoader
                    // rather than running in the button listener. The sheet child's value is cast
                    // to PegasusFileComplete and downloaded with no transfer listeners.
                    File f = FileTransferUtil.download((PegasusFileComplete) m.getNode().getChildNamed(GeneralInfoSheetComplete_.sheet).getValue(),
                            new FileTransferListener[0]);
                    PrintPopupToolkit.previewFile(f);
                    // No node is produced by opening the preview, so null is returned.
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            // Called once loadData has finished; only the loading animation needs
                            // undoing.
                            hideLoadingAnimation();
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            // The exception is not shown here; the animation is just hidden so the
                            // table does not stay in its loading state.
                            hideLoadingAnimation();
                        }
                    };
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        });
        row.addLayoutComponent(viewButton, DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }

}
