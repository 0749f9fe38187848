/*
 * Empty, non-instantiable metamodel holder for SelectBaseUnitE that declares no field descriptors.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SelectBaseUnitE_ extends DtoModelFactory {
  private SelectBaseUnitE_() {
  }
}
