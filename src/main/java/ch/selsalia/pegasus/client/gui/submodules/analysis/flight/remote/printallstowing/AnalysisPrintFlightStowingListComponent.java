/*
 * Builds the options panel for printing stowing lists of selected flights and turns it into one
 * PDF file per flight. addOptionItems creates the checkboxes and the department and label-colour
 * combo boxes and registers them with the base class. getReportConfiguration copies their current
 * state into a FlightAnalysisStowingListConfiguration. processSingleFile takes that configuration
 * for one flight, points its inner stowing-list configuration at the flight and the chosen
 * stylesheet, and asks the flight report service for the file. The option fields stay null until
 * addOptionItems has run, so getReportConfiguration, processSingleFile and setEnabled depend on it
 * having been called first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallstowing;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printall.AnalysisPrintAllSheetsComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisStowingListConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.util.Collections;
import java.util.List;

public class AnalysisPrintFlightStowingListComponent extends AnalysisPrintAllSheetsComponent {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Checked only in addOptionItems: while false, hideNSDSFlights is never built and stays null,
     * so it is neither shown nor read.
     */
    private boolean isHideNSDSActive = false;
    
    /**
     * Option controls, each wrapped in a TitledItem with its caption; all are assigned in
     * addOptionItems.
     */
    private TitledItem<CheckBox> finalizeFlight;
    private TitledItem<CheckBox> includeGalleyMap;
    private TitledItem<CheckBox> includeCrewClasses;
    private TitledItem<CheckBox> summarizeCrew;
    private TitledItem<CheckBox> hideNSDSFlights;
    private TitledItem<CheckBox> includeSealList;
    private TitledItem<ComboBox> department;
    private TitledItem<ComboBox> colors;
    
    public AnalysisPrintFlightStowingListComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis,
                                                   ReportTypeE reportType) {
        super(defaultAnalysis, reportType);
    }
    
    /**
     * {@inheritDoc}
     * 
     * @throws ClientServerCallException
     */
    @Override
    public List<PegasusFileComplete> processSingleFile(FlightLight flight, AGenericReportConfiguration flightConfig)
                                                                                                                   throws ClientServerCallException {
        // The cast expects the object built by getReportConfiguration below; any other
        // AGenericReportConfiguration subtype throws ClassCastException here.
        final FlightAnalysisStowingListConfiguration aconfig = (FlightAnalysisStowingListConfiguration) flightConfig;
        final ReportFileComplete file = this.getSelectedReport();
        final StowingListReportConfiguration<FlightReference, ?> config = aconfig.getConfiguration();
        // Only the flight id is sent, wrapped in a fresh FlightReference, and the stylesheet is
        // whatever report is currently selected in the dialog.
        config.setDto(new FlightReference(flight.getId()));
        config.setStylesheet(file);
        
        // The seal-list flag is read from the checkbox again and passed as its own argument, next
        // to the value already stored in the configuration; the ListWrapper is empty, and a
        // failing server call propagates as ClientServerCallException.
        PegasusFileComplete fileComplete = ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                .createFlightStowingListReportWithSealOption(config, new ListWrapper<>(),
                                                             this.includeSealList.getElement().isChecked()).getValue();
        
        // Exactly one file comes back per flight, in an immutable single-element list.
        return Collections.singletonList(fileComplete);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canExportAll() {
        return false;
    }
    
    @Override
    public void addOptionItems() {
        // The base class adds its own option items first; the ones below follow in the order of
        // the addOptionsItem calls.
        super.addOptionItems();
        this.finalizeFlight = new TitledItem<CheckBox>(new CheckBox(), Words.SetPaxToFinal,
                TitledItem.TitledItemOrientation.EAST);
        this.includeSealList = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSealList,
                TitledItem.TitledItemOrientation.EAST);
        this.includeGalleyMap = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeGalleyMap,
                TitledItem.TitledItemOrientation.EAST);
        this.includeCrewClasses = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCrewPax,
                TitledItem.TitledItemOrientation.EAST);
        this.summarizeCrew = new TitledItem<CheckBox>(new CheckBox(), Words.SummarizeCrew,
                TitledItem.TitledItemOrientation.EAST);
        // The NS/DS checkbox is created only when isHideNSDSActive is set, which is why it is
        // null-checked before registration further down.
        if (this.isHideNSDSActive) {
            this.hideNSDSFlights = new TitledItem<CheckBox>(new CheckBox(), Words.HideFlightsFromtoNsDs,
                    TitledItem.TitledItemOrientation.EAST);
        }
        // Both combo boxes are built the same way, from a DTOProxyNode, the affix list for their
        // DTO class and the matching converter; the selected Node is unwrapped in
        // getReportConfiguration.
        this.department = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(),
                NodeToolkit.getAffixList(CostCenterComplete.class),
                ConverterRegistry.getConverter(CostCenterConverter.class), true, true),
                WordsToolkit.toCapitalLetter(Words.Department), TitledItem.TitledItemOrientation.NORTH);
        this.colors = new TitledItem<ComboBox>(
                new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(ColorComplete.class),
                        ConverterRegistry.getConverter(ColorConverter.class), true, true),
                WordsToolkit.toCapitalLetter(Words.LabelColor, true), TitledItem.TitledItemOrientation.NORTH);
        this.addOptionsItem(new CheckBoxAnalysisItem(this.finalizeFlight, "finalizeFlight"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeGalleyMap, "includeGalleyMap"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeSealList, "includeSealList"));
        // Summarize-crew is not registered on its own but hung under include-crew as a sub item,
        // so the two are treated as a pair.
        final CheckBoxAnalysisItem includeCrewClasses2 = new CheckBoxAnalysisItem(this.includeCrewClasses,
                "includeCrewClasses");
        includeCrewClasses2.setSubItem(new CheckBoxAnalysisItem(this.summarizeCrew, "summarizeCrew"));
        this.addOptionsItem(includeCrewClasses2);
        // Skips the NS/DS item when it was not created above, avoiding a null option item.
        if (hideNSDSFlights != null) {
            this.addOptionsItem(new CheckBoxAnalysisItem(this.hideNSDSFlights, "hideNSDSFlights"));
        }
        this.addOptionsItem(new ComboBoxAnalysisItem(this.department, "department"));
        this.addOptionsItem(new ComboBoxAnalysisItem(this.colors, "colors"));
        
        // summarizing crew is only possible while crew classes are included
        includeCrewClasses2.getElement().getElement().addButtonListener(new ButtonListener() {
            
            /**
             * {@inheritDoc}
             */
            @Override
            public void buttonPressed(Button source, int x, int y) {
                // Reads the include-crew state after the press. For example, unchecking
                // include-crew disables summarize-crew and also clears it, so a disabled box
                // cannot still send summarizeCrew = true; checking it again only re-enables the
                // box and leaves it unchecked.
                boolean checked = AnalysisPrintFlightStowingListComponent.this.getIncludeCrewClasses().getElement()
                        .isChecked();
                TitledItem<CheckBox> summarizeCrew = AnalysisPrintFlightStowingListComponent.this.getSummarizeCrew();
                summarizeCrew.setEnabled(checked);
                if (!checked) {
                    summarizeCrew.getElement().setChecked(checked);
                }
            }
            
        });
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleValue() {
        return Words.All + " " + Words.Selected;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.AnalysisStowingLists;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // A new configuration is built on each call, so it reflects the controls at that moment
        // and later clicks do not change it.
        final FlightAnalysisStowingListConfiguration config = new FlightAnalysisStowingListConfiguration();
        config.setReportType(this.getReportType());
        config.setFinalizePaxType(this.finalizeFlight.getElement().isChecked());
        config.setIncludeGalleyMap(this.includeGalleyMap.getElement().isChecked());
        config.setIncludeCrewPax(this.includeCrewClasses.getElement().isChecked());
        config.setSummarizeCrew(this.summarizeCrew.getElement().isChecked());
        config.setIncludeSealList(this.includeSealList.getElement().isChecked());
        // A null or non-Node selection fails instanceof, and the label colour is then set to null
        // explicitly rather than left at its default.
        if (colors.getElement().getSelectedItem() instanceof Node) {
            // The generic type is not checked at run time; the combo box was filled from the
            // ColorComplete affix list, which this cast relies on.
            Node<ColorComplete> colorNode = (Node<ColorComplete>) this.colors.getElement().getSelectedItem();
            config.setLabelColor(colorNode.getValue());
        }
        else {
            config.setLabelColor(null);
        }
        // Same rule as for the colour: without a Node selection the department is null.
        if (department.getElement().getSelectedItem() instanceof Node) {
            Node<CostCenterComplete> costCenterNode = (Node<CostCenterComplete>) this.department.getElement()
                    .getSelectedItem();
            config.setDepartment(costCenterNode.getValue());
        }
        else {
            config.setDepartment(null);
        }
        
        // The format is fixed to PDF, matching the ".pdf" returned by getFileEnding.
        ReportingOutputFormatE format = ReportingOutputFormatE.PDF;
        config.setReportFormatType(format);
        return config;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Runs after super.setEnabled so this rule has the final say on summarizeCrew: it is
        // enabled only when the panel is enabled and include-crew is checked, the same condition
        // the button listener applies.
        summarizeCrew.setEnabled(enabled && includeCrewClasses.getElement().isChecked());
    }
    
    /**
     * @return the includeCrewClasses
     */
    public TitledItem<CheckBox> getIncludeCrewClasses() {
        // Used by the include-crew button listener to read the current checkbox state.
        return this.includeCrewClasses;
    }
    
    /**
     * @return the summarizeCrew
     */
    public TitledItem<CheckBox> getSummarizeCrew() {
        return this.summarizeCrew;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getFileEnding() {
        return ".pdf";
    }
    
}
