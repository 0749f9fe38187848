/*
 * Contract for an owner of a replaceable list of variants of type T.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import java.util.List;

public interface VariantMasterLight<T> {

	List<T> getVariants();

	void setVariants(List<T> variants);

}
