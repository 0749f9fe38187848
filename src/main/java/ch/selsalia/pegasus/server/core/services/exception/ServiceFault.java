/*
 * Carries the two strings of a service fault as a serializable JAXB type named ServiceFault in its
 * own namespace, bound through its fields rather than its accessors. Both fields start null and
 * change only through the setters.
 */
package ch.selsalia.pegasus.server.core.services.exception;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Fault bean of {@link ServiceException}: the fault code and the fault string sent over SOAP.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceFault", namespace = "https://selsalia.ch/pegasus/")
public class ServiceFault implements Serializable {

    private static final long serialVersionUID = 1L;

    private String faultCode;
    private String faultString;

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getFaultString() {
        return faultString;
    }

    public void setFaultString(String faultString) {
        this.faultString = faultString;
    }
}
