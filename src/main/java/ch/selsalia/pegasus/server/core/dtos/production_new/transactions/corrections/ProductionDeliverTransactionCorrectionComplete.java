/*
 * Concrete correction of a deliver transaction that adds no fields of its own. It carries only the
 * inherited correction fields and is marshalled through JAXB field access.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.ProductionDeliverTransactionCorrection")
public class ProductionDeliverTransactionCorrectionComplete extends ProductionTransactionCorrectionComplete {}
