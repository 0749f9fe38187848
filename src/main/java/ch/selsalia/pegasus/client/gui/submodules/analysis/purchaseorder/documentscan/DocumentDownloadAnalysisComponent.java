/*
 * Downloads the document scans attached to the receiving groups of the selected purchase orders
 * into a folder the user picks. The base analysis component supplies the selected references
 * through loadItemReferences, and createReference builds each of them from a light order's id.
 * createReport then loads each full order from the order service and downloads every scan that has
 * file data to a local file. It moves each file into the chosen folder under a name built from the
 * order.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.documentscan;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;

import java.io.File;
import java.text.SimpleDateFormat;

import org.apache.commons.io.FileUtils;

/**
 * 
 * <p>
 * The DocumentDownloadAnalysisComponent downloads the document scans of the selected purchase orders into a chosen
 * folder
 * </p>
 */
public class DocumentDownloadAnalysisComponent
	extends DefaultServerSideAnalysisComponent<PurchaseOrderLight, PurchaseOrderReference> {

	private static final long serialVersionUID = 1L;

	private TitledItem<ComboBox> filterBonded;

	/**
	 * 
	 * creates a new DocumentDownloadAnalysisComponent
	 * <p>
	 * 
	 * @param documentDownloadAnalysis
	 */
	public DocumentDownloadAnalysisComponent(DocumentDownloadAnalysis documentDownloadAnalysis) {
		super(documentDownloadAnalysis);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addOptionItems() {
		return;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PurchaseOrderReference createReference(PurchaseOrderLight item) {
		// Only the id is carried over; the full order is fetched later, in createReport.
		return new PurchaseOrderReference(item.getId());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PegasusFileComplete createReport() throws Exception {
		// The target folder is asked for once, and every order's scans go into it.
		File folder = FileChooserUtil.saveFileToFolder();
		SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd");
		for (PurchaseOrderReference loadItemReference : loadItemReferences()) {
			PurchaseOrderComplete order = ServiceManagerRegistry.getService(OrderServiceManager.class)
				.getPurchaseOrder(loadItemReference).getValue();
			// count numbers the scans within one order. It restarts at 1 for each order and rises
			// only for groups that actually have a scan, so groups without file data leave no gap
			// in the numbering.
			int count = 1;
			for (PurchaseOrderReceivingGroupComplete group : order.getCheckinGroups()) {
				if (group.getDocumentScan() != null && group.getDocumentScan().getFileData() != null) {
					File file = FileTransferUtil.download(group.getDocumentScan().getFileData(),
						new FileTransferListener[0]);
					// The supplier name has its spaces turned into underscores and is lower-cased.
					// For example, the third scan of order 1234 from supplier "Fresh Foods"
					// becomes 1234_fresh_foods_3_ followed by the delivery date as yyyy_MM_dd and
					// .pdf.
					String targetFileName = order.getNumber() + "_"
						+ order.getSupplier().getName().replaceAll(" ", "_").toLowerCase() + "_" + count + "_"
						+ df.format(order.getDeliveryDate()) + ".pdf";
					// Commons IO moveFile throws if a file with that name already exists in the
					// folder, and that exception leaves createReport, stopping the remaining
					// downloads.
					FileUtils.moveFile(file, new File(folder.getAbsolutePath() + File.separator + targetFileName));
					count++;
				}
			}
		}
		return null;
	}

}
