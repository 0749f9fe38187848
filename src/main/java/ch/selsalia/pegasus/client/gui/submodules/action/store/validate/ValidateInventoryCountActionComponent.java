/*
 * Lets the user pick an Excel file of counted stock for one store and check it; if every row
 * passes, the file is uploaded and the store service is asked to validate the count. The first OK
 * or preview press runs startLoading, which opens the file chooser and hands the job from getJob
 * to ThreadSafeLoader. That job reads the rows, drops blank ones and runs InventoryCountImportUtil
 * with this component as its callback. It then either uploads the file or lists the faulty rows
 * and offers them as an Excel file. The addToLower and checkForDuplicationsInLower callbacks share
 * one map, keyed by store position name, to reject repeated numbers.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.validate;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.utils.IInventoryCountImportUtil;
import ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.utils.InventoryCountImportUtil;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;

import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidateInventoryCountActionComponent
        extends DefaultScrollablePrintPopup2<StoreLight>
        implements
        IInventoryCountImportUtil {

    private static final long serialVersionUID = 1L;
    private final Logger log = LoggerFactory.getLogger(ValidateInventoryCountActionComponent.class);
    private Node<StoreLight> storeNode;
    /**
     * Set by startLoading from the file chooser and read by the background job; null means the
     * chooser returned no file, which the job treats as a cancelled import.
     */
    private File selectedFile;

    /** checkbox to activate charge based import */
    private TitledItem<CheckBox> chargeBased;

    /** registered article - store combinations */
    private Map<String, Set<Integer>> registeredArticles = new HashMap<>(); // <StorePosition,Article>

    public ValidateInventoryCountActionComponent(Node<StoreLight> dto) {
        super(false, false, false, false, null);
        this.storeNode = dto;

        this.chargeBased = new TitledItem<>(new CheckBox(), Words.ChargeBased2, TitledItem.TitledItemOrientation.EAST);

        // Auto-close stays off for the whole import. It is switched back on only where an error
        // dialog is shown: the faulty-rows path, the Excel read failure and openErrorDialog.
        setIsAutoCloseDisabled(true);

        this.getViewContainer().add(chargeBased);
    }

    /**
     * Prepares the view for loading, asks for the file, then locks the popup and starts the
     * background job.
     */
    private void startLoading() {
        this.removeInheritedComponents();

        this.ensureAnimation(Words.SelectData);

        popup.disablePreviewButton();

        this.reportTypesLoaded = true;

        // The flag is raised only around the chooser call and is cleared straight after it.
        MainFrame.isTempRelease = true;
        this.selectedFile = FileChooserUtil.loadFile();
        MainFrame.isTempRelease = false;

        // The popup and its buttons stay disabled while the job runs. The job re-enables only the
        // OK button, relabelled Close, and only on failure or cancellation.
        popup.setEnabled(false);
        popup.enableOKButton(false);
        popup.enableCancelButton(false);

        // Runs even when selectedFile is null; loadData then handles the cancelled case itself.
        ThreadSafeLoader.run(getJob());
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // printed is false until the job finishes a run. A successful upload, a failure or a
        // cancellation sets it, so a later press such as Close goes to the superclass. If the
        // Excel file cannot be read it stays false, and the next OK press starts a new selection.
        if (this.printed) {
            super.enterPressed(isOK);
        } else {
            // OK in background, OK in foreground and preview all start the same import; every
            // other action goes to the superclass.
            if (isOK == PopupAction.OK_BACKGROUND || isOK == PopupAction.OK_FOREGROUND
                    || isOK == PopupAction.PREVIEW) {
                startLoading();
            } else {
                super.enterPressed(isOK);
            }
        }
    }

    /**
     * @param validations The list of validations.
     * @param excelRows The list of excel rows.
     */
    private void showErrorsAndDownloadExcel(List<ScreenValidationObject> validations, List<ExcelRow> excelRows) {
        // Auto-close is switched back on before the dialog so the popup can close after it.
        setIsAutoCloseDisabled(false);
        // Inserted at index 0 so the note about the generated Excel appears above the per-article
        // warnings.
        validations.add(0,
                new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE,
                        "An Excel with the faulty rows will be generated."));
        // The callback builds a new import util using the checkbox state at the time it runs. It
        // writes the given rows (blank rows already removed) to an Excel file and opens it with
        // the desktop's default program. An IOException is only logged, and the user sees nothing
        // more.
        InnerPopupFactory.showErrorDialog(validations, "Import Inventory", "Unable to import", (source, args) -> {
            try {
                File pegFile = new InventoryCountImportUtil(this, this.chargeBased.getElement().isChecked())
                        .createExcelWithErrors(excelRows);
                Desktop.getDesktop().open(pegFile);
            }
            catch (IOException e) {
                log.error("Unable to generate Excel File", e);
            }
        }, this);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String name = s[0];
            String value = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();

        return conf;
    }

    @Override
    public void insertElements() {
        // The custom Layout is installed before createComponents adds the inherited components it
        // positions.
        this.getViewContainer().setLayout(new Layout());
        createComponents();
    }


    @Override
    protected String getProgressText() {
        return Words.Consume;
    }

    @Override
    public String getTitleString() {
        return Words.Store;
    }

    @Override
    public String getTitleValue() {
        // The title value is the code of the store this popup was opened for.
        return storeNode.getValue().getCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Preview is enabled as soon as the popup is attached; startLoading disables it again once
        // an import begins.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        Object[] values = new Object[] {};

        return values;
    }



    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close the popup; closing goes through enterPressed and the buttons.
        return false;
    }


    /**
     * Places the charge-based checkbox one border below the inherited components, at its preferred
     * size.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + border;
            chargeBased.setLocation(border, y);
            chargeBased.setSize(chargeBased.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width is 250 unless an animation is present. With an animation, the width is its
            // width plus a border on each side, and its height plus one border is added. Example:
            // border 5, inherited height 60 and a 200x40 animation give 210x105.
            int h = getInheritedComponentsHeight();
            int w = 250;

            if (animation != null) {
                h += animation.getPreferredSize().getHeight();
                h += border;
                return new Dimension((int) (border * 2 + animation.getPreferredSize().getWidth()), h);
            }

            return new Dimension(w, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        this.popup.repaint(32);

        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Stays true only when a file was chosen and no unexpected exception was thrown;
                // it becomes the value of the returned node.
                boolean success = true;
                if (selectedFile != null) {
                    File excelFile = ValidateInventoryCountActionComponent.this.selectedFile;

                    ensureAnimation(Words.ProcessFile);

                    try {
                        // The full store is fetched fresh by id because the import util needs the
                        // complete store, not the light DTO in the node.
                        StoreComplete store = ServiceManagerRegistry.getService(StoreServiceManager.class)
                                .getStoreByReference(new StoreReference(storeNode.getValue().getId())).getValue();

                        List<ExcelRow> rows = ExcelToolkit.readRows(excelFile, 0, true);

                        // drop rows without any non-blank cell
                        rows.removeIf(excelRow -> {
                            // A row is dropped only if every cell is null or a blank string.
                            // Example: [null, "  "] is removed, while [null, " ", 0] is kept
                            // because 0 is a non-null, non-string cell.
                            boolean foundValue = false;
                            for (Object cell : excelRow.getCells()) {
                                if (cell == null)
                                    continue;
                                if (cell instanceof String) {
                                    if (StringUtil.isBlank((String) cell))
                                        continue;
                                    foundValue = true;
                                } else
                                    foundValue = true;
                            }
                            return !foundValue;
                        });
                        InventoryCountImportUtil util = new InventoryCountImportUtil(
                                ValidateInventoryCountActionComponent.this,
                                chargeBased.getElement().isChecked());
                        // Each tuple reports one faulty row: getS is shown as the article and getT
                        // as the reason.
                        List<Tuple<Integer, String>> notOkList = util.importRows(rows, store);
                        // Only an empty list counts as success; any reported row sends the user to
                        // the error dialog instead of uploading.
                        if (notOkList != null && notOkList.isEmpty()) {
                            PegasusFileComplete fileComplete = new PegasusFileComplete();
                            fileComplete.setCategory(FileCategoryE.IMPORT);
                            fileComplete.setLocalFile(excelFile);
                            // The file is uploaded first, with no transfer listeners. The service
                            // call then refers to the uploaded file and the store by id.
                            PegasusFileComplete uploaded = FileTransferUtil.upload(fileComplete,
                                    new FileTransferListener[0]);
                            ServiceManagerRegistry.getService(StoreServiceManager.class).validateInventoryCount(uploaded,
                                    new StoreReference(storeNode.getValue().getId()));
                            // Marks the run as done, so the next button press goes to the
                            // superclass's handling.
                            printed = true;
                        } else {
                            List<ScreenValidationObject> validations = new ArrayList<>();
                            for (Tuple<Integer, String> tuple : notOkList) {
                                validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                                        "Article " + tuple.getS() + ": " + tuple.getT()));
                            }
                            showErrorsAndDownloadExcel(validations, rows);
                        }

                        // Reached after both the upload and the faulty-rows dialog, so the
                        // animation is removed in either case.
                        removeAnimation(false, true);
                    }
                    catch (ExcelToolkitException e) {
                        log.error(e.getMessage(), e);
                        setIsAutoCloseDisabled(false);
                        InnerPopupFactory.showErrorDialog(Words.CouldNotReadExcelFileEnsureFileIsClosed,
                                ValidateInventoryCountActionComponent.this);
                    }
                    catch (Exception e) {
                        log.error(e.getMessage(), e);
                        removeAnimation(false, true);
                        showMessage(Words.UnableToImportData);
                        success = false;
                        if (popup != null) {
                            popup.hideCancelButton();
                            popup.disablePreviewButton();

                            popup.setOkButtonText(Words.Close);
                            popup.enableOKButton(true);
                            printed = true;
                        }
                    }

                } else {
                    // No file was chosen. The popup ends the same way as after a failure, but with
                    // a cancellation message.
                    removeAnimation(false, true);
                    showMessage(Words.DataImportCancelled);
                    success = false;
                    if (popup != null) {
                        popup.hideCancelButton();
                        popup.disablePreviewButton();

                        popup.setOkButtonText(Words.Close);
                        popup.enableOKButton(true);
                        printed = true;
                    }
                }

                // The outcome is wrapped in a Node<Boolean>, with value true only when an upload
                // was attempted without an exception.
                Node<Boolean> resultNode = new Node<>();
                resultNode.setValue(success, 0);
                return resultNode;
            }

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ValidateInventoryCountActionComponent.this;
            }
        };

    }

    @Override
    public void showLoadingAnimation(int current, int max) {
        // The fraction is computed in double before scaling. Example: current 3 and max 12 give
        // 0.25, shown as "Validating 25%". With max 0 the division yields NaN or infinity, which
        // the int cast turns into 0 or Integer.MAX_VALUE.
        double val = ((double) current) / max;
        this.ensureAnimation("Validating " + ((int) (val * 100)) + "%");
    }

    @Override
    protected String getFinishedText() {
        return "Validation successful";
    }

    @Override
    public void openErrorDialog(String message) {
        // Auto-close is switched back on so the popup can close after the error is shown.
        this.setIsAutoCloseDisabled(false);
        InnerPopupFactory.showErrorDialog(message, this);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        // Runs after the superclass has handled the job's result node.
        popup.setOkNullAnyway();
    }

    @Override
    public boolean addToLower(ArticleChargeBatchComplete content, QuantityComplete c) {
        Set<Integer> integers = this.registeredArticles
                .get(content.getPosition().getName());
        if (integers != null) {
            if (integers.contains(content.getCharge().getNumber())) {
                return false;
            }
        } else {
            integers = new HashSet<>();
            this.registeredArticles.put(content.getPosition().getName(), integers);
        }
        integers.add(content.getCharge().getNumber());
        return true;
    }

    @Override
    public boolean addToLower(StorePositionContentComplete content, QuantityComplete c) {
        Set<Integer> integers = this.registeredArticles
                .get(content.getStorePosition().getName());
        if (integers != null) {
            if (integers.contains(content.getArticle().getNumber())) {
                return false;
            }
        } else {
            integers = new HashSet<>();
            this.registeredArticles.put(content.getStorePosition().getName(), integers);
        }
        integers.add(content.getArticle().getNumber());
        return true;
    }

    @Override
    public boolean checkForDuplicationsInLower(int artNo, InventoryCheckinComplete scc) {
        Set<Integer> integers = this.registeredArticles
                .get(scc.getStorePosition().getName());
        if (integers != null) {
            if (integers.contains(scc.getArticle().getNumber())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getDuplicationText() {
        return "Duplication";
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        // Builds a new node from the store DTO on each call rather than returning the node the
        // popup was opened with.
        return INodeCreator.getDefaultImpl().getNode4DTO(storeNode.getValue(), false, true);
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
