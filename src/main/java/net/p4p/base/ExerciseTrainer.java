/*
 * Pairs an Exercise with one of eight trainer constants and a music string resource id, and
 * derives per-trainer assets from that pair. The thumbnail comes from the exercise's thumbIDs map,
 * with the launcher icon as a fallback. The loop URI is the raw resource base path followed by
 * "id_<eID>_l_<trainer name>".
 */
package net.p4p.base;

import android.net.Uri;
import android.util.Log;

public class ExerciseTrainer {
	
	public static final int mark = 0;
	public static final int rob = 1;
	public static final int trissa = 2;
	public static final int belen = 3;
	public static final int yumi = 4;
	public static final int akio = 5;
	public static final int patricia = 6;
	public static final int creed = 7;

	int trainner;
	Exercise ex;
    int musicUrlStringId;
	
	public ExerciseTrainer(Exercise exercise, int trainer, int _musicUrl){
		ex = exercise;
		trainner = trainer;
        musicUrlStringId=_musicUrl;
	}
	
	public Exercise getExercise()
	{
		return ex;
	}
	
	public int getTrainerId()
	{
		return trainner;
	}
	
	public int getThumbResourseId(){
		Integer i = ex.thumbIDs.get(trainner);
		return ((i!=null)?i:R.drawable.ic_launcher);
	}
    public Uri getLoopUri(){
        String baseUrlString=Utils.getRawResourceBasePath();
        String loopFileName= "id_" + ex.eID + "_l_" + getTrainerName();
        Log.d("atf", "Loop name: " + loopFileName);
        return Uri.parse(baseUrlString + loopFileName);
    }
	/**
	 * An unknown trainer id maps to an empty name, so getLoopUri would then end in "_l_".
	 */
	public String getTrainerName(){
		switch(trainner){
        case mark: return "mark";
        case rob: return "rob";
        case trissa: return "trissa";
        case belen: return "belen";
        case yumi: return "yumi";
        case akio: return "akio";
        case patricia: return "patricia";
        case creed: return "creed";
        default: return "";
		}
	}
	
}
