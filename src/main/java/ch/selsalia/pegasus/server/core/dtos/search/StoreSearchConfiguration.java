/*
 * Holds the criteria for searching stores: free-text name, location, code, combined code-and-name
 * and barcode, plus a store type, an entry type and two flags. The text setters pass their value
 * through the inherited limitString before storing it, while the enum and boolean setters store
 * values unchanged. Under field access, JAXB serializes the fields themselves, writing the
 * annotated strings as XML attributes and the rest as elements.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StoreSearchConfiguration extends ADtoSearchConfiguration<StoreLight, StoreSearchConfiguration.STORE_COLUMN> {

    @XmlAttribute
    private String name;

    @XmlAttribute
    private String location;

    @XmlAttribute
    private String code;

	@XmlAttribute
	private String codeAndName;

    private StoreTypeE storeType;

    /**
     * Primitive booleans default to false and cannot be null, so after construction or
     * unmarshalling an unset mainStore or floatStore flag cannot be told apart from an explicit
     * false.
     */
    private boolean mainStore;

    private boolean floatStore;

    @XmlAttribute
    private String barcode;
    
    private StoreEntryTypeE entryType;

    @Override
    public SearchImplType getIdentifier() {
        return SearchImplType.STORE;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = limitString(barcode);
    }

    /**
     * Sortable columns passed as the column type argument to the base class; nothing in this class
     * depends on their order, and getDefaultSortColumn returns NAME.
     */
    public enum STORE_COLUMN {
        NAME,
        NEXT_EXPIRY,
        VALUE,
        INVENTORY_PERIOD,
        LOCATION,
        CODE,
        STORE_TYPE,
        MAIN_STORE,
        FLOAT_STORE,
        NUMBER

    }

    public String getName() {
        return name;
    }

    /**
     * Unmarshalling with field access assigns name directly, so limitString applies only to values
     * set through this setter; the same holds for the other text setters.
     */
    public void setName(String name) {
        this.name = limitString(name);
    }

    public String getLocation() {
        return location;
    }

	public void setLocation(String location) {
		this.location = limitString(location);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = limitString(code);
	}

	public String getCodeAndName() {
		return codeAndName;
	}
	
	public void setCodeAndName(String codeAndName) {
		this.codeAndName = limitString(codeAndName);
	}

    public void setStoreType(StoreTypeE value) {
        this.storeType = value;
	}

    public StoreTypeE getStoreType() {
        return storeType;
	}

    public boolean getMainStore() {
        return mainStore;
	}

    public void setMainStore(boolean value) {
        this.mainStore = value;
    }

    public boolean getFloatStore() {
        return floatStore;
    }
    
    public void setFloatStore(boolean value) {
        this.floatStore = value;
	}

    public StoreEntryTypeE getEntryType() {
        return entryType;
    }

    public void setEntryType(StoreEntryTypeE entryType) {
        this.entryType = entryType;
	}

	@Override
	public STORE_COLUMN getDefaultSortColumn() {
		return STORE_COLUMN.NAME;
	}

}
