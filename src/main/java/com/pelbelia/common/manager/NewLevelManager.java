/*
 * Caches level tables parsed from JSON strings: user, anchor, fans and guard levels, each stored
 * under its own key. The UpData methods parse a JSON array into a model list and store it. The
 * getters always read the stored copy back, so a table has no data until its update method has
 * run. getFansModel and getGuardModel refresh their list from storage and then search it for one
 * entry.
 */
package com.pelbelia.common.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.pelbelia.common.bean.FansModel;
import com.pelbelia.common.bean.NewGuardLevelModel;
import com.pelbelia.common.bean.NewLevelModel;
import com.pelbelia.common.manager.base.BaseCacheManager;

import java.util.ArrayList;
import java.util.List;

public class NewLevelManager extends BaseCacheManager {
    private final String userLevelKey="keyUserLevel";
    private final String anchorLevelKey="keyAnchorLevel";
    private final String liveLevelKey="keyLiveLevel";
    private final String fansLevelKey="keyFansLevel";
    private final String guardLevelKey="keyGuardLevel";
    private List userLevels;
    private List liveLevels;
    private List fansLevels;
    private List guardLevels;
    public NewLevelManager(Context context) {
        super(context);
        userLevels =new ArrayList();
        liveLevels=new ArrayList<>();
        fansLevels=new ArrayList<>();
        guardLevels=new ArrayList<>();
    }
    public void UpDataLevel(String levels){
        userLevels = new Gson().fromJson(levels, new com.google.gson.reflect.TypeToken<List<NewLevelModel>>(){}.getType());
        put(userLevelKey, userLevels);
    }


    /**
     * Parses into the userLevels field just like UpDataLevel but stores under anchorLevelKey, so
     * only getNewAnchorLevelModels sees this data.
     */
    public void UpAnchorDataLevel(String levels){
        userLevels = new Gson().fromJson(levels, new com.google.gson.reflect.TypeToken<List<NewLevelModel>>(){}.getType());
        put(anchorLevelKey, userLevels);
    }


    public  List<NewLevelModel> getNewAnchorLevelModels(){
        return getList(anchorLevelKey, new com.google.gson.reflect.TypeToken<List<NewLevelModel>>(){}.getType());
    }

    public  List<NewLevelModel> getNewLevelModels(){
        return getList(userLevelKey, new com.google.gson.reflect.TypeToken<List<NewLevelModel>>(){}.getType());
    }


    /**
     * Replaces the field with the stored list on every call.
     */
    public List<FansModel> getFansLevel(){
        fansLevels=getList(fansLevelKey,new com.google.gson.reflect.TypeToken<List<FansModel>>(){}.getType());
        return fansLevels;
    }
    /**
     * Reloads fansLevels from storage, then scans every entry. The last entry with a matching
     * levelid wins, and null is returned when none match.
     */
    public FansModel getFansModel(int levelid){
        getFansLevel();
        FansModel fansModel=null;
        for (FansModel level:(List<FansModel>) fansLevels) {
            if (level.getLevelid()==levelid){
                fansModel=level;
            }
        }
        return fansModel;
    }
    /**
     * The parameter shadows the field, so this. is needed to keep the parsed list.
     */
    public void upDataFansLevel(String fansLevels){
        this.fansLevels = new Gson().fromJson(fansLevels, new com.google.gson.reflect.TypeToken<List<FansModel>>(){}.getType());
        put(fansLevelKey, this.fansLevels);
    }


    public List<NewGuardLevelModel> getGuardLevel(){
        guardLevels=getList(guardLevelKey,new com.google.gson.reflect.TypeToken<List<NewGuardLevelModel>>(){}.getType());
        return guardLevels;
    }
    /**
     * Same lookup on guardType. If two entries share the requested type, the later one is
     * returned; if none do, the result is null.
     */
    public NewGuardLevelModel getGuardModel(int guard_type){
        getGuardLevel();
        NewGuardLevelModel newGuardLevelModel=null;
        for (NewGuardLevelModel level:(List<NewGuardLevelModel>) guardLevels) {
            if (level.getGuardType()==guard_type){
                newGuardLevelModel=level;
            }
        }
        return newGuardLevelModel;
    }
    public void upDataGuardLevel(String guardLevels){
        this.guardLevels = new Gson().fromJson(guardLevels, new com.google.gson.reflect.TypeToken<List<NewGuardLevelModel>>(){}.getType());
        put(guardLevelKey, this.guardLevels);
    }
}
