/*
 * Provides the options and the report action for a kitchen forecast run on the server over the
 * flights chosen in the analysis. addOptionItems builds the config combo panel and loads its
 * choices. Focus handling, enabling and report creation then reuse that panel, so addOptionItems
 * must run before them. When a report is requested, the chosen flights become references, are
 * merged into the panel's configuration and are sent to the kitchen report service. Every file the
 * service returns is downloaded and opened for preview in turn.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.kitchenforecast;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.panels.KitchenForecastConfigPanel_ComboStyle;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.KitchenForecastPanel_Combo_AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.KitchenreportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenForecastReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnalysisKitchenForecastComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Created only in addOptionItems. getFocusComponents, setEnabled and createReport use it
     * without a null check, while removeInheritedComponents tolerates null.
     */
    private KitchenForecastConfigPanel_ComboStyle configPanel;

    public AnalysisKitchenForecastComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        // The panel's combo data is loaded before the panel is wrapped as the option item keyed
        // "config", so its choices are filled when the item is added.
        configPanel = new KitchenForecastConfigPanel_ComboStyle(null, false);
        configPanel.loadComboData();
        addOptionsItem(new KitchenForecastPanel_Combo_AnalysisItem(configPanel, "config"));

    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = super.getFocusComponents();
        // Extends the list returned by the superclass with the config panel rather than replacing
        // it.
        CheckedListAdder.addToList(components, configPanel);
        return components;
    }

    @Override
    protected String getProgressText() {
        return Words.Process;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        configPanel.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.KitchenForecast;
    }

    @Override
    public boolean isInnerComponent(final Component component) {
        return super.isInnerComponent(component);
    }

    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 popUp) {
        super.setInnerPopUp(popUp);
        // Runs after super has attached the popup, so the preview button is switched on for the
        // popup this component lives in.
        popUp.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction action) {
        Object[] values = new Object[] {};

        return values;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Makes kill safe to repeat: a second call returns before super.kill or the animation
        // cleanup runs again.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (animation != null) {
            animation.kill();
        }
        // The inherited animation field is cleared even when it was already null, so no killed
        // instance stays referenced.
        animation = null;

    }

    @Override
    public void removeInheritedComponents() {

        super.removeInheritedComponents();
        if (configPanel != null) {
            configPanel.setVisible(false);
        }

    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {

        // References come from loadItemReferences, which builds them through createReference, so
        // each holds only the flight's id.
        List<FlightReference> flights = loadItemReferences();
        KitchenForecastReportConfiguration config = configPanel.getConfig();
        // The flights are appended to the list held by the configuration that getConfig returns,
        // and the customers are set to a fresh empty list.
        config.getFlights().addAll(flights);
        List<String> warnings = new ArrayList<>();
        config.setCustomers(new ArrayList<>());
        // The warnings list is wrapped and sent along with the configuration, and the service's
        // answer yields the generated files as a list.
        List<PegasusFileComplete> reports = ServiceManagerRegistry.getService(KitchenreportServiceManager.class)
                .createKitchenForecastReport(config, new ListWrapper(warnings)).getList();

        // download and preview each generated report file
        for (PegasusFileComplete pf : reports) {
            try {
                // Each file is downloaded with no transfer listeners. If the download or the
                // preview throws, an error dialog is shown for that file and the loop goes on, so
                // one failure does not stop the remaining previews.
                File f = FileTransferUtil.download(pf, new FileTransferListener[] {});
                PrintPopupToolkit.previewFile(f);
            } catch (Exception e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        }

        // The files have already been previewed above, so null is handed back instead of a single
        // file.
        return null;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // Only the flight's id is carried into the reference.
        return new FlightReference(item.getId());
    }

}
