package ebml;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;

/**
 * Basic interface defining the parser.
 */
interface EbmlReaderInterface {
    /**
     * Initializes this instance by setting the output.
     *
     * @param ebmlOutput The output object passed to the reader class
     */
    public void init(EbmlOutput ebmlOutput);

    /**
     * Sniffs for supported content in the provided extractor input.
     *
     * @param input The {@link ExtractorInput} from which to peek data.
     * @return Whether the input is supported.
     * @throws IOException If an error occurs reading from the input.
     */
    public boolean sniff(ExtractorInput input) throws IOException;

    /**
     * Clear the buffer and existing content
     */
    public void reset();

}
