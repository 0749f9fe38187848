/*
 * Client-side contract for profit and loss records. It inherits ProfitAndLossService and
 * IServiceManager and re-declares each call with ClientServerCallException as its checked failure.
 */
package ch.selsalia.pegasus.client.services.interfaces.profitandloss;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.profitandloss.ProfitAndLossService;

public interface ProfitAndLossServiceManager extends ProfitAndLossService, IServiceManager {

	/**
	 * Create and update send the full Complete DTO and receive a wrapped Complete back, while
	 * reads start from a Reference.
	 */
	@Override
	OptionalWrapper<ProfitAndLossComplete> createProfitAndLoss(ProfitAndLossComplete profitAndLoss) throws ClientServerCallException;

	@Override
	OptionalWrapper<ProfitAndLossComplete> getProfitAndLoss(ProfitAndLossReference profitAndLoss) throws ClientServerCallException;

	@Override
	OptionalWrapper<ProfitAndLossComplete> updateProfitAndLoss(ProfitAndLossComplete profitAndLoss) throws ClientServerCallException;

	/**
	 * Takes only a reference and yields a PegasusFileComplete rather than the profit and loss data
	 * itself.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createProfitAndLossReport(ProfitAndLossReference profitAndLoss) throws ClientServerCallException;

}
