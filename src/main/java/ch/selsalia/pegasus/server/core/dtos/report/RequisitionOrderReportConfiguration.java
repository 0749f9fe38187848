/*
 * Holds the settings for the requisition order delivery report built around one
 * RequisitionOrderLight: signing, the delivering department and store, how positions are filtered
 * and shown, a selected date, preview and the number of copies. The constructor fixes the report
 * type and PDF format, passes null as the third argument to the parent, and sets defaults for four
 * options. JAXB then fills the fields directly because of the FIELD access type. Every option is
 * boxed, so setters and unmarshalling can leave any of them null.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RequisitionOrderReportConfiguration extends SingleDTOReportConfiguration<RequisitionOrderLight> {

    @XmlAttribute
    private Boolean signed;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete deliverDepartment;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreReference deliverStore;

    @XmlAttribute
    private Boolean showNotAssigned;

    /**
     * Like selectedDate, includePlannedOrdersOnly and filterPositionByDepartment, this option gets
     * no default and is null until set. Unboxing it without a check throws NullPointerException.
     */
    @XmlAttribute
    private Boolean useUnitFromOrder;
    
    /**
     * Written as an element through SqlDateAdapter rather than as an attribute, and left null by
     * the constructor.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date selectedDate;
	
	@XmlAttribute
	private Boolean preview;
	
	/**
	 * Starts at 1. The setter takes any Integer, including zero, negative values or null, and
	 * nothing in this class checks the value.
	 */
	@XmlAttribute
	private Integer copies;

    @XmlAttribute
	private Boolean includePlannedOrdersOnly;

    @XmlAttribute
	private Boolean filterPositionByDepartment;

    public RequisitionOrderReportConfiguration() {

        super(ReportTypeE.REQUISITION_ORDER_DELIVER, ReportingOutputFormatE.PDF, null);
        this.signed = false;
        this.showNotAssigned = false;
        this.preview = false;
        this.copies = 1;
    }

    public Boolean getSigned() {

        return this.signed;
    }

    /**
     * Accepts null, which overwrites the false default set by the constructor.
     */
    public void setSigned(Boolean signed) {

        this.signed = signed;
    }
    
    public CostCenterComplete getDeliverDepartment() {
    
    	return this.deliverDepartment;
    }
    
    public void setDeliverDepartment(CostCenterComplete deliverDepartment) {
    
        this.deliverDepartment = deliverDepartment;
    }
    
    public StoreReference getDeliverStore() {
    
        return this.deliverStore;
    }
    
    public void setDeliverStore(StoreReference deliverStore) {
    
        this.deliverStore = deliverStore;
    }

    public Boolean getShowNotAssigned() {

        return this.showNotAssigned;
    }

    public void setShowNotAssigned(Boolean showNotAssigned) {

        this.showNotAssigned = showNotAssigned;
    }

    public Boolean getUseUnitFromOrder() {

        return this.useUnitFromOrder;
    }

    public void setUseUnitFromOrder(Boolean useUnitFromOrder) {

        this.useUnitFromOrder = useUnitFromOrder;
    }
    
    /**
     * Stores the given Date object itself, so later changes to that object show in this
     * configuration.
     */
    public void setSelectedDate(Date selectedDate) {
    
        this.selectedDate = selectedDate;
    }
    
    public Date getSelectedDate() {
    
        return this.selectedDate;
    }
    
    public Integer getCopies() {
    
        return this.copies;
    }
    
    public void setCopies(Integer copies) {
    
        this.copies = copies;
    }
    
    public Boolean getPreview() {
    
        return this.preview;
    }
    
    public void setPreview(Boolean preview) {
    
        this.preview = preview;
    }

    public void setIncludePlannedOrdersOnly(Boolean includePlannedOrdersOnly) {
    
        this.includePlannedOrdersOnly = includePlannedOrdersOnly;
    }
    
    public Boolean getIncludePlannedOrdersOnly() {
    
        return this.includePlannedOrdersOnly;
    }

    public void setFilterPositionByDepartment(Boolean filterPositionByDepartment) {
    
        this.filterPositionByDepartment = filterPositionByDepartment;
    }
    
    public Boolean getFilterPositionByDepartment() {
    
        return this.filterPositionByDepartment;
    }

}
