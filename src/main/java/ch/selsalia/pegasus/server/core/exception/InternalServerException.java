/*
 * Unchecked exception that JAXB can marshal as an XML root element; its four constructors hand
 * message and cause straight to the matching RuntimeException constructors.
 */
package ch.selsalia.pegasus.server.core.exception;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * XmlSeeAlso makes a JAXB context built for this class also bind ValidationException.
 */
@XmlRootElement
@XmlSeeAlso(ValidationException.class)
public class InternalServerException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InternalServerException() {
        super();
    }

    public InternalServerException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

    public InternalServerException(final String msg) {
        super(msg);
    }

    public InternalServerException(final Throwable cause) {
        super(cause);
    }

}
