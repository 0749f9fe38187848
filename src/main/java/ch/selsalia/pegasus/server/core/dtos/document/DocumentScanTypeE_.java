/*
 * Metamodel class for the scan-type enum; it declares no descriptors.
 */
package ch.selsalia.pegasus.server.core.dtos.document;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DocumentScanTypeE_ extends DtoModelFactory {

    private DocumentScanTypeE_() {
    }

}
