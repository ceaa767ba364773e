package cz.ralrara.app.interfaces;

/**
 * Interface with contract for Json items.
 */

public interface IContactItem {
    String getTitle();

    String getDescription();

    /**
     * Icon id shown together with the item's title and description.
     */
    int getIconId();
}
