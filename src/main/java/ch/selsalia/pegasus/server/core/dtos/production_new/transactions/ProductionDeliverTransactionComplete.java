/*
 * Concrete deliver transaction DTO that adds no fields of its own and carries only the inherited
 * quantity, date and user, mapped by the DTO annotation onto the ProductionDeliverTransaction
 * entity.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.ProductionDeliverTransaction")
public class ProductionDeliverTransactionComplete extends ProductionTransactionComplete {

}
