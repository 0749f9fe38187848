/*
 * Base of the entry DTO chain that Light and Complete build on; it adds no fields to ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticlePriceContractEntry")
public class ArticlePriceContractEntryReference extends ADTO {

}
