/*
 * Immutable JSON primitive that wraps one non-null Boolean, Number or String and offers numeric
 * views and value-based equality. getAsNumber does the shared conversion: numbers pass through and
 * strings become a LazilyParsedNumber, which getAsInt, getAsLong and hashCode build on. equals
 * compares integral numbers exactly as long or BigInteger values, other numbers as BigDecimal or
 * double, and everything else with the wrapped value's own equals. So Integer 5 and Long 5 are
 * equal, while the string "5" and Integer 5 are not.
 */
package json;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.internal.NumberLimits;

/**
 * JSON primitive value holding a Boolean, a Number or a String.
 */
public final class JsonPrimitiveValue extends JsonElement {
    /**
     * Set once by a constructor, and each constructor rejects null with a NullPointerException.
     */
    public final Serializable value;

    public JsonPrimitiveValue(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    public JsonPrimitiveValue(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitiveValue(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    /**
     * True only for the whole-number types BigInteger, Long, Integer, Short and Byte. A Double
     * such as 2.0 is not integral, and neither is any String.
     */
    public static boolean isIntegral(JsonPrimitiveValue jsonPrimitiveValue) {
        if (jsonPrimitiveValue.value instanceof Number) {
            Number number = (Number)jsonPrimitiveValue.value;
            return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer)
                || (number instanceof Short) || (number instanceof Byte);
        }
        return false;
    }

    @Override
    public int getAsInt() {
        // A string is parsed with Integer.parseInt, so "12" gives 12. A Boolean reaches parseInt
        // as "true" and throws NumberFormatException.
        return value instanceof Number
            ? getAsNumber().intValue()
            : Integer.parseInt(getAsString());
    }

    @Override
    public long getAsLong() {
        // Same rule as getAsInt, but strings are parsed as long.
        return value instanceof Number
            ? getAsNumber().longValue()
            : Long.parseLong(getAsString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        } else {
            JsonPrimitiveValue jsonPrimitiveValue = (JsonPrimitiveValue)obj;
            if (value == null) {
                return (jsonPrimitiveValue.value == null);
            } else if (isIntegral(this) && isIntegral(jsonPrimitiveValue)) {
                // If either side is a BigInteger, both are compared as BigInteger so values beyond
                // the long range stay exact; otherwise both values fit in a long.
                if ((value instanceof BigInteger) || (jsonPrimitiveValue.value instanceof BigInteger)) {
                    return toBigInteger().equals(jsonPrimitiveValue.toBigInteger());
                }
                return (getAsNumber().longValue() == jsonPrimitiveValue.getAsNumber().longValue());
            } else if ((value instanceof Number) && (jsonPrimitiveValue.value instanceof Number)) {
                // Two BigDecimals compare with compareTo, which ignores scale, so 1.0 equals 1.00.
                if ((value instanceof BigDecimal) && (jsonPrimitiveValue.value instanceof BigDecimal)) {
                    var lhs = (value instanceof BigDecimal)
                        ? (BigDecimal)value : NumberLimits.parseBigDecimal(getAsString());
                    var lhs2 = (jsonPrimitiveValue.value instanceof BigDecimal)
                        ? (BigDecimal)jsonPrimitiveValue.value
                        : NumberLimits.parseBigDecimal(jsonPrimitiveValue.getAsString());
                    return (lhs.compareTo(lhs2) == 0);
                }
                // Any other pair of numbers is compared as doubles, so Float 0.5 and Double 0.5
                // are equal, and NaN counts as equal to NaN.
                var thisDouble = (value instanceof Number)
                    ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
                var otherDouble = (jsonPrimitiveValue.value instanceof Number)
                    ? jsonPrimitiveValue.getAsNumber().doubleValue()
                    : Double.parseDouble(jsonPrimitiveValue.getAsString());
                return (thisDouble == otherDouble) || (Double.isNaN(thisDouble) && Double.isNaN(otherDouble));
            }
            return value.equals(jsonPrimitiveValue.value);
        }
    }

    @Override
    public String getAsString() {
        var obj = value;
        if (obj instanceof String) {
            return (String)obj;
        } else if (obj instanceof Number) {
            return getAsNumber().toString();
        } else if (obj instanceof Boolean) {
            return ((Boolean)obj).toString();
        } else {
            throw new AssertionError("Unexpected value type: " + obj.getClass());
        }
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        } else if (isIntegral(this)) {
            // Integral values hash their long value by folding its high and low 32 bits, so
            // Integer 7 and Long 7 get the same hash. Other numbers fold the bits of their double
            // value.
            var longValue = getAsNumber().longValue();
            return (int)(longValue ^ (longValue >>> 32));
        } else if (value instanceof Number) {
            var doubleBits = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int)(doubleBits ^ (doubleBits >>> 32));
        } else {
            return value.hashCode();
        }
    }

    public BigInteger toBigInteger() {
        var obj = value;
        if (obj instanceof BigInteger) {
            return (BigInteger)obj;
        } else if (isIntegral(this)) {
            return BigInteger.valueOf(getAsNumber().longValue());
        } else {
            var it = getAsString();
            NumberLimits.parseBigInteger(it);
            return new BigInteger(it);
        }
    }

    public Number getAsNumber() {
        var obj = value;
        if (obj instanceof Number) {
            return (Number)obj;
        } else if (obj instanceof String) {
            // The string is wrapped without parsing here, so bad text fails only when a numeric
            // value is requested from it.
            return new LazilyParsedNumber((String)obj);
        } else {
            // Booleans have no numeric view.
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
    }

    // A primitive is immutable, so its copy is itself.
    @Override
    public JsonPrimitiveValue deepCopy() {
        return this;
    }
}
