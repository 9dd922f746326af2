/*
 * Response item that passes id, title, summary and content to BaseResponse with an empty third
 * argument, and keeps a ResponseBody as format.
 */
package app.model.item;

import app.api.BaseResponse;

import okhttp3.ResponseBody;

public class FeatureItem extends BaseResponse {

  public ResponseBody format;

  public FeatureItem(int id, String title, ResponseBody format, String textSummary,
      String content) {
    super(id, title, "", textSummary, content);
    this.format = format;
  }
}
