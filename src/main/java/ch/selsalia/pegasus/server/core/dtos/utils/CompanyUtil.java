/*
 * Answers which company a SystemSettingsComplete is configured for by comparing its company name
 * with CompanyNameE constants, and gives that company's id. Each isX method delegates to the
 * private is helper, so all share one null rule.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CompanyNameE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

/**
 * Tells which company the system settings belong to.
 */
public class CompanyUtil {

	public static boolean isFCP(final SystemSettingsComplete settings) {
		return is(settings, CompanyNameE.FCP);
	}

	public static boolean isSCK(final SystemSettingsComplete settings) {
		return is(settings, CompanyNameE.SCK);
	}

	public static boolean isFPB(final SystemSettingsComplete settings) {
		return is(settings, CompanyNameE.FPB);
	}

	public static boolean isRTC(final SystemSettingsComplete settings) {
		return is(settings, CompanyNameE.RTC);
	}

	public static boolean isNoPro(final SystemSettingsComplete settings) {
		return is(settings, CompanyNameE.NOPRO);
	}

	/**
	 * The two-digit id of the settings' company, e.g. "01"; empty if no company is set.
	 */
	public static String getCATITCustomerId(final SystemSettingsComplete settings) {
		// Both nulls are checked before getId is called, so missing settings give an empty id
		// rather than an exception.
		if (settings == null || settings.getCompanyName() == null) {
			return "";
		}
		return settings.getCompanyName().getId();
	}

	private static boolean is(final SystemSettingsComplete settings, final CompanyNameE company) {
		// Enum constants compare by identity; null settings or a null company name give false for
		// every company.
		return settings != null && settings.getCompanyName() == company;
	}
}
