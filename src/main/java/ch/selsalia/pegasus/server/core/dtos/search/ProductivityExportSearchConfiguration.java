/*
 * Search configuration for productivity exports that adds no filter fields of its own: it only
 * names its result type ProductivityExportComplete, offers CREATION_DATE as the single sort column
 * and default, and maps to SearchImplType.PRODUCTIVITY_EXPORT.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityExportComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductivityExportSearchConfiguration
        extends ADtoSearchConfiguration<ProductivityExportComplete, ProductivityExportSearchConfiguration.PRODUCTIVITY_EXPORT_COLUMN> {


    /**
     * One constant, so getDefaultSortColumn has no other choice.
     */
    public enum PRODUCTIVITY_EXPORT_COLUMN {
        CREATION_DATE
    }


    @Override
    public PRODUCTIVITY_EXPORT_COLUMN getDefaultSortColumn() {
        return PRODUCTIVITY_EXPORT_COLUMN.CREATION_DATE;
    }


    @Override
    public SearchImplType getIdentifier() {
        return SearchImplType.PRODUCTIVITY_EXPORT;
    }


}
