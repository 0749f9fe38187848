/*
 * Declares the client contract for Edelweiss data imports, extending EdelweissService and
 * IServiceManager and redeclaring its calls with ClientServerCallException. Import records follow
 * the Reference, Light and Complete pattern: get takes the Light form, create and update take
 * Complete, and delete, resolveImport and the reports take references. Settings can be read
 * through getSettings or through the client-only getSettingsCached.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.EdelweissService;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

public interface EdelweissServiceManager extends EdelweissService, IServiceManager {
	@Override
	OptionalWrapper<PegasusFileComplete> sendCommissionTrackingFile() throws ClientServerCallException;
	
	@Override
	void readLimeFlightData(ServiceTypesForTimerService serviceType) throws ClientServerCallException;

	@Override
	void deleteEdelweissData(EdelweissDataImportReference _reference) throws ClientServerCallException;

	@Override
	OptionalWrapper<EdelweissDataImportComplete> get(EdelweissDataImportLight _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<EdelweissDataImportComplete> update(EdelweissDataImportComplete _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<EdelweissDataImportComplete> create(EdelweissDataImportComplete _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<EdelweissSettingsComplete> getSettings() throws ClientServerCallException;

	@Override
	void resolveImport(ListWrapper<EdelweissDataImportReference> selected) throws ClientServerCallException;
	
	/**
	 * Not an override: this call exists only on the client interface and wraps the settings in a
	 * Node instead of an OptionalWrapper.
	 */
	Node<EdelweissSettingsComplete> getSettingsCached() throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createOverviewReport(ListWrapper<EdelweissDataImportReference> _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createDetailReport(ListWrapper<EdelweissDataImportReference> _generic) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createChangeLogReport(EdelweissDataImportReference _generic, ReportingOutputFormatE _outputFormat) throws ClientServerCallException;

	@Override
	void updateQuadData(ServiceTypesForTimerService serviceType) throws ClientServerCallException;

	@Override
	OptionalValueWrapper<String> getUpdateList() throws ClientServerCallException;

}
