/*
 * Presents an already known value as a finished jakarta.xml.ws Response, so code that expects an
 * asynchronous service result can be given one without waiting. No work runs behind it: it is done
 * from construction, cannot be cancelled, and both get methods hand back the stored value at once.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.ws.Response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A finished, serializable service response that holds its result value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MyFuture<T> implements Response<T>, Serializable {

	private static final long serialVersionUID = 1L;

	private T value;

	/**
	 * Excluded from XML binding; starts empty and getContext hands out this same map, so callers
	 * fill it in place.
	 */
	@XmlTransient
	private Map<String, Object> context = new HashMap<>();

	public MyFuture() {
	}

	public MyFuture(final T value) {
		this.value = value;
	}

	@Override
	public Map<String, Object> getContext() {
		return this.context;
	}

	@Override
	public boolean cancel(final boolean mayInterruptIfRunning) {
		return false;
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public boolean isDone() {
		return true;
	}

	@Override
	public T get() {
		return this.value;
	}

	/**
	 * The timeout is ignored because the value is already there.
	 */
	@Override
	public T get(final long timeout, final TimeUnit unit) {
		return this.value;
	}
}
