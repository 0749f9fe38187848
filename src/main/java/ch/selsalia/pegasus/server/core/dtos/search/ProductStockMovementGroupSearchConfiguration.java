/*
 * Holds the filter values a client sets to search stock movement groups, and is bound to XML by
 * JAXB through its fields. Setters store values as given, except description and name, which first
 * pass through the inherited limitString. getSearchConfig reads the same getters to build a fixed
 * list of label/value pairs. getIdentifier and getDefaultSortColumn tie the configuration to its
 * SearchImplType and to the NUMBER sort column.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductStockMovementGroupSearchConfiguration
        extends ADtoSearchConfiguration<ProductStockMovementGroupLight, ProductStockMovementGroupSearchConfiguration.PRODUCT_STOCK_MOVEMENT_GROUP_COLUMN> {

    /**
     * Annotated fields are written as XML attributes; movementDate has no annotation, so under
     * FIELD access it is written as a child element instead.
     */
    @XmlAttribute
    private String description;

    @XmlAttribute
    private Integer number;

    @XmlAttribute
    private String name;


    private PeriodComplete movementDate;


    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight user;


    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete department;

    /**
     * Sortable columns for this search; the enum is the second type argument of the superclass,
     * and NUMBER is the default.
     */
    public enum PRODUCT_STOCK_MOVEMENT_GROUP_COLUMN {
        NUMBER, NAME, DATE, DEPARTMENT
    }

    @Override
    public SearchImplType getIdentifier() {
        return SearchImplType.PRODUCT_STOCK_MOVE_GROUP;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }


    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        // Stored through limitString rather than directly, so getDescription returns whatever
        // limitString produced, not necessarily the raw argument.
        this.description = limitString(description);
    }


    /**
     * @return the number
     */
    public Integer getNumber() {
        return this.number;
    }


    /**
     * @param number the number to set
     */
    public void setNumber(Integer number) {
        this.number = number;
    }


    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }


    /**
     * @param name the name to set
     */
    public void setName(String name) {
        // Same limitString step as setDescription, so getSearchConfig reports the stored value
        // rather than the argument.
        this.name = limitString(name);
    }


    /**
     * @return the movementDate
     */
    public PeriodComplete getMovementDate() {
        return this.movementDate;
    }


    /**
     * @param movementDate the movementDate to set
     */
    public void setMovementDate(PeriodComplete movementDate) {
        this.movementDate = movementDate;
    }


    /**
     * @return the user
     */
    public UserLight getUser() {
        return this.user;
    }


    /**
     * @param user the user to set
     */
    public void setUser(UserLight user) {
        this.user = user;
    }


    /**
     * @return the department
     */
    public CostCenterComplete getDepartment() {
        return this.department;
    }


    /**
     * @param department the department to set
     */
    public void setDepartment(CostCenterComplete department) {
        this.department = department;
    }


    @Override
    public PRODUCT_STOCK_MOVEMENT_GROUP_COLUMN getDefaultSortColumn() {
        return PRODUCT_STOCK_MOVEMENT_GROUP_COLUMN.NUMBER;
    }

    /**
     * Always returns five pairs in the order number, name, department, from, to, each labelled
     * with a Words constant. A null field or null date yields an empty string, so the list length
     * never varies. Example: number 42 with everything else null gives (Number, "42") followed by
     * four pairs with empty values. Description and user are not part of the list.
     */
    public List<Tuple<String, String>> getSearchConfig() {

        List<Tuple<String, String>> configs = new ArrayList<>();
        configs.add(new Tuple<>(Words.Number, getNumber() != null ? getNumber().toString() : ""));
        configs.add(new Tuple<>(Words.Name, getName() != null ? getName().toString() : ""));
        configs.add(
                new Tuple<>(Words.Department, getDepartment() != null ? getDepartment().getCode() : ""));
        // From and To read the start and end of movementDate separately, so a period with only a
        // start date fills From and leaves To empty.
        configs.add(new Tuple<>(Words.From,
                getMovementDate() != null && getMovementDate().getStartDate() != null ? getMovementDate().getStartDate()
                        .toString() : ""));
        configs.add(new Tuple<>(Words.To,
                getMovementDate() != null && getMovementDate().getEndDate() != null ? getMovementDate().getEndDate()
                        .toString() : ""));
        return configs;
    }

}
