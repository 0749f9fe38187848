/*
 * Generic loader contract that returns a T for a key of type V at a timestamp, and may throw any
 * exception.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.accessor;

import java.sql.Timestamp;

public interface DataAccessor<T, V> {

	T loadData(V variantComplete, Timestamp timestamp) throws Exception;

}
