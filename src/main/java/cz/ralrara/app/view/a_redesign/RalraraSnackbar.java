/*
 * Offers a static show method that takes no arguments; calling it has no effect.
 */
package cz.ralrara.app.view.a_redesign;

public class RalraraSnackbar {
    public static void show() {}
}
