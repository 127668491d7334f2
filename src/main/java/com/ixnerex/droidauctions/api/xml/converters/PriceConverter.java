/*
 * Converts a Price to and from an element whose text is the amount and whose currency is held in
 * an attribute. The attribute's name depends on the API number passed to the constructor, so each
 * converter instance matches one XML form.
 */
package com.ixnerex.droidauctions.api.xml.converters;

import com.ixnerex.droidauctions.api.trading.output.Price;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class PriceConverter implements Converter {
    /**
     * Stays null for any API number other than 1 or 2, because the switch has no default.
     */
    private String currencyAttribute;

    public PriceConverter() {
        currencyAttribute = "currencyID";
    };

    /**
     * API 1 uses currencyID and API 2 uses currencyId; the no-argument constructor behaves like
     * API 1.
     */
    public PriceConverter(int inApi) {
        switch (inApi) {
            case 1:
                currencyAttribute = "currencyID";
                break;
            case 2:
                currencyAttribute = "currencyId";
        }
    };

    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        Price price = (Price)source;
        writer.addAttribute(currencyAttribute, price.getCurrencyID());
        writer.setValue(price.getValue());
    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        Price price = new Price();
        // An element without the attribute gives a null currency rather than an error, because
        // getAttribute returns null when the attribute is absent.
        price.setCurrencyID(reader.getAttribute(currencyAttribute));
        price.setValue(reader.getValue());
        return price;
    }

    /**
     * Exact class match, so subclasses of Price are not handled by this converter.
     */
    @SuppressWarnings("unchecked")
    public boolean canConvert(Class clazz) { return clazz.equals(Price.class); }

}
