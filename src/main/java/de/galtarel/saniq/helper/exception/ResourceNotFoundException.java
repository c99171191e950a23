package de.galtarel.saniq.helper.exception;

/**
 * Thrown when a resource looked up by name does not exist.
 */
public class ResourceNotFoundException extends Exception {
    public ResourceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
