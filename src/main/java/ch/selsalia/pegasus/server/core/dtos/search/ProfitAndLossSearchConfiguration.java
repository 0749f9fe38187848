/*
 * Search filter for profit and loss records, bound to XML by JAXB through its fields: name and
 * number become attributes, while period and state, lacking annotations, become child elements.
 * Only setName alters its input, passing it through the inherited limitString; every other
 * accessor stores and returns values unchanged. Results sort by NAME by default, one of three
 * offered columns.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProfitAndLossSearchConfiguration
        extends ADtoSearchConfiguration<ProfitAndLossLight, ProfitAndLossSearchConfiguration.PROFIT_AND_LOSS_COLUMN> {

    @XmlAttribute
    private String name;

    @XmlAttribute
    private Integer number;


    private PeriodComplete period;


    /**
     * An enum value with no default, so it is null until setState is called.
     */
    private ModificationStateE state;


    /**
     * The order of constants does not set the default: getDefaultSortColumn names NAME explicitly.
     */
    public enum PROFIT_AND_LOSS_COLUMN {
        NAME, NUMBER, PERIOD
    }


    @Override
    public PROFIT_AND_LOSS_COLUMN getDefaultSortColumn() {
        return PROFIT_AND_LOSS_COLUMN.NAME;
    }


    @Override
    public SearchImplType getIdentifier() {
        return SearchImplType.PROFIT_AND_LOSS;
    }


    /**
     * @return the state
     */
    public ModificationStateE getState() {
        return this.state;
    }


    /**
     * @param state the state to set
     */
    public void setState(ModificationStateE state) {
        this.state = state;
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
        // getName returns whatever limitString produced, which may differ from the argument.
        this.name = limitString(name);
    }


    /**
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }


    /**
     * @param period the period to set
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

}
