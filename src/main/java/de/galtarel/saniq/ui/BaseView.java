package de.galtarel.saniq.ui;

/**
 * Common base of every view in a contract: it receives the presenter that drives it.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
