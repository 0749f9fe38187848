/*
 * Popup insert that exports the master data of one submodule to a file the user chooses. The
 * constructor stores the provider and adds a label naming the export. startPrinting runs a
 * background load that does four things: it asks the master-data service for a report of the
 * provider's export class, downloads the file, moves it to the selected file and opens it if
 * preview is on. Option panels are tracked so that removeInheritedComponents can hide them again.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.MasterDataSubModuleProvider;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.ExcelExportPopupInsert;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Desktop;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.apache.commons.io.FileUtils;

public class MasterDataAnalysisComponent<T extends IDTO> extends ExcelExportPopupInsert {

    private static final long serialVersionUID = 1L;
    private MasterDataSubModuleProvider<T> subModuleProvider;
    private int itemsExported = 0;
    /**
     * Every panel added through addOptionsItem, including the constructor's label.
     */
    private List<JPanel> customItems = new ArrayList<JPanel>();

    public MasterDataAnalysisComponent(MasterDataSubModuleProvider<T> subProv) {
        super(true);
        this.subModuleProvider = subProv;
        TextLabel text = new TextLabel(Phrase.getPhrase(Phrase.export, new Object[] { subProv.getInsertName() }));
        addOptionsItem(text);
    }

    /**
     * Adds the panel both to the tracked list and to the view container, then revalidates so the
     * new row is laid out at once.
     */
    public void addOptionsItem(JPanel ti) {
        customItems.add(ti);
        getViewContainer().add(ti);
        this.revalidate();
    }

    @Override
    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                Class<AMasterDataComplete> exportClass = getExportClass();
                // A provider without an export class makes the load fail with
                // IllegalStateException before any service call.
                if (exportClass == null) {
                    throw new IllegalStateException("Export not yet supported");
                }
                // The report is built for the provider's export class and named after the
                // provider's insert name.
                OptionalWrapper<PegasusFileComplete> file =
                        ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                                .createReport(exportClass, getSubModuleProvider().getInsertName());
                File f = FileTransferUtil.download(file.getValue());
                // The downloaded file is copied over the selected file, replacing an existing
                // one, and the downloaded copy is deleted afterwards.
                FileUtils.copyFile(f, getSelectedFile());
                FileUtils.deleteQuietly(f);
                if (popup.isPreview()) {
                    // the downloaded file now lives at the selected location
                    Desktop.getDesktop().open(getSelectedFile());
                }
                // The loader gets no node back; the result of the run is the file written to disk.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return MasterDataAnalysisComponent.this;
            }

            @Override
            public long getID() {
                // Every run of this export uses the same loader ID of 0.
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void removeInheritedComponents() {

        super.removeInheritedComponents();
        // Null entries are skipped, and the panels are only hidden, not removed from the view
        // container.
        for (JPanel custom : customItems) {
            if (custom != null) {
                custom.setVisible(false);
            }
        }
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public String getTitleValue() {
        return null;
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * @return the subModuleProvider
     */
    public MasterDataSubModuleProvider<T> getSubModuleProvider() {
        return subModuleProvider;
    }

    /**
     * @param subModuleProvider the subModuleProvider to set
     */
    public void setSubModuleProvider(MasterDataSubModuleProvider<T> subModuleProvider) {
        this.subModuleProvider = subModuleProvider;
    }

    @SuppressWarnings("unchecked")
    public Class<AMasterDataComplete> getExportClass() {
        // The cast is unchecked, so a provider export class that is not an AMasterDataComplete
        // subtype is not caught here.
        return getSubModuleProvider().getExportClass();
    }

}
