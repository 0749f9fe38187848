/*
 * Carries the options of a MatDispo report as a JAXB-bound object: the flights, departments,
 * suppliers and stores to cover, a bonded state, a validity date, four filter switches, a caller
 * id and a nested MatDispoParameters. With field access, JAXB reads and writes the fields
 * directly, writing the @XmlAttribute ones as XML attributes and the rest as child elements, so
 * the getters and setters carry no XML logic. The class only holds state, and its lists and nested
 * parameter object are handed out and taken in by reference.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;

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
public class MatDispoConfiguration extends AReportConfiguration {

	/**
	 * Gives JAXB a public no-argument constructor and passes null for all three superclass
	 * arguments. The field initializers below still run after this super call, so the lists start
	 * out empty.
	 */
	public MatDispoConfiguration() {
		super(null, null, null);
	}

	/**
	 * Starts as an empty list, but setReferences stores whatever it gets, null included. The same
	 * holds for departments, suppliers and stores, so readers should not assume any of them is
	 * non-null.
	 */
	private List<FlightReference> references = new ArrayList<>();

	private BondedStateE bondedState;

	/**
	 * Null until set, because there is no default MatDispoParameters instance.
	 */
	private MatDispoParameters parameterObject;

	private List<InternalCostCenterComplete> departments = new ArrayList<>();

	/**
	 * Primitive, so a missing attribute in the XML leaves it false, like the other three filter
	 * switches.
	 */
	@XmlAttribute
	private boolean filterProducts;

	@XmlAttribute
	private boolean filterGroups;

	@XmlAttribute
	private boolean filterComponent;

	@XmlAttribute
	private boolean filterStowingListArticles;

	@XmlAttribute
	private String callerID;

	/**
	 * The java.sql.Timestamp value is converted through SqlTimestampAdapter for XML instead of
	 * being bound directly.
	 */
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp validityDate;

	private List<SupplierReference> suppliers = new ArrayList<>();

	private List<StoreReference> stores = new ArrayList<>();

	/**
	 * Returns the live list, not a copy, so changes the caller makes also change this
	 * configuration.
	 */
	public List<FlightReference> getReferences() {
		return this.references;
	}

	public void setReferences(List<FlightReference> references) {
		this.references = references;
	}

	public BondedStateE getBondedState() {
		return this.bondedState;
	}

	public void setBondedState(BondedStateE bondedState) {
		this.bondedState = bondedState;
	}

	public MatDispoParameters getParameterObject() {
		return this.parameterObject;
	}

	public void setParameterObject(MatDispoParameters parameterObject) {
		this.parameterObject = parameterObject;
	}

	public List<InternalCostCenterComplete> getDepartments() {
		return this.departments;
	}

	public void setDepartments(List<InternalCostCenterComplete> departments) {
		this.departments = departments;
	}

	public boolean getFilterProducts() {
		return this.filterProducts;
	}

	public void setFilterProducts(boolean filterProducts) {
		this.filterProducts = filterProducts;
	}

	public boolean getFilterGroups() {
		return this.filterGroups;
	}

	public void setFilterGroups(boolean filterGroups) {
		this.filterGroups = filterGroups;
	}

	public boolean getFilterComponent() {
		return this.filterComponent;
	}

	public void setFilterComponent(boolean filterComponent) {
		this.filterComponent = filterComponent;
	}

	public boolean getFilterStowingListArticles() {
		return this.filterStowingListArticles;
	}

	public void setFilterStowingListArticles(boolean filterStowingListArticles) {
		this.filterStowingListArticles = filterStowingListArticles;
	}

	public String getCallerID() {
		return this.callerID;
	}

	public void setCallerID(String callerID) {
		this.callerID = callerID;
	}

	public Timestamp getValidityDate() {
		return this.validityDate;
	}

	public void setValidityDate(Timestamp validityDate) {
		this.validityDate = validityDate;
	}

	public List<SupplierReference> getSuppliers() {
		return this.suppliers;
	}

	/**
	 * Keeps the given list itself rather than a copy, even though the parameter is named in the
	 * singular.
	 */
	public void setSuppliers(List<SupplierReference> supplier) {
		this.suppliers = supplier;
	}

	public List<StoreReference> getStores() {
		return this.stores;
	}

	public void setStores(List<StoreReference> stores) {
		this.stores = stores;
	}

}
