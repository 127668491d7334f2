/*
 * Maps each scalar type to one Converter, held in a static table built when the class loads, and
 * offers format, parse and isSupported on top of it. A lookup tries the exact class, then enum
 * handling, then a scan for a registered supertype; converterOf turns a miss into
 * ConversionException. ObjectBuilder and XMLMarshaller ask isSupported to choose between text and
 * a nested bean.
 */
package com.ebay.jxb.converter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import com.ebay.jxb.type.Duration;

/**
 * Finds the converter of a scalar type: an exact match first, then any enum, then a subclass of a
 * known type (GregorianCalendar as Calendar, java.sql.Timestamp as Date). Every other type is a bean.
 */
public final class Converters {
    /**
     * Insertion order matters: the supertype scan in lookup returns the first registered class
     * that accepts the type. Each wrapper and its primitive share one converter instance.
     */
    private static final Map<Class<?>, Converter> converters = new LinkedHashMap<Class<?>, Converter>();

    /**
     * Filled lazily with one EnumConverter per enum class; the table above is written only while
     * the class loads.
     */
    private static final Map<Class<?>, Converter> enumConverters = new ConcurrentHashMap<Class<?>, Converter>();

    static {
        converters.put(String.class, new StringConverter());
        put(new BooleanConverter(), Boolean.class, boolean.class);
        put(new ByteConverter(), Byte.class, byte.class);
        put(new ShortConverter(), Short.class, short.class);
        put(new IntegerConverter(), Integer.class, int.class);
        put(new LongConverter(), Long.class, long.class);
        put(new FloatConverter(), Float.class, float.class);
        put(new DoubleConverter(), Double.class, double.class);
        put(new CharacterConverter(), Character.class, char.class);
        converters.put(BigDecimal.class, new BigDecimalConverter());
        converters.put(BigInteger.class, new BigIntegerConverter());
        converters.put(Date.class, new DateConverter());
        converters.put(Calendar.class, new CalendarConverter());
        converters.put(Currency.class, new CurrencyConverter());
        converters.put(Locale.class, new LocaleConverter());
        converters.put(TimeZone.class, new TimeZoneConverter());
        converters.put(URL.class, new UrlConverter());
        converters.put(Duration.class, new DurationConverter());
    }

    private Converters() {
    }

    /**
     * Registered under both classes because fields declared int and Integer each look up their own
     * exact class.
     */
    private static void put(Converter converter, Class<?> wrapper, Class<?> primitive) {
        converters.put(wrapper, converter);
        converters.put(primitive, converter);
    }

    private static Converter lookup(Class<?> type) {
        Converter converter = converters.get(type);
        if (converter == null && Enum.class.isAssignableFrom(type)) {
            // A constant with a body is an anonymous subclass of its enum.
            Class<?> enumType = type.isEnum() ? type : type.getSuperclass();
            // Made on first use and kept per enum type, so all constants of one enum share one
            // converter.
            converter = enumConverters.get(enumType);
            if (converter == null) {
                converter = new EnumConverter(enumType);
                enumConverters.put(enumType, converter);
            }
        }
        if (converter == null) {
            // Reached only on a miss. For java.sql.Timestamp no key matches exactly, Date accepts
            // it, and the Date converter is returned; a type nothing accepts gives null.
            for (Map.Entry<Class<?>, Converter> e : converters.entrySet()) {
                if (e.getKey().isAssignableFrom(type)) {
                    return e.getValue();
                }
            }
        }
        return converter;
    }

    private static Converter converterOf(Class<?> type) {
        Converter converter = lookup(type);
        if (converter == null) {
            throw new ConversionException("No converter for " + type.getName());
        }
        return converter;
    }

    /**
     * False means the type is treated as a bean and bound through its own annotations.
     */
    public static boolean isSupported(Class<?> type) {
        return lookup(type) != null;
    }

    /**
     * The callers in XMLMarshaller pass value.getClass(), so the lookup follows the runtime value.
     */
    public static String format(Object o, Class<?> type) throws Exception {
        return converterOf(type).format(o);
    }

    /**
     * Text for a String stays as it is; for any other type it is trimmed, and blank text gives
     * null.
     */
    public static Object parse(String s, Class<?> type) throws Exception {
        // Example: " 42 " as int gives 42, "  " gives null, and " a " as String comes back with
        // its spaces. Blank text returns null before converterOf, so even a type with no converter
        // does not throw then.
        if (type == String.class) {
            return s;
        }
        String trimmed = s.trim();
        return (trimmed.length() == 0) ? null : converterOf(type).parse(trimmed);
    }
}
