package cz.ralrara.app.api.model.bike;

import android.os.Parcel;

import java.util.Objects;

/**
 * Written inline into its owner's parcel: createFromParcel reads what writeToParcel wrote.
 */
public class Currency {
    public String symbol;

    public static Currency createFromParcel(Parcel in) {
        Currency currency = new Currency();
        currency.symbol = in.readString();
        return currency;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(symbol);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Currency && Objects.equals(symbol, ((Currency) o).symbol);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(symbol);
    }
}
