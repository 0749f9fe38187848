/*
 * Configures a search whose results are HandlingCostVariantComplete. It reuses every filter of the
 * shared handling cost search configuration and adds only its own search type,
 * HANDLING_COST_VARIANT.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class HandlingCostVariantSearchConfiguration extends AHandlingCostSearchConfiguration<HandlingCostVariantComplete> {

    @SuppressWarnings("unused")
    public HandlingCostVariantSearchConfiguration() {
        super();
    }

    /**
     * Passes the number straight to the parent constructor; nothing is stored in this class.
     */
    public HandlingCostVariantSearchConfiguration(Integer number) {
        super(number);
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.HANDLING_COST_VARIANT;
    }

}
