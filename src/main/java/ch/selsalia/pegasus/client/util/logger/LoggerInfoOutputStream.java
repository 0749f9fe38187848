/*
 * Turns bytes written to this stream into info-level entries on the logger named after Main, one
 * entry per carriage return.
 */
package ch.selsalia.pegasus.client.util.logger;

import ch.selsalia.pegasus.client.Main;

import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggerInfoOutputStream extends OutputStream {

	StringBuffer strb = new StringBuffer();

	static Logger l = LoggerFactory.getLogger(Main.class);

	@Override
	public final void write(int b) {
		// Only '\r' ends an entry; '\n' stays in the buffer.
		if ((char)b == '\r') {
			l.info(strb.toString());
			strb.delete(0, strb.length());
		} else {
			strb.append((char)b);
		}
	}

}
