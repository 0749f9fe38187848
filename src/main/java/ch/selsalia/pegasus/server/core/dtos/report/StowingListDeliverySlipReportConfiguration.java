/*
 * Binds DeliverySlipReportConfiguration to stowing-list template variants and template legs as a
 * concrete JAXB root type with field access; it adds no state of its own, so every field comes
 * from the superclass.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class StowingListDeliverySlipReportConfiguration
        extends
        DeliverySlipReportConfiguration<StowingListTemplateVariantLight, StowingListTemplateLegComplete> {

}
