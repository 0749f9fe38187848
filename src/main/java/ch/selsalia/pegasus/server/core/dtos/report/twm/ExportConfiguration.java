/*
 * Abstract JAXB root for TWM export settings. @XmlSeeAlso adds the listed subclasses to any JAXB
 * context built for this type, and FIELD access binds fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.report.twm;

import ch.selsalia.pegasus.server.core.dtos.search.TWMInvoiceImportSearchConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.io.Serializable;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ TWMCombinedExportConfiguration.class, TWMInvoiceImportSearchConfiguration.class, TWMOrdersExportConfiguration.class })
public abstract class ExportConfiguration implements Serializable {

}
