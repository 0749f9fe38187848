/*
 * Read-only list of invoices with their number, state, creation date, sent flag, sending user and
 * sent date, plus a button that previews the latest report. The constructor builds seven column
 * descriptions, and createRow builds each row with components bound to child nodes of the row's
 * InvoiceLight node. The view button loads the latest report off the calling thread through
 * ThreadSafeLoader, downloads the file and opens a preview. A loading animation covers the load,
 * and both the success and the error callback hide it again. The layout component order in
 * createRow must follow the column order set in the constructor.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.InvoiceCustomerNumberConverter;
import ch.selsalia.pegasus.client.converter.InvoiceNumberConverter;
import ch.selsalia.pegasus.client.converter.InvoiceStateEConverter;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InvoiceListViewTable extends Table2 {

    private static final long serialVersionUID = 1L;

    /**
     * Chooses which converter shows the invoice number in column 0. It is set once per table and
     * applies to every row.
     */
    private final boolean useCustomerInvoiceNumber;

    public InvoiceListViewTable(final boolean useCustomerInvoiceNumber) {
        super(false, "", false, false, "");
        this.useCustomerInvoiceNumber = useCustomerInvoiceNumber;
        // Sets the table's sort direction to true before the model exists.
        setSortDirection(true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", TableColumnInfo.numberColumnWidth,
                TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth));
        columns.add(new TableColumnInfo(Words.State, null, null, null, "", TableColumnInfo.state5,
                TableColumnInfo.state5, TableColumnInfo.state5));
        columns.add(new TableColumnInfo(Words.CreationDate, null, null, null, "",
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.Sent, null, null, null, "", TableColumnInfo.checkColumnWith,
                TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith));
        // Fixed width of 40 for the sending user column. Its expand weight of 0.8 below still lets
        // it take most of the extra space.
        columns.add(new TableColumnInfo(Words.UserSentInvoice, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.InvoiceSentDate, null, null, null, "",
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth));
        // The last column holds the view button, but its width is the MEDIUM delete button width
        // plus padding on both sides, and it stays fixed because all three width values match.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Only columns 2, 4 and 5 grow. Their weights 0.1 + 0.8 + 0.1 add to 1.0, so the user
        // column gets 80% of any extra width and each date column gets 10%.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.1);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.8);
        columns.get(5).setxExpand(0.1);
        columns.get(6).setxExpand(0.0);

        this.setModel(new Table2Model(columns, model ->
        {
           return createRow(model);
        }));
    }

    private Table2RowPanel createRow(final Table2RowModel m) {
        // The number label is bound to the whole row node, not to one child, so the chosen
        // converter reads the number it needs from the full invoice value.
        TextLabel number = this.useCustomerInvoiceNumber
                ? new TextLabel(m.getNode(), ConverterRegistry.getConverter(InvoiceCustomerNumberConverter.class))
                : new TextLabel(m.getNode(), ConverterRegistry.getConverter(InvoiceNumberConverter.class));
        TextLabel state = new TextLabel(m.getNode().getChildNamed(InvoiceLight_.state),
                ConverterRegistry.getConverter(InvoiceStateEConverter.class));
        // The checkbox is bound to the invoiceSentToCustomer child. The setEnabled override below
        // keeps it from being edited.
        CheckBox sent = new CheckBox(m.getNode().getChildNamed(InvoiceLight_.invoiceSentToCustomer));

        TextLabel sentUser = new TextLabel(m.getNode().getChildNamed(InvoiceLight_.invoiceSentUser),
                ConverterRegistry.getConverter(UserConverter.class));
        TextLabel sentDate = new TextLabel(m.getNode().getChildNamed(InvoiceLight_.invoiceSentTimestamp),
                ConverterRegistry.getConverter(DateTimeConverter.class));

        TextLabel creationDate = new TextLabel(m.getNode().getChildNamed(InvoiceLight_.invoiceCreationDate),
                ConverterRegistry.getConverter(DateTimeConverter.class));
        ViewButton viewButton = new ViewButton();
        viewButton.addButtonListener((source, x, y) ->
        {
           // The animation is hidden only by the RemoteLoader callbacks below, so every path
           // through loadData must end in one of them.
           showLoadingAnimation(Words.OpenSheet);
           ThreadSafeExecutable run = new ThreadSafeExecutable() {

              @Override
              public Node<?> loadData() throws Exception {
                 // Casts the row node's value to InvoiceLight and looks up the latest report
                 // through a reference built only from the invoice id.
                 InvoiceLight currentInvoice = (InvoiceLight) m.getNode().getValue();
                 InvoiceServiceManager serviceManager =
                    ServiceManagerRegistry.getService(InvoiceServiceManager.class);
                 OptionalWrapper<PegasusFileComplete> latestReport =
                    serviceManager.getLatestReport(new InvoiceReference(currentInvoice.getId()));
                 PegasusFileComplete value = latestReport.getValue();
                 // If the service returns a node with no file, nothing is downloaded or previewed,
                 // and the callbacks still hide the animation.
                 if (value != null) {
                    File f = FileTransferUtil.download(value);
                    PrintPopupToolkit.previewFile(f);
                 }
                 // No node is returned. The download and preview are the whole result.
                 return null;
              }

              @Override
              public RemoteLoader getInvoker() {
                 return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                       // Hides the animation after a successful load, including when there was no
                       // report to show.
                       InvoiceListViewTable.this.hideLoadingAnimation();
                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                       // Hides the animation on failure as well, so the table never stays covered.
                       // The exception gets no other handling here.
                       InvoiceListViewTable.this.hideLoadingAnimation();

                    }
                 };
              }

              @Override
              public long getID() {
                 // Every view request uses the same ID of 0.
                 return 0;
              }
           };
           ThreadSafeLoader.run(run);
        });

        // Row subclass that gives raw values by column index. Column 0 reads the number child, not
        // the converter-formatted label text. Column 2 reads invoiceCreationDate, the same child
        // its label shows. Column 6, the view button, falls to the default case and returns null.
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m) {

           @Override
           public Object getObject4Column(final int column) {
              switch (column) {
              case 0:
                 return getModel().getNode().getChildNamed(InvoiceLight_.number).getValue();
              case 1:
                 return getModel().getNode().getChildNamed(InvoiceLight_.state).getValue();
              case 2:
                 return getModel().getNode().getChildNamed(InvoiceLight_.invoiceCreationDate).getValue();
              case 3:
                 return getModel().getNode().getChildNamed(InvoiceLight_.invoiceSentToCustomer).getValue();
              case 4:
                 return getModel().getNode().getChildNamed(InvoiceLight_.invoiceSentUser).getValue();
              case 5:
                 return getModel().getNode().getChildNamed(InvoiceLight_.invoiceSentTimestamp).getValue();
              default:
                 return null;
              }
           }

           @Override
           public void setEnabled(final boolean isEnabled) {
              super.setEnabled(isEnabled);
              // Runs after the superclass call, so the sent checkbox is disabled no matter what
              // isEnabled is. The row can be enabled while the flag stays display-only.
              sent.setEnabled(false);
           }

        };

        // This order (number, state, creation date, sent, user, sent date, view) matches the
        // column indexes 0 to 6 above. Reordering either list would put components under the wrong
        // headers.
        row.addLayoutComponent(number, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(state, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(creationDate, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(sent, DefaultTable2RowPanelLayout.LayoutType.FIX);
        row.addLayoutComponent(sentUser, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(sentDate, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(viewButton, DefaultTable2RowPanelLayout.LayoutType.FIX);

        return row;
    }

}
