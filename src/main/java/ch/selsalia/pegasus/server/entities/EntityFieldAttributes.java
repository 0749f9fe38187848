package ch.selsalia.pegasus.server.entities;

import jakarta.persistence.FetchType;

/**
 * Holds per-field mapping flags for an entity; every flag starts false and mappedBy and fetchType
 * start null, so an unset attribute reads as absent.
 */
public class EntityFieldAttributes {

	/**
	 * Stored separately from the individual cascade flags; setting it never changes them, so
	 * readers must check it alongside each one.
	 */
	private boolean cascadeAll = false;
	private boolean cascadeMerge = false;
	private boolean cascadeDetach = false;
	private boolean cascadeRemove = false;
	private boolean cascadeRefresh = false;
	private boolean cascadePersist = false;
	/**
	 * Null means the field owns the relation; isMappedBy tests only for null, so an empty string
	 * still counts as mapped.
	 */
	private String mappedBy = null;
	private boolean orphanRemoval = false;
	private boolean dataField = false;
	private boolean idField = false;
	private boolean generatedValue = false;
	/**
	 * Null means no fetch type was set, which is distinct from an explicit EAGER or LAZY.
	 */
	private FetchType fetchType = null;


	/**
	 * @return the cascadeAll
	 */
	public boolean getCascadeAll() {
		return this.cascadeAll;
	}


	/**
	 * @param cascadeAll
	 *            the cascadeAll to set
	 */
	public void setCascadeAll(boolean cascadeAll) {
		this.cascadeAll = cascadeAll;
	}


	/**
	 * @return the cascadeMerge
	 */
	public boolean getCascadeMerge() {
		return this.cascadeMerge;
	}


	/**
	 * @param cascadeMerge
	 *            the cascadeMerge to set
	 */
	public void setCascadeMerge(boolean cascadeMerge) {
		this.cascadeMerge = cascadeMerge;
	}


	/**
	 * @return the cascadeDetach
	 */
	public boolean getCascadeDetach() {
		return this.cascadeDetach;
	}


	/**
	 * @param cascadeDetach
	 *            the cascadeDetach to set
	 */
	public void setCascadeDetach(boolean cascadeDetach) {
		this.cascadeDetach = cascadeDetach;
	}


	/**
	 * @return the cascadeRemove
	 */
	public boolean getCascadeRemove() {
		return this.cascadeRemove;
	}


	/**
	 * @param cascadeRemove
	 *            the cascadeRemove to set
	 */
	public void setCascadeRemove(boolean cascadeRemove) {
		this.cascadeRemove = cascadeRemove;
	}


	/**
	 * @return the cascadeRefresh
	 */
	public boolean getCascadeRefresh() {
		return this.cascadeRefresh;
	}


	/**
	 * @param cascadeRefresh
	 *            the cascadeRefresh to set
	 */
	public void setCascadeRefresh(boolean cascadeRefresh) {
		this.cascadeRefresh = cascadeRefresh;
	}


	/**
	 * @return the cascadePersist
	 */
	public boolean getCascadePersist() {
		return this.cascadePersist;
	}


	/**
	 * @param cascadePersist
	 *            the cascadePersist to set
	 */
	public void setCascadePersist(boolean cascadePersist) {
		this.cascadePersist = cascadePersist;
	}


	/**
	 * True for any non-null value, including an empty name.
	 */
	public boolean isMappedBy() {
		return this.mappedBy != null;
	}


	/**
	 * @return the mappedBy
	 */
	public String getMappedBy() {
		return this.mappedBy;
	}


	/**
	 * @param mappedBy
	 *            the mappedBy to set
	 */
	public void setMappedBy(String mappedBy) {
		this.mappedBy = mappedBy;
	}


	/**
	 * @return the orphanRemoval
	 */
	public boolean getOrphanRemoval() {
		return this.orphanRemoval;
	}


	/**
	 * @param orphanRemoval
	 *            the orphanRemoval to set
	 */
	public void setOrphanRemoval(boolean orphanRemoval) {
		this.orphanRemoval = orphanRemoval;
	}


	/**
	 * @return the dataField
	 */
	public boolean getDataField() {
		return this.dataField;
	}


	/**
	 * @param dataField
	 *            the dataField to set
	 */
	public void setDataField(boolean dataField) {
		this.dataField = dataField;
	}


	/**
	 * @return the idField
	 */
	public boolean getIdField() {
		return this.idField;
	}


	/**
	 * @param idField
	 *            the idField to set
	 */
	public void setIdField(boolean idField) {
		this.idField = idField;
	}


	/**
	 * @return the generatedValue
	 */
	public boolean getGeneratedValue() {
		return this.generatedValue;
	}


	/**
	 * @param generatedValue
	 *            the generatedValue to set
	 */
	public void setGeneratedValue(boolean generatedValue) {
		this.generatedValue = generatedValue;
	}


	/**
	 * @return the fetchType
	 */
	public FetchType getFetchType() {
		return this.fetchType;
	}


	/**
	 * @param fetchType
	 *            the fetchType to set
	 */
	public void setFetchType(FetchType fetchType) {
		this.fetchType = fetchType;
	}
}
