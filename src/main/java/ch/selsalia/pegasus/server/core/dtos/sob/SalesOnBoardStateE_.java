/*
 * Empty metamodel companion for the enum: it declares no field constants and cannot be
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unchecked")
public final class SalesOnBoardStateE_ extends DtoModelFactory {

	private SalesOnBoardStateE_() {}


}
