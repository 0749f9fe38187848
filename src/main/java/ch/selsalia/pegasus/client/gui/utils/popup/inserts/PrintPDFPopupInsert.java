/*
 * Previews a fixed PDF sheet through the print popup framework rather than printing a generated
 * report. startPrinting resolves the file path and calls PrintPopupToolkit.previewFile in a
 * background run. The insert itself is the RemoteLoader that gets the outcome. The srvfilePath
 * flag decides whether filePath is read as a filesystem path or as a resource name.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.util.ResourcesLoader;

import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PrintPDFPopupInsert extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	private String fileName;

	private String filePath;

	/**
	 * True means filePath is a filesystem path, false means a resource name. It is unboxed in
	 * startPrinting, so it must be non-null.
	 */
	private Boolean srvfilePath;

	public PrintPDFPopupInsert(String fileName, String filePath, Boolean srvfilePath) {
		super(true);
		this.fileName = fileName;
		this.filePath = filePath;
		this.srvfilePath = srvfilePath;
		// The layout must be set on the view container before createComponents runs.
		this.getViewContainer().setLayout(new Layout());
		this.createComponents();
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is switched on each time the insert is attached to a popup.
		ip.enablePreviewButton();
	}

	@Override
	public String getTitleString() {
		return "SHEET";
	}

	@Override
	public Dimension getPreferredSize() {
		return this.getLayout().preferredLayoutSize(this);
	}

	@Override
	protected String getProgressText() {
		return "Print " + this.fileName + " SHEET";
	}

	@Override
	public String getTitleValue() {
		return this.fileName;
	}

	@Override
	public boolean withSecondSeparator() {
		return true;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				URL u = null;
				File f = null;
				// For resources, the resolved resource is copied to a temporary file. A missing
				// file, or one not found on disk, is skipped without any message.
				if (PrintPDFPopupInsert.this.srvfilePath) {
					f = new File(PrintPDFPopupInsert.this.filePath);
				} else {
					u = ResourcesLoader.getResource(PrintPDFPopupInsert.this.filePath);
					if (u != null) {
						f = File.createTempFile("sheet", ".pdf");
						f.deleteOnExit();
						try (InputStream in = u.openStream()) {
							Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
						}
					}
				}
				if (f != null && f.exists()) {
					try {
						PrintPopupToolkit.previewFile(f);
					} catch (IOException e) {
						// Only an IOException from the preview is turned into a ClientException
						// and passed to errorOccurred.
						PrintPDFPopupInsert.this.errorOccurred(new ClientException("Unable to preview Report", e));
					}
				}
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The insert itself is the RemoteLoader that receives the outcome of the run.
				return PrintPDFPopupInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Always null, whatever the action, so the popup never hands back values.
		return null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Fixed width of 200. The height is the inherited components' height plus one border,
			// for example 180 + 10 = 190.
			int h = PrintPDFPopupInsert.this.getInheritedComponentsHeight();
			h += PrintPDFPopupInsert.this.border;
			return new Dimension(200, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			PrintPDFPopupInsert.this.layoutInheritedComponents(parent);
		}

	}

}
