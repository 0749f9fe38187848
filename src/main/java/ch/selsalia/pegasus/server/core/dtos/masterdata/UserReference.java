/*
 * Minimal user DTO mapped to PegasusUser that carries only what ADeletableDTO holds; the Long
 * constructor builds a reference from an id alone.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.auth.PegasusUser")
public class UserReference extends ADeletableDTO {

    public UserReference() {
    }

    public UserReference(Long id) {
        setId(id);
    }

}
