/*
 * Describes a count receipt for an inventory: which inventory and store it belongs to, the sheet
 * file, who created it and when, and whether it has errors. It extends ADTO directly rather than a
 * stock transaction DTO, and the @DTO annotation ties it to the InventoryCountReceipt entity. JAXB
 * binds the fields directly and passes the creation time through SqlTimestampAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryCountReceipt")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class InventoryCountReceiptComplete extends ADTO {

    private InventoryReference inventory;

    private StoreLight store;

    /**
     * The sheet is held as a full PegasusFileComplete, while the store and the user use their
     * Light forms.
     */
    private PegasusFileComplete sheet;

    private UserLight creationUser;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationTime;

    /**
     * Unlike the correctStock flags elsewhere, this has no default, so it is null until set, and
     * unboxing it before then throws a NullPointerException.
     */
    @XmlAttribute
    private Boolean hasErrors;

    public InventoryReference getInventory() {
        return this.inventory;
    }

    public void setInventory(InventoryReference inventory) {
        this.inventory = inventory;
    }

    public UserLight getCreationUser() {
        return this.creationUser;
    }

    public void setCreationUser(UserLight creationUser) {
        this.creationUser = creationUser;
    }

    public Timestamp getCreationTime() {
        return this.creationTime;
    }

    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    public PegasusFileComplete getSheet() {
        return this.sheet;
    }

    public void setSheet(PegasusFileComplete sheet) {
        this.sheet = sheet;
    }

	public StoreLight getStore() {
		return store;
	}

	public void setStore(StoreLight store) {
		this.store = store;
	}

    public Boolean getHasErrors() {
        return this.hasErrors;
    }

    public void setHasErrors(Boolean hasErrors) {
        this.hasErrors = hasErrors;
    }
}
