/*
 * Two-pane panel for picking a scanned PDF: a ScanDocumentTable on the left and a PDFViewer
 * preview on the right. Selecting a table row reads that document's local file into memory and
 * shows it in the preview. Subclasses supply the rows through initDataNode and loadScans, and
 * getDocument returns the chosen node. The Layout places the loading overlay, the two panes and,
 * when present, a chooseFile button under the table.
 */
package ch.selsalia.pegasus.client.gui.utils.panels.documentscan;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.PDFViewer;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelWithLoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.ScanDocumentTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import com.sun.pdfview.PDFFile;

import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.nio.ByteBuffer;

import org.apache.commons.io.FileUtils;

public abstract class DocumentScanPanel<T extends ADTO> extends JPanelWithLoadingAnimation {

    protected ScanDocumentTable documentTable;
    protected PDFViewer preview;
    protected SystemSettingsComplete settings;
    protected DocumentScanTypeE type;
    /**
     * Order the scans relate to; it may be null, as the two-argument constructor passes null.
     */
    protected Node<T> orderNode;
    /**
     * Optional button; the layout reserves space for it under the table only when this is
     * non-null.
     */
    protected TextButton chooseFile;

    public DocumentScanPanel(SystemSettingsComplete settings, DocumentScanTypeE type) {
        this(settings, type, null);
    }

    public DocumentScanPanel(SystemSettingsComplete settings, DocumentScanTypeE type, Node<T> orderNode) {
        this.settings = settings;
        this.type = type;
        this.orderNode = orderNode;

        this.documentTable = new ScanDocumentTable(false);
        this.preview = new PDFViewer();

        setLayout(new Layout());

        // Both panes start at fade progress 0.
        this.documentTable.getFader().setProgress(0);

        this.preview.getFader().setProgress(0);

        // Every table selection routes to selectRow with the selected row panel.
        this.documentTable.getModel().addTableSelectionListener((sourceTable, panel) -> selectRow(panel));

        add(this.documentTable);
        add(this.preview);

        // The abstract initDataNode runs inside this constructor, before any subclass field
        // initializers, and can receive a null orderNode.
        initDataNode(type, orderNode);

    }

    public void setOrderNode(Node<T> orderNode) {
        this.orderNode = orderNode;
        // Data is reloaded only for a non-null order; passing null just clears the field.
        if (this.orderNode != null) {
            initDataNode(this.type, orderNode);
        }
    }

    private void selectRow(Table2RowPanel panel) {
        Node<DocumentScanComplete> selectedDocument = panel.getModel().getNode();
        try {
            File file = selectedDocument.getValue().getFileData().getLocalFile();
            // The whole file is read into a byte array and wrapped in a ByteBuffer for PDFFile, so
            // large scans are held fully in memory.
            byte[] bytes = FileUtils.readFileToByteArray(file);
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            this.preview.showPDF(file, new PDFFile(buffer));
        } catch (Exception e) {
            // Any failure, from file reading or PDF parsing, is shown as an error dialog on this
            // panel instead of propagating.
            InnerPopupFactory.showErrorDialog(e, this);
        }
        for (Table2RowPanel iRow : this.documentTable.getRows()) {
            if (iRow.isSelected() == 3) {
            }
        }
    }

    public Node<DocumentScanComplete> getDocument() {
        for (Table2RowPanel row : this.documentTable.getRows()) {
            // Returns the node of the first row whose isSelected() returns 3, or null when no row
            // does.
            if (row.isSelected() == 3) {
                return row.getModel().getNode();
            }
        }
        return null;
    }

    public abstract void initDataNode(DocumentScanTypeE type, Node<T> orderNode);

    public abstract void loadScans();

    protected String getDefaultDocumentScanPath() {
        switch (this.type) {
        // PURCHASE_ORDER and MOVEMENT share the purchase scan path; DELIVERY_SLIP uses the
        // dispatch path; any other type throws IllegalStateException.
        case PURCHASE_ORDER:
        case MOVEMENT:
            return this.settings.getDefaultPurchaseDocumentScanPath();
        case DELIVERY_SLIP:
            return this.settings.getDefaultDispatchDocumentScanPath();
        default:
            throw new IllegalStateException("Unknown state");
        }
    }


    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Fixed preferred size regardless of content.
            return new Dimension(400, 400);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Overlays are placed first, over the same area as the panes.
            layoutAnimation(parent);

            if (DocumentScanPanel.this.chooseFile != null) {
                DocumentScanPanel.this.documentTable.setLocation(0, 0);
                // The table gets the left half and loses the button height plus 10 above and
                // below, e.g. an 800x600 panel with a 30-pixel button gives a 400x550 table and a
                // button at y 560.
                DocumentScanPanel.this.documentTable.setSize(parent.getWidth() / 2,
                        (int) (parent.getHeight() - (10.0 + DocumentScanPanel.this.chooseFile
                                .getPreferredSize().getHeight()
                                + 10.0)));
                DocumentScanPanel.this.chooseFile.setLocationSmooth(10,
                        DocumentScanPanel.this.documentTable.getY() + DocumentScanPanel.this.documentTable.getHeight()
                        + 10);
                DocumentScanPanel.this.chooseFile
                .setSize(DocumentScanPanel.this.chooseFile
                        .getPreferredSize());
            } else {
                DocumentScanPanel.this.documentTable.setLocation(0, 0);
                DocumentScanPanel.this.documentTable.setSize(parent.getWidth() / 2, parent.getHeight());
            }

            // The preview always takes the right half at full height; with an odd width the
            // integer halves leave the last pixel column unused.
            DocumentScanPanel.this.preview.setLocation(parent.getWidth() / 2, 0);
            DocumentScanPanel.this.preview.setSize(parent.getWidth() / 2, parent.getHeight());
        }
    }
}
