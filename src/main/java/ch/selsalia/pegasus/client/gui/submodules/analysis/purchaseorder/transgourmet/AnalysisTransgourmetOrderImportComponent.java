/*
 * Imports a supplier purchase order from one PDF in two server steps. The user picks or drops a
 * .pdf, and it is uploaded at once; the server answers with a preview that fills the order-number
 * and date fields, the supplier line and the positions table. After editing, the same action
 * button checks the preview locally and asks the server to create the order. The fields busy,
 * created, selectedFile and previewNode drive updateEnabled. Both server calls run in SwingWorkers
 * whose done() clears busy and skips all UI updates once the popup is killed.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.transgourmet;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.panels.BackgroundedContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.importer.TransgourmetPurchaseImportPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.importer.TransgourmetPurchaseImportPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.importer.TransgourmetPurchaseImportPreviewComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;
import javax.swing.TransferHandler;

public class AnalysisTransgourmetOrderImportComponent extends PopUpInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private final TextButton choose = new TextButton(Words.TransgourmetChoosePdf);

	/**
	 * Acts as Upload until a preview exists, then as create-order; buttonPressed chooses by
	 * whether previewNode is null.
	 */
	private final TextButton action = new TablePanelAddSaveButton(Words.Upload);

	private final TextLabel fileName = new TextLabel(Words.NoFileSelected);

	private final TextLabel supplier = new TextLabel(Words.TransgourmetSupplierHint);

	private final TextLabel status = new TextLabel(Words.TransgourmetChooseConfirmation);

	private final TitledItem<TextField> orderNumber = new TitledItem<>(new TextField(),
			Words.TransgourmetExternalOrderNumber, TitledItem.TitledItemOrientation.NORTH);

	private final TitledItem<DateChooser> orderDate = new TitledItem<>(new DateChooser(),
			Words.OrderDate, TitledItem.TitledItemOrientation.NORTH);

	private final TransgourmetPurchaseImportTable table = new TransgourmetPurchaseImportTable();

	private BackgroundedContainer filePanel;

	/**
	 * Set only by selectFile after the .pdf check; a non-null value is what enables the action
	 * button.
	 */
	private File selectedFile;

	/**
	 * Node tree around the server preview; null means there is no preview yet, so the action
	 * button uploads again.
	 */
	private Node<TransgourmetPurchaseImportPreviewComplete> previewNode;

	/**
	 * True while a SwingWorker runs; it blocks button presses and drops and disables the inputs.
	 */
	private boolean busy;

	/**
	 * Set after a successful creation, which disables the action button and all editing; only
	 * selectFile resets it.
	 */
	private boolean created;

	public AnalysisTransgourmetOrderImportComponent() {
		setLayout(new Layout());
		filePanel = new BackgroundedContainer();
		filePanel.setLayout(new FlowLayout(FlowLayout.LEFT, border, border));
		filePanel.add(choose);
		filePanel.add(fileName);
		// One handler is shared by the panel, the button and the label, so dropping a file on any
		// of them selects it.
		TransferHandler fileTransferHandler = new TransferHandler() {
			@Override
			public boolean canImport(TransferSupport support) {
				// Refuses while a job runs, after the popup is killed, or when the data is not a
				// file list.
				if (busy || isKilled() || !support.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
					return false;
				}
				if (support.isDrop()) {
					// A drop is accepted only if the source offers COPY, and the action is forced
					// to COPY so the source does not treat it as a move.
					if ((support.getSourceDropActions() & TransferHandler.COPY) == 0) {
						return false;
					}
					support.setDropAction(TransferHandler.COPY);
				}
				return true;
			}

			@SuppressWarnings("unchecked")
			@Override
			public boolean importData(TransferSupport support) {
				// Checked again here so the import is still refused if busy or killed changed
				// after the drag-over check.
				if (!canImport(support)) {
					return false;
				}
				try {
					List<?> files = (List<?>) support.getTransferable()
							.getTransferData(DataFlavor.javaFileListFlavor);
					// Exactly one file is allowed; dropping two PDFs shows the select-PDF error
					// and imports nothing.
					if (files.size() != 1 || !(files.get(0) instanceof File)) {
						showError(Words.TransgourmetSelectPdf);
						return false;
					}
					// Reports failure to Swing when selectFile rejects the file, for example a
					// non-PDF.
					return selectFile((File) files.get(0));
				} catch (UnsupportedFlavorException | IOException e) {
					showError(message(e));
					return false;
				}
			}
		};
		filePanel.setTransferHandler(fileTransferHandler);
		choose.setTransferHandler(fileTransferHandler);
		fileName.setTransferHandler(fileTransferHandler);
		add(filePanel);
		add(supplier);
		add(orderNumber);
		add(orderDate);
		add(table);
		add(status);
		add(action);
		choose.addButtonListener(this);
		action.addButtonListener(this);
		updateEnabled();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The OK button is hidden because creation goes through the action button; cancel is
		// relabelled Close.
		popup.hideOkButton();
		popup.setCancelButtonText(Words.Close);
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (busy) {
			return;
		}
		if (source == choose) {
			// Null means the chooser was cancelled, and the current selection stays as it was.
			File file = FileChooserUtil.loadFile();
			if (file == null) {
				return;
			}
			selectFile(file);
		} else if (source == action) {
			if (previewNode == null) {
				upload();
			} else {
				createOrder();
			}
		}
	}

	/**
	 * Accepts an existing regular file whose name ends in .pdf in any case (ORDER.PDF passes),
	 * clears every trace of the previous preview and the created flag, then starts the upload. It
	 * returns false and leaves all state unchanged otherwise.
	 */
	private boolean selectFile(File file) {
		if (!file.isFile() || !file.getName().toLowerCase(Locale.ROOT).endsWith(".pdf")) {
			showError(Words.TransgourmetSelectPdf);
			return false;
		}
		selectedFile = file;
		previewNode = null;
		table.setPreview(null);
		orderNumber.getElement().setNode(null);
		orderDate.getElement().setNode(null);
		supplier.setText(Words.TransgourmetSupplierHint);
		created = false;
		fileName.setText(file.getName());
		action.setText(Words.Upload);
		status.setText(Words.TransgourmetUploadPrompt);
		updateEnabled();
		// The upload starts right away, so the upload prompt set above is replaced by the
		// uploading status at once.
		upload();
		return true;
	}

	private void upload() {
		busy = true;
		status.setText(Words.TransgourmetUploading);
		updateEnabled();
		// In the background, selectedFile is uploaded as an IMPORT file with a new client id, and
		// the uploaded file is sent for a preview.
		new SwingWorker<TransgourmetPurchaseImportPreviewComplete, Void>() {
			@SuppressWarnings("unchecked")
			@Override
			protected TransgourmetPurchaseImportPreviewComplete doInBackground() throws Exception {
				PegasusFileComplete file = new PegasusFileComplete();
				file.setClientOId(ADTO.getNextId());
				file.setCategory(FileCategoryE.IMPORT);
				file.setLocalFile(selectedFile);
				file = FileTransferUtil.upload(file, new FileTransferListener[0]);
				return (TransgourmetPurchaseImportPreviewComplete) (Object) (ServiceManagerRegistry.getService(OrderServiceManager.class))
						.previewTransgourmetPurchase(file).getValue();
			}

			@Override
			protected void done() {
				// busy is cleared before the killed check, so it never stays true after the worker
				// ends.
				busy = false;
				if (isKilled()) {
					return;
				}
				try {
					// get() rethrows a background failure as ExecutionException, which message
					// unwraps; on failure previewNode stays null, so the action button retries the
					// upload.
					showPreview(get());
				} catch (Exception e) {
					showError(message(e));
					status.setText(Words.TransgourmetUploadFailed);
				}
				updateEnabled();
			}
		}.execute();
	}

	/**
	 * Wraps the preview in a node and binds the fields and the table to its child nodes, so edits
	 * land in that tree until createOrder commits it. preview.getSupplier() must not be null here.
	 */
	public void showPreview(TransgourmetPurchaseImportPreviewComplete preview) {
		previewNode = INodeCreator.getDefaultImpl().getNode4DTO(preview, false, false);
		orderNumber.getElement()
				.setNode(previewNode.getChildNamed(TransgourmetPurchaseImportPreviewComplete_.externalOrderNumber));
		orderDate.getElement()
				.setNode(previewNode.getChildNamed(TransgourmetPurchaseImportPreviewComplete_.orderDate));
		supplier.setText(Words.SupplierPoint + " " + preview.getSupplier().getName() + " \u2014 "
				+ Words.Currency + ": " + preview.getCurrencyCode());
		table.setPreview(
				previewNode.getChildNamed(TransgourmetPurchaseImportPreviewComplete_.positions));
		action.setText(Words.TransgourmetCreateOrder);
		status.setText(Words.TransgourmetReviewPrompt);
		updateEnabled();
		revalidate();
		repaint();
	}

	/**
	 * Checks everything on the event thread before any server call; any RuntimeException along the
	 * way is shown as an error and leaves the state as it was, so the user can correct and retry.
	 */
	private void createOrder() {
		TransgourmetPurchaseImportPreviewComplete preview;
		try {
			table.validateEditors();
			if (orderDate.getElement().getNode().getValue() == null) {
				throw new IllegalArgumentException(Words.TransgourmetOrderDateRequired);
			}
			// Commit writes the edits from the fields and the table into the DTO, so the checks
			// below see the user's values.
			previewNode.commit();
			preview = previewNode.getValue();
			// The number must be digits only after trimming: " 123 " passes and is stored as
			// "123", "12a" fails.
			if (preview.getExternalOrderNumber() == null
					|| !preview.getExternalOrderNumber().trim().matches("\\d+")) {
				throw new IllegalArgumentException(Words.TransgourmetOrderNumberRequired);
			}
			preview.setExternalOrderNumber(preview.getExternalOrderNumber().trim());
			boolean any = false;
			for (TransgourmetPurchaseImportPositionComplete row : preview.getPositions()) {
				// Rows whose included flag is null or false are skipped and not checked at all.
				if (!Boolean.TRUE.equals(row.getIncluded())) {
					continue;
				}
				any = true;
				// Quantity must be finite and above zero; price must be finite and may be zero but
				// not negative.
				if (row.getArticle() == null || row.getQuantityUnit() == null || row.getPriceUnit() == null
						|| row.getQuantity() == null || !Double.isFinite(row.getQuantity())
						|| row.getQuantity() <= 0.0 || row.getPrice() == null
						|| !Double.isFinite(row.getPrice()) || row.getPrice() < 0.0
						|| row.getDeliveryDate() == null) {
					throw new IllegalArgumentException(
							String.format(Words.TransgourmetCheckPosition, row.getPosition()));
				}
			}
			if (!any) {
				throw new IllegalArgumentException(Words.TransgourmetIncludePosition);
			}
		} catch (RuntimeException e) {
			showError(message(e));
			return;
		}
		busy = true;
		status.setText(Words.TransgourmetCreatingOrder);
		updateEnabled();
		// preview is assigned exactly once above, so the worker can capture it.
		new SwingWorker<PurchaseOrderComplete, Void>() {
			@SuppressWarnings("unchecked")
			@Override
			protected PurchaseOrderComplete doInBackground() throws Exception {
				return ServiceManagerRegistry.getService(OrderServiceManager.class)
						.createTransgourmetPurchase(preview).getValue();
			}

			@Override
			protected void done() {
				busy = false;
				if (isKilled()) {
					return;
				}
				try {
					PurchaseOrderComplete order = get();
					// created is set only on success; after a failure the inputs stay enabled for
					// another try.
					created = true;
					action.setText(Words.TransgourmetOrderCreated);
					status.setText(
							String.format(Words.TransgourmetOrderCreatedDetails, order.getNumber()));
					InnerPopupFactory.showMessage(Words.PurchaseOrder, Words.OrderSuccessfullyPlacedBrBr,
							null, status);
				} catch (Exception e) {
					showError(message(e));
					status.setText(Words.TransgourmetCreationFailed);
				}
				updateEnabled();
			}
		}.execute();
	}

	/**
	 * choose depends only on busy, so after creation a new file can still be picked, and
	 * selectFile then resets created. Editing also needs a preview.
	 */
	private void updateEnabled() {
		choose.setEnabled(!busy);
		action.setEnabled(!busy && !created && selectedFile != null);
		orderNumber.setEnabled(!busy && !created && previewNode != null);
		orderDate.setEnabled(!busy && !created && previewNode != null);
		table.setEnabled(!busy && !created && previewNode != null);
	}

	/**
	 * Unwraps the cause of an ExecutionException from get(); when the message is null it falls
	 * back to toString, so a bare NullPointerException shows its class name.
	 */
	private String message(Exception e) {
		Throwable cause = e instanceof ExecutionException && e.getCause() != null ? e.getCause() : e;
		return cause.getMessage() == null ? cause.toString() : cause.getMessage();
	}

	private void showError(String text) {
		InnerPopupFactory.showErrorDialog(text, this);
	}

	@Override
	public boolean tryToGrabFocus() {
		choose.requestFocusInWindowNow();
		return true;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> components = new ArrayList<>();
		CheckedListAdder.addToList(components, choose);
		CheckedListAdder.addToList(components, orderNumber);
		CheckedListAdder.addToList(components, orderDate);
		CheckedListAdder.addToList(components, table);
		CheckedListAdder.addToList(components, action);
		return components;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction action) {
		return new Object[0];
	}

	@Override
	public boolean isInnerComponent(Component component) {
		return table.isInnerComponent(component);
	}

	/**
	 * preferredLayoutSize returns null, so the size comes from the popup. Top to bottom: the file
	 * panel at twice its preferred height, then number and date side by side, then the supplier
	 * line, with action and status pinned to the bottom and the table filling the gap.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}

		@Override
		public void layoutContainer(Container parent) {
			filePanel.setLocation(0, border);
			filePanel.setSize(parent.getWidth(), (int) filePanel.getPreferredSize().getHeight() * 2);
			orderNumber.setLocation(border, filePanel.getY() + filePanel.getHeight() + border);
			orderNumber.setSize(200, (int) orderNumber.getPreferredSize().getHeight());
			orderDate.setLocation(orderNumber.getX() + orderNumber.getWidth() + border, orderNumber.getY());
			orderDate.setSize(orderDate.getPreferredSize());
			supplier.setLocation(border, orderNumber.getY() + orderNumber.getHeight() + border);
			supplier.setSize(parent.getWidth() - 2 * border,
					(int) supplier.getPreferredSize().getHeight());
			action.setLocation((int) (parent.getWidth() - (border + action.getPreferredSize().getWidth())),
					(int) (parent.getHeight() - (border + action.getPreferredSize().getHeight())));
			action.setSize(action.getPreferredSize());
			status.setLocation(border, (int) (parent.getHeight()
					- (border + status.getPreferredSize().getHeight())));
			status.setSize(parent.getWidth() - (border + border + action.getWidth() + border),
					(int) status.getPreferredSize().getHeight());
			// The table is placed last because its height depends on where status has already been
			// placed.
			table.setLocation(0, supplier.getY() + supplier.getHeight() + border);
			// This reduces to status.getY() - 3*border - table.getY(); for example, status at 500,
			// border 5 and table at 120 give a height of 365, leaving three borders above the
			// status line.
			table.setSize(parent.getWidth(),
					parent.getHeight() - table.getY()
							- (parent.getHeight() - (status.getY() - 3 * border)));
		}
	}

}
