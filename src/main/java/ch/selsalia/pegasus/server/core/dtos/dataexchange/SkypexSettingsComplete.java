/*
 * Holds the settings for a Skypex data exchange as a JAXB-bindable DTO mapped to the
 * SkypexSettings entity. Six flags choose which data sets to include: articles, purchases,
 * invoices, suppliers, contracts and acceptations. It also carries a period with explicit start
 * and end timestamps, an output format and a list of unit mappings. The flags are XML attributes,
 * and the period, format, timestamps and mappings are child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.SkypexSettings")
public class SkypexSettingsComplete extends ADTO {

    /**
     * All six include flags start false, not null, so a new object includes nothing until a flag
     * is set. XML lacking the attribute leaves the flag false, though setters can still store
     * null.
     */
    @XmlAttribute
    private Boolean includeArticle = false;

    @XmlAttribute
    private Boolean includePurchase = false;

    @XmlAttribute
    private Boolean includeInvoice = false;

    @XmlAttribute
    private Boolean includeSupplier = false;

    @XmlAttribute
    private Boolean includeContracts = false;

    @XmlAttribute
    private Boolean includeAcceptations = false;

    private PeriodComplete period;

    private ReportingOutputFormatE format;

    /**
     * Both timestamps are converted through SqlTimestampAdapter when written to or read from XML,
     * and neither starts with a value. Nothing here checks that startPeriod precedes endPeriod or
     * that either agrees with period.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp startPeriod;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp endPeriod;

    /**
     * Starts as an empty list, so getMapping never returns null on a new object. The getter
     * returns this same list, not a copy, so callers may add mappings to it directly. setMapping
     * replaces it with whatever list is passed, null included.
     */
    private List<SkypexMappingComplete> mapping = new ArrayList<>();

    public List<SkypexMappingComplete> getMapping() {
        return mapping;
    }

    public void setMapping(List<SkypexMappingComplete> mapping) {
        this.mapping = mapping;
    }

    public Boolean getIncludeArticle() {
        return includeArticle;
    }

    public void setIncludeArticle(Boolean includeArticle) {
        this.includeArticle = includeArticle;
    }

    public Boolean getIncludePurchase() {
        return includePurchase;
    }

    public void setIncludePurchase(Boolean includePurchase) {
        this.includePurchase = includePurchase;
    }

    public Boolean getIncludeInvoice() {
        return includeInvoice;
    }

    public void setIncludeInvoice(Boolean includeInvoice) {
        this.includeInvoice = includeInvoice;
    }

    public Boolean getIncludeSupplier() {
        return includeSupplier;
    }

    public void setIncludeSupplier(Boolean includeSupplier) {
        this.includeSupplier = includeSupplier;
    }

    public Boolean getIncludeContracts() {
        return includeContracts;
    }

    public void setIncludeContracts(Boolean includeContracts) {
        this.includeContracts = includeContracts;
    }

    public Boolean getIncludeAcceptations() {
        return includeAcceptations;
    }

    public void setIncludeAcceptations(Boolean includeAcceptations) {
        this.includeAcceptations = includeAcceptations;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    public Timestamp getStartPeriod() {
        return startPeriod;
    }

    public void setStartPeriod(Timestamp startPeriod) {
        this.startPeriod = startPeriod;
    }

    public Timestamp getEndPeriod() {
        return endPeriod;
    }

    public void setEndPeriod(Timestamp endPeriod) {
        this.endPeriod = endPeriod;
    }

    public ReportingOutputFormatE getFormat() {
        return format;
    }

    public void setFormat(ReportingOutputFormatE format) {
        this.format = format;
    }

}
