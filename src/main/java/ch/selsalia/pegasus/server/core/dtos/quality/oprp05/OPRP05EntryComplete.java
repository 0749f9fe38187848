/*
 * Carries one line of an OPRP05 measurement: the item measured, which is either an article or a
 * recipe, plus its customer, batches, products, flight and cabin details, quantity, and the
 * not-produced, workspace-cleaned and complete status fields. Status fields come in groups of a
 * flag, the user who acted and a timestamp, and each is set separately through its own setter. The
 * class holds no logic, so consistency between the members of a group is left to the code that
 * fills it.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends ADTO rather than ADeletableDTO, so an entry carries no delete time, delete user or
 * deleted flag of its own.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.oprp05.OPRP05Entry")
public class OPRP05EntryComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleLight article;

    /**
     * Both article and recipe can be set at the same time; this class does not clear one when the
     * other is assigned.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    /**
     * A Boolean kept beside article and recipe; no code in this class reads it to choose between
     * them.
     */
    @XmlAttribute
    private Boolean useArticle;

    /**
     * Starts empty rather than null and has no proxy mode annotation, unlike products;
     * OPRP05BatchComplete is a type from this package.
     */
    private List<OPRP05BatchComplete> batches = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<ProductComplete> products = new ArrayList<>();

    /**
     * A plain string, not a CabinClassComplete reference like the configuration's cabin classes,
     * so it carries no link to the cabin class master data.
     */
    @XmlAttribute
    private String cabinClass;

    /**
     * Deprecated but still mapped and still accessible; it is stored separately from the customer
     * reference, and neither one updates the other.
     */
    @XmlAttribute
    @Deprecated
    private String customerString;

    /**
     * Holds one Integer while flightNumbersString holds free text; no code here keeps the two in
     * agreement.
     */
    @XmlAttribute
    private Integer flightNumber;

    @XmlAttribute
    private String flightNumbersString;

    private QuantityComplete quantity;

    /**
     * Mapped to an XML attribute even though it is also marked with the project's IgnoreField
     * annotation.
     */
    @IgnoreField
    @XmlAttribute
    private Boolean produced;

    /**
     * Set apart from produced, so a user and date can be present while the produced flag is null
     * or true.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight notProducedUser;

    /**
     * JAXB passes this Timestamp through SqlTimestampAdapter when converting to and from XML,
     * since it is marked as an element rather than an attribute.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp notProducedDate;

    @XmlAttribute
    private Boolean workspaceCleaned;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight workspaceCleanedUser;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp workspaceCleanedDate;

    /**
     * Stored as given and not computed from the other status fields, so it can disagree with
     * produced or workspaceCleaned.
     */
    @XmlAttribute
    private Boolean complete;

    /**
     * Does no work, because the two lists are already initialized at their declarations.
     */
    public OPRP05EntryComplete() {

    }

    public Boolean getProduced() {
        return produced;
    }

    public void setProduced(final Boolean produced) {
        this.produced = produced;
    }

    public UserLight getNotProducedUser() {
        return notProducedUser;
    }

    public void setNotProducedUser(final UserLight notProducedUser) {
        this.notProducedUser = notProducedUser;
    }

    public Timestamp getNotProducedDate() {
        return notProducedDate;
    }

    public void setNotProducedDate(final Timestamp notProducedDate) {
        this.notProducedDate = notProducedDate;
    }

    public Boolean getWorkspaceCleaned() {
        return workspaceCleaned;
    }

    public void setWorkspaceCleaned(final Boolean workspaceCleaned) {
        this.workspaceCleaned = workspaceCleaned;
    }

    public UserLight getWorkspaceCleanedUser() {
        return workspaceCleanedUser;
    }

    public void setWorkspaceCleanedUser(final UserLight workspaceCleanedUser) {
        this.workspaceCleanedUser = workspaceCleanedUser;
    }

    public Timestamp getWorkspaceCleanedDate() {
        return workspaceCleanedDate;
    }

    public void setWorkspaceCleanedDate(final Timestamp workspaceCleanedDate) {
        this.workspaceCleanedDate = workspaceCleanedDate;
    }

    public Integer getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(final Integer flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getFlightNumbersString() {
        return flightNumbersString;
    }

    public void setFlightNumbersString(final String flightNumbersString) {
        this.flightNumbersString = flightNumbersString;
    }

    public BasicArticleLight getArticle() {
        return article;
    }

    public void setArticle(final BasicArticleLight article) {
        this.article = article;
    }

    public RecipeComplete getRecipe() {
        return recipe;
    }

    public void setRecipe(final RecipeComplete recipe) {
        this.recipe = recipe;
    }

    public CustomerLight getCustomer() {
        return customer;
    }

    public void setCustomer(final CustomerLight customer) {
        this.customer = customer;
    }

    public Boolean getUseArticle() {
        return useArticle;
    }

    public void setUseArticle(final Boolean useArticle) {
        this.useArticle = useArticle;
    }

    /**
     * Returns the live list, so callers adding batches change this entry directly.
     */
    public List<OPRP05BatchComplete> getBatches() {
        return batches;
    }

    public void setBatches(final List<OPRP05BatchComplete> batches) {
        this.batches = batches;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(final String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public String getCustomerString() {
        return customerString;
    }

    public void setCustomerString(final String customerString) {
        this.customerString = customerString;
    }

    public QuantityComplete getQuantity() {
        return quantity;
    }

    public void setQuantity(final QuantityComplete quantity) {
        this.quantity = quantity;
    }

    public Boolean getComplete() {
        return complete;
    }

    public void setComplete(final Boolean complete) {
        this.complete = complete;
    }

    public List<ProductComplete> getProducts() {
        return products;
    }

    /**
     * Replaces the list reference; passing null removes the non-null starting state.
     */
    public void setProducts(final List<ProductComplete> products) {
        this.products = products;
    }
}
