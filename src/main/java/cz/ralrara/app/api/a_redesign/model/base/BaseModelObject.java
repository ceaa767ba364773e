/*
 * Abstract base that several request and response models extend, sharing one int constant of -1.
 */
package cz.ralrara.app.api.a_redesign.model.base;

public abstract class BaseModelObject {

    public static final int DEFAULT_INT_VALUE = -1;
}
