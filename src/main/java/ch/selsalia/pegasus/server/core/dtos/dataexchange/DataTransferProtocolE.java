/*
 * Lists the supported transfer protocols; toString returns a localized label from Words instead of
 * the constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum DataTransferProtocolE {

	SFTP, EMAIL, FTP;

	@Override
	public String toString() {
		switch (this) {
		case SFTP:
			return Words.Sftp;

		case EMAIL:
			return Words.Email;

		case FTP:
			return Words.Ftp;

		default:
			return "";
		}
	}
}
