package cz.ralrara.app.interfaces;

/**
 * Interface witch allow reverse link to parent and cal methods from children
 */

public interface BaseEditTextObserver {
    /**
     * Implementations return the instance that children should call back into.
     */
    BaseEditTextObserver getClassInstance();
}
