/*
 * Supplies the configuration for account distribution searches and leaves the query itself to the
 * inherited SearchAlgorithm logic. Each call builds a fresh configuration, cast through the raw
 * type to fit the wildcard return.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.search.AccountDistributionSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class AccountDistributionSearchAlgorithm extends SearchAlgorithm<AccountDistributionLight> {

	@Override
	public ASearchConfiguration<AccountDistributionLight, ? extends Enum<?>> getSearchConfiguration() {
		return (ASearchConfiguration) new AccountDistributionSearchConfiguration();
	}

}
