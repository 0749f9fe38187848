/*
 * Supplies static typed field descriptors for SafetyStockPurchaseProposalSettingsComplete, built
 * by the inherited field and simpleType helpers from each property's name and class. clientOId and
 * id are not declared in that DTO, so they come from its ADTO superclass chain.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SafetyStockPurchaseProposalSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> useSafetyStockPurchaseProposal = field("useSafetyStockPurchaseProposal", simpleType(Boolean.class));

    public static final DtoField<Boolean> autoGeneratePurchaseProposal = field("autoGeneratePurchaseProposal", simpleType(Boolean.class));

    public static final DtoField<Integer> daysAhead = field("daysAhead", simpleType(Integer.class));

    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
            simpleType(TimerServiceSettingsComplete.class));

    /**
     * Private, so no instance is ever made and only the static constants are used.
     */
    private SafetyStockPurchaseProposalSettingsComplete_() {
    }

}
