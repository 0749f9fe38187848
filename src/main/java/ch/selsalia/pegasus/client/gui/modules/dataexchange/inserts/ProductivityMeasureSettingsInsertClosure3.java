/*
 * Generates a productivity JSON report on the server, downloads it to a local file and opens that
 * file with the desktop's default application. It then reloads the productivity settings and
 * rebuilds the insert's settings node from them. The returned Node holds true, which makes the
 * invoker show a success message; on error it shows an error dialog.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Desktop;
import java.io.File;

class ProductivityMeasureSettingsInsertClosure3 extends ThreadSafeExecutable {
  final ProductivityMeasureSettingsInsert insert;

  /**
   * The caller is handed to the ThreadSafeExecutable constructor.
   */
  ProductivityMeasureSettingsInsertClosure3(final ProductivityMeasureSettingsInsert insert, final Object caller) {
    super (caller);
    this.insert = insert;
  }

  @SuppressWarnings({
    "null",
    "unused"
  })
  @Override
  public Node<?> loadData() throws Exception {
    final Node<Boolean> n = new Node<Boolean>();
    // The report is requested with a DateWrapper built from null.
    PegasusFileComplete value = ServiceManagerRegistry.getService (FlightReportServiceManager.class)
        .generateProductivityJsonReport (new DateWrapper(null)).getValue ();
    // The download is started with an empty listener array, so no progress is reported.
    final File download = FileTransferUtil.download(value, new FileTransferListener[0]);
    // Desktop.getDesktop throws on platforms without desktop support, and open throws if the file
    // cannot be opened; either way the true value and the reload below are skipped.
    Desktop.getDesktop().open (download);
    // true is set only after the file has been opened, so reaching the success callback means the
    // report was shown.
    n.setValue (true, 0L);
    // The settings are refetched from the server and the settings node is rebuilt from them,
    // replacing the insert's previous node.
    this.insert.productivitySettings = ServiceManagerRegistry
        .getService (SystemSettingsServiceManager.class).getProductivityMeasureSettings().getValue ();
    this.insert.settings = INodeCreator.getDefaultImpl ().getNode4DTO (this.insert.productivitySettings, false, false);
    return n;
  }
  
  @Override
  public RemoteLoader getInvoker() {
    return new RemoteLoader() {
      @Override
      public void remoteObjectLoaded(final Node<?> node) {
        final boolean read = (Boolean) node.getValue ();
        ProductivityMeasureSettingsInsertClosure3.this.insert.hideAnimation();
        ProductivityMeasureSettingsInsertClosure3.this.insert.module.ended ();
        ProductivityMeasureSettingsInsertClosure3.this.insert.setEnabled (true);
        // read is true whenever loadData finished, so the message follows every successful run.
        if (read) {
          InnerPopupFactory.showMessageDialog(Words.SuccessfullyExported, ProductivityMeasureSettingsInsertClosure3.this.insert.generateButton);
        }
      }
      
      @Override
      public void errorOccurred(final ClientException exception) {
        // The error dialog opens before the animation is hidden and the insert re-enabled, and it
        // is anchored to the generate button.
        InnerPopupFactory.showErrorDialog(exception, "Unable to create report", ProductivityMeasureSettingsInsertClosure3.this.insert.generateButton);
        ProductivityMeasureSettingsInsertClosure3.this.insert.hideAnimation();
        ProductivityMeasureSettingsInsertClosure3.this.insert.setEnabled (true);
        ProductivityMeasureSettingsInsertClosure3.this.insert.module.ended ();
      }
    };
  }
  
  @Override
  public long getID() {
    return 0L;
  }
  
}
