/*
 * Pairs a result data source with a JSON result parser for registration calls; both public fields
 * stay null until set from outside.
 */
package app.network.deviceregistration.api;

import app.api.parse.JsonResultParser;
import app.barcode.result.ResultDataSource;

/**
 * The device registration API: its client and the parser of its answers.
 */
public class RegistrationApi {
    public ResultDataSource apiClient;
    public JsonResultParser responseParser;
}
