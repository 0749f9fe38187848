/*
 * Carries a service result object together with a list of message strings.
 */
package ch.selsalia.pegasus.server.core.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceReturnWithMessage<T> implements Serializable {

    private T object;
    private List<String> message;

    /**
     * A null message list is replaced by an empty one, so no constructor leaves getMessage() null.
     * setMessage can still set it to null.
     */
    public ServiceReturnWithMessage(T o, List<String> message) {
        this.object = o;
        if (message != null) {
            this.message = message;
        } else {
            this.message = new ArrayList<>();
        }
    }

    public ServiceReturnWithMessage() {
        this(null, null);
    }

    public ServiceReturnWithMessage(T o) {
        this(o, null);
    }

    /**
     * Leaves object null and starts the message list with s alone.
     */
    public ServiceReturnWithMessage(String s) {
        List<String> message = new ArrayList<>();
        message.add(s);
        this.message = message;
    }

    public T getObject() {
        return object;
    }

    public void setMessage(List<String> message) {
        this.message = message;
    }

    public List<String> getMessage() {
        return message;
    }

    public void setObject(T dto) {
        this.object = dto;
    }
}
