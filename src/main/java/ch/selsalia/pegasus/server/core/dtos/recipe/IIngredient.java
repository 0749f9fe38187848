/*
 * Common view of an ingredient DTO that exposes its quantity interpolation and its preparation
 * instructions.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.dtos.IDTO;

import java.util.List;

public interface IIngredient extends IDTO {

    QuantityInterpolationComplete getQuantityInterpolation();

    List<PreparationInstructionComplete> getInstructions();

}
