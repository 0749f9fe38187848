/*
 * Shows and edits the scanned documents attached to a stock checkout group as a table, with one
 * row per scan holding a file chooser, a description, a creation date and a delete button. setNode
 * binds the table to the group's scanDocuments child node. Adding and deleting rows inserts or
 * removes children of that node, and both are gated by write access to scanDocuments. Before
 * saving, validateParagraph requires every scan to carry a PDF. commitParagraph then turns each
 * local file that has not been uploaded yet into a FileCommitter. When scanDocuments is not
 * writable, validation and commit both return empty lists.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDFileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete_;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DocumentScanDetailsPanel extends TableDetailsPanel<StockCheckoutGroupLight> {

    private static final long serialVersionUID = 1L;

    public DocumentScanDetailsPanel(RowEditor<StockCheckoutGroupLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.DocumentScan);
        setOverridePrefHeight(200);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean embedded) {
        List<TableColumnInfo> columns = new ArrayList<>();
        // File and description take Integer.MAX_VALUE as a size bound, so only they can grow. Date
        // and delete pass the same width in all three size slots.
        columns.add(new TableColumnInfo(0.65, 1.0, Words.File, "", null, null, "", 250, Integer.MAX_VALUE, 250));
        columns.add(new TableColumnInfo(0.35, 1.0, Words.Description, "", null, null, "", 100, Integer.MAX_VALUE, 100));
        columns.add(new TableColumnInfo(0, 1.0, Words.Date, "", null, null, "", 150, 150, 150));
        // Sized so the small delete button plus cell padding on both sides fits exactly. This
        // reads the inherited table field, so that field must already be set when columns are
        // requested.
        int deleteW = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(0, 1.0, Words.EmptyString, "", null, null, "", deleteW, deleteW, deleteW));
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        // Table rights are checked under the scanDocuments name, and edits are governed by the
        // write right rather than the read right.
        provider.addAccessRightToUseItAnyway(StockCheckoutGroupComplete_.scanDocuments);
        table.setOverrideName(StockCheckoutGroupComplete_.scanDocuments);
        table.setUseWriteAccessRight(true);
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The parent node is set first; the table then shows the scanDocuments children.
        // addButtonPressed, validateParagraph and commitParagraph all walk this node, so they rely
        // on setNode having run.
        table.getModel().setNode(node.getChildNamed(StockCheckoutGroupComplete_.scanDocuments));
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // Without write access the button press is ignored and no row is created.
        if (!provider.isWritable(StockCheckoutGroupComplete_.scanDocuments)) {
            return;
        }
        // A new scan gets a fresh client id, type MOVEMENT and validation true. No file is set
        // yet, so validation fails until a PDF is chosen.
        DocumentScanComplete dsc = new DocumentScanComplete();
        dsc.setClientOId(ADTO.getNextId());
        dsc.setType(DocumentScanTypeE.MOVEMENT);
        dsc.setValidation(true);
        Node<DocumentScanComplete> newNode = INodeCreator.getDefaultImpl().getNode4DTO(dsc, true, false);
        table.getModel().getNode().addChild(newNode, 0);
    }

    @Override
    public void childRemoved() {
        // Revalidates after a row is removed so that errors from the deleted row no longer show.
        editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean footer) {
        return new ScanRow(model);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> r = new ArrayList<>();
        if (!provider.isWritable(StockCheckoutGroupComplete_.scanDocuments)) {
            return r;
        }
        Iterator<Node<?>> it = table.getModel().getNode().getChilds();
        while (it.hasNext()) {
            Node<DocumentScanComplete> n = (Node<DocumentScanComplete>) it.next();
            // The value is null while no file has been chosen, which counts as a failure below.
            PegasusFileComplete file = n.getChildNamed(DocumentScanComplete_.fileData).getValue();
            // every scan needs a PDF: stored files by suffix, local files by existing .pdf file
            boolean ok = file != null
                    && (file.getId() != null
                            ? "pdf".equalsIgnoreCase(file.getFileSuffix())
                            : file.getLocalFile() != null && file.getLocalFile().isFile()
                                    && file.getLocalFile().getName().toLowerCase(Locale.ROOT).endsWith(".pdf"));
            // One FATAL entry is added per failing row, so two scans without a PDF yield two
            // entries. Examples: a stored file with suffix "PDF" passes through equalsIgnoreCase;
            // a local "Scan.Pdf" passes through the lower-casing; a local path that is a directory
            // fails isFile.
            if (!ok) {
                r.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.StockCheckoutScanPdfRequired));
            }
        }
        return r;
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        List<RemoteCommitter> committerList = new ArrayList<>();
        if (!provider.isWritable(StockCheckoutGroupComplete_.scanDocuments)) {
            return committerList;
        }
        Iterator<Node<?>> it = table.getModel().getNode().getChilds();
        while (it.hasNext()) {
            Node<DocumentScanComplete> scanNode = (Node<DocumentScanComplete>) it.next();
            Node<PegasusFileComplete> file = scanNode.getChildNamed(DocumentScanComplete_.fileData);
            PegasusFileComplete pfc = file.getValue();
            // Only files without a server id but with a local file are uploaded. Stored files are
            // skipped, and rows with no file are left to validation.
            if (pfc != null && pfc.getId() == null && pfc.getLocalFile() != null) {
                FileCommitter fc = new FileCommitter(pfc.getLocalFile(), FileCategoryE.DOCUMENT);
                // After the upload, the file node's values are replaced by the returned file, and
                // the scan DTO's fileData is set to it as well, keeping node tree and DTO in step.
                fc.setWriteBackAlgorithm((PegasusFileComplete f) -> {
                    file.removeExistingValues();
                    file.setValue(f, 0);
                    scanNode.getValue().setFileData(f);
                });
                committerList.add(fc);
            }
        }
        return committerList;
    }

    /**
     * One table row, bound to a single DocumentScanComplete node. Every editor in it is checked
     * against the scanDocuments rights.
     */
    private class ScanRow extends DefaultTable2RowPanel {

        private final DeleteButton delete;

        /**
         * @param model the model.
         */
        ScanRow(Table2RowModel model) {
            super(model);
            Node<DocumentScanComplete> scanNode = model.getNode();
            RDFileChooserPanel file = new RDFileChooserPanel(DocumentScanDetailsPanel.this.provider, true);
            // The chooser's rights are judged under scanDocuments, the same name the table uses.
            file.setOverrideName(StockCheckoutGroupComplete_.scanDocuments);
            file.setChooseText(Words.Choose);
            file.setShowText(Words.Show);
            file.setEnableShowFile(true);
            file.setNode(scanNode.getChildNamed(DocumentScanComplete_.fileData));
            RDTextField desc = new RDTextField(DocumentScanDetailsPanel.this.provider);
            desc.setOverrideName(StockCheckoutGroupComplete_.scanDocuments);
            desc.setNode(scanNode.getChildNamed(DocumentScanComplete_.description));
            // Read-only; the creation date is formatted by the registered DateTimeConverter.
            TextLabel date = new TextLabel(scanNode.getChildNamed(DocumentScanComplete_.creationDate),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            // Write access is checked again at click time, so a press removes the scan only while
            // the field is writable.
            this.delete = new DeleteButton((p, x, y) -> {
                if (DocumentScanDetailsPanel.this.provider.isWritable(StockCheckoutGroupComplete_.scanDocuments)) {
                    scanNode.getParent().removeChild(scanNode, 0);
                }
            });
            // Index 3 is the delete button, the fourth component added below.
            setControlIndex(3);
            // Components are added in the same order as the columns from getColumns: file,
            // description, date, delete.
            addLayoutComponent(file, DefaultTable2RowPanelLayout.LayoutType.FILL);
            addLayoutComponent(desc, DefaultTable2RowPanelLayout.LayoutType.FILL);
            addLayoutComponent(date, DefaultTable2RowPanelLayout.LayoutType.FILL);
            addLayoutComponent(this.delete, DefaultTable2RowPanelLayout.LayoutType.FIX);
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            // The delete button stays disabled on a row that is enabled but read-only.
            this.delete.setEnabled(enabled
                    && DocumentScanDetailsPanel.this.provider.isWritable(StockCheckoutGroupComplete_.scanDocuments));
        }
    }

}
