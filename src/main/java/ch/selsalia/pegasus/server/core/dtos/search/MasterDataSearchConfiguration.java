/*
 * Search criteria for master data, marshalled by JAXB as a root element whose masterDataType and
 * name fields are both attributes. It reports SearchImplType.MASTER_DATA and sorts by CODE by
 * default. Choosing the master data class through its setter also sets the inherited returnType,
 * and the name is passed through the inherited limitString before it is stored.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
public class MasterDataSearchConfiguration extends ADtoSearchConfiguration<AMasterDataComplete, MasterDataSearchConfiguration.MASTER_DATA_COLUMN> {

	public static enum MASTER_DATA_COLUMN {
		CODE, DESCRIPTION
	}

	/**
	 * Holds a Class object as an XML attribute, restricted to AMasterDataComplete subclasses.
	 */
	@XmlAttribute
	private Class<? extends AMasterDataComplete> masterDataType;

	@XmlAttribute
	private String name;

	public SearchImplType getIdentifier() {
		return SearchImplType.MASTER_DATA;
	}

	@Override
	public MASTER_DATA_COLUMN getDefaultSortColumn() {
		return MASTER_DATA_COLUMN.CODE;
	}

	public Class<? extends AMasterDataComplete> getMasterDataType() {
		return masterDataType;
	}

	/**
	 * Also assigns the inherited returnType, so it always equals the chosen class after this call;
	 * setting masterDataType any other way leaves returnType unchanged.
	 */
	@SuppressWarnings("unchecked")
	public void setMasterDataType(Class<? extends AMasterDataComplete> masterDataType) {
		this.masterDataType = masterDataType;
		this.returnType = (Class<AMasterDataComplete>) masterDataType;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the result of limitString rather than the raw argument, so getName can return
	 * something different from what was passed in.
	 */
	public void setName(String name) {
		this.name = limitString(name);
	}

}
