/*
 * Empty descriptor holder for the company enum; its private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

@SuppressWarnings("unused")
public final class CompanyNameE_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private CompanyNameE_() {
	// nop
    }

}
