/*
 * Drives a popup that exports the article price contract being edited to an Excel workbook, or
 * imports one into it, as a small state machine on the inherited currentState. Enter in state 5
 * asks for a file, moves to state 3 and re-enters; state 3 runs the export or import on a
 * background loader, which sets state 7 when it succeeds; enter in state 7 hands control to the
 * parent. Both paths commit the editor's node, set the contract's state, send the contract to the
 * supply service and reload the node from the service's answer. remoteObjectLoaded then shows
 * server errors or import validation results and, after a day-price export, opens a print popup.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.utils;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.ActionDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.print.dayprice.PrintArticleContractComponent;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.Ask4ReportGenerationPopupInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticlePriceContractToolkit;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.StyledWorkbook;

import java.io.File;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;

public class ArticleContractExportPopup extends Ask4ReportGenerationPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Panel whose editor model node holds the contract; every read, commit and reload in the
     * loader goes through para.getEditor().getModel().getNode().
     */
    private final ActionDetailsPanel para;

    /**
     * Chooses between the save dialog and export, or the load dialog and import; it also picks the
     * animation text and allows the print popup only for exports.
     */
    private final boolean isExport;

    protected RadioButtonBox reportTypeBox;

    /**
     * Node checked for isDayPriceContract after loading and handed to the print component; it is
     * kept apart from the editor's node in para.
     */
    private final Node node;

    private boolean isDayPrice;

    public ArticleContractExportPopup(final boolean itSelf, final String text, final String progress, final String finish, final ActionDetailsPanel p, final boolean isExport, final Node node) {
        super(itSelf, text, progress, finish);
        this.node = node;
        this.para = p;
        this.isExport = isExport;
    }

    @Override
    public void enterPressed(final PopupAction isOK) {
        // Only states 3, 5 and 7 react to enter; any other state ignores it.
        switch (this.currentState) {
            case 3:
                startPrinting();
                break;
            case 5:
                // The flag is raised only while the file dialog is open and is lowered afterwards,
                // whether or not a file was chosen.
                MainFrame.isTempRelease = true;
                // choose the file to export to or import from
                File file = null;
                if (this.isExport) {
                    file = FileChooserUtil.saveFile(".xlsx");
                } else {
                    file = FileChooserUtil.loadFile();
                }
                // A cancelled dialog returns null and leaves the state at 5, so the next enter
                // opens the dialog again.
                if (file != null) {
                    setSelectedFile(file);
                    this.currentState = 3;
                    // An existing export target shows a message instead of starting; since the
                    // state is already 3, the next enter starts the export over that file.
                    if (this.getSelectedFile() != null && this.getSelectedFile().exists() && this.isExport) {
                        this.errorMSG = Words.FileAlreadyExists;
                        this.removeInheritedComponents();
                        this.showMessage(this.errorMSG);
                    } else {
                        // Re-entering with the state now 3 runs startPrinting at once.
                        enterPressed(isOK);
                    }
                }
                MainFrame.isTempRelease = false;
                break;
            case 7:
                // The message is hidden before the parent handles the final enter.
                if (this.msg != null) {
                    this.msg.setVisible(false);
                }
                super.enterPressed(isOK);
                break;
            default:
                break;
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.msg != null) {
            this.msg.setVisible(false);
        }
    }

    private static String getSheetName() {
        return Words.ScreenNameArticleContract;
    }

    @Override
    protected void startPrinting() {
        // OK and Cancel are disabled so the popup can't be closed or started again while the
        // loader runs.
        this.printed = true;
        this.popup.enableOKButton(false);
        this.popup.enableCancelButton(false);
        this.removeInheritedComponents();
        if (this.isExport) {
            ensureAnimation(Words.Export);
        } else {
            ensureAnimation(Words.Import);
        }

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                Node returnValue = null;
                try {
                    if (ArticleContractExportPopup.this.isExport) {
                        // Committing first builds the export list from the editor's current,
                        // unsaved edits.
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().commit(ArticlePriceContractComplete.class);
                        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                        List<ExcelRow> rows = ArticlePriceContractToolkit.createExportList(ArticleContractExportPopup.this.para.getEditor().getModel().getNode(),
                                        (SupplierLight) ArticleContractExportPopup.this.para.getEditor().getModel().getNode().getChildNamed(ArticlePriceContractComplete_.supplier).getValue(),
                                        settings);
                        try {

                            String password = settings.getContractPassword();
                            if (password != null && password.isEmpty()) {
                                password = null;
                            }
                            // Each writeRow gets the current row index and returns the value used
                            // for the next row, so rows are written one after another in list
                            // order.
                            int cr = 0;
                            StyledWorkbook wb = ExcelToolkit.createFastWorkbook();
                            Sheet sheet = ExcelToolkit.insertSheet(wb, getSheetName());
                            for (ExcelRow r : rows) {
                                cr = r.writeRow(wb, sheet, r.isHeader(), cr);
                            }
                            ExcelToolkit.writeWorkBook(getSelectedFile(), wb);
                            ArticleContractExportPopup.this.finishText = Words.SuccessfullyExported;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ArticleContractExportPopup.this.finishText = Words.UnableToExport;
                            throw e;
                        }
                        // The exported flag and the EXPORTED state are set only after the workbook
                        // has been written.
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().getChildNamed(ArticlePriceContractComplete_.exported).setValue(true, System.currentTimeMillis());
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().getChildNamed(ArticlePriceContractComplete_.state).setValue(
                                        ArticlePriceContractStateE.EXPORTED, 0l);
                        // The node is committed before its value is read, so the service receives
                        // the new flag and state.
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().commit(ArticlePriceContractComplete.class);
                        ArticlePriceContractComplete contract = (ArticlePriceContractComplete) ArticleContractExportPopup.this.para.getEditor().getModel().getNode().getValue(ArticlePriceContractComplete.class);
                        contract = ServiceManagerRegistry.getService(SupplyServiceManager.class).updateArticlePriceContract(contract).getValue();
                        // The node's values are cleared and replaced with the contract the service
                        // returned, and updateNode refreshes what depends on it.
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().removeExistingValues();
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().setValue(contract, 0L);
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().updateNode();
                    } else {
                        List<ExcelRow> r = ExcelToolkit.readRows(ArticleContractExportPopup.this.getSelectedFile());
                        List<ScreenValidationObject> ret = ArticlePriceContractToolkit.importData(r, ArticleContractExportPopup.this.para.getEditor().getModel().getNode(),
                                        (SupplierLight) ArticleContractExportPopup.this.para.getEditor().getModel().getNode().getChildNamed(ArticlePriceContractComplete_.supplier).getValue());
                        // A non-empty validation list means the import is rejected: nothing is
                        // committed or sent, and the list goes back to remoteObjectLoaded, which
                        // shows it.
                        if (ret != null && !ret.isEmpty()) {
                            ArticleContractExportPopup.this.finishText = Words.ContractIsnTImported;
                            returnValue = new ViewNode("");
                            returnValue.setValue(ret, 0l);
                            ArticleContractExportPopup.this.currentState = 7;
                            return returnValue;
                        }
                        // Imported values are committed to the node and then through the editor
                        // before the state changes to IMPORTED.
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().commit(ArticlePriceContractComplete.class);
                        ArticleContractExportPopup.this.para.getEditor().commitData(ArticleContractExportPopup.this.para.getEditor().getModel().getNode(),
                                        ArticleContractExportPopup.this.para.getEditor());
                        ArticleContractExportPopup.this.finishText = Words.SuccessfullyImported;
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().getChildNamed(ArticlePriceContractComplete_.state).setValue(
                                        ArticlePriceContractStateE.IMPORTED, 0l);
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().commit(ArticlePriceContractComplete.class);
                        ArticlePriceContractComplete contract = (ArticlePriceContractComplete) ArticleContractExportPopup.this.para.getEditor().getModel().getNode().getValue(ArticlePriceContractComplete.class);
                        contract = ServiceManagerRegistry.getService(SupplyServiceManager.class).updateArticlePriceContract(contract).getValue();
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().removeExistingValues();
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().setValue(contract, 0L);
                        ArticleContractExportPopup.this.para.getEditor().getModel().getNode().updateNode();
                        returnValue = new ViewNode("");
                        returnValue.setValue(ret, 0l);
                    }
                    ArticleContractExportPopup.this.currentState = 7;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return returnValue;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ArticleContractExportPopup.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };

        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // A server-call error opens an error dialog and returns early, so the parent's handling is
        // skipped.
        if (node != null && node.getValue() instanceof ClientServerCallException) {
            InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
            return;
        }

        // A list result, as built by an import, opens the screen validation popup.
        if (node != null && node.getValue() instanceof List) {
            InnerPopupFactory.showScreenValidationPopup((List) node.getValue(), Words.ContractIsnTImported, this);
        }
        boolean useArticleContract = false;
        // The print popup opens only for an export whose node has an isDayPriceContract child
        // holding true.
        if (this.isExport && this.node.getChildNamed(ArticlePriceContractComplete_.isDayPriceContract) != null
                        && (Boolean) this.node.getChildNamed(ArticlePriceContractComplete_.isDayPriceContract).getValue()) {
            useArticleContract = true;
        }

        if (useArticleContract) {
            InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
            pop.setAttributes(null, true, true, Words.Print);
            PrintArticleContractComponent widget = new PrintArticleContractComponent(this.node);
            // The print component is shown centred on screen in a 320 by 450 popup, and its report
            // types are loaded after it is set as the view.
            int prefH = 450;
            pop.setView(widget);
            pop.showPopUpWithinScreenMiddle(320, prefH, null, this);
            ((PrintArticleContractComponent) pop.getView()).loadReportTypes();
        }

        // The parent's handling runs after the validation and print popups have been opened.
        super.remoteObjectLoaded(node);

    }

}
