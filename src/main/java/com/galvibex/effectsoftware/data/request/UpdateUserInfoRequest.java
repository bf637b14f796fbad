/*
 * Profile update body in which every value is a string. serveRegion packs groups split by "|" with
 * comma-separated ids inside each group, for example "3|6,7,8,9,10,11|6,7".
 */
package com.galvibex.effectsoftware.data.request;

public class UpdateUserInfoRequest {

    /**
     * id :
     * faceImage :
     * exp :
     * age :
     * intro :
     * serveRegion : 3|6,7,8,9,10,11|6,7
     * operName :
     */

    public String id;
    public String faceImage;
    public String exp;
    public String age;
    public String intro;
    public String serveRegion;
    public String operName;
  public String wxQrcodeUrl;

  /**
   * Each value is wrapped in single quotes by string concatenation, so a null field prints as
   * 'null' instead of throwing.
   */
  @Override
  public String toString() {
    return "UpdateUserInfoRequest{" +
        "id='" + id + '\'' +
        ", operName='" + operName + '\'' +
        ", age='" + age + '\'' +
        ", exp='" + exp + '\'' +
        ", intro='" + intro + '\'' +
        ", serveRegion='" + serveRegion + '\'' +
        ", faceImage='" + faceImage + '\'' +
        '}';
  }
}
