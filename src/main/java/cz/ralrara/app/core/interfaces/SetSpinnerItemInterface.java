/*
 * Callback passing the selected item as an int.
 */
package cz.ralrara.app.core.interfaces;

public interface SetSpinnerItemInterface {
    void setSelectedItem(int selectedItem);
}
