/*
 * Runs one count-sheet import as a ThreadSafeExecutable over the shared module. loadData fetches
 * the full store by the module's store id, reads and filters the rows, and passes them with the
 * store to InventoryCountImportUtil. It stores the refused rows in the module's notOkList, then
 * turns that list into FATAL validations. getInvoker hands the resulting node to an
 * InventoryCBSubModuleNEWClosure4x1 built on the same module, and getID is fixed at 0.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew;

import ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.utils.InventoryCountImportUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Imports an inventory count sheet into the screen's counted list: reads the first sheet without
 * its blank rows, lets InventoryCountImportUtil add each row, and shows the refused rows with an
 * Excel file of them. The loaded value is TRUE only when every row was imported.
 */
class InventoryCBSubModuleNEWClosure4 extends ThreadSafeExecutable {

    final InventoryCBSubModuleNEW module;

    final File file;

    InventoryCBSubModuleNEWClosure4(final InventoryCBSubModuleNEW module, final File file) {
        this.module = module;
        this.file = file;
    }

    @Override
    public Node<?> loadData() throws Exception {
        boolean importedWithoutProblems = true;
        List<ExcelRow> excelRows;
        try {
            // The store is fetched before the sheet is read, and only ExcelToolkitException is
            // caught below, so a failure of this call or of the import itself leaves loadData as
            // an exception.
            StoreComplete store = ServiceManagerRegistry.getService(StoreServiceManager.class)
                    .getStoreByReference(new StoreReference(this.module.storeDTO.getId())).getValue();
            excelRows = ExcelToolkit.readRows(this.file, 0, true);
            // A row is dropped only when every cell is null or a blank string; a row of null and "
            // " goes, but a row holding the number 0 in one cell stays, because any non-string
            // cell counts as content.
            excelRows.removeIf(excelRow -> {
                for (Object cell : excelRow.getCells()) {
                    if (cell != null && !(cell instanceof String && StringUtil.isBlank((String) cell))) {
                        return false;
                    }
                }
                return true;
            });
            List<Tuple<Integer, String>> notOk = new InventoryCountImportUtil(this.module, this.module.isChargeBased())
                    .importRows(excelRows, store);
            // A null result marks the import as failed without touching notOkList, so the check
            // below reads whatever list the module already holds.
            if (notOk == null) {
                importedWithoutProblems = false;
            } else {
                this.module.notOkList = notOk;
            }
        } catch (ExcelToolkitException e) {
            // An unreadable file still reaches the check below with an empty row list and an empty
            // refused list, so no error Excel is offered; the popup shown here is the only report.
            excelRows = new ArrayList<>();
            this.module.notOkList = new ArrayList<>();
            InnerPopupFactory.showErrorDialog(Words.CouldNotReadExcelFileEnsureFileIsClosed, this.module);
            importedWithoutProblems = false;
        }
        // Each refused tuple becomes one FATAL line made of "Article : ", the tuple's S part, a
        // space and its T part; the cleaned row list goes along to build the downloadable Excel.
        if (!this.module.notOkList.isEmpty()) {
            List<ScreenValidationObject> validations = new ArrayList<>();
            for (Tuple<Integer, String> tuple : this.module.notOkList) {
                validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Article : " + tuple.getS() + " " + tuple.getT()));
            }
            importedWithoutProblems = false;
            this.module.showErrorsAndDownloadExcel(validations, excelRows);
        }
        Node<Boolean> n = new Node<>();
        // The invoker receives this node; its value is false after any of the three failures
        // above: a null import result, an unreadable file or a non-empty refused list.
        n.setValue(importedWithoutProblems, 0L);
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        // A new loader is built on each call, bound to the same module whose notOkList loadData
        // fills.
        return new InventoryCBSubModuleNEWClosure4x1(this.module);
    }

    @Override
    public long getID() {
        return 0L;
    }
}
