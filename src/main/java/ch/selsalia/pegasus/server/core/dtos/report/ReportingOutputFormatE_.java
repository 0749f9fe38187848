/*
 * Empty metamodel for the output format enum; the private constructor blocks instantiation from
 * outside.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ReportingOutputFormatE_ extends DtoModelFactory {

    private ReportingOutputFormatE_() {
    }

}
