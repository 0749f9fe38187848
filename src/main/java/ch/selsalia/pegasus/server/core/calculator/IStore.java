/*
 * A store that exposes its positions as a list of IStorePosition.
 */
package ch.selsalia.pegasus.server.core.calculator;

import java.util.List;

public interface IStore {

	List<IStorePosition> getPositions();
}
