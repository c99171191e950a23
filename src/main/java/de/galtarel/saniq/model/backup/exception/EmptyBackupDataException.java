package de.galtarel.saniq.model.backup.exception;

/**
 * The backup read holds no data.
 */
public class EmptyBackupDataException extends Exception {

    public EmptyBackupDataException() {
        super("The backup holds no data");
    }
}
