/*
 * Stand-in for the JDK interface java.security.acl.Group, removed in Java 14, which picketbox's
 * login modules (the base of PegasusLoginModule) still use. Compiled on its own and put on the
 * boot class path (-Xbootclasspath/a:) of a JVM that runs the stand-in server's login.
 */
package java.security.acl;

import java.security.Principal;
import java.util.Enumeration;

/**
 * A group of principals, itself a principal.
 */
public interface Group extends Principal {

    boolean addMember(Principal user);

    boolean removeMember(Principal user);

    boolean isMember(Principal member);

    Enumeration<? extends Principal> members();
}
