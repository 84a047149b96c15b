package ebml;

import com.google.android.exoplayer2.ParserException;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;

/**
 * Interface for processing the result of EBML parsing
 */
public interface EbmlOutput {
    /**
     * Determine if an element ID is a level 1 element.
     *
     * @param elementId ID of the element
     * @return whether the element is a level 1 element
     */
    boolean isLevel1Element(int elementId);

    /**
     * Get the type of an element
     * @param id element ID
     * @return type ID
     */
    int getElementType(int id);

    /**
     * Called when the start of an EBML master element is encountered
     *
     * @param id ID of the master element
     * @param contentPosition The position of the element's content.
     * @param contentSize The size of the element's content.
     * @throws ParserException If a parsing error occurs.
     */
    void startMasterElement(int id, long contentPosition, long contentSize) throws ParserException;

    /**
     * Called when the end of an EBML master element is encountered
     *
     * @param id ID of the master element
     * @throws ParserException If a parsing error occurs.
     */
    void endMasterElement(int id) throws ParserException;

    /**
     * Called when an EBML binary element is encountered
     *
     * @param id ID of the binary element
     * @param contentSize The content size of the element.
     * @param input Input stream to read the binary part
     * @throws IOException If an error occurs reading from the input.
     */
    void binaryElement(int id, int contentSize, ExtractorInput input) throws IOException;

    /**
     * Called when an EBML integer element is encountered
     *
     * @param id ID of the integer element
     * @param intValue Integer value of the element
     * @throws ParserException If a parsing error occurs.
     */
    void integerElement(int id, long intValue) throws ParserException;

    /**
     * Called when a EBML float element is encountered
     *
     * @param id ID of the float element
     * @param floatValue Float value of the element
     * @throws ParserException If a parsing error occurs.
     */
    void floatElement(int id, double floatValue) throws ParserException;

    /**
     * Called when a EBML String element is encountered
     *
     * @param id ID of the String element
     * @param stringValue String value of the element
     * @throws ParserException If a parsing error occurs.
     */
    void stringElement(int id, String stringValue) throws ParserException;

}
