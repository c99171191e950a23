package de.galtarel.saniq.ui;

/**
 * Common base of every presenter: start() sets the presenter up once its view is attached.
 */
public interface BasePresenter {
    void start();
}
