/*
 * Stands in for the profit-and-loss service by throwing from every method: create, read, update
 * and report generation all raise ClientActionOnServerException around the inherited field e. This
 * class never assigns e, so the cause is whatever the base class holds. No argument is read and
 * nothing is returned, so every caller reaches its error handling.
 */
package ch.selsalia.pegasus.client.services.debug.profitandloss;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.profitandloss.ProfitAndLossServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class ProfitAndLossServiceManagerDebug extends AServiceManagerDebug implements ProfitAndLossServiceManager {

	@Override
	public OptionalWrapper<ProfitAndLossComplete> createProfitAndLoss(ProfitAndLossComplete profitAndLoss) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<ProfitAndLossComplete> getProfitAndLoss(ProfitAndLossReference profitAndLoss) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<ProfitAndLossComplete> updateProfitAndLoss(ProfitAndLossComplete profitAndLoss) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * Report generation fails the same way as the data calls, so no file wrapper is ever produced.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProfitAndLossReport(ProfitAndLossReference data) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

}
