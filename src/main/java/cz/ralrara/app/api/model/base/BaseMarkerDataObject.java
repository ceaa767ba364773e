package cz.ralrara.app.api.model.base;

import cz.ralrara.app.api.model.map.Position;

import java.util.Objects;

/**
 * Fields shared by everything drawn as a map marker (vehicles and racks).
 */
public class BaseMarkerDataObject {
    public int id;
    public String name;
    public boolean isVisible;
    public Position location;
    public Pin pin;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseMarkerDataObject that = (BaseMarkerDataObject) o;
        return id == that.id && isVisible == that.isVisible && Objects.equals(name, that.name)
                && Objects.equals(location, that.location) && Objects.equals(pin, that.pin);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, isVisible, location, pin);
    }
}
