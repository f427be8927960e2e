/*
 * Mutable holder for a string value, an int code and a long expired field.
 */
package app.data;

public final class ValueData {
    public String value;
    public int code;
    public long expired;

    @Override
    public final String toString() {
        // A null value prints as null inside the quotes.
        return "ValueData{value='" + this.value + "', code=" + this.code + ", expired=" + this.expired + '}';
    }
}
