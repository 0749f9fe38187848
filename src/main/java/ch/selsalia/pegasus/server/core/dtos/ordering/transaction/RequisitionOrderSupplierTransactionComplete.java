/*
 * Abstract transaction type that groups the preparation and move transactions under one supertype
 * for XML binding and DTO subtype lookup, adding no fields.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Lists both concrete subtypes so that JAXB and the DTO layer can resolve them from this abstract
 * type.
 */
@XmlSeeAlso({ RequisitionOrderPreparationComplete.class, RequisitionOrderMoveComplete.class })
@DTOImplementations({ RequisitionOrderPreparationComplete.class,
		RequisitionOrderMoveComplete.class })
public abstract class RequisitionOrderSupplierTransactionComplete extends RequisitionOrderTransactionComplete {

}
