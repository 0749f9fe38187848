/*
 * Content declaration for an additive: it holds the additive characteristic and orders itself
 * against other declarations by that characteristic, which replaces the sequence-number order of
 * the base class.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.AdditiveDeclaration")
public class AdditiveDeclarationComplete extends ContentDeclarationComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AdditiveCharacteristicComplete characteristic;

    @Override
    public AdditiveCharacteristicComplete getCharacteristic() {
        return this.characteristic;
    }

    public void setCharacteristic(final AdditiveCharacteristicComplete characteristic) {
        this.characteristic = characteristic;
    }

    /**
     * This declaration ranks after any declaration that is not an additive declaration (result 1).
     * Between two additive declarations, a null characteristic sorts first: null against non-null
     * gives -1, two nulls give 0, and otherwise the characteristic's own compareTo decides.
     */
    @Override
    public int compareTo(final ContentDeclarationComplete o) {
        if (!(o instanceof AdditiveDeclarationComplete)) {
            return 1;
        }
        AdditiveDeclarationComplete d = (AdditiveDeclarationComplete) o;
        if (this.characteristic == null) {
            if (d.characteristic == null) {
                return 0;
            }
            return -1;
        } else if (d.characteristic == null) {
            return 1;
        }
        return this.characteristic.compareTo(d.characteristic);
    }

}
