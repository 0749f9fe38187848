/*
 * Binds the deletable DTO interface through its abstract class ADeletableDTO. Unmarshal returns
 * the bound object unchanged, and marshal casts, so an implementation that does not extend
 * ADeletableDTO throws ClassCastException.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.IDeletableDTO;
import ch.selsalia.pegasus.server.dtos.IDTO;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class DeletableDTOAdapter<E extends IDTO> extends XmlAdapter<ADeletableDTO, IDeletableDTO> {

	@Override
	public IDeletableDTO unmarshal(ADeletableDTO v) throws Exception {
		return v;
	}

	@Override
	public ADeletableDTO marshal(IDeletableDTO v) throws Exception {
		return (ADeletableDTO) v;
	}

}
