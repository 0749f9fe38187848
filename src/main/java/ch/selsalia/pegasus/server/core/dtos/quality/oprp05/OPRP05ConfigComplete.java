/*
 * Carries one OPRP05 configuration between server and client as a JAXB-mapped bean with the
 * soft-delete state of ADeletableDTO. It holds a validity period, operation days, a production-day
 * count, references to a flight category, a department, cabin classes and customers, and a set of
 * Boolean include and use switches. Every member is a plain getter and setter pair with no
 * cross-field checks, so any rule tying the flags to each other or to the lists has to be enforced
 * by the caller.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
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

@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.oprp05.OPRP05Config")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class OPRP05ConfigComplete extends ADeletableDTO {

    /**
     * Marked fields such as this one marshal as XML attributes, while unmarked fields such as
     * validity and the lists marshal as child elements because access is FIELD.
     */
    @XmlAttribute
    private String name;

    /**
     * Every flag in this class is a Boolean wrapper, so null is a third state besides true and
     * false, and unboxing an unset flag into a boolean throws NullPointerException.
     */
    @XmlAttribute
    private Boolean active;

    private PeriodComplete validity;

    /**
     * Starts as an empty list rather than null, so a newly built DTO can be appended to at once;
     * the class does not fix the list length or what each position means.
     */
    @IgnoreField
    private List<Boolean> operationDays = new ArrayList<>();

    /**
     * An Integer left null when unset, so reading it as an int needs a null check.
     */
    @XmlAttribute
    private Integer productionDays;

    /**
     * Holds a whole FlightCategoryComplete rather than an id, so the complete referenced object
     * travels with the configuration.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private FlightCategoryComplete flightCategory;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete department;

    @XmlAttribute
    private Boolean useDefaultDepartment;

    @XmlAttribute
    private Boolean usePreProcessDepartment;

    @XmlAttribute
    private Boolean oprp05MergeProductsByIngredients;

    /**
     * Unlike the other lists this one is filled in the constructor rather than at declaration;
     * either way it is non-null after construction.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CabinClassComplete> cabinClasses;

    @XmlAttribute
    private Boolean halal;

    @XmlAttribute
    private Boolean includeSPML;

    @XmlAttribute
    private Boolean includeAdditional;

    @XmlAttribute
    private Boolean includeAlaCarte;

    @XmlAttribute
    private Boolean includeRegularProduct;

    @XmlAttribute
    private Boolean includeStandards;

    /**
     * Stored independently of allCustomers; nothing here empties this list when allCustomers is
     * true or checks that it is filled when the flag is false.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CustomerLight> customers = new ArrayList<>();

    @XmlAttribute
    private Boolean allCustomers;

    @XmlAttribute
    private Boolean useSpotCheckMail;

    /**
     * A plain string with no format check; it is not cleared when useSpotCheckMail is false, so
     * both values must be read together.
     */
    @XmlAttribute
    private String spotCheckMail;

    /**
     * Ensures cabinClasses is non-null for every instance built through this constructor, matching
     * operationDays and customers, which are set at declaration.
     */
    public OPRP05ConfigComplete() {
        cabinClasses = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public PeriodComplete getValidity() {
        return validity;
    }

    public void setValidity(final PeriodComplete validity) {
        this.validity = validity;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller change this DTO.
     */
    public List<Boolean> getOperationDays() {
        return operationDays;
    }

    /**
     * Replaces the reference outright; passing null removes the non-null guarantee the field
     * starts with.
     */
    public void setOperationDays(final List<Boolean> operationDays) {
        this.operationDays = operationDays;
    }

    public Integer getProductionDays() {
        return productionDays;
    }

    public void setProductionDays(final Integer productionDays) {
        this.productionDays = productionDays;
    }

    public FlightCategoryComplete getFlightCategory() {
        return flightCategory;
    }

    public void setFlightCategory(final FlightCategoryComplete flightCategory) {
        this.flightCategory = flightCategory;
    }

    public InternalCostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(final InternalCostCenterComplete department) {
        this.department = department;
    }

    public Boolean getUseDefaultDepartment() {
        return useDefaultDepartment;
    }

    public void setUseDefaultDepartment(final Boolean useDefaultDepartment) {
        this.useDefaultDepartment = useDefaultDepartment;
    }

    public Boolean getUsePreProcessDepartment() {
        return usePreProcessDepartment;
    }

    public void setUsePreProcessDepartment(final Boolean usePreProcessDepartment) {
        this.usePreProcessDepartment = usePreProcessDepartment;
    }

    public Boolean getOprp05MergeProductsByIngredients() {
        return oprp05MergeProductsByIngredients;
    }

    public void setOprp05MergeProductsByIngredients(final Boolean oprp05MergeProductsByIngredients) {
        this.oprp05MergeProductsByIngredients = oprp05MergeProductsByIngredients;
    }

    public List<CabinClassComplete> getCabinClasses() {
        return cabinClasses;
    }

    /**
     * Replaces the list set by the constructor, and a null argument leaves the field null.
     */
    public void setCabinClasses(final List<CabinClassComplete> cabinClasses) {
        this.cabinClasses = cabinClasses;
    }

    public Boolean getHalal() {
        return halal;
    }

    public void setHalal(final Boolean halal) {
        this.halal = halal;
    }

    public Boolean getIncludeSPML() {
        return includeSPML;
    }

    public void setIncludeSPML(final Boolean includeSPML) {
        this.includeSPML = includeSPML;
    }

    public Boolean getIncludeAdditional() {
        return includeAdditional;
    }

    public void setIncludeAdditional(final Boolean includeAdditional) {
        this.includeAdditional = includeAdditional;
    }

    public Boolean getIncludeAlaCarte() {
        return includeAlaCarte;
    }

    public void setIncludeAlaCarte(final Boolean includeAlaCarte) {
        this.includeAlaCarte = includeAlaCarte;
    }

    public Boolean getIncludeRegularProduct() {
        return includeRegularProduct;
    }

    public void setIncludeRegularProduct(final Boolean includeRegularProduct) {
        this.includeRegularProduct = includeRegularProduct;
    }

    public Boolean getIncludeStandards() {
        return includeStandards;
    }

    public void setIncludeStandards(final Boolean includeStandards) {
        this.includeStandards = includeStandards;
    }

    public List<CustomerLight> getCustomers() {
        return customers;
    }

    /**
     * Stores the given list as is, with no copy and no null check.
     */
    public void setCustomers(final List<CustomerLight> customers) {
        this.customers = customers;
    }

    public Boolean getAllCustomers() {
        return allCustomers;
    }

    public void setAllCustomers(final Boolean allCustomers) {
        this.allCustomers = allCustomers;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public Boolean getUseSpotCheckMail() {
        return useSpotCheckMail;
    }

    public void setUseSpotCheckMail(final Boolean useSpotCheckMail) {
        this.useSpotCheckMail = useSpotCheckMail;
    }

    public String getSpotCheckMail() {
        return spotCheckMail;
    }

    public void setSpotCheckMail(final String spotCheckMail) {
        this.spotCheckMail = spotCheckMail;
    }
}
