package app.api.parse;

import java.util.List;

import app.barcode.result.model.TimestampedResponse;

import z2.t.g;

/**
 * A transform for reactive extensions, which converts a TimestampedResponse into a list of native data objects
 * @param <JsonModelType> the type to transform into
 */
public class ParseFunc<JsonModelType> implements g<TimestampedResponse, List<JsonModelType>> {
    /**
     * Raw type, so parse returns an unchecked List of JsonModelType.
     */
    public ApiResponseParser parser;

    public ParseFunc(ApiResponseParser<?, JsonModelType> modelParseAgent) {
        parser = modelParseAgent;
    }

    @Override
    public List<JsonModelType> call(TimestampedResponse response) {
        return parser.parse(response);
    }
}
