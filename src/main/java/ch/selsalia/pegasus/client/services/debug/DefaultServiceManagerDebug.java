/*
 * Implements DefaultServiceManager without any server: the plain getters return null or false, the
 * three heartbeat methods do nothing, and the calls for report style sheets, server version and
 * interface version throw ClientGetFromServerException around the inherited debug exception.
 */
package ch.selsalia.pegasus.client.services.debug;

import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

public class DefaultServiceManagerDebug extends AServiceManagerDebug implements DefaultServiceManager {
	
	@Override
	public String getCustomerCode() {
		// Null rather than an empty string, so callers reading the code must handle null.
		return null;
	}
	
	@Override
	public void tickHeardBeat() {
		
	}
	
	@Override
	public void stopHeardBeat() {
		
	}
	
	@Override
	public void startHeartBeat(long rate) {
		
	}
	
	@Override
	public <T> String getAffixNameForClass(Class<T> clazz) {
		return null;
	}
	
	@Override
	public String getServerName() {
		return null;
	}
	
	@Override
	public boolean isServerOn() {
		// Always reports the server as off, which matches the calls below that fail.
		return false;
	}
	
	@Override
	public SearchResult<ReportFileComplete> getReportStyleSheet(ReportTypeE type) throws ClientGetFromServerException {
		// Fails instead of returning an empty result, so callers cannot tell this apart from a
		// real server error by its type.
		throw new ClientGetFromServerException(e);
	}

	@Override
	public String getServerVersion() throws ClientGetFromServerException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public String getInterfaceVersion() throws ClientGetFromServerException {
		throw new ClientGetFromServerException(e);
	}

}
