package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Combo-box panel for choosing a kitchen forecast type and its filters; when isNoPro is set,
 * neither loadComboData nor configureDepartmentFilter touches any combo box.
 */
public class KitchenForecastConfigPanel_ComboStyle extends JPanelFadable implements Focusable, ItemListener,
        UIStateLoadable {

    private KitchenForecastType selectedType;

    private final boolean isNoPro;

    private TitledItem<ComboBox> departments;

    private TitledItem<ComboBox> articleCategory;
    private TitledItem<ComboBox> recipeCat1;
    private TitledItem<ComboBox> productCategory;

    private TitledItem<ComboBox> flightHaulType;

    private TitledItem<ComboBox> recipePreparationType;

    private TitledItem<ComboBox> categoryFilter;

    /**
     * Reloads the department list for the current selectedType and resets the selection to
     * Words.All; selectedType must be set before this runs, or the switch throws on null.
     */
    private void configureDepartmentFilter() {
        if (!this.isNoPro) {
            switch (this.selectedType) {
                case PRODUCT:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case COMPONENT:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case ARTICLE:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case RECIPE:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case RECIPE_EXCEL:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case RECIPE_HACCP0304:
                case RECIPE_CCP0102:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case HACCP05:
                case OPRP05:
                case OPRP05_PRE_PROCESS:
                case COMPONENT_HACCP05:
                case COMPONENT_OPRP05:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case PRODUCTION_MAN_MINUTES:
                    this.departments.getElement().refreshPossibleValues(getDepartmentsForType(this.selectedType));
                    break;
                case ARTICLE_USAGE:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                // PRODUCTS_BY_FLIGHT and any other type leave the department list as it was,
                // though getDepartmentsForType would filter PRODUCTS_BY_FLIGHT.
                default:
                    break;
            }
            // Runs for every type, including those the switch skips, so the selection always
            // returns to Words.All.
            this.departments.getElement().setSelectedItem(Words.All);
        }
    }

    // Returns the departments whose forecast flag matches the given forecast type
    final Node<List<InternalCostCenterComplete>> getDepartmentsForType(KitchenForecastType selectedType) {
        // Can be null, and the method then returns null; callers pass that result straight to
        // refreshPossibleValues.
        Node<List<InternalCostCenterComplete>> departments = NodeToolkit
                .getAffixList(InternalCostCenterComplete.class);
        if (departments == null) {
            return null;
        }
        List<InternalCostCenterComplete> filtered = new ArrayList<InternalCostCenterComplete>();
        // A department is kept only when its flag is Boolean.TRUE; a null or FALSE flag drops it.
        // A type with no case here yields an empty list rather than all departments.
        for (InternalCostCenterComplete department : departments.getValue()) {
            switch (selectedType) {
                case PRODUCT:
                    if (Boolean.TRUE.equals(department.getKfcProduct())) {
                        filtered.add(department);
                    }
                    break;
                case COMPONENT:
                    // COMPONENT also accepts departments marked as a product group unit, even when
                    // the component forecast flag is not set.
                    if (Boolean.TRUE.equals(department.getKfcProductComponent())
                            || Boolean.TRUE.equals(department.getProductGroupUnit())) {
                        filtered.add(department);
                    }
                    break;
                case ARTICLE:
                    if (Boolean.TRUE.equals(department.getKfcKitchenOrderSheet())) {
                        filtered.add(department);
                    }
                    break;
                case RECIPE:
                    if (Boolean.TRUE.equals(department.getKfcRecipeBased())) {
                        filtered.add(department);
                    }
                    break;
                case RECIPE_EXCEL:
                    if (Boolean.TRUE.equals(department.getKfcRecipeAsExcel())) {
                        filtered.add(department);
                    }
                    break;
                case RECIPE_HACCP0304:
                case RECIPE_CCP0102:
                    if (Boolean.TRUE.equals(department.getKfcCcpHaccp())) {
                        filtered.add(department);
                    }
                    break;
                // These three share the OPRP log flag, while the COMPONENT_ variants below use the
                // component OPRP flag, so the same department can qualify for one group and not
                // the other.
                case HACCP05:
                case OPRP05:
                case OPRP05_PRE_PROCESS:
                    if (Boolean.TRUE.equals(department.getKfcOprpLog())) {
                        filtered.add(department);
                    }
                    break;
                case PRODUCTION_MAN_MINUTES:
                    if (Boolean.TRUE.equals(department.getKfcManMinute())) {
                        filtered.add(department);
                    }
                    break;
                case COMPONENT_HACCP05:
                case COMPONENT_OPRP05:
                    if (Boolean.TRUE.equals(department.getKfcComponentOprp())) {
                        filtered.add(department);
                    }
                    break;
                case PRODUCTS_BY_FLIGHT:
                    if (Boolean.TRUE.equals(department.getKfcProducedByFlight())) {
                        filtered.add(department);
                    }
                    break;
                default:
                    break;
            }
        }
        // Wraps the filtered copy in a fresh node list, so the returned node reflects the
        // departments only as they stood when this ran.
        return INodeCreator.getDefaultImpl().createNodes(filtered, true, false);
    }

    /**
     * Fills every filter combo for the current selectedType; does nothing when isNoPro is set.
     */
    public void loadComboData() {
        if (!this.isNoPro) {
            this.departments.getElement().refreshPossibleValues(getDepartmentsForType(this.selectedType));
            // Each category combo gets its own try block, so a failed server call leaves only that
            // combo unfilled and the remaining combos still load.
            try {
                MasterDataServiceManager mdsm = (MasterDataServiceManager) ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class);
                this.articleCategory.getElement().refreshPossibleValues(mdsm.getAllSuperArticleCategoriesCached());
                // Words.All is added after the refresh, which suggests the refresh replaces the
                // previous items; reversing the order could lose the entry that setSelectedItem
                // selects next.
                this.articleCategory.getElement().addItem(Words.All);
                this.articleCategory.getElement().setSelectedItem(Words.All);
            } catch (ClientServerCallException e) {
                // The failure is only printed; the panel stays usable, with this combo left as it
                // was before the call.
                e.printStackTrace();
            }
            try {
                MasterDataServiceManager mdsm = (MasterDataServiceManager) ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class);
                this.recipeCat1.getElement().refreshPossibleValues(mdsm.getAllSuperRecipeCategoriesCached());
                this.recipeCat1.getElement().addItem(Words.All);
                this.recipeCat1.getElement().setSelectedItem(Words.All);
            } catch (ClientServerCallException e) {
                e.printStackTrace();
            }
            try {
                MasterDataServiceManager mdsm = (MasterDataServiceManager) ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class);
                this.productCategory.getElement().refreshPossibleValues(mdsm.getAllSuperProductCategoriesCached());
                this.productCategory.getElement().addItem(Words.All);
                this.productCategory.getElement().setSelectedItem(Words.All);
            } catch (ClientServerCallException e) {
                e.printStackTrace();
            }
            // Flight category and haul type are added without a separate addItem(Words.All), yet
            // Words.All is still selected, so these combos rely on the node source to supply that
            // entry.
            this.categoryFilter.getElement().refreshPossibleValues(
                    NodeToolkit.getAffixClass(FlightCategoryComplete.class));
            this.categoryFilter.getElement().setSelectedItem(Words.All);
            this.flightHaulType.getElement()
                    .refreshPossibleValues(NodeToolkit.getAffixClass(HaulTypeComplete.class));
            this.flightHaulType.getElement().setSelectedItem(Words.All);
            // Preparation type is refreshed with no selection set, unlike the other combos, so its
            // starting selection is whatever the combo picks by default.
            this.recipePreparationType.getElement().refreshPossibleValues(
                    NodeToolkit.getAffixList(PreparationGroupComplete.class));
        }
    }
}
