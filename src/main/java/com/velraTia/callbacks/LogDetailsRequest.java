/*
 * Gathers seventeen string values that describe one user action for logging. They cover app, user,
 * action, playlist item, category, channel, timing, device, network address, OS, country and
 * position, plus an operation and an API key. The constructor is the only place where values are
 * converted. Everything it stores is text, and the setters afterwards take strings as they are.
 */
package com.velraTia.callbacks;

public class LogDetailsRequest {

  private String operation,App_Name,UserID,Action,PlaylistItemID,CategoryID;
  private String ChannelID,ChannelCategoryName,ActionTime,ActionDuration,DeviceName;
  private String IPAddress,OSVersion,CountryCode,PosLat,PosLong,api_key;

  /**
   * Parameter order differs from field order. The action time comes fifth, before the playlist
   * item and category ids, so a caller must pass it in that position. Most of these parameters are
   * Strings, so swapping two of them compiles without any warning.
   */
  public  LogDetailsRequest(String Operation,String Appname,String UserId,String Action,
                            String ActionTime,String PlaylistItemId,String CategoryId,
                            String Channelid,String ChannlCategoryName,String ActionDuration,String deviceName,String ipAddress,
                            Object osversion,String countryCode,double PosLatitude,double PosLong,String api_key){

    this.operation = Operation;
    this.App_Name = Appname;
    this.UserID = UserId;
    this.Action = Action;
    this.PlaylistItemID = PlaylistItemId;
    this.CategoryID = CategoryId;
    this.ChannelID = Channelid;
    this.ChannelCategoryName = ChannlCategoryName;
    this.ActionTime = ActionTime;
    this.ActionDuration = ActionDuration;
    this.DeviceName = deviceName;
    this.IPAddress = ipAddress;
    // String.valueOf on an Object turns a null OS version into the text "null" rather than leaving
    // the field null. Any other object becomes its toString result.
    this.OSVersion = String.valueOf(osversion);
    this.CountryCode = countryCode;
    // Double coordinates become their Java text form. For example, 51.5 gives "51.5" and 0.0 gives
    // "0.0". A magnitude below 0.001, such as 0.0001, gives scientific notation, "1.0E-4".
    this.PosLat = String.valueOf(PosLatitude);
    this.PosLong = String.valueOf(PosLong);
    this.api_key = api_key;

  }


  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public String getApp_Name() {
    return App_Name;
  }

  public void setApp_Name(String app_Name) {
    App_Name = app_Name;
  }

  public String getUserID() {
    return UserID;
  }

  public void setUserID(String userID) {
    UserID = userID;
  }

  public String getAction() {
    return Action;
  }

  public void setAction(String action) {
    Action = action;
  }

  public String getPlaylistItemID() {
    return PlaylistItemID;
  }

  public void setPlaylistItemID(String playlistItemID) {
    PlaylistItemID = playlistItemID;
  }

  public String getCategoryID() {
    return CategoryID;
  }

  public void setCategoryID(String categoryID) {
    CategoryID = categoryID;
  }

  public String getChannelID() {
    return ChannelID;
  }

  public void setChannelID(String channelID) {
    ChannelID = channelID;
  }

  public String getChannelCategoryName() {
    return ChannelCategoryName;
  }

  public void setChannelCategoryName(String channelCategoryName) {
    ChannelCategoryName = channelCategoryName;
  }

  public String getActionTime() {
    return ActionTime;
  }

  public void setActionTime(String actionTime) {
    ActionTime = actionTime;
  }

  public String getActionDuration() {
    return ActionDuration;
  }

  public void setActionDuration(String actionDuration) {
    ActionDuration = actionDuration;
  }

  public String getDeviceName() {
    return DeviceName;
  }

  public void setDeviceName(String deviceName) {
    DeviceName = deviceName;
  }

  public String getIPAddress() {
    return IPAddress;
  }

  public void setIPAddress(String IPAddress) {
    this.IPAddress = IPAddress;
  }

  public String getOSVersion() {
    return OSVersion;
  }

  public void setOSVersion(String OSVersion) {
    this.OSVersion = OSVersion;
  }

  public String getCountryCode() {
    return CountryCode;
  }

  public void setCountryCode(String countryCode) {
    CountryCode = countryCode;
  }

  public String getPosLat() {
    return PosLat;
  }

  public void setPosLat(String posLat) {
    PosLat = posLat;
  }

  public String getPosLong() {
    return PosLong;
  }

  public void setPosLong(String posLong) {
    PosLong = posLong;
  }

  public String getApi_key() {
    return api_key;
  }

  public void setApi_key(String api_key) {
    this.api_key = api_key;
  }
}
