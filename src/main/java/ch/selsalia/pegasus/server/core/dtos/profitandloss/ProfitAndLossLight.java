/*
 * Summary view of a profit-and-loss record: its number and name, the P&L and flight periods, and
 * the modification state, layered on the identity held by ProfitAndLossReference. All getters and
 * setters read and write the fields directly without checks, so every value may be null.
 */
package ch.selsalia.pegasus.server.core.dtos.profitandloss;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.profitandloss.ProfitAndLoss")
public class ProfitAndLossLight extends ProfitAndLossReference {

    /**
     * Number and name are written as XML attributes. The periods and plState lack that annotation,
     * so under field access they become child elements.
     */
    @XmlAttribute
    private Integer number;

    @XmlAttribute
    private String name;

    /**
     * Both periods are full PeriodComplete objects rather than light references. This is the one
     * place where this summary class carries complete nested data.
     */
    @IgnoreField
    private PeriodComplete plPeriod;

    @IgnoreField
    private PeriodComplete flightPeriod;

    private ModificationStateE plState;

    public ProfitAndLossLight() {
    }

    public Integer getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public ModificationStateE getPlState() {
        return plState;
    }

    public void setPlState(ModificationStateE plState) {
        this.plState = plState;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PeriodComplete getPlPeriod() {
        return plPeriod;
    }

    public void setPlPeriod(PeriodComplete plPeriod) {
        this.plPeriod = plPeriod;
    }

    public PeriodComplete getFlightPeriod() {
        return flightPeriod;
    }

    public void setFlightPeriod(PeriodComplete flightPeriod) {
        this.flightPeriod = flightPeriod;
    }
}
