/*
 * Descriptor holder for the enum that declares no fields; its private constructor prevents
 * instances.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

@SuppressWarnings("unused")
public final class ArticleModificationStateE_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private ArticleModificationStateE_() {
	// nop
    }

}
