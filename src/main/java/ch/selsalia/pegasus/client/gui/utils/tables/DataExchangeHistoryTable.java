/*
 * Shows the exchange history entries under one parent node as a pageable table with no filters,
 * one row per entry: a date label, a user label and a view button. Subclasses say how to reach the
 * time, user and file child nodes of an entry node, and the row factory calls these whenever the
 * model builds a row. setNode attaches the parent node and then starts the default search. The
 * view button downloads the entry's file on a background loader and previews it, with a loading
 * animation showing until the loader reports success or an error.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.ExchangeUserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Pageable table showing the data exchange history entries of a node.
 */
public abstract class DataExchangeHistoryTable extends PageableTable2 {

    /**
     * serial
     */
    private static final long serialVersionUID = 1L;

    public DataExchangeHistoryTable() {
        super(Words.ExchangeHistory, true, false, true);
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.User, null, null, null, "", 40, 40, 40));
        // Button column width is the medium button's preferred width plus one cell padding on each
        // side, used as minimum, preferred and maximum, so this column never changes size.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only the user column (expand 1) takes the leftover width; the date and button columns
        // keep their fixed widths.
        columns.get(0).setxExpand(0d); // date
        columns.get(1).setxExpand(1d); // user
        columns.get(2).setxExpand(0d); // view (button)
        // The model calls this factory for each entry node, so the abstract node accessors must
        // answer for any child of the node passed to setNode.
        setModel(new Table2Model(columns, (m) -> {
            return createRow(m);
        }));
    }

    /**
     * @param node
     * @return node for user of exchange history entry
     */
    public abstract Node<UserLight> getUserNode(Node node);

    /**
     * @param node
     * @return node for time of exchange history entry
     */
    public abstract Node<Timestamp> getTimeNode(Node node);

    /**
     * @param node
     * @return node for file object of exchange history entry
     */
    public abstract Node<PegasusFileComplete> getSheetNode(Node node);

    /**
     * @param m
     * @return row for table2
     */
    private Table2RowPanel createRow(Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // Components must be added in column order (date, user, button); FILL labels stretch to
        // their column width, while the FIX button keeps its own size.
        row.addLayoutComponent(new TextLabel(getTimeNode(m.getNode()), ConverterRegistry.getConverter(
                DateTimeConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new TextLabel(getUserNode(m.getNode()), ConverterRegistry.getConverter(
                ExchangeUserConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        ViewButton viewButton = new ViewButton();
        viewButton.addButtonListener((source, x, y) -> {
            // The animation is hidden in both invoker callbacks, so it stays visible until the
            // download and preview have finished or failed.
            showLoadingAnimation(Words.OpenSheet);
            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                @Override
                public Node<?> loadData() throws Exception {
                    // Runs on the loader, not on the event thread: the file is downloaded from the
                    // entry's sheet node value and then previewed. No node comes back, so the
                    // success callback receives null.
                    File f = FileTransferUtil.download(getSheetNode(m.getNode()).getValue());
                    PrintPopupToolkit.previewFile(f);
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(Node<?> remoteObject) {
                            hideLoadingAnimation();
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            hideLoadingAnimation();
                        }
                    };
                }

                @Override
                public long getID() {
                    // Every view button, in every row, hands the same id 0 to the loader.
                    return 0;
                }
            };

            ThreadSafeLoader.run(run);
        });
        row.addLayoutComponent(viewButton, DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }

    /**
     * set the invisible parent node
     * @param node
     */
    public void setNode(Node node) {
        // The parent node is set before the search so that the search runs against the new node.
        getModel().setNode(node);
        invokeDefaultSearch();
    }

    /**
     * Left empty because this table has no filters.
     */
    @Override
    public void fillFilterChain() {
        // no filterchain used
    }

}
