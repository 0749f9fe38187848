/*
 * Empty metamodel holder for the enum, which has no fields.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissImportTypeE_ extends DtoModelFactory {

    private EdelweissImportTypeE_() {
    }

}
