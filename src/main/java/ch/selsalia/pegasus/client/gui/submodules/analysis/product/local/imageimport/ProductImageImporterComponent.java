/*
 * Popup panel that maps every png, jpg or jpeg file in a chosen folder to a product by its numeric
 * file name, then puts each image on that product's variants that start at or after a chosen date.
 * Refreshing lists the folder and looks each number up through the search service. A row is marked
 * invalid for a non-numeric name, for a missing, ambiguous or deleted product, or for a number
 * shared by several files. The rows list is the shared state: its MappingRowData entries back the
 * table nodes, and each MappingTableRow panel reads them to draw its labels. Upload is enabled
 * only while every row is valid and no run is active; it then resets the rows and starts
 * ProductImageImporterComponentClosure through ThreadSafeLoader, and processRow, prepareVariants,
 * setProcessing, setStatus and the mark methods are package-visible for callers outside the class.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.local.imageimport;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.importer.DataImportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Registers itself as listener on every button it creates, including each row's delete button, so
 * all clicks arrive in buttonPressed.
 */
public class ProductImageImporterComponent extends PopUpInsert implements ButtonListener {
    private static final long serialVersionUID = 1L;
    /**
     * Foreground colours for the state label: success, in progress, error and the neutral colour
     * used for new and queued rows.
     */
    private static final Color COLOR_SUCCESS = new Color(5, 101, 5);
    private static final Color COLOR_ACTIVE = new Color(255, 89, 0);
    private static final Color COLOR_ERROR = new Color(182, 7, 7);
    private static final Color COLOR_DEFAULT = new Color(245, 245, 245);
    /**
     * Backs the date chooser and starts at the current time; processRow and createPreparationRows
     * both read it.
     */
    private final Node<Date> startDateNode;
    private final TitledItem<TextLabel> titleItem;
    private final TitledItem<DateChooser> startDateItem;
    private final TitledItem<TextLabel> folderItem;
    private final TitledItem<TextLabel> statusItem;
    private final TextButton chooseFolderButton;
    private final TextButton refreshButton;
    private final TextButton uploadButton;
    private final MappingTable mappingTable;
    private final ViewNode<Object> mappingRootNode;
    private final JPanel headerPanel;
    private final JPanel footerPanel;
    /**
     * Created lazily when processing starts and set back to null when hidden; PanelLayout
     * positions it only while it is non-null.
     */
    private LoadingAnimation headerLoadingAnimation;
    /**
     * Stays null until a folder is approved in the chooser, and the refresh button stays disabled
     * while it is null.
     */
    private File selectedFolder;
    /**
     * Not private, so it can be read from outside this class within the package; its order is the
     * order of the table and of the preparation workbook.
     */
    final List<MappingRowData> rows = new ArrayList<>();
    /**
     * Read by refreshActionState and by each row panel to enable or disable controls during a run.
     */
    private boolean processing;

    public ProductImageImporterComponent() {
        setLayout(new PanelLayout());
        setOpaque(false);
        startDateNode = new Node<>();
        startDateNode.setValue(new Date(System.currentTimeMillis()), 0);
        titleItem = new TitledItem<TextLabel>(createReadOnlyLabel(Words.Product + " " + Words.Image + " Bulk " + Words.Import),
                Words.Action, TitledItem.TitledItemOrientation.NORTH);
        startDateItem = new TitledItem<>(new DateChooser(startDateNode), Words.StartDate, TitledItem.TitledItemOrientation.NORTH);
        folderItem = new TitledItem<TextLabel>(createReadOnlyLabel("-"), Words.Folder, TitledItem.TitledItemOrientation.NORTH);
        statusItem = new TitledItem<TextLabel>(createReadOnlyLabel("Select a folder and refresh the mapping."), "Status",
                TitledItem.TitledItemOrientation.NORTH);
        chooseFolderButton = new TextButton(Words.Choose + " " + Words.Folder);
        refreshButton = new TextButton(Words.Refresh);
        uploadButton = new TextButton(Words.Start.trim());
        chooseFolderButton.addButtonListener(this);
        refreshButton.addButtonListener(this);
        uploadButton.addButtonListener(this);
        final JPanel folderButtons = new JPanel();
        folderButtons.setOpaque(false);
        folderButtons.add(chooseFolderButton);
        folderButtons.add(refreshButton);
        // The choose and refresh buttons sit in the folder item's config area next to the path
        // label.
        folderItem.addConfig(folderButtons);
        mappingRootNode = new ViewNode<>("mappings");
        mappingTable = new MappingTable();
        // The table draws its rows from the children of mappingRootNode, so rebuildRows only has
        // to change that node's children.
        mappingTable.getModel().setNode(mappingRootNode);
        headerPanel = createHeaderPanel();
        footerPanel = createFooterPanel();
        add(headerPanel);
        add(mappingTable);
        add(footerPanel);

        // With no folder and no rows, only the folder chooser and the start date end up enabled.
        refreshActionState();
    }

    /**
     * Always reports success; focus goes to the date chooser.
     */
    @Override
    public boolean tryToGrabFocus() {
        requestFocusInWindowNow();
        return true;
    }

    /**
     * Focus order runs from the date chooser through the folder, refresh and upload buttons.
     */
    @Override
    public List<Component> getFocusComponents() {
        final List<Component> focusList = new ArrayList<>();
        focusList.add(startDateItem.getElement());
        focusList.add(chooseFolderButton);
        focusList.add(refreshButton);
        focusList.add(uploadButton);
        return focusList;
    }

    /**
     * Enter never closes this popup.
     */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * No values are returned for any popup action.
     */
    @Override
    public Object[] getValues(final PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }

    public void requestFocusInWindowNow() {
        startDateItem.getElement().requestFocusInWindowNow();
    }

    private TextLabel createReadOnlyLabel(final String text) {
        return new TextLabel(text);
    }

    private JPanel createHeaderPanel() {
        final JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new HeaderLayout());
        panel.add(titleItem);
        panel.add(startDateItem);
        panel.add(folderItem);
        panel.add(statusItem);
        return panel;
    }

    private JPanel createFooterPanel() {
        final JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new FooterLayout());
        panel.add(uploadButton);
        return panel;
    }

    /**
     * The three fixed buttons are matched by identity first; any other source is searched among
     * the row delete buttons. The loop walks a copy of rows because a match removes from rows.
     * Removing a row rebuilds the table nodes and recomputes enablement, so deleting the last
     * invalid row of a non-empty table enables upload.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == chooseFolderButton) {
            chooseFolder();
            return;
        }
        if (source == refreshButton) {
            refreshMappings();
            return;
        }
        if (source == uploadButton) {
            uploadMappings();
            return;
        }
        for (final MappingRowData row : new ArrayList<>(rows)) {
            if (source == row.deleteButton) {
                rows.remove(row);
                rebuildRows();
                refreshActionState();
                return;
            }
        }
    }

    /**
     * Opens a directories-only chooser that starts at MainFrame's default path when one is set.
     * Cancelling changes nothing; approving replaces the folder, but existing rows stay until
     * refresh is pressed.
     */
    private void chooseFolder() {
        MainFrame.isTempRelease = true;
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (MainFrame.getDefaultPath() != null) {
            chooser.setCurrentDirectory(new File(MainFrame.getDefaultPath()));
        }
        final int returnValue = chooser.showOpenDialog(this);
        chooser.setVisible(false);
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            // The chooser's current directory is the one being browsed, which can be the parent of
            // the selected folder, and that becomes the new default path.
            MainFrame.setDefaultPath(chooser.getCurrentDirectory().getAbsolutePath());
            selectedFolder = chooser.getSelectedFile();
            folderItem.getElement().setText(selectedFolder != null ? selectedFolder.getAbsolutePath() : "-");
            setStatus("Folder selected. Refresh to rebuild the mapping.");
            refreshActionState();
        }
    }

    /**
     * Rebuilds the rows from scratch: only regular files directly in the folder whose names end in
     * png, jpg or jpeg in any case are taken, sorted by name ignoring case, and each goes through
     * buildMapping, which makes one search call per file.
     */
    private void refreshMappings() {
        if (selectedFolder == null) {
            InnerPopupFactory.showErrorDialog("No folder selected", this);
            return;
        }
        final File[] files = selectedFolder.listFiles();
        // listFiles returns null when the path is not a readable directory; the old rows stay
        // untouched because rows.clear has not run yet.
        if (files == null) {
            InnerPopupFactory.showErrorDialog("Unable to read the selected folder", this);
            return;
        }
        rows.clear();
        // LinkedHashMap keeps the groups in file order; rows with a null product number are left
        // out of duplicate detection.
        final Map<String, List<MappingRowData>> rowsByProductNumber = new LinkedHashMap<>();
        final List<File> imageFiles = new ArrayList<>();
        for (final File file : files) {
            if (file.isFile() && isSupportedImage(file)) {
                imageFiles.add(file);
            }
        }
        Collections.sort(imageFiles, Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER));
        for (final File file : imageFiles) {
            final MappingRowData row = buildMapping(file);
            rows.add(row);
            if (row.productNumber != null) {
                rowsByProductNumber.computeIfAbsent(row.productNumber, key -> new ArrayList<>()).add(row);
            }
        }
        // Duplicates are marked after every lookup, so all files sharing a number, e.g. 4711.png
        // and 4711.jpg, end up invalid even when their lookups succeeded; invalidate also drops
        // their product.
        for (final List<MappingRowData> duplicates : rowsByProductNumber.values()) {
            if (duplicates.size() > 1) {
                for (final MappingRowData row : duplicates) {
                    row.invalidate("Duplicate product number in folder");
                }
            }
        }
        rebuildRows();
        if (rows.isEmpty()) {
            setStatus("No png/jpg images found in the selected folder.");
        } else if (isTableValid()) {
            setStatus("Mapping ready. " + rows.size() + "/" + rows.size() + " rows valid.");
        } else {
            setStatus("Fix the invalid mappings before upload.");
        }
        refreshActionState();
    }

    /**
     * Turns one file into a row and stops at the first failure, storing the reason as the row's
     * error. The number is the file name without its last extension, e.g. 12345.jpg gives 12345,
     * and it must parse as an int after trimming. The search asks for up to two hits so that a
     * second hit exposes a non-unique number; exactly one result, in both the count and the list,
     * is required.
     */
    private MappingRowData buildMapping(final File file) {
        final MappingRowData row = new MappingRowData(file);
        row.baseName = getBaseName(file.getName());
        // productNumber keeps the untrimmed base name, so duplicate detection and the table use it
        // as written while the search uses the trimmed value.
        row.productNumber = row.baseName;
        if (row.baseName == null || row.baseName.trim().isEmpty()) {
            row.invalidate("Missing product number in file name");
            return row;
        }
        final Integer number;
        try {
            number = Integer.valueOf(row.baseName.trim());
        } catch (final NumberFormatException exception) {
            row.invalidate("File name must be the numeric product number");
            return row;
        }
        try {
            final ProductSearchConfiguration configuration = new ProductSearchConfiguration();
            configuration.setNumber(number);
            configuration.setProductSearchType(ProductSearchTypeE.PRODUCT_NUMBER);
            configuration.setPageNumber(0);
            configuration.setNumResults(2);
            final SearchResult<ProductComplete> result = ServiceManagerRegistry
                    .getService(SearchServiceManager.class).search(configuration);
            if (result == null || result.getNumberOfResults() != 1 || result.getResults().size() != 1) {
                row.invalidate("Product not found or not unique");
                return row;
            }
            final ProductComplete product = result.getResults().get(0);
            // Boolean.TRUE.equals treats a null deleted flag as not deleted.
            if (Boolean.TRUE.equals(product.getIsDeleted())) {
                row.invalidate("Product is deleted");
                return row;
            }
            row.product = product;
            row.productName = product.getCurrentVariant() != null ? product.getCurrentVariant().getName() : "";
            // setState also clears any error, which leaves the row valid because product is now
            // set.
            row.setState(Words.Ready);
            return row;
        } catch (final Exception exception) {
            // Any service failure becomes the row's reason, falling back to the exception class
            // name when there is no message.
            row.invalidate(exception.getMessage() != null ? exception.getMessage() : exception.getClass().getSimpleName());
            return row;
        }
    }

    /**
     * Checks only the name ending, lower-cased with Locale.ROOT so the result does not depend on
     * the default locale.
     */
    private boolean isSupportedImage(final File file) {
        final String lower = file.getName().toLowerCase(Locale.ROOT);
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg");
    }

    /**
     * Cuts at the last dot, so archive.v2.png gives archive.v2 and .png gives an empty name; a
     * name without a dot is returned whole.
     */
    private String getBaseName(final String filename) {
        final int suffixIndex = filename.lastIndexOf('.');
        if (suffixIndex < 0) {
            return filename;
        }
        return filename.substring(0, suffixIndex);
    }

    /**
     * Replaces all children of the root node with the current rows' nodes; each row keeps its own
     * node, so repeated rebuilds reuse the same node objects.
     */
    private void rebuildRows() {
        mappingRootNode.removeAllChilds();
        for (final MappingRowData row : rows) {
            mappingRootNode.addChild(row.node, 0);
        }
    }

    /**
     * An empty table counts as invalid, which keeps upload disabled until at least one row exists.
     */
    private boolean isTableValid() {
        return !rows.isEmpty() && rows.stream().allMatch(MappingRowData::isValid);
    }

    /**
     * Checks validity again before locking the controls, resetting every row to Queued and
     * starting the background run through ThreadSafeLoader.
     */
    private void uploadMappings() {
        if (!isTableValid()) {
            InnerPopupFactory.showErrorDialog("Upload is blocked until the whole table is valid", this);
            return;
        }
        setProcessing(true);
        resetProcessingState();
        ThreadSafeLoader.run(new ProductImageImporterComponentClosure(this, this));
    }

    /**
     * Applies one row's image on the server. It reloads the product by id, loads its variants,
     * picks those whose validity starts on or after the chosen date, uploads the file for each and
     * swaps the full variant into the product. The product is saved once, at the end, and any
     * exception goes to the caller without updateProduct being reached.
     */
    final void processRow(final MappingRowData row) throws Exception {
        Date selectedStartDate = startDateNode.getValue();
        if (selectedStartDate == null) {
            // A cleared date chooser fails the row here.
            throw new IllegalStateException("Start date is missing");
        }
        // The chosen date is passed through a PeriodComplete and its start date is read back. That
        // value, not the raw chooser value, is what variants are compared against.
        selectedStartDate = new PeriodComplete(new Date(selectedStartDate.getTime()), new Date(selectedStartDate.getTime())).getStartDate();
        final SupplyServiceManager supplyService = ServiceManagerRegistry.getService(SupplyServiceManager.class);
        final ProductComplete product = supplyService
                .getProductByReference(new ProductReference(row.product.getId()))
                .getValue();
        final List<ProductVariantLight> variants = supplyService
                .getProductVariantsByReferences(new ListWrapper<>(product.getVariants()))
                .getList();
        final List<ProductVariantComplete> targetVariants = getTargetVariants(supplyService, variants, selectedStartDate);
        // A product with no variant starting at or after the date fails the row instead of being
        // saved unchanged.
        if (targetVariants.isEmpty()) {
            throw new IllegalStateException("No product variant found for product " + row.productNumber + " at or after " + selectedStartDate);
        }
        for (final ProductVariantComplete targetVariant : targetVariants) {
            // uploadImage runs inside the loop, so each target variant receives the reference
            // returned by its own upload call.
            targetVariant.setImageReference(uploadImage(row.file));
            replaceVariant(product, targetVariant);
        }
        supplyService.updateProduct(product);
    }

    /**
     * Registers the file as a PICTURE with a fresh client id and uploads it without progress
     * listeners; the returned object is the reference stored on the variant.
     */
    private PegasusFileComplete uploadImage(final File imageFile) throws Exception {
        final PegasusFileComplete fileReference = new PegasusFileComplete();
        fileReference.setClientOId(ADTO.getNextId());
        fileReference.setCategory(FileCategoryE.PICTURE);
        fileReference.setLocalFile(imageFile);
        return FileTransferUtil.upload(fileReference, new FileTransferListener[0]);
    }

    /**
     * Keeps variants whose validity period has a start date at or after the selected one, compared
     * in milliseconds; variants lacking a period or start are skipped, and a null list gives an
     * empty result. The rest are sorted by start date ascending and each is fetched in full by id
     * with one service call. With the selected day D, variants starting D-1, D and D+30 yield D
     * and D+30 in that order.
     */
    private List<ProductVariantComplete> getTargetVariants(final SupplyServiceManager supplyService, final List<ProductVariantLight> variants, final Date selectedStartDate) throws Exception {
        final List<ProductVariantLight> productiveVariants = new ArrayList<>();
        if (variants != null) {
            for (final ProductVariantLight variant : variants) {
                final PeriodComplete period = variant.getValidityPeriod();
                if (period != null && period.getStartDate() != null && period.getStartDate().getTime() >= selectedStartDate.getTime()) {
                    productiveVariants.add(variant);
                }
            }
        }
        productiveVariants.sort(Comparator.comparing(v -> v.getValidityPeriod().getStartDate()));
        final List<ProductVariantComplete> result = new ArrayList<>();
        for (final ProductVariantLight variant : productiveVariants) {
            result.add(supplyService
                    .getProductVariantByReference(new ProductVariantReference(variant.getId()))
                    .getValue());
        }
        return result;
    }

    /**
     * Swaps the first entry of the product's variant list whose id equals the given variant's id
     * for the full variant object, so updateProduct sends the new image reference; null entries or
     * ids are skipped, and no match leaves the list unchanged.
     */
    private void replaceVariant(final ProductComplete product, final ProductVariantComplete sourceVariant) {
        for (int i = 0; i < product.getVariants().size(); i++) {
            final ProductVariantReference reference = product.getVariants().get(i);
            if (reference != null && reference.getId() != null && reference.getId().equals(sourceVariant.getId())) {
                product.getVariants().set(i, sourceVariant);
                return;
            }
        }
    }

    /**
     * Every row shows Queued in the neutral colour before the run, and setState clears any old
     * error.
     */
    private void resetProcessingState() {
        for (final MappingRowData row : rows) {
            row.setState("Queued");
            row.setColor(COLOR_DEFAULT);
        }
        refreshTableRows();
    }

    /**
     * Builds the preparation workbook for all rows, uploads it and passes the uploaded file to the
     * data import service's product image preparation.
     */
    final void prepareVariants() throws Exception {
        final PegasusFileComplete importFile = createPreparationImportFile();
        final DataImportServiceManager dataImportServiceManager = ServiceManagerRegistry.getService(DataImportServiceManager.class);
        dataImportServiceManager.importProductImagePreparation(importFile);
    }

    /**
     * The workbook lives in a temp file only long enough to be uploaded; the finally block deletes
     * it whether writing or uploading succeeds or throws.
     */
    private PegasusFileComplete createPreparationImportFile() throws Exception {
        final File tempFile = File.createTempFile("ProductImagePreparation_", ".xlsx");
        try {
            ExcelToolkit.writeWorkBook(tempFile, createPreparationRows(isTenderScenarioActive()), "Product Image Preparation");
            final PegasusFileComplete fileReference = new PegasusFileComplete();
            fileReference.setClientOId(ADTO.getNextId());
            fileReference.setCategory(FileCategoryE.IMPORT);
            fileReference.setLocalFile(tempFile);
            return FileTransferUtil.upload(fileReference, new FileTransferListener[0]);
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Reads the settings uncached; a missing settings object or a null flag counts as inactive.
     */
    private boolean isTenderScenarioActive() throws Exception {
        final SystemSettingsComplete settings = ServiceManagerRegistry
                .getService(SystemSettingsServiceManager.class).getSettingsUnCached().getValue();
        return settings != null && Boolean.TRUE.equals(settings.getUseProductTenderScenario());
    }

    /**
     * One header row plus one row per mapping row in rows order, each product number written as an
     * Integer cell.
     */
    private List<ExcelRow> createPreparationRows(final boolean tenderScenarioActive) {
        final List<ExcelRow> importRows = new ArrayList<>();
        final ExcelRow header = new ExcelRow(true);
        header.addCell(Words.ProductNo);
        header.addCell(Words.StartDate);
        header.addCell(Words.EndDate);
        header.addCell(Words.ReplaceType);
        header.addCell("Importer Comment");
        importRows.add(header);
        // The raw chooser date is written here, while processRow compares against the date after
        // its PeriodComplete round trip.
        final Date selectedStartDate = startDateNode.getValue();
        for (final MappingRowData row : rows) {
            final ExcelRow importRow = new ExcelRow();
            importRow.addCell(Integer.valueOf(row.productNumber));
            importRow.addCell(selectedStartDate);
            // The end date cell is left empty.
            importRow.addCell(null);
            // Replace type is BOTH when the tender scenario is on and PRODUCTIVE otherwise.
            importRow.addCell(tenderScenarioActive ? Words.BOTH : "PRODUCTIVE");
            importRow.addCell("Product image bulk import");
            importRows.add(importRow);
        }
        return importRows;
    }

    /**
     * Posts the row update to the Swing event thread. processed counts finished rows, so the shown
     * position is one more: processed 0 of 3 shows Processing 1/3 with the file name.
     */
    final void markProcessing(final MappingRowData row, final int processed, final int total) {
        SwingUtilities.invokeLater(() -> {
            row.setState(Words.Processing);
            row.setColor(COLOR_ACTIVE);
            refreshRow(row);
            updateHeaderLoadingAnimation(processed + 1, total);
            setStatus("Processing " + (processed + 1) + "/" + total + " - " + row.file.getName());
        });
    }

    /**
     * Shows processed exactly as given, e.g. Processed 2/3, and colours the row for success.
     */
    final void markSuccess(final MappingRowData row, final int processed, final int total) {
        SwingUtilities.invokeLater(() -> {
            row.setState(Words.Processed);
            row.setColor(COLOR_SUCCESS);
            refreshRow(row);
            updateHeaderLoadingAnimation(processed, total);
            setStatus("Processed " + processed + "/" + total);
        });
    }

    /**
     * Turning processing on shows the header animation at 0 of the row count and turning it off
     * hides it; either way refreshActionState then enables or disables the controls.
     */
    final void setProcessing(final boolean processing) {
        this.processing = processing;
        if (processing) {
            showHeaderLoadingAnimation(0, rows.size());
        } else {
            hideHeaderLoadingAnimation();
        }
        refreshActionState();
    }

    /**
     * Queued on the event thread; the first call creates, starts and fades in the animation, and
     * later calls only update its progress text.
     */
    private void showHeaderLoadingAnimation(final int processed, final int total) {
        SwingUtilities.invokeLater(() -> {
            if (headerLoadingAnimation == null) {
                headerLoadingAnimation = new LoadingAnimation();
                // Index -1 appends the animation to this panel after the header, table and footer.
                add(headerLoadingAnimation, -1);
                headerLoadingAnimation.start();
                headerLoadingAnimation.fadeIn();
            }
            headerLoadingAnimation.stateChanged(processed + "/" + total);
            revalidate();
            repaint();
        });
    }

    private void updateHeaderLoadingAnimation(final int processed, final int total) {
        SwingUtilities.invokeLater(() -> {
            if (headerLoadingAnimation != null) {
                headerLoadingAnimation.stateChanged(processed + "/" + total);
                revalidate();
                repaint();
            }
        });
    }

    /**
     * Stops and fades out the current animation and drops the reference, so the next
     * showHeaderLoadingAnimation builds a new one.
     */
    private void hideHeaderLoadingAnimation() {
        SwingUtilities.invokeLater(() -> {
            if (headerLoadingAnimation != null) {
                headerLoadingAnimation.stop();
                headerLoadingAnimation.fadeOut(true);
                headerLoadingAnimation = null;
            }
            revalidate();
            repaint();
        });
    }

    /**
     * While processing, every control here is disabled; otherwise refresh needs a folder and
     * upload needs a non-empty, fully valid table. Delete buttons follow the processing flag, and
     * all row panels are redrawn afterwards.
     */
    private void refreshActionState() {
        final boolean folderSelected = selectedFolder != null;
        chooseFolderButton.setEnabled(!processing);
        refreshButton.setEnabled(!processing && folderSelected);
        startDateItem.setEnabled(!processing);
        uploadButton.setEnabled(!processing && isTableValid());
        for (final MappingRowData row : rows) {
            row.deleteButton.setEnabled(!processing);
        }
        refreshTableRows();
    }

    final void setStatus(final String text) {
        statusItem.getElement().setText(text);
    }

    private void refreshTableRows() {
        for (final MappingRowData row : rows) {
            refreshRow(row);
        }
        mappingTable.revalidate();
        mappingTable.repaint();
    }

    /**
     * Looks up the panel showing this row's node; when no MappingTableRow panel exists for it,
     * nothing happens.
     */
    private void refreshRow(final MappingRowData row) {
        final Table2RowPanel rowPanel = mappingTable.getRowPanel4Node(row.node);
        if (rowPanel instanceof MappingTableRow) {
            ((MappingTableRow) rowPanel).refreshFromData();
        }
    }

    /**
     * Per-file state shared by the rows list, the table node and the row panel. A row is valid
     * only with no error and a resolved product; invalidate clears the product and sets the error,
     * while setState clears the error but leaves the product as it is.
     */
    final class MappingRowData {
        private final File file;
        /**
         * Public and reassigned once the row panel is created.
         */
        public DeleteButton deleteButton;
        /**
         * The node carries this object as its value, and MappingTableRow reads it back from the
         * node.
         */
        private final ViewNode<MappingRowData> node;
        private String baseName;
        private String productNumber;
        private ProductComplete product;
        private String productName = "";
        private String state = "";
        private String error;
        private Color stateColor = COLOR_DEFAULT;

        private MappingRowData(final File file) {
            this.file = file;
            deleteButton = new DeleteButton(ProductImageImporterComponent.this);
            this.node = new ViewNode<>("mapping", this);
        }

        private void refresh() {
            refreshRow(this);
        }

        private boolean isValid() {
            return error == null && product != null;
        }

        private void invalidate(final String reason) {
            product = null;
            productName = "";
            error = reason;
            state = Words.Invalid;
            setColor(COLOR_ERROR);
        }

        private void setState(final String state) {
            this.state = state;
            this.error = null;
        }

        /**
         * Each colour change redraws the row's panel right away if one exists.
         */
        private void setColor(final Color color) {
            stateColor = color;
            refreshRow(this);
        }
    }

    /**
     * Five-column table whose rows are MappingTableRow panels.
     */
    private final class MappingTable extends Table2 {
        private static final long serialVersionUID = 1L;

        private MappingTable() {
            super(false, null, true, true, "Mappings");
            setTitleText("Mappings");
            final List<TableColumnInfo> columns = new ArrayList<>();
            columns.add(new TableColumnInfo(0.15, Words.ProductNo, 90, 120, 100));
            columns.add(new TableColumnInfo(0.25, Words.ProductName, 160, 300, 180));
            columns.add(new TableColumnInfo(0.25, Words.Image, 180, 320, 220));
            columns.add(new TableColumnInfo(0.35, Words.State, 180, 500, 220));
            // The delete column is as wide as a small delete button plus padding on both sides and
            // uses that width for all three size values; its first argument is 0.0, while the
            // other four columns' first arguments add up to 1.0.
            final int deleteWidth = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
            columns.add(new TableColumnInfo(0.0, "", deleteWidth, deleteWidth, deleteWidth));
            // Each node of the model gets a MappingTableRow panel.
            setModel(new Table2Model(columns, model -> new MappingTableRow(model)));
        }
    }

    private final class MappingTableRow extends Table2RowPanel {
        private static final long serialVersionUID = 1L;
        private final TextLabel productNumberLabel;
        private final TextLabel productNameLabel;
        private final TextLabel imageLabel;
        private final TextLabel stateLabel;
        private final DeleteButton deleteButton;

        private MappingTableRow(final Table2RowModel model) {
            super(model);
            productNumberLabel = createReadOnlyLabel("");
            productNameLabel = createReadOnlyLabel("");
            imageLabel = createReadOnlyLabel("");
            stateLabel = createReadOnlyLabel("");
            stateLabel.setOpaque(true);
            // The panel makes its own delete button and the next line stores it in the data row,
            // replacing the one made there, so buttonPressed compares against the button actually
            // on screen.
            deleteButton = new DeleteButton(ProductImageImporterComponent.this);
            ((MappingRowData) model.getNode().getValue()).deleteButton = deleteButton;
            setLayout(new RowLayout());
            setSelectable(true);
            add(productNumberLabel);
            add(productNameLabel);
            add(imageLabel);
            add(stateLabel);
            add(deleteButton);
            refreshFromData();
        }

        /**
         * Values mirror the labels in refreshFromData; column 3 appends the error to the state,
         * e.g. Invalid - Product is deleted, and the delete column has no value.
         */
        @Override
        public Object getObject4Column(final int column) {
            final MappingRowData data = getData();
            switch (column) {
                case 0:
                    return data.productNumber;
                case 1:
                    return data.productName;
                case 2:
                    return data.file.getName();
                case 3:
                    return data.error != null ? data.state + " - " + data.error : data.state;
                default:
                    return null;
            }
        }

        private MappingRowData getData() {
            return (MappingRowData) getModel().getNode().getValue();
        }

        /**
         * Copies the data row into the labels and the state colour; the delete button reads the
         * outer processing flag directly.
         */
        private void refreshFromData() {
            final MappingRowData data = getData();
            productNumberLabel.setText(data.productNumber != null ? data.productNumber : "");
            productNameLabel.setText(data.productName != null ? data.productName : "");
            imageLabel.setText(data.file.getName());
            stateLabel.setText(data.error != null ? data.state + " - " + data.error : data.state);
            stateLabel.setForeground(data.stateColor);
            deleteButton.setEnabled(!processing);
            revalidate();
            repaint();
        }

        @Override
        public void kill() {
            super.kill();
        }

        /**
         * Only the delete button is reported as an inner component of this row.
         */
        @Override
        public boolean isInnerComponent(final Component c) {
            return c == deleteButton;
        }

        private final class RowLayout extends DefaultLayout {
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Width 0 leaves the width to the table; only the default row height is requested.
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * Places the four labels side by side using the parent model's current column widths;
             * widths 100, 180, 220 and 220 put the delete button at x 720 plus the cell padding,
             * centred vertically at its preferred size.
             */
            @Override
            public void layoutContainer(final Container parent) {
                int currentX = 0;
                int width = getModel().getParentModel().getColumnWidth(0);
                layoutComponent(parent, productNumberLabel, currentX, width, true);
                currentX += width;

                width = getModel().getParentModel().getColumnWidth(1);
                layoutComponent(parent, productNameLabel, currentX, width, true);
                currentX += width;

                width = getModel().getParentModel().getColumnWidth(2);
                layoutComponent(parent, imageLabel, currentX, width, true);
                currentX += width;

                width = getModel().getParentModel().getColumnWidth(3);
                layoutComponent(parent, stateLabel, currentX, width, true);
                currentX += width;

                width = getModel().getParentModel().getColumnWidth(4);
                deleteButton.setLocation(currentX + getCellPadding(),
                        (parent.getHeight() - deleteButton.getPreferredSize().height) / 2);
                deleteButton.setSize(deleteButton.getPreferredSize());
            }
        }
    }

    /**
     * Lays out header, mapping table and footer top to bottom, plus the loading animation while it
     * exists.
     */
    private final class PanelLayout extends DefaultLayout {
        private static final int GAP = 8;

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            final Dimension headerSize = headerPanel.getPreferredSize();
            final Dimension footerSize = footerPanel.getPreferredSize();
            final Dimension tableSize = mappingTable.getPreferredSize();
            final int width = Math.max(headerSize.width, Math.max(footerSize.width, tableSize.width));
            // Preferred height stacks header, table and footer with a gap of 8 between each; width
            // is the widest of the three.
            final int height = headerSize.height + GAP + tableSize.height + GAP + footerSize.height;
            return new Dimension(width, height);
        }

        /**
         * The header takes its preferred height at the top, the footer its preferred height at the
         * bottom, and the table fills the space between minus two gaps, never below 0. A 600-high
         * panel with a 200-high header and a 30-high footer puts the table at y 208 with height
         * 354.
         */
        @Override
        public void layoutContainer(final Container parent) {
            final int width = parent.getWidth();
            final int height = parent.getHeight();

            final int headerHeight = headerPanel.getPreferredSize().height;
            headerPanel.setLocation(0, 0);
            headerPanel.setSize(width, headerHeight);

            final Dimension footerPref = footerPanel.getPreferredSize();
            final int footerHeight = footerPref.height;
            footerPanel.setLocation(0, Math.max(0, height - footerHeight));
            footerPanel.setSize(width, footerHeight);

            // uploadButton is a child of footerPanel, so these coordinates are relative to the
            // footer and match what FooterLayout sets.
            final Dimension uploadPref = uploadButton.getPreferredSize();
            uploadButton.setLocation(Math.max(0, width - uploadPref.width), 0);
            uploadButton.setSize(uploadPref);

            final int tableY = headerPanel.getY() + headerPanel.getHeight() + GAP;
            int tableHeight = footerPanel.getY() - GAP - tableY;
            if (tableHeight < 0) {
                tableHeight = 0;
            }
            mappingTable.setLocation(0, tableY);
            mappingTable.setSize(width, tableHeight);

            // The animation is centred horizontally in the panel and vertically within the header
            // band.
            if (headerLoadingAnimation != null) {
                final Dimension pref = headerLoadingAnimation.getPreferredSize();
                final int x = Math.max(0, (width - pref.width) / 2);
                final int y = Math.max(0, (headerHeight - pref.height) / 2);
                headerLoadingAnimation.setLocation(x, y);
                headerLoadingAnimation.setSize(pref);
            }
        }
    }

    /**
     * Stacks the header items vertically at full width.
     */
    private final class HeaderLayout extends DefaultLayout {
        private static final int ROW_GAP = 4;

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int width = 0;
            int height = 0;
            int visibleCount = 0;
            for (final Component component : parent.getComponents()) {
                if (component.isVisible()) {
                    final Dimension preferredSize = component.getPreferredSize();
                    width = Math.max(width, preferredSize.width);
                    height += preferredSize.height;
                    visibleCount++;
                }
            }
            // Gaps sit only between visible children: four visible items 40 high need 4 × 40 + 3 ×
            // 4 = 172.
            if (visibleCount > 1) {
                height += (visibleCount - 1) * ROW_GAP;
            }
            return new Dimension(width, height);
        }

        @Override
        public void layoutContainer(final Container parent) {
            int y = 0;
            for (final Component component : parent.getComponents()) {
                if (component.isVisible()) {
                    final int height = component.getPreferredSize().height;
                    component.setLocation(0, y);
                    component.setSize(parent.getWidth(), height);
                    // Each visible child gets the full width and its own preferred height; hidden
                    // ones take no space.
                    y += height + ROW_GAP;
                }
            }
        }
    }

    /**
     * Sizes the footer to the upload button alone.
     */
    private final class FooterLayout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            final Dimension uploadPref = uploadButton.getPreferredSize();
            return new Dimension(uploadPref.width, uploadPref.height);
        }

        @Override
        public void layoutContainer(final Container parent) {
            final Dimension uploadPref = uploadButton.getPreferredSize();
            // Right-aligns the button, pinned to x 0 when the footer is narrower than it.
            final int x = Math.max(0, parent.getWidth() - uploadPref.width);
            uploadButton.setLocation(x, 0);
            uploadButton.setSize(uploadPref);
        }
    }
}
