/*
 * Wraps a Future in a JAXB root element so it can be serialized. It hands the Future back as a
 * JAX-WS Response.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.ws.Response;

import java.io.Serializable;
import java.util.concurrent.Future;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FutureWrapper<T> implements Serializable {

	private MyFuture<T> response;

	public FutureWrapper() {

	}

	public FutureWrapper(final Future<T> future) {
		// The passed Future must really be a MyFuture; any other implementation throws
		// ClassCastException here.
		this.response = (MyFuture<T>) future;
	}

	public Response<T> unwarap() {
		return this.response;
	}

}
