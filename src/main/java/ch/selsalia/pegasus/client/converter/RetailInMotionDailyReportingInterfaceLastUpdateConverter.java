/*
 * Returns the fixed text "-" for any settings object, null included; the object, node and
 * parameters are never read.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionDailyReportingSettingsComplete;

public class RetailInMotionDailyReportingInterfaceLastUpdateConverter implements Converter<RetailInMotionDailyReportingSettingsComplete, String> {

	/**
	 * Unlike the sibling converters there is no null check, since nothing of the argument is used.
	 */
	@Override
	public String convert(RetailInMotionDailyReportingSettingsComplete o,
						  Node<RetailInMotionDailyReportingSettingsComplete> currentNode, Object... param) {
		return "-";
	}

	@Override
	public Class<? extends RetailInMotionDailyReportingSettingsComplete> getParameterClass() {
		return RetailInMotionDailyReportingSettingsComplete.class;
	}

}
