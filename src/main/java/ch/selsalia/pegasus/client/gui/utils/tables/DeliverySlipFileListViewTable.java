/*
 * Shows a list of general info sheets, one row per sheet, with the creating user, the creation
 * time, the sent-to-customer flag and a view button. The constructor defines four fixed columns
 * and gives the model createRow as its row factory. createRow binds each widget to a child of the
 * row's node. Pressing view shows the table's loading animation, downloads the sheet file in the
 * background and opens a preview. The animation is hidden again on success or error. The table has
 * no add button, so its rows are only those of the node set on the model.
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
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.GeneralInfoSheetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.GeneralInfoSheetComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeliverySlipFileListViewTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public DeliverySlipFileListViewTable() {
        // The first argument is the same has-button flag that DepartmentSearchTable passes, so
        // false leaves this table without an add button.
        super(false, "", false, false, "");
        setSortDirection(true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.User, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.Sent, null, null, null, "", TableColumnInfo.checkColumnWith,
                TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith));
        // The last column holds the view button, but its width is a medium delete button's
        // preferred width plus cell padding on both sides, fixed as all three widths.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Of any extra width, the user column takes 0.8 and the date column 0.2, while the sent
        // and button columns get none and keep their fixed widths.
        columns.get(0).setxExpand(0.8d);
        columns.get(1).setxExpand(0.2d);
        columns.get(2).setxExpand(0.0d);
        columns.get(3).setxExpand(0.0d);
        // The model calls createRow once per row model to build that row's panel.
        setModel(new Table2Model(columns, (m) -> createRow(m)));
    }

    private Table2RowPanel createRow(final Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m) {
            @Override
            public Object getObject4Column(int column) {
                // Gives the raw value behind a column: the creation user for column 0, and the
                // creation time for column 1 and for every other index, including the sent and
                // button columns.
                switch (column) {
                case 0:
                    return getModel().getNode().getChildNamed(GeneralInfoSheetComplete_.creationUser).getValue();
                case 1:
                    return getModel().getNode().getChildNamed(GeneralInfoSheetComplete_.creationTime).getValue();
                default:
                    return getModel().getNode().getChildNamed(GeneralInfoSheetComplete_.creationTime).getValue();
                }
            }
        };
        // Components must be added in column order; the converters turn the user and the timestamp
        // nodes into display text.
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(GeneralInfoSheetComplete_.creationUser),
                ConverterRegistry.getConverter(UserConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(GeneralInfoSheetComplete_.creationTime),
                ConverterRegistry.getConverter(DateTimeConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new CheckBoxRO(m.getNode().getChildNamed(GeneralInfoSheetComplete_.sentToCustomer)),
                DefaultTable2RowPanelLayout.LayoutType.FIX);

        // downloads the sheet in the background and opens it in a preview
        ViewButton viewButton = new ViewButton();
        viewButton.addButtonListener((source, x, y) -> {
            // The animation starts before the work is queued, and both invoker callbacks hide it,
            // so it is cleared whether the download succeeds or fails.
            DeliverySlipFileListViewTable.this.showLoadingAnimation(Words.OpenSheet);

            ThreadSafeExecutable run = new ThreadSafeExecutable() {
                @Override
                public Node<?> loadData() throws Exception {
                    // The row node's value is cast to GeneralInfoSheetComplete, and its sheet is
                    // downloaded with no transfer listeners before being previewed; null is
                    // returned because nothing is loaded into the table.
                    File f = FileTransferUtil.download(((GeneralInfoSheetComplete) m.getNode().getValue()).getSheet(),
                            new FileTransferListener[0]);
                    PrintPopupToolkit.previewFile(f);
                    return null;
                }
                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            DeliverySlipFileListViewTable.this.hideLoadingAnimation();
                        }
                        @Override
                        public void errorOccurred(ClientException exception) {
                            DeliverySlipFileListViewTable.this.hideLoadingAnimation();
                        }
                    };
                }
                @Override
                public long getID() {
                    // Every view request reports the same ID, 0.
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        });
        row.addLayoutComponent(viewButton, DefaultTable2RowPanelLayout.LayoutType.FIX);

        return row;
    }
}
