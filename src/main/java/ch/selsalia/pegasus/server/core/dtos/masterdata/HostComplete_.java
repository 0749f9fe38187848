/*
 * Static typed descriptors for the HostComplete properties, including costCenter, which is typed
 * with the company package's CostCenterComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class HostComplete_ extends DtoModelFactory {

	private HostComplete_() {
	}

	/**
	 * Only the two identity fields come before the host's own four; there are no deleteTime,
	 * deleteUser or isDeleted entries, unlike the master-data descriptors.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> hostId = field("hostId", simpleType(Integer.class));
	public static final DtoField<String> hostname = field("hostname", simpleType(String.class));
	public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));
	public static final DtoField<Boolean> isHoldScanningStation = field("isHoldScanningStation", simpleType(Boolean.class));

}
