package de.galtarel.saniq.model.backup.exception;

/**
 * The key given to decrypt a backup is not 64 bytes long.
 */
public class WrongKeySizeException extends Exception {

    public WrongKeySizeException() {
        super("The backup key must be 64 bytes long");
    }
}
