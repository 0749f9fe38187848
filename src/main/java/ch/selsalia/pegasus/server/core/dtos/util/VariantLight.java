/*
 * Contract for a variant that exposes a validity period and accepts a client object id.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;

public interface VariantLight {

	PeriodComplete getValidityPeriod();

	void setValidityPeriod(PeriodComplete validityPeriod);

	void setClientOId(Long oid);
}
