/*
 * Search configuration for recipe stock check-in groups, which JAXB serialises from its fields.
 * Description, number and name become XML attributes, and the check-in date range, user and
 * department become nested elements, with user and department marked as proxy nodes. getIdentifier
 * maps the search to RECIPE_STOCK_CHECK_IN_GROUP and NUMBER is the default sort. getSearchConfig
 * turns the current filters into label and value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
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
public class RecipeStockCheckinGroupSearchConfiguration
        extends
        ADtoSearchConfiguration<RecipeStockCheckinGroupLight, RecipeStockCheckinGroupSearchConfiguration.RECIPE_STOCK_CHECK_IN_GROUP_COLUMN> {

    /**
     * These are the columns the search can sort by, and the default is NUMBER.
     */
    public enum RECIPE_STOCK_CHECK_IN_GROUP_COLUMN {
        NUMBER, NAME, DATE, DEPARTMENT
    }

    @XmlAttribute
    private String description;

    @XmlAttribute
    private Integer number;

    @XmlAttribute
    private String name;

    private PeriodComplete checkinDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight user;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete department;

    public SearchImplType getIdentifier() {
        return SearchImplType.RECIPE_STOCK_CHECK_IN_GROUP;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Both description and name pass through limitString before they are stored, while the other
     * setters keep their argument as given.
     */
    public void setDescription(String description) {
        this.description = limitString(description);
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = limitString(name);
    }

    public PeriodComplete getCheckinDate() {
        return checkinDate;
    }

    public void setCheckinDate(PeriodComplete checkinDate) {
        this.checkinDate = checkinDate;
    }

    public UserLight getUser() {
        return user;
    }

    public void setUser(UserLight user) {
        this.user = user;
    }

    public CostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(CostCenterComplete department) {
        this.department = department;
    }

    @Override
    public RECIPE_STOCK_CHECK_IN_GROUP_COLUMN getDefaultSortColumn() {
        return RECIPE_STOCK_CHECK_IN_GROUP_COLUMN.NUMBER;
    }

    /**
     * Builds five label and value pairs in a fixed order: Number, Name, Department, From, To. A
     * null filter gives an empty string instead of a missing entry, so the list always has five
     * items. Description and user are not listed.
     */
    public List<Tuple<String, String>> getSearchConfig() {
        List<Tuple<String, String>> configs = new ArrayList<>();
        configs.add(new Tuple<String, String>(Words.Number, getNumber() != null ? getNumber().toString() : ""));
        configs.add(new Tuple<String, String>(Words.Name, getName() != null ? getName().toString() : ""));
        // The department is shown by its code. If no department is set, the value is an empty
        // string.
        configs.add(new Tuple<String, String>(Words.Department,
                getDepartment() != null ? getDepartment().getCode() : ""));
        // From and To come from the start and end of the check-in date range, and each is checked
        // on its own. For example, a range with only a start gives From as that start's toString
        // and To as an empty string.
        configs.add(new Tuple<String, String>(Words.From, getCheckinDate() != null
                && getCheckinDate().getStartDate() != null ? getCheckinDate().getStartDate().toString() : ""));
        configs.add(new Tuple<String, String>(Words.To,
                getCheckinDate() != null && getCheckinDate().getEndDate() != null
                        ? getCheckinDate().getEndDate().toString()
                        : ""));
        return configs;
    }
}
