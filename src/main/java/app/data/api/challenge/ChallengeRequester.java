/*
 * Turns challenge API answers into Challenge lists without sending anything itself.
 */
package app.data.api.challenge;

import org.json.JSONObject;

import app.api.parse.JsonResultParser;
import app.barcode.result.ResultDataSource;
import app.barcode.result.model.TimestampedResponse;
import app.data.model.challenge.Challenge;

import java.util.ArrayList;
import java.util.List;

import z2.j;

/**
 * Sends the challenge requests and reads the challenges from their answers.
 */
public class ChallengeRequester {
    public ResultDataSource api;

    public j<List<Challenge>> getChallenges(j<TimestampedResponse> response) {
        // The function turns one answer into challenges: each JSON object JsonResultParser yields
        // becomes one Challenge, in that order.
        return response.d(answer -> {
            List<Challenge> challenges = new ArrayList<>();
            for (JSONObject json : new JsonResultParser().parse(answer)) {
                challenges.add(Challenge.fromJson(json));
            }
            return challenges;
        });
    }
}
