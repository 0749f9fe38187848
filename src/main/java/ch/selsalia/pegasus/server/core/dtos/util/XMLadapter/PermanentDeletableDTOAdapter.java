/*
 * Binds the permanent-deletable DTO interface through its abstract class APermanentDeletableDTO.
 * Unmarshal returns the bound object unchanged, and marshal casts, so an implementation that does
 * not extend that class throws ClassCastException.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.system.APermanentDeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.IPermanentDeletableDTO;
import ch.selsalia.pegasus.server.dtos.IDTO;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class PermanentDeletableDTOAdapter<E extends IDTO> extends XmlAdapter<APermanentDeletableDTO, IPermanentDeletableDTO> {

	@Override
	public IPermanentDeletableDTO unmarshal(APermanentDeletableDTO v) throws Exception {
		return v;
	}

	@Override
	public APermanentDeletableDTO marshal(IPermanentDeletableDTO v) throws Exception {
		return (APermanentDeletableDTO) v;
	}

}
