/*
 * Lists allergen info sheets with their name, creating user, creation time and a button to open
 * each sheet. The constructor defines four columns and a Table2Model whose factory calls createRow
 * for every row model. Pressing a row's view button shows a loading animation and passes a
 * ThreadSafeExecutable to ThreadSafeLoader, which downloads the sheet file and previews it. A
 * RemoteLoader callback then hides the animation on both success and error.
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
import ch.selsalia.pegasus.server.core.dtos.flightschedule.GeneralInfoSheetComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.io.File;
import java.util.ArrayList;

public class AllergenInfoSheetListTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public AllergenInfoSheetListTable() {
        super(false, "", false, false, "");

        final ArrayList<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Name and user start at the same width of 40; the xExpand weights below decide how extra
        // width is shared.
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.User, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));

        // The button column is as wide as a medium DeleteButton plus padding on both sides, so a
        // padding of 4 and a button width of 30 give 38. All three width values use it, so the
        // column stays fixed.
        final int tw = (2 * this.getCellPadding()) + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Spare width goes 80 percent to the name column and 20 percent to the user column; the
        // date and button columns keep their set widths.
        columns.get(0).setxExpand(0.8);
        columns.get(1).setxExpand(0.2);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.0);

        this.setModel(new Table2Model(columns, (model1) -> {
            return this.createRow(model1);
        }));

    }

    private Table2RowPanel createRow(final Table2RowModel model) {
        final DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
        row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(GeneralInfoSheetComplete_.sheetName)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(
                new TextLabel(model.getNode().getChildNamed(GeneralInfoSheetComplete_.creationUser),
                        ConverterRegistry.getConverter(UserConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(
                new TextLabel(model.getNode().getChildNamed(GeneralInfoSheetComplete_.creationTime),
                        ConverterRegistry.getConverter(DateTimeConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);

        final ViewButton viewButton = new ViewButton();
        viewButton.addButtonListener((source, x, y) -> {
            // The animation shown here stays until one of the RemoteLoader callbacks below hides
            // it.
            AllergenInfoSheetListTable.this.showLoadingAnimation(Words.OpenSheet);
            // downloads the sheet file in the background and opens a preview of it
            final ThreadSafeExecutable run = new ThreadSafeExecutable() {
                @Override
                public Node<?> loadData() throws Exception {
                    // The sheet child's value is cast to PegasusFileComplete and downloaded to a
                    // local File, which is then handed to the preview; null is returned because no
                    // node is loaded.
                    final File f = FileTransferUtil
                            .download((PegasusFileComplete) model.getNode().getChildNamed(GeneralInfoSheetComplete_.sheet)
                                    .getValue());
                    PrintPopupToolkit.previewFile(f);
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(final Node<?> node) {
                            AllergenInfoSheetListTable.this.hideLoadingAnimation();
                        }

                        @Override
                        public void errorOccurred(final ClientException exception) {
                            // Hiding the animation on errors as well keeps it from staying visible
                            // after a failed download or preview.
                            AllergenInfoSheetListTable.this.hideLoadingAnimation();
                        }
                    };
                }

                @Override
                public long getID() {
                    // Every run created by this button reports the same ID of 0.
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        });
        // The labels use FILL, but the view button is added with FIX into the last, fixed-width
        // column.
        row.addLayoutComponent(viewButton, DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }

}
