/*
 * Light view of a compound component group that holds its contained simple groups and takes its
 * display name from the first of them.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.CompoundProductComponentGroup")
public class CompoundProductComponentGroupLight extends ProductComponentGroupLight {

    private List<SimpleProductComponentGroupLight> containedGroups = new ArrayList<>();

    public List<SimpleProductComponentGroupLight> getContainedGroups() {
        return containedGroups;
    }

    public void setContainedGroups(List<SimpleProductComponentGroupLight> containedGroups) {
        this.containedGroups = containedGroups;
    }

    @Override
    public String getName() {
        // The name comes only from element 0: an empty list or a null first entry yields null, and
        // later groups are never consulted. A list set to null makes isEmpty throw.
        if (!this.containedGroups.isEmpty() && this.containedGroups.get(0) != null) {
            return this.containedGroups.get(0).getName();
        }
        return null;
    }

}
