package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for which stores and suppliers are offered when building mat dispos.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.matdispo.MatDispoSettings")
public class MatDispoSettingsComplete extends ADTO {

    /**
     * flag if the matdispo supplier and store selection should be shown.
     */
    @XmlAttribute
    private Boolean showMatDispoSupplierAndStoreSelection = false;

    /**
     * list of stores which are used in mat dispos
     */
    private List<StoreLight> matDispoStores = new ArrayList<>();

    /**
     * list of suppliers which are used in mat dispos
     */
    private List<SupplierLight> matDispoSuppliers = new ArrayList<>();


    /**
     * @return the matDispoSuppliers
     */
    public List<SupplierLight> getMatDispoSuppliers() {
        // Returns the live list, so changes made by the caller change this DTO.
        return this.matDispoSuppliers;
    }

    /**
     * @param matDispoSuppliers the matDispoSuppliers to set
     */
    public void setMatDispoSuppliers(final List<SupplierLight> matDispoSuppliers) {
        // Stores the given reference without copying it, so null is possible after this call.
        this.matDispoSuppliers = matDispoSuppliers;
    }

    /**
     * @return the showMatDispoSupplierAndStoreSelection
     */
    public Boolean getShowMatDispoSupplierAndStoreSelection() {
        return this.showMatDispoSupplierAndStoreSelection;
    }

    /**
     * @param showMatDispoSupplierAndStoreSelection the showMatDispoSupplierAndStoreSelection to set
     */
    public void setShowMatDispoSupplierAndStoreSelection(final Boolean showMatDispoSupplierAndStoreSelection) {
        this.showMatDispoSupplierAndStoreSelection = showMatDispoSupplierAndStoreSelection;
    }

    /**
     * @return the matDispoStores
     */
    public List<StoreLight> getMatDispoStores() {
        // Returns the live list, as with the suppliers.
        return this.matDispoStores;
    }

    /**
     * @param matDispoStores the matDispoStores to set
     */
    public void setMatDispoStores(final List<StoreLight> matDispoStores) {
        this.matDispoStores = matDispoStores;
    }

}
