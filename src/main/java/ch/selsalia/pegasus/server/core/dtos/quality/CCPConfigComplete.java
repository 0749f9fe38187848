/*
 * Holds the settings of one CCP check as a plain data object that JAXB binds field by field. The
 * settings are a name, a customer scope, a list of operation-day flags, a validity period, a
 * production-day count, single links to a preparation group, flight category and department, a
 * four-level recipe category path, and flags for which recipe types count. Scalar fields are
 * written as XML attributes, and nested objects and lists as child elements. Every accessor just
 * reads or writes its field with no checks, so wrapper values may be null and list getters hand
 * out the stored list itself.
 */
package ch.selsalia.pegasus.server.core.dtos.quality;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration of a CCP check: which products, recipes, customers and days it covers.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.CCPConfig")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class CCPConfigComplete extends ADeletableDTO {

    /**
     * Written as an XML attribute; the setter accepts any value, including null or blank, and
     * nothing here requires a name to be unique.
     */
    @XmlAttribute
    private String name;
    
    /**
     * Starts as an empty list, so a new object never returns null here until setCustomers is given
     * null; it is bound as repeated child elements because it has no attribute annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CustomerLight> customers = new ArrayList<CustomerLight>();
    
    // determines the behavior for "customers"
    // true  -> measurement applies to "all"
    // false -> measurement applies to selection of customers
    @XmlAttribute
    private Boolean allCustomers;
    
    /**
     * Starts empty; this class neither sets nor checks the list length or what each index stands
     * for.
     */
    @IgnoreField
    private List<Boolean> operationDays = new ArrayList<Boolean>();
    
    /**
     * Nested as a child element and null until setValidity is called; no relation to operationDays
     * is enforced.
     */
    private PeriodComplete validity;
    
    /**
     * Wrapper type, so null (not set) is distinct from 0; no range check is made.
     */
    @XmlAttribute
    private Integer productionDays;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PreparationGroupComplete preparationGroup;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private FlightCategoryComplete flightCategory;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete department;
    
    /**
     * Stored independently of department: setting one never clears or checks the other.
     */
    @XmlAttribute
    private Boolean useDefaultDepartment;
    
    @XmlAttribute
    private Boolean halal;
    
    /**
     * The four recipe category levels are separate fields; setting a lower level neither fills in
     * nor checks the levels above it, so any mix of them may be null.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeCategoryReference recipeMainCat;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeCategoryReference recipeGroup;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeCategoryReference recipeSubGroup;
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeCategoryReference recipeSubSubGroup;
    
    // directly in recipe hierarchy or in Recipe Products
    @XmlAttribute
    private Boolean directlyInProduct;
    
    
    // which Recipe-Types are supposed to be included for measurement
    @XmlAttribute
    private Boolean includeSPML;
    
    /**
     * Each include flag is a wrapper Boolean, so null is a third state besides true and false;
     * unboxing a null flag into a boolean throws NullPointerException.
     */
    @XmlAttribute
    private Boolean includeAdditional;
    
    @XmlAttribute
    private Boolean includeAlaCarte;
    
    @XmlAttribute
    private Boolean includeRegularProduct;
    
    @XmlAttribute
    private Boolean includeStandards;
    
    
    
    
    
    
    public RecipeCategoryReference getRecipeMainCat() {
        return recipeMainCat;
    }

    public void setRecipeMainCat(RecipeCategoryReference recipeMainCat) {
        this.recipeMainCat = recipeMainCat;
    }

    public RecipeCategoryReference getRecipeGroup() {
        return recipeGroup;
    }

    public void setRecipeGroup(RecipeCategoryReference recipeGroup) {
        this.recipeGroup = recipeGroup;
    }

    public RecipeCategoryReference getRecipeSubGroup() {
        return recipeSubGroup;
    }

    public void setRecipeSubGroup(RecipeCategoryReference recipeSubGroup) {
        this.recipeSubGroup = recipeSubGroup;
    }

    public RecipeCategoryReference getRecipeSubSubGroup() {
        return recipeSubSubGroup;
    }

    public void setRecipeSubSubGroup(RecipeCategoryReference recipeSubSubGroup) {
        this.recipeSubSubGroup = recipeSubSubGroup;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PreparationGroupComplete getPreparationGroup() {
        return preparationGroup;
    }

    public void setPreparationGroup(PreparationGroupComplete preparationGroup) {
        this.preparationGroup = preparationGroup;
    }

    public FlightCategoryComplete getFlightCategory() {
        return flightCategory;
    }

    public void setFlightCategory(FlightCategoryComplete flightCategory) {
        this.flightCategory = flightCategory;
    }

    public InternalCostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(InternalCostCenterComplete department) {
        this.department = department;
    }

    public Boolean getUseDefaultDepartment() {
        return useDefaultDepartment;
    }

    public void setUseDefaultDepartment(Boolean useDefaultDepartment) {
        this.useDefaultDepartment = useDefaultDepartment;
    }

    public Boolean getHalal() {
        return halal;
    }

    public void setHalal(Boolean halal) {
        this.halal = halal;
    }

    public Boolean getDirectlyInProduct() {
        return directlyInProduct;
    }

    public void setDirectlyInProduct(Boolean directlyInProduct) {
        this.directlyInProduct = directlyInProduct;
    }

    public Boolean getIncludeSPML() {
        return includeSPML;
    }

    public void setIncludeSPML(Boolean includeSPML) {
        this.includeSPML = includeSPML;
    }

    public Boolean getIncludeAdditional() {
        return includeAdditional;
    }

    public void setIncludeAdditional(Boolean includeAdditional) {
        this.includeAdditional = includeAdditional;
    }

    public Boolean getIncludeAlaCarte() {
        return includeAlaCarte;
    }

    public void setIncludeAlaCarte(Boolean includeAlaCarte) {
        this.includeAlaCarte = includeAlaCarte;
    }

    public Boolean getIncludeRegularProduct() {
        return includeRegularProduct;
    }

    public void setIncludeRegularProduct(Boolean includeRegularProduct) {
        this.includeRegularProduct = includeRegularProduct;
    }

    public Boolean getIncludeStandards() {
        return includeStandards;
    }

    public void setIncludeStandards(Boolean includeStandards) {
        this.includeStandards = includeStandards;
    }

    public Integer getProductionDays() {
        return productionDays;
    }

    public void setProductionDays(Integer productionDays) {
        this.productionDays = productionDays;
    }

    /**
     * May return null when the flag was never set, which is a distinct case from false.
     */
    public Boolean getAllCustomers() {
        return allCustomers;
    }

    public void setAllCustomers(Boolean allCustomers) {
        this.allCustomers = allCustomers;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object.
     */
    public List<CustomerLight> getCustomers() {
        return customers;
    }

    /**
     * Keeps the caller's list by reference and accepts null, after which getCustomers returns
     * null.
     */
    public void setCustomers(List<CustomerLight> customers) {
        this.customers = customers;
    }

    public List<Boolean> getOperationDays() {
        return operationDays;
    }

    /**
     * Same reference handling as setCustomers; the list is not copied or checked for length.
     */
    public void setOperationDays(List<Boolean> operationDays) {
        this.operationDays = operationDays;
    }

    public PeriodComplete getValidity() {
        return validity;
    }

    public void setValidity(PeriodComplete validity) {
        this.validity = validity;
    }







}
