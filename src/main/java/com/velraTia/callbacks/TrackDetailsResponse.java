/*
 * Describes one event by name, id, start time and end time, and keeps a class-wide list of such
 * events. The four public fields start as empty strings, so a fresh instance never returns null
 * from its getters unless a setter stores null.
 */
package com.velraTia.callbacks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrackDetailsResponse implements Serializable {

  public String Event_Name="";
  public String Event_Id="";
  public String Event_Start_Time="";
  public String Event_End_Time="";

    private static List<TrackDetailsResponse> audioSamples = new ArrayList<TrackDetailsResponse>();

    public static List<TrackDetailsResponse> getAudioSamples() {
        return audioSamples;
    }

    /**
     * Replaces the shared list object itself rather than its contents. A reference obtained
     * earlier from getAudioSamples keeps pointing at the old list.
     */
    public static void setAudioSamples(List<TrackDetailsResponse> audioSamples) {
        TrackDetailsResponse.audioSamples = audioSamples;
    }

    public String getEvent_Name() {
        return Event_Name;
    }

    public void setEvent_Name(String event_Name) {
        Event_Name = event_Name;
    }

    public String getEvent_Id() {
        return Event_Id;
    }

    public void setEvent_Id(String event_Id) {
        Event_Id = event_Id;
    }

    public String getEvent_Start_Time() {
        return Event_Start_Time;
    }

    public void setEvent_Start_Time(String event_Start_Time) {
        Event_Start_Time = event_Start_Time;
    }

    public String getEvent_End_Time() {
        return Event_End_Time;
    }

    public void setEvent_End_Time(String event_End_Time) {
        Event_End_Time = event_End_Time;
    }

}
