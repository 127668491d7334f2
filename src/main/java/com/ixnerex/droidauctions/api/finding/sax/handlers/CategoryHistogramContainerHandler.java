/*
 * Builds a CategoryHistogramContainer from SAX events for categoryHistogram elements that hold
 * nested childCategoryHistogram elements. Two stacks run in step: nameStack holds the names of
 * open elements, and objectStack holds the histograms being built plus one StringBuffer for each
 * open text element. startElement pushes, characters fills the top buffer, and endElement pops and
 * attaches the finished value to the object then on top. A histogram goes into the container only
 * when its closing tag arrives, and the container is created in startDocument.
 */
package com.ixnerex.droidauctions.api.finding.sax.handlers;

import com.ixnerex.droidauctions.api.finding.output.CategoryHistogram;
import com.ixnerex.droidauctions.api.finding.output.CategoryHistogramContainer;
import com.ixnerex.droidauctions.api.finding.output.ChildCategoryHistogram;

import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CategoryHistogramContainerHandler extends DefaultHandler {

    private static String CLASS_NAME = "CategoryHistogramContainerHandler";

    /**
     * Leaf elements whose text is collected; each gets its own buffer on objectStack, which is why
     * characters can append to whatever is on top.
     */
    private static final List<String> textElements = 
        Arrays.asList("categoryId", "categoryName", "count");

    // general variables
    private Stack objectStack = new Stack();
    /**
     * Names of open elements, innermost on top. endElement pops it before anything else, so its
     * peek then shows the parent, which decides whether a text value belongs to a histogram or a
     * child histogram.
     */
    private Stack nameStack = new Stack();

    private CategoryHistogramContainer container = null;

    public CategoryHistogramContainer getContainer() {
        return container;
    }

    /**
     * called when the document first begins being parsed
     */
    @Override
    public void startDocument() throws SAXException {
        // A fresh container per document, so a second parse with this handler does not add to the
        // first one's histograms.
        container = new CategoryHistogramContainer();
    }

    /**
     * called when the document ends being parsed
     */
    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    /**
     * called when the parsing enters a new element
     */
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {

        // Pushed for every element, even those that create no object, so the name stack always
        // mirrors element nesting.
        nameStack.push(localName);

        // if we have a new object we will create it and push on the stack
        if ("categoryHistogram".equals(localName)) {
            objectStack.push(new CategoryHistogram());
        } else if ("childCategoryHistogram".equals(localName)) {
            objectStack.push(new ChildCategoryHistogram());
        } else

        // otherwise we will create a string buffer if necessary to hold the
        // element's data when we are finished
        if (textElements.contains(localName)) {
            // Empty buffer that characters fills; endElement turns it into the field value.
            objectStack.push(new StringBuffer());
        }
    }

    /**
     * called when the parsing exits an element
     */
    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {

        nameStack.pop();
        // Only elements whose start pushed something should consume an object, and this guard
        // skips closes while nothing is pending.
        if (objectStack.size() > 0) {
            Object tmp = objectStack.pop();
            if ("categoryHistogram".equals(localName)) {
                // A finished histogram is added only on its own close, after its fields and
                // children have been attached.
                container.addCategoryHistogram((CategoryHistogram) tmp);
            } else if ("childCategoryHistogram".equals(localName)) {
                ((CategoryHistogram) objectStack.peek()).addChildCategoryHistogram((ChildCategoryHistogram) tmp);
            } else
            if ("categoryId".equals(localName)) {
                // Example: categoryId closing with categoryHistogram as parent sets the
                // histogram's id, while under childCategoryHistogram it sets the child's id. Under
                // any other parent the value is dropped.
                if ("categoryHistogram".equals(nameStack.peek())) {
                    ((CategoryHistogram) objectStack.peek()).setCategoryId(tmp.toString());
                } else if ("childCategoryHistogram".equals(nameStack.peek())) {
                    ((ChildCategoryHistogram) objectStack.peek()).setCategoryId(tmp.toString());
                }
            } else
            if ("categoryName".equals(localName)) {
                // Same parent test as categoryId.
                if ("categoryHistogram".equals(nameStack.peek())) {
                    ((CategoryHistogram) objectStack.peek()).setCategoryName(tmp.toString());
                } else if ("childCategoryHistogram".equals(nameStack.peek())) {
                    ((ChildCategoryHistogram) objectStack.peek()).setCategoryName(tmp.toString());
                }
            } else
            if ("count".equals(localName)) {
                // Same parent test again; the count stays text.
                if ("categoryHistogram".equals(nameStack.peek())) {
                    ((CategoryHistogram) objectStack.peek()).setCount(tmp.toString());
                } else if ("childCategoryHistogram".equals(nameStack.peek())) {
                    ((ChildCategoryHistogram) objectStack.peek()).setCount(tmp.toString());
                }
            } else {
                // No case matched, so this element pushed nothing of its own, and the popped
                // object belongs to an enclosing element. Example: closing an unlisted tag inside
                // categoryHistogram pops the histogram, and this puts it back.
                objectStack.push(tmp);
            }
        }
    }

    /**
     * called for element character data
     */
    @Override
    public void characters(char ch[], int start, int length)
            throws SAXException {
        // SAX may split one element's text across several calls, so text is appended rather than
        // assigned. Text of other elements, such as whitespace between tags, is ignored.
        if (textElements.contains(nameStack.peek())) {
            ((StringBuffer) objectStack.peek()).append(ch, start, length);
        }

    }

}
