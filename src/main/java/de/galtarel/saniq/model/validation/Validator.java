package de.galtarel.saniq.model.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks all added rules; every rule runs, so each marks its own fields.
 */
public class Validator {
    private final List<IValidationRule> rules = new ArrayList<>();

    public void addValidationRule(IValidationRule rule) {
        rules.add(rule);
    }

    /**
     * Runs onValid when every rule passes, else onInvalid.
     */
    public void validateRules(Runnable onValid, Runnable onInvalid) {
        boolean valid = true;
        for (IValidationRule rule : rules) {
            valid &= rule.validate();
        }
        if (valid) {
            onValid.run();
        } else {
            onInvalid.run();
        }
    }
}
