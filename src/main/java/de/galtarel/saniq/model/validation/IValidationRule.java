package de.galtarel.saniq.model.validation;

/**
 * A rule over the user's input; it marks what is wrong itself.
 */
public interface IValidationRule {

    boolean validate();
}
