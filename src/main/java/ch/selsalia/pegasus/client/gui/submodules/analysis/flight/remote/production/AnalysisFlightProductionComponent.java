/*
 * Builds the options for the production-resources analysis of flights and requests the report from
 * the server. Four radio buttons choose how classes are grouped, and four checkboxes switch crew,
 * man-minutes per product, handling costs and products on or off. createReport loads the
 * references of the selected flights, maps the first checked radio button to a
 * FlightProductionResourceTypeE, and makes one service call for all flights together with the
 * current search configuration, returning a single file. Unlike the stowing-list dialog, nothing
 * is produced per flight.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.production;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.RadioButtonAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightProductionResourceTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisFlightProductionComponent extends
        DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {
    
    private static final long serialVersionUID = 1L;
    private TitledItem<RadioButton> allClasses;
    private TitledItem<RadioButton> onlyMainClasses;
    private TitledItem<RadioButton> groupNotMainClasses;
    private TitledItem<RadioButton> groupAll;
    private TitledItem<CheckBox> includeCrew;
    private TitledItem<CheckBox> calculateManMinutesForOneProduct;
    private TitledItem<CheckBox> includeProducts;
    private TitledItem<CheckBox> includeHandlingCosts;
    
    /**
     * @param defaultAnalysis
     */
    public AnalysisFlightProductionComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void addOptionItems() {
        this.allClasses = new TitledItem<>(new RadioButton(), Words.All, TitledItem.TitledItemOrientation.EAST);
        this.onlyMainClasses = new TitledItem<>(new RadioButton(), Words.OnlyMainClasses,
                TitledItem.TitledItemOrientation.EAST);
        this.groupNotMainClasses = new TitledItem<>(new RadioButton(), Words.GroupNotMainClasses,
                TitledItem.TitledItemOrientation.EAST);
        // Group-not-main is the preselected grouping mode.
        this.groupNotMainClasses.getElement().setChecked(true);
        this.groupAll = new TitledItem<>(new RadioButton(), Words.GroupAll, TitledItem.TitledItemOrientation.EAST);
        this.includeCrew = new TitledItem<>(new CheckBox(), Words.IncludeCrewPax,
                TitledItem.TitledItemOrientation.EAST);
        // All four checkboxes start checked, so by default crew, man-minutes, handling costs and
        // products are included.
        this.includeCrew.getElement().setChecked(true);
        this.calculateManMinutesForOneProduct = new TitledItem<>(new CheckBox(), Words.ManMinuteForOneProduct,
                TitledItem.TitledItemOrientation.EAST);
        this.calculateManMinutesForOneProduct.getElement().setChecked(true);
        this.includeProducts = new TitledItem<>(new CheckBox(), Words.IncludeProducts,
                TitledItem.TitledItemOrientation.EAST);
        this.includeProducts.getElement().setChecked(true);
        this.includeHandlingCosts = new TitledItem<>(new CheckBox(), Words.IncludeHandling,
                TitledItem.TitledItemOrientation.EAST);
        this.includeHandlingCosts.getElement().setChecked(true);
        // The string passed with each item is its name and is not always the field name, e.g.
        // "allClass" for allClasses or "crew" for includeCrew.
        this.addOptionsItem(new RadioButtonAnalysisItem(this.allClasses, "allClass"));
        this.addOptionsItem(new RadioButtonAnalysisItem(this.onlyMainClasses, "onlyMain"));
        this.addOptionsItem(new RadioButtonAnalysisItem(this.groupNotMainClasses, "groupNotMain"));
        this.addOptionsItem(new RadioButtonAnalysisItem(this.groupAll, "groupAll"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeCrew, "crew"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.calculateManMinutesForOneProduct, "manMinutesForOneProduct"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeHandlingCosts, "handlings"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeProducts, "products"));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canExportAll() {
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
        return Words.ProductionResouces;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public FlightReference createReference(FlightLight item) {
        // A flight with an id is reduced to a bare FlightReference carrying just that id; without
        // an id the FlightLight itself is returned, which compiles only because FlightLight is a
        // FlightReference.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return item;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // The flight references come from the base class.
        List<FlightReference> references = loadItemReferences();
        // The checks run in a fixed order and the first checked button wins: if both allClasses
        // and groupAll were checked, type would be ALL. If none is checked, type stays null and is
        // passed on as null.
        FlightProductionResourceTypeE type = null;
        if (this.allClasses.getElement().isChecked()) {
            type = FlightProductionResourceTypeE.ALL;
        }
        else if (this.onlyMainClasses.getElement().isChecked()) {
            type = FlightProductionResourceTypeE.ONLY_MAIN_CLASSES;
        }
        else if (this.groupNotMainClasses.getElement().isChecked()) {
            type = FlightProductionResourceTypeE.GROUP_NOT_MAIN;
        }
        else if (this.groupAll.getElement().isChecked()) {
            type = FlightProductionResourceTypeE.GROUP_ALL;
        }
        boolean calcManMinutes = this.calculateManMinutesForOneProduct.getElement().isChecked();
        boolean includeHandling = this.includeHandlingCosts.getElement().isChecked();
        boolean withProducts = this.includeProducts.getElement().isChecked();
        ASearchConfiguration<FlightLight, ?> searchConfig = getSearchConfiguration();
        // The four booleans are positional: crew, handling, products, then man-minutes. Swapping
        // any two would compile and silently change the report.
        return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                .getFlightProductionResources(new ListWrapper<FlightReference>(references), type,
                        this.includeCrew.getElement().isChecked(), includeHandling, withProducts, calcManMinutes,
                        searchConfig).getValue();
    }
}
