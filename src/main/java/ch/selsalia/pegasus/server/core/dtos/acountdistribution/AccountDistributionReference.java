/*
 * Smallest account-distribution transfer object, carrying only what it inherits from
 * APermanentDeletableDTO; the Long constructor runs the no-argument one and then sets the id.
 */
package ch.selsalia.pegasus.server.core.dtos.acountdistribution;

import ch.selsalia.pegasus.server.core.dtos.system.APermanentDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO (target = "ch.selsalia.pegasus.server.core.entities.accountdistribution.AccountDistribution")
public class AccountDistributionReference extends APermanentDeletableDTO {

    public AccountDistributionReference() {
        super();
    }

    public AccountDistributionReference(Long id) {
        this();
        this.setId(id);
    }

}
