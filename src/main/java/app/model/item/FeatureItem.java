package app.model.item;

import app.api.BaseResponse;

import w2.f0;

/**
 * Feature item with no image; the base gets an empty string in that slot.
 */
public class FeatureItem extends BaseResponse {

  public f0 format;

  public FeatureItem(int id, String title, f0 format, String textSummary,
      String content) {
    super(id, title, "", textSummary, content);
    this.format = format;
  }
}
