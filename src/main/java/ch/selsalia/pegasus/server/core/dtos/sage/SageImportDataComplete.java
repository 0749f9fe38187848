/*
 * Carries one Sage import row between server and XML: a description, an account type and two
 * prices. It has plain getters and setters and makes no checks on values.
 */
package ch.selsalia.pegasus.server.core.dtos.sage;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SageAccountTypeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * One row of a Sage import: description, account type and prices in and out.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.sage.SageImportData")
public class SageImportDataComplete extends ADTO {

    /**
     * With field access, annotated fields are written as XML attributes. accountType has no
     * annotation and so becomes a child element.
     */
    @XmlAttribute
    private String description;

    private SageAccountTypeComplete accountType;

    /**
     * Prices are boxed Double, so either may be null when absent. The setters store them without
     * rounding or range checks.
     */
    @XmlAttribute
    private Double priceIn;

    @XmlAttribute
    private Double priceOut;

    /**
     * JAXB needs this no-argument constructor to create instances while unmarshalling.
     */
    public SageImportDataComplete() {
    }

    /**
     * Passes the id to the ADTO base.
     */
    public SageImportDataComplete(final Long id) {
        super(id);
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SageAccountTypeComplete getAccountType() {
        return this.accountType;
    }

    public void setAccountType(SageAccountTypeComplete accountType) {
        this.accountType = accountType;
    }

    public Double getPriceIn() {
        return this.priceIn;
    }

    public void setPriceIn(Double priceIn) {
        this.priceIn = priceIn;
    }

    public Double getPriceOut() {
        return this.priceOut;
    }

    public void setPriceOut(Double priceOut) {
        this.priceOut = priceOut;
    }

}
