package cz.ralrara.app.api.model.base;

import java.util.Objects;

/**
 * Marker icon URLs, one for the default and one for the selected state.
 */
public class Pin {
    private String pinUrl;
    private String selectedPinUrl;

    public String getPinUrl() {
        return pinUrl;
    }

    public String getSelectedPinUrl() {
        return selectedPinUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Pin pin = (Pin) o;
        return Objects.equals(pinUrl, pin.pinUrl) && Objects.equals(selectedPinUrl, pin.selectedPinUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pinUrl, selectedPinUrl);
    }
}
