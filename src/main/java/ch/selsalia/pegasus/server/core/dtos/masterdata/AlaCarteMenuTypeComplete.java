/*
 * Concrete menu type that takes code, description and code-based ordering from AMenuTypeComplete
 * unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.AlaCarteMenuType")
public class AlaCarteMenuTypeComplete extends AMenuTypeComplete {

}
