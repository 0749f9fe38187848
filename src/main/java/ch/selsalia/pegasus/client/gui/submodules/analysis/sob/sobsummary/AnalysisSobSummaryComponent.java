/*
 * Builds the sales-on-board summary report for the flights the analysis iterates over.
 * addOptionItems creates two checkboxes, include flight state and split legs, which both report
 * paths later read. Those reads would fail with a NullPointerException if addOptionItems had not
 * run first. createReport turns each flight into an id-only FlightReference and asks
 * FlightReportServiceManager.createSobSummary for the file, passing a day period only when
 * exportCurrent is unchecked. doProcessData sends the same request through ThreadSafeLoader,
 * downloads the result, copies it to the user's selected file and opens a preview if the popup
 * asks for one.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.sobsummary;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class AnalysisSobSummaryComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {
    
    private static final long serialVersionUID = 1L;
    /**
     * Null until addOptionItems runs; its checked state is sent as the flight-state flag.
     */
    TitledItem<CheckBox> includeFlightState;
    /**
     * Created disabled, but its checked state is still read and sent as the split-legs flag.
     */
    TitledItem<CheckBox> splitLegs;
    
    public AnalysisSobSummaryComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }
    
    @Override
    public void addOptionItems() {
        new FlightSearchConfiguration();
        this.includeFlightState = new TitledItem<CheckBox>(new CheckBox(),
                Words.IncludeFlightState, TitledItem.TitledItemOrientation.EAST);
        // Registered under the key "flightState", paired with the checkbox it wraps.
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeFlightState, "flightState"));
        
        this.splitLegs = new TitledItem<CheckBox>(new CheckBox(),
                Words.ShowLegsSeperatelly, TitledItem.TitledItemOrientation.EAST);
        this.addOptionsItem(new CheckBoxAnalysisItem(this.splitLegs, "splitLegs"));
        // Disabled right after creation, so the user cannot toggle it from this panel.
        this.splitLegs.setEnabled(false);
    }
    
    @Override
    public String getTitleString() {
        return Words.InvoiceSummary;
    }
    
    @Override
    public boolean canExportAll() {
        // Declares that this analysis cannot export all items.
        return false;
    }
    
    @Override
    public String getTitleValue() {
        return Words.Flights;
    }
    
    @Override
    public FlightReference createReference(final FlightLight item) {
        // The reference carries only the flight id.
        return new FlightReference(item.getId());
    }
    
    @Override
    public PegasusFileComplete createReport() throws Exception {
        // One reference per iterated flight, in iterator order; an empty iterator still sends an
        // empty list.
        List<FlightReference> references = new ArrayList<FlightReference>();
        Iterator<FlightLight> s = this.getIterator();
        while (s.hasNext()) {
            references.add(new FlightReference(s.next().getId()));
        }
        PeriodComplete date = null;
        // If exportCurrent is checked, the period stays null; otherwise the search configuration's
        // day period is passed on.
        if (!this.exportCurrent.getElement().isChecked()) {
            // Casting through Object compiles whatever getSearchConfiguration's declared type is,
            // and throws ClassCastException at runtime if the object is not a
            // FlightSearchConfiguration.
            date = ((FlightSearchConfiguration) (Object) this.getSearchConfiguration()).getDayPeriod();
        }
        // Arguments are, in order: the wrapped references, the period or null, the flight-state
        // flag and the split-legs flag; getValue unwraps the returned file.
        return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                .createSobSummary(new ListWrapper<>(references), date,
                        this.includeFlightState.getElement().isChecked(),
                        this.splitLegs.getElement().isChecked()).getValue();
    }
    
    @Override
    public void doProcessData() {
        // The report request, download, copy and preview all run inside loadData, scheduled by
        // ThreadSafeLoader.run below.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            
            @Override
            public Node<?> loadData() throws Exception {
                
                // Builds the same id-only references and period as createReport, reading this
                // component's state through the outer-class reference.
                ArrayList<FlightReference> references = new ArrayList<FlightReference>();
                Iterator<FlightLight> s = AnalysisSobSummaryComponent.this.getIterator();
                while (s.hasNext()) {
                    references.add(new FlightReference(s.next().getId()));
                }
                PeriodComplete date = null;
                if (!AnalysisSobSummaryComponent.this.exportCurrent.getElement().isChecked()) {
                    date = ((FlightSearchConfiguration) (Object) AnalysisSobSummaryComponent.this.getSearchConfiguration()).getDayPeriod();
                }
                PegasusFileComplete file = ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                        .createSobSummary(new ListWrapper<>(references), date,
                                AnalysisSobSummaryComponent.this.includeFlightState.getElement().isChecked(),
                                AnalysisSobSummaryComponent.this.splitLegs.getElement().isChecked())
                        .getValue();
                
                // The status and exception callbacks take no action; the download's result is the
                // local file copied next.
                File f = FileTransferUtil.download(file, new FileTransferListener() {
                    
                    @Override
                    public void statusChanged(File file, FileTransferState state) {
                        
                    }
                    
                    @Override
                    public void exceptionOccurred(Exception exception) {
                        
                    }
                });
                
                // commons-io copyFile overwrites an existing destination; any exception from it
                // leaves loadData before the preview step.
                FileUtils.copyFile(f, AnalysisSobSummaryComponent.this.getSelectedFile());
                
                // The preview runs only after the copy succeeded; its own errors are caught and
                // shown as an error dialog, so the saved file remains.
                if (AnalysisSobSummaryComponent.this.popup.isPreview()) {
                    try {
                        PrintPopupToolkit.previewFile(AnalysisSobSummaryComponent.this.getSelectedFile());
                    }
                    catch (Exception e) {
                        InnerPopupFactory.showErrorDialog(e, AnalysisSobSummaryComponent.this);
                    }
                }
                
                // No node is produced; the output is the file written above.
                return null;
            }
            
            @Override
            public RemoteLoader getInvoker() {
                return AnalysisSobSummaryComponent.this;
            }
            
            @Override
            public long getID() {
                // A fixed id of 0 is reported for this load.
                return 0l;
            }
        };
        ThreadSafeLoader.run(run);
    }
}
