/*
 * Metamodel for ItemSubstitutionTypeE that declares no fields; its private constructor only blocks
 * instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * @see ItemSubstitutionTypeE
 */
public final class ItemSubstitutionTypeE_ extends DtoModelFactory {
	
	
	private ItemSubstitutionTypeE_() {
		
	}
	
}
