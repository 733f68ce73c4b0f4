/*
 * Gives Html.fromHtml a handler that turns one named tag's size attribute into an absolute pixel
 * text size. The opening tag records where its text starts and the parsed size; the closing tag
 * spans from that start to the current end. The attribute is read by reflection from the
 * XMLReader's current element, because handleTag receives no attributes.
 */
package com.pelbelia.common.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;

/**
 * Html.fromHtml support for a custom tag with a size attribute, e.g. <myfont size='24px'>.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private final String mTagName;
    private int mStart;
    private int mSize;

    public HtmlTagHandler(String tagName) {
        mTagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Html calls handleTag for every tag it does not know, so other names must be left
        // untouched.
        if (!tag.equalsIgnoreCase(mTagName)) {
            return;
        }
        if (opening) {
            mStart = output.length();
            mSize = parseSize(getAttribute(xmlReader, "size"));
        } else if (mSize > 0) {
            output.setSpan(new AbsoluteSizeSpan(mSize), mStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static int parseSize(String size) {
        if (size == null) {
            return 0;
        }
        try {
            // Only a px suffix is stripped: 24px gives 24, while 1.5em throws and yields 0.
            return Integer.parseInt(size.replace("px", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Reads an attribute of the current element from the parser's internal state. */
    private static String getAttribute(XMLReader xmlReader, String name) {
        try {
            // Any missing field or failed cast lands in the catch and returns null, which
            // parseSize turns into 0.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int length = (Integer) lengthField.get(atts);
            for (int i = 0; i < length; i++) {
                // Attributes sit in one flat array, five strings each; slot 1 is matched against
                // the name and slot 4 is returned as the value.
                if (name.equals(data[i * 5 + 1])) {
                    return data[i * 5 + 4];
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
